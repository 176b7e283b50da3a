/*
 * Client-side proxy for a remote RectangleI: both methods delegate to the RemoteRef supplied at
 * construction, passing the Method found in the static block plus a fixed hash. The server's reply
 * or exception comes back through invoke, and the catch blocks keep the interface's
 * RemoteException-only contract.
 */
package com.ti.eps.navnet.server;

import com.ti.eps.navnet.Rectangle;

import java.lang.reflect.Method;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;

public final class RectangleRmo_Stub
    extends RemoteStub
    implements RectangleI , Remote
{
    private static final long serialVersionUID = 2;
    
    private static Method $method_getRectangle_0;
    private static Method $method_setRectangle_1;

    
    static {
	try {
	    $method_getRectangle_0 = com.ti.eps.navnet.server.RectangleI.class.getMethod("getRectangle", new Class[] {});
	    // Looked up once when the class loads; if the interface changes signature, loading fails
	    // with NoSuchMethodError.
	    $method_setRectangle_1 = com.ti.eps.navnet.server.RectangleI.class.getMethod("setRectangle", new Class[] {com.ti.eps.navnet.Rectangle.class});
	} catch (NoSuchMethodException e) {
	    throw new NoSuchMethodError(
		"stub class initialization failed--> " + e);
	}
    }

    
    // constructors
    public RectangleRmo_Stub(RemoteRef ref) {
	super(ref);
    }

    
    // methods from remote interfaces
    
    // implementation of getRectangle()
    public Rectangle getRectangle()
	throws RemoteException
    {
	try {
	    Object $result = ref.invoke(this, $method_getRectangle_0, null, -2555817997577293833L);
	    // A reply that is not a Rectangle throws ClassCastException, which the first catch passes
	    // through as a RuntimeException.
	    return ((Rectangle) $result);
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }

    
    // implementation of setRectangle(Rectangle)
    public void setRectangle(Rectangle param_Rectangle_1)
	throws RemoteException
    {
	try {
	    // The hash must match the server's setRectangle, or the call cannot be matched to a
	    // method.
	    ref.invoke(this, $method_setRectangle_1, new Object[] {param_Rectangle_1}, 2007225807142437957L);
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }


}
