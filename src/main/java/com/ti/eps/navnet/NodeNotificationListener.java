package com.ti.eps.navnet;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Called by NavNet when a node is added (1) or removed (2).
 */
public interface NodeNotificationListener extends Remote
{
	void nodeNotificationCallback(NodeHandle node, int event) throws RemoteException;
}
