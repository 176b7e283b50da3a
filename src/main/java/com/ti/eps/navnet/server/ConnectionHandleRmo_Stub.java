/*
 * Client proxy for ConnectionHandleI that sends getConnectionHandle and setConnectionHandle to the
 * remote object behind the RemoteRef passed at construction. Reflection resolves both interface
 * methods once in the static block. Each call hands ref.invoke the Method, the argument array
 * (null for the getter) and a fixed long hash naming the operation. Results come back as Object
 * and are cast to ConnectionHandle.
 */
package com.ti.eps.navnet.server;

import com.ti.eps.navnet.ConnectionHandle;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;

/**
 * Rmo Stub for getting and setting connection handle
 * 
 */
public final class ConnectionHandleRmo_Stub extends RemoteStub implements
		ConnectionHandleI, Remote {
	  private static final long serialVersionUID = 2;
	  private static java.lang.reflect.Method $method_getConnectionHandle_0;
	  private static java.lang.reflect.Method $method_setConnectionHandle_1;
	  static {
	    try {
	      $method_getConnectionHandle_0 = ConnectionHandleI.class.getMethod(
	          "getConnectionHandle", new Class[]{});
	      $method_setConnectionHandle_1 = ConnectionHandleI.class.getMethod(
	          "setConnectionHandle", new Class[]{ConnectionHandle.class});
	    } catch (java.lang.NoSuchMethodException e) {
	      // Thrown from the static initializer, so a mismatch between stub and interface stops the
	      // class from loading at all.
	      throw new java.lang.NoSuchMethodError(
	          "stub class initialization failed--> " + e);
	    }
	  }

	  // constructors
	  public ConnectionHandleRmo_Stub(RemoteRef ref) {
	    super(ref);
	  }

	  // methods from remote interfaces

	  // implementation of getConnectionHandle()
	  public ConnectionHandle getConnectionHandle() throws RemoteException {
	    try {
	      Object $result = ref.invoke(this, $method_getConnectionHandle_0, 
	          null, -3295381013851663772L);
	      return ((ConnectionHandle)$result);
	    } catch (RuntimeException e) {
	      throw e;
	    } catch (RemoteException e) {
	      throw e;
	    } catch (Exception e) {
	      // The interface declares only RemoteException, so any other checked exception from
	      // invoke is wrapped to stay within that signature.
	      throw new UnexpectedException("undeclared checked exception", e);
	    }
	  }

	  // implementation of setConnectionHandle(ConnectionHandle)
	  public void setConnectionHandle(ConnectionHandle ch)
	      throws RemoteException {
	    try {
	      ref.invoke(this, $method_setConnectionHandle_1, new Object[]{ch}, 
	          -7505445731264631745L);
	    } catch (RuntimeException e) {
	      throw e;
	    } catch (RemoteException e) {
	      throw e;
	    } catch (Exception e) {
	      throw new UnexpectedException("undeclared checked exception", e);
	    }
	  }

	}
