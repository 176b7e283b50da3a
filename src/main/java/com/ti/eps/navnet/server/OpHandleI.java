package com.ti.eps.navnet.server;

import com.ti.eps.navnet.OpHandle;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Remote out-parameter holding a OpHandle, see OpHandleRmo.
 */
public interface OpHandleI extends Remote {

	OpHandle getOpHandle() throws RemoteException;

	void setOpHandle(OpHandle opHandle) throws RemoteException;
}
