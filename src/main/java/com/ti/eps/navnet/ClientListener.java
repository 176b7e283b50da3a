package com.ti.eps.navnet;

import java.rmi.RemoteException;

/**
 * The callback object an RMI client of RemoteNavnetServer exports and hands in.
 */
public interface ClientListener extends ServiceCallbackListener, NodeNotificationListener,
		SyncCallbackListener, MessageCallbackListener, LoginCallbackListener
{
	void ping() throws RemoteException;
}
