package com.ti.eps.navnet.server;

import com.ti.eps.navnet.Context;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Remote out-parameter holding a Context, see ContextRmo.
 */
public interface ContextI extends Remote {

	Context getContext() throws RemoteException;

	void setContext(Context context) throws RemoteException;
}
