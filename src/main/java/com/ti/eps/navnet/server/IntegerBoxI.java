package com.ti.eps.navnet.server;

import com.ti.eps.navnet.IntegerBox;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Remote out-parameter holding a IntegerBox, see IntegerBoxRmo.
 */
public interface IntegerBoxI extends Remote {

	IntegerBox getIntegerBox() throws RemoteException;

	void setIntegerBox(IntegerBox integerBox) throws RemoteException;
}
