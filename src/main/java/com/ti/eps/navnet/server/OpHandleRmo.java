/*
 * Server object that holds one OpHandle and is exported by the UnicastRemoteObject constructor,
 * which is why construction throws RemoteException; getOpHandle returns whatever setOpHandle last
 * stored.
 */
package com.ti.eps.navnet.server;

import com.ti.eps.navnet.OpHandle;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

//=====================================
// Class OpHandleRmo
public class OpHandleRmo extends UnicastRemoteObject implements OpHandleI {
	private OpHandle oph;
	public OpHandleRmo() throws RemoteException {
		oph = new OpHandle();
	}

	public OpHandle getOpHandle() throws RemoteException {
		return(oph);
	}

	public void setOpHandle(OpHandle oph) throws RemoteException {
		this.oph = oph;
	}
}
