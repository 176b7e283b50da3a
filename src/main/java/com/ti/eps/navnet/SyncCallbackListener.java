package com.ti.eps.navnet;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Called by NavNet for each file the sync service copied to a node.
 */
public interface SyncCallbackListener extends Remote
{
	void syncCallback(NodeHandle node, String fileName, int status) throws RemoteException;
}
