/*
 * Client-side proxy for a remote NodeInfoI: each call is forwarded through the RemoteRef given to
 * the constructor, which sends the reflected Method, the arguments and a method hash to the server
 * and returns its reply. The Method handles are looked up once at class load and shared by all
 * instances.
 */
package com.ti.eps.navnet.server;

import com.ti.eps.navnet.NodeInfo;

import java.lang.reflect.Method;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;

public final class NodeInfoRmo_Stub
    extends RemoteStub
    implements NodeInfoI , Remote
{
    private static final long serialVersionUID = 2;
    
    private static Method $method_getNodeInfo_0;
    private static Method $method_setNodeInfo_1;

    
    static {
	try {
	    // If NodeInfoI lacks either signature, class loading fails with NoSuchMethodError, so no
	    // stub can be created.
	    $method_getNodeInfo_0 = com.ti.eps.navnet.server.NodeInfoI.class.getMethod("getNodeInfo", new Class[] {});
	    $method_setNodeInfo_1 = com.ti.eps.navnet.server.NodeInfoI.class.getMethod("setNodeInfo", new Class[] {com.ti.eps.navnet.NodeInfo.class});
	} catch (NoSuchMethodException e) {
	    throw new NoSuchMethodError(
		"stub class initialization failed--> " + e);
	}
    }

    
    // constructors
    public NodeInfoRmo_Stub(RemoteRef ref) {
	super(ref);
    }

    
    // methods from remote interfaces
    
    // implementation of getNodeInfo()
    public NodeInfo getNodeInfo()
	throws RemoteException
    {
	try {
	    // The long argument is the method hash the server uses to choose getNodeInfo, and it must
	    // match that side's interface.
	    Object $result = ref.invoke(this, $method_getNodeInfo_0, null, -2843616502371806013L);
	    return ((NodeInfo) $result);
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    // Checked exceptions other than RemoteException are wrapped here, because the interface
	    // declares only that one.
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }

    
    // implementation of setNodeInfo(NodeInfo)
    public void setNodeInfo(NodeInfo param_NodeInfo_1)
	throws RemoteException
    {
	try {
	    ref.invoke(this, $method_setNodeInfo_1, new Object[] {param_NodeInfo_1}, -3748504842330945771L);
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }


}
