/*
 * Keeps one Context on the server as an exported remote object. It starts as a fresh Context, and
 * clients fetch or replace it through the getter and setter.
 */
package com.ti.eps.navnet.server;

import com.ti.eps.navnet.Context;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

/**
 * 
 * a remote object for manipulating the context
 * 
 */
public class ContextRmo extends UnicastRemoteObject implements ContextI {
	public ContextRmo() throws RemoteException {
		super();

	}

	private Context context = new Context();


	public Context getContext() throws RemoteException {
		return context;
	}


	public void setContext(Context context) throws RemoteException {
		this.context = context;
	}

}
