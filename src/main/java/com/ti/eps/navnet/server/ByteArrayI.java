package com.ti.eps.navnet.server;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Remote out-parameter holding a byte[], see ByteArrayRmo.
 */
public interface ByteArrayI extends Remote {

	byte[] getByteArray() throws RemoteException;

	void setByteArray(byte[] byteArray) throws RemoteException;
}
