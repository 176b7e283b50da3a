package com.ti.eps.navnet.server;

import com.ti.eps.navnet.NodeInfo;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

/**
 * RMO for nodeinfo. sends the nodeinfo back to the client
 * 
 */

public class NodeInfoRmo extends UnicastRemoteObject implements
		NodeInfoI {
	/**
	 * constructor
	 */
	public NodeInfoRmo() throws RemoteException {
		super();
	}

	private NodeInfo info = new NodeInfo();

	public NodeInfo getNodeInfo() throws RemoteException {
		return info;
	}

	public void setNodeInfo(NodeInfo info) throws RemoteException {
		this.info = info;
	}

}
