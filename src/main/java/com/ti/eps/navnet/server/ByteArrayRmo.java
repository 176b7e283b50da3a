/*
 * Holds a byte array on the server as a remote object. Clients either set a size and call
 * createArray, or pass an array in. Until then getByteArray returns null.
 */
package com.ti.eps.navnet.server;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

/**
 * Class that implements the array to be wrapped.
 * 
 */

public class ByteArrayRmo extends UnicastRemoteObject implements
		ByteArrayI {

	public ByteArrayRmo() throws RemoteException {
		super();

	}

	private byte[] array;

	private int size = 255;


	public int getArraySize() throws RemoteException {
		return size;
	}
	public void setArraySize(int size) throws RemoteException {
		this.size = size;
	}
	/**
	 * Replaces any earlier array with a zero-filled one of the current size, which is 255 unless
	 * setArraySize changed it.
	 */
	public void createArray() throws RemoteException {
		array = new byte[size];
	}

	public byte[] getByteArray() throws RemoteException {
		return array;
	}

	public void setByteArray(byte[] b) throws RemoteException {
		this.array = b;

	}

}
