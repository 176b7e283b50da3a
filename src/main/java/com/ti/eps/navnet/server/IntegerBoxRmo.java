/*
 * Holds one IntegerBox as an exported remote object that clients can read or replace. The field
 * starts as a new IntegerBox before any setter call.
 */
package com.ti.eps.navnet.server;

import com.ti.eps.navnet.IntegerBox;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

/**
 * a remote object wrapping an integer box
 * 
 */

public class IntegerBoxRmo extends UnicastRemoteObject implements
		IntegerBoxI {

	private IntegerBox ib = new IntegerBox();


	public IntegerBox getIntegerBox() throws RemoteException {
		return ib;
	}


	public void setIntegerBox(IntegerBox ib) throws RemoteException {
		this.ib = ib;
	}

	/**
	 * constructor
	 */
	public IntegerBoxRmo() throws RemoteException {
		super();

	}
}
