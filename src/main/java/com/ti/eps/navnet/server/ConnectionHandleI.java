/*
 * Remote holder of one ConnectionHandle: the called side stores it with setConnectionHandle, then
 * the caller reads it back with getConnectionHandle.
 */
package com.ti.eps.navnet.server;

import com.ti.eps.navnet.ConnectionHandle;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Remote out-parameter holding a ConnectionHandle, see ConnectionHandleRmo.
 */
public interface ConnectionHandleI extends Remote {

	ConnectionHandle getConnectionHandle() throws RemoteException;

	void setConnectionHandle(ConnectionHandle connectionHandle) throws RemoteException;
}
