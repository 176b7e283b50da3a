/*
 * Client-side proxy for a remote VersionI that routes getVersion and setVersion through the
 * RemoteRef passed to the constructor. Each call supplies a Method resolved once at class load,
 * its arguments and a hash naming the server method.
 */
package com.ti.eps.navnet.server;

import com.ti.eps.navnet.Version;

import java.lang.reflect.Method;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;

public final class VersionRmo_Stub
    extends RemoteStub
    implements VersionI , Remote
{
    private static final long serialVersionUID = 2;
    
    private static Method $method_getVersion_0;
    private static Method $method_setVersion_1;

    
    static {
	try {
	    // A failed lookup becomes NoSuchMethodError, so the class cannot load against a mismatched
	    // VersionI.
	    $method_getVersion_0 = com.ti.eps.navnet.server.VersionI.class.getMethod("getVersion", new Class[] {});
	    $method_setVersion_1 = com.ti.eps.navnet.server.VersionI.class.getMethod("setVersion", new Class[] {com.ti.eps.navnet.Version.class});
	} catch (NoSuchMethodException e) {
	    throw new NoSuchMethodError(
		"stub class initialization failed-->" + e);
	}
    }

    
    // constructors
    public VersionRmo_Stub(RemoteRef ref) {
	super(ref);
    }

    
    // methods from remote interfaces
    
    // implementation of getVersion()
    public Version getVersion()
	throws RemoteException
    {
	try {
	    // No arguments are sent, and the result is cast to Version, so an unexpected reply type
	    // throws ClassCastException.
	    Object $result = ref.invoke(this, $method_getVersion_0, null, 109720312310582468L);
	    return ((Version) $result);
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    // The interface declares only RemoteException, so any other checked exception is wrapped
	    // rather than rethrown.
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }

    
    // implementation of setVersion(Version)
    public void setVersion(Version param_Version_1)
	throws RemoteException
    {
	try {
	    ref.invoke(this, $method_setVersion_1, new Object[] {param_Version_1}, 6925302062905963182L);
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }


}
