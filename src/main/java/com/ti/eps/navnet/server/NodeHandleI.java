package com.ti.eps.navnet.server;

import com.ti.eps.navnet.NodeHandle;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Remote out-parameter holding a NodeHandle, see NodeHandleRmo.
 */
public interface NodeHandleI extends Remote {

	NodeHandle getNodeHandle() throws RemoteException;

	void setNodeHandle(NodeHandle nodeHandle) throws RemoteException;
}
