package com.ti.eps.navnet;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Called by NavNet for each new connection to a started service.
 */
public interface ServiceCallbackListener extends Remote
{
	void serviceCallback(ConnectionHandle conn, Context context) throws RemoteException;
}
