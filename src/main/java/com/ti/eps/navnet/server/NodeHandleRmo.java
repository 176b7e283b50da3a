package com.ti.eps.navnet.server;

import com.ti.eps.navnet.NodeHandle;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

/**
 * A remote object wrapping the handle of a node.
 * 
 */
public class NodeHandleRmo extends UnicastRemoteObject implements
		NodeHandleI {
	  /**
	 * default constructor. instantiates everything it needs
	 */
	public NodeHandleRmo() throws RemoteException {
		super();
	}
	  private NodeHandle nh = new NodeHandle();


	  public NodeHandle getNodeHandle() throws RemoteException {
	    return nh;
	  }


	  public void setNodeHandle(NodeHandle nh) throws RemoteException {
	      this.nh = nh;
	  }

}
