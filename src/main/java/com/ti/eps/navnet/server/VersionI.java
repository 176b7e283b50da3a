package com.ti.eps.navnet.server;

import com.ti.eps.navnet.Version;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Remote out-parameter holding a Version, see VersionRmo.
 */
public interface VersionI extends Remote {

	/**
	 * Each get or set is a separate remote call to the holder.
	 */
	Version getVersion() throws RemoteException;

	void setVersion(Version version) throws RemoteException;
}
