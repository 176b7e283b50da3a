/*
 * Package-private holder pairing a NodeHandle with an installOS flag, which defaults to false.
 * toString reports only the flag, not the node.
 */
package com.ti.eps.navnet.server;

import com.ti.eps.navnet.NodeHandle;

/**
 * bean storing information about the node 
 * 
 */
class NodeHandleBean {
	/**
	 * default constructor.
	 * 
	 */
	public NodeHandleBean() {
		super();
	}
	boolean installOS=false;
	NodeHandle node;
	public NodeHandle getNH() {
		return node;
	}
	public void setNH(NodeHandle node) {
		this.node = node;
	}
	public boolean isInstallOS() {
		return installOS;
	}
	public void setInstallOS(boolean installOS) {
		this.installOS = installOS;
	}
	
	/**
	 * The node handle is left out of the text, so building it never touches a node that may still
	 * be null.
	 */
	public String toString(){
	    StringBuffer sb = new StringBuffer();
	    sb.append( "Contents of Node Handl Bean \r\n");
	    sb.append( "installOS          :" + installOS + "\r\n");
	    
	    return sb.toString();
	}
	
}
