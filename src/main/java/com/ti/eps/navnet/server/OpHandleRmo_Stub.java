/*
 * Client-side proxy for a remote OpHandleI that turns each interface call into RemoteRef.invoke
 * with a cached Method, an argument array and a method hash. Runtime and remote failures reach the
 * caller unchanged, and other checked exceptions arrive wrapped in UnexpectedException.
 */
package com.ti.eps.navnet.server;

import com.ti.eps.navnet.OpHandle;

import java.lang.reflect.Method;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;

public final class OpHandleRmo_Stub
    extends RemoteStub
    implements OpHandleI , Remote
{
    private static final long serialVersionUID = 2;
    
    private static Method $method_getOpHandle_0;
    private static Method $method_setOpHandle_1;

    
    static {
	try {
	    // The reflective lookups run once per class load; a missing signature surfaces as
	    // NoSuchMethodError.
	    $method_getOpHandle_0 = com.ti.eps.navnet.server.OpHandleI.class.getMethod("getOpHandle", new Class[] {});
	    $method_setOpHandle_1 = com.ti.eps.navnet.server.OpHandleI.class.getMethod("setOpHandle", new Class[] {com.ti.eps.navnet.OpHandle.class});
	} catch (NoSuchMethodException e) {
	    throw new NoSuchMethodError(
		"stub class initialization failed--> " + e);
	}
    }

    
    // constructors
    public OpHandleRmo_Stub(RemoteRef ref) {
	super(ref);
    }

    
    // methods from remote interfaces
    
    // implementation of getOpHandle()
    public OpHandle getOpHandle()
	throws RemoteException
    {
	try {
	    // A null argument array means no parameters, and the hash identifies getOpHandle to the
	    // server.
	    Object $result = ref.invoke(this, $method_getOpHandle_0, null, -3735390395645385596L);
	    return ((OpHandle) $result);
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }

    
    // implementation of setOpHandle(OpHandle)
    public void setOpHandle(OpHandle param_OpHandle_1)
	throws RemoteException
    {
	try {
	    // The single argument travels as a one-element array in declared parameter order, with the
	    // hash that selects setOpHandle.
	    ref.invoke(this, $method_setOpHandle_1, new Object[] {param_OpHandle_1}, -3851189574566073207L);
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }


}
