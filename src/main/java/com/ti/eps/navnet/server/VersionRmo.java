/*
 * Exported remote object that stores one Version, starting as a new Version; setVersion overwrites
 * it without checks and getVersion returns it.
 */
package com.ti.eps.navnet.server;

import com.ti.eps.navnet.Version;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

//=====================================
// Class VersionRmo
public class VersionRmo extends UnicastRemoteObject implements VersionI {
	private Version ver;
	public VersionRmo() throws RemoteException {
		ver = new Version();
	}

	public Version getVersion() throws RemoteException {
		return(ver);
	}

	public void setVersion(Version ver) throws RemoteException {
		this.ver = ver;
	}
}
