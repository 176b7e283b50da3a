/*
 * Client proxy for ByteArrayI that forwards getByteArray and setByteArray to a remote object
 * through the RemoteRef given to the constructor. The static block looks up both interface methods
 * once by reflection. Each call then passes the Method, its argument array and a fixed long method
 * hash to ref.invoke. Runtime and remote exceptions pass through unchanged, and any other checked
 * exception is wrapped in UnexpectedException.
 */
package com.ti.eps.navnet.server;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;

/**
 * Stub for bytearray for rmi
 * 
 *
 */
public final class ByteArrayRmo_Stub extends RemoteStub implements
		ByteArrayI, Remote {
	  private static final long serialVersionUID = 2;
	  private static java.lang.reflect.Method $method_getByteArray_0;
	  private static java.lang.reflect.Method $method_setByteArray_1;
	  static {
	    try {
	      $method_getByteArray_0 = ByteArrayI.class.getMethod("getByteArray", new Class[]{});
	      $method_setByteArray_1 = ByteArrayI.class.getMethod("setByteArray", new Class[]{byte[].class});
	    } catch (java.lang.NoSuchMethodException e) {
	      // A missing method means the stub cannot match the interface, so class loading fails
	      // with an Error instead of each later call failing.
	      throw new java.lang.NoSuchMethodError(
	          "stub class initialization failed--> " + e);
	    }
	  }

	  // constructors
	  public ByteArrayRmo_Stub(RemoteRef ref) {
	    super(ref);
	  }

	  // methods from remote interfaces

	  // implementation of getByteArray()
	  public byte[] getByteArray() throws RemoteException {
	    try {
	      Object $result = ref.invoke(this, $method_getByteArray_0, 
	          null, -5672782958074669228L);
	      // The cast throws ClassCastException if the server returns another type; a null result
	      // passes through.
	      return ((byte[])$result);
	    } catch (RuntimeException e) {
	      throw e;
	    } catch (RemoteException e) {
	      throw e;
	    } catch (Exception e) {
	      throw new UnexpectedException("undeclared checked exception", e);
	    }
	  }

	  // implementation of setByteArray(byte[])
	  public void setByteArray(byte[] ba) throws RemoteException {
	    try {
	      ref.invoke(this, $method_setByteArray_1, 
	          new Object[]{ba}, 3680655181321360514L);
	    } catch (RuntimeException e) {
	      throw e;
	    } catch (RemoteException e) {
	      throw e;
	    } catch (Exception e) {
	      throw new UnexpectedException("undeclared checked exception", e);
	    }
	  }

	}
