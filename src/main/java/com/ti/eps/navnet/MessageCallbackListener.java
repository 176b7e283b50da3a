package com.ti.eps.navnet;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Called by NavNet with a node's message on a registered message service.
 */
public interface MessageCallbackListener extends Remote
{
	void messageCallback(NodeHandle node, byte[] message, int length) throws RemoteException;
}
