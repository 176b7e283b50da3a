/*
 * Exports a single FileAttributes value as a remote object so a client can read or replace it. The
 * field starts as a new FileAttributes, and setFileAttributes swaps the reference, accepting null.
 */
package com.ti.eps.navnet.server;

import com.ti.eps.navnet.FileAttributes;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

/**
 * a remote object for transfering file attributes
 * 
 */

public class FileAttributesRmo extends UnicastRemoteObject implements
		FileAttributesI {
	/**
	 * default constructor. instantiates everything.
	 * 
	 */
	public FileAttributesRmo() throws RemoteException {
		super();

	}

	private FileAttributes fa = new FileAttributes();


	public FileAttributes getFileAttributes() throws RemoteException {
		return fa;
	}


	public void setFileAttributes(FileAttributes fa) throws RemoteException {
		this.fa = fa;
	}

}
