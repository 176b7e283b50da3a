/*
 * Same out-parameter pattern for FileAttributes: the called side stores through setFileAttributes,
 * and the caller then reads through getFileAttributes.
 */
package com.ti.eps.navnet.server;

import com.ti.eps.navnet.FileAttributes;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Remote out-parameter holding a FileAttributes, see FileAttributesRmo.
 */
public interface FileAttributesI extends Remote {

	FileAttributes getFileAttributes() throws RemoteException;

	void setFileAttributes(FileAttributes fileAttributes) throws RemoteException;
}
