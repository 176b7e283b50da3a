/*
 * Client proxy for ContextI that forwards getContext and setContext to the server through the
 * RemoteRef it is built with. The static block resolves both methods once by reflection. Each call
 * passes the Method, the arguments and a fixed long hash to ref.invoke.
 */
package com.ti.eps.navnet.server;

import com.ti.eps.navnet.Context;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;

/**
 * rmo stub for getting and setting context.
 * 
 */
public final class ContextRmo_Stub extends RemoteStub implements ContextI,
		Remote {
	  private static final long serialVersionUID = 2;
	  private static java.lang.reflect.Method $method_getContext_0;
	  private static java.lang.reflect.Method $method_setContext_1;
	  static {
	    try {
	      $method_getContext_0 = ContextI.class.getMethod("getContext",
	          new Class[]{});
	      $method_setContext_1 = ContextI.class.getMethod("setContext",
	          new Class[]{Context.class});
	    } catch (java.lang.NoSuchMethodException e) {
	      // A failed lookup becomes an Error during class initialization, so the stub cannot be
	      // used at all rather than failing on each call.
	      throw new java.lang.NoSuchMethodError(
	          "stub class initialization failed--> " + e);
	    }
	  }

	  // constructors
	  public ContextRmo_Stub(RemoteRef ref) {
	    super(ref);
	  }

	  // methods from remote interfaces

	  // implementation of getContext()
	  public Context getContext() throws RemoteException {
	    try {
	      Object $result = ref.invoke(this, $method_getContext_0, null,
	          8195277351610009157L);
	      // invoke returns Object, so the result is cast; a value of another type would throw
	      // ClassCastException here.
	      return ((Context)$result);
	    } catch (RuntimeException e) {
	      throw e;
	    } catch (RemoteException e) {
	      throw e;
	    } catch (Exception e) {
	      throw new UnexpectedException("undeclared checked exception", e);
	    }
	  }

	  // implementation of setContext(Context)
	  public void setContext(Context tc) throws RemoteException {
	    try {
	      ref.invoke(this, $method_setContext_1, new Object[]{tc},
	          6023693347665754928L);
	    } catch (RuntimeException e) {
	      throw e;
	    } catch (RemoteException e) {
	      throw e;
	    } catch (Exception e) {
	      // Checked exceptions other than RemoteException are wrapped because setContext may only
	      // declare RemoteException.
	      throw new UnexpectedException("undeclared checked exception", e);
	    }
	  }

	}
