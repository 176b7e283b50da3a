package com.ti.eps.navnet.server;

import com.ti.eps.navnet.NodeInfo;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Remote out-parameter holding a NodeInfo, see NodeInfoRmo.
 */
public interface NodeInfoI extends Remote {

	NodeInfo getNodeInfo() throws RemoteException;

	void setNodeInfo(NodeInfo nodeInfo) throws RemoteException;
}
