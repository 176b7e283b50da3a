/*
 * Exports a single ConnectionHandle as a remote object so clients can read and replace it. It
 * starts as a new ConnectionHandle, and the setter swaps the stored reference.
 */
package com.ti.eps.navnet.server;

import com.ti.eps.navnet.ConnectionHandle;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

/**
 * a remote object implementing the connectionHandle
 * 
 */
public class ConnectionHandleRmo extends UnicastRemoteObject implements
		ConnectionHandleI {

	public ConnectionHandleRmo() throws RemoteException {
		super();

	}

	ConnectionHandle ch = new ConnectionHandle();


	public ConnectionHandle getConnectionHandle() throws RemoteException {
		return ch;
	}


	public void setConnectionHandle(ConnectionHandle ch) throws RemoteException {
		this.ch = ch;

	}

}
