package com.ti.eps.navnet;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Asked by NavNet whether a node's login is accepted (0) or refused.
 */
public interface LoginCallbackListener extends Remote
{
	int loginCallback(NodeHandle node, String login, String password) throws RemoteException;
}
