/*
 * Client proxy for NodeHandleI that relays getNodeHandle and setNodeHandle to the remote object
 * reached through the RemoteRef given at construction. Both Method objects are resolved once in
 * the static block. Each call passes one of them, its arguments and a fixed long hash to
 * ref.invoke, which performs the remote call.
 */
package com.ti.eps.navnet.server;

import com.ti.eps.navnet.NodeHandle;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;

/**
 * rmo stub for getting and setting the node handle
 * 
 */
public final class NodeHandleRmo_Stub extends RemoteStub implements
		NodeHandleI, Remote {
	  private static final long serialVersionUID = 2;
	  private static java.lang.reflect.Method $method_getNodeHandle_0;
	  private static java.lang.reflect.Method $method_setNodeHandle_1;
	  static {
	    try {
	      $method_getNodeHandle_0 = NodeHandleI.class.getMethod("getNodeHandle",
	          new Class[]{});
	      $method_setNodeHandle_1 = NodeHandleI.class.getMethod("setNodeHandle",
	          new Class[]{NodeHandle.class});
	    } catch (java.lang.NoSuchMethodException e) {
	      // Converting the lookup failure to an Error fails class loading, so the stub never runs
	      // with null Method fields.
	      throw new java.lang.NoSuchMethodError(
	          "stub class initialization failed--> " + e);
	    }
	  }

	  // constructors
	  public NodeHandleRmo_Stub(RemoteRef ref) {
	    super(ref);
	  }

	  // methods from remote interfaces

	  // implementation of getNodeHandle()
	  public NodeHandle getNodeHandle() throws RemoteException {
	    try {
	      Object $result = ref.invoke(this, $method_getNodeHandle_0, null,
	          6450987870222877371L);
	      // The returned Object is cast back to NodeHandle; a null result passes through.
	      return ((NodeHandle)$result);
	    } catch (RuntimeException e) {
	      throw e;
	    } catch (RemoteException e) {
	      throw e;
	    } catch (Exception e) {
	      throw new UnexpectedException("undeclared checked exception", e);
	    }
	  }

	  // implementation of setNodeHandle(NodeHandle)
	  public void setNodeHandle(NodeHandle nh) throws RemoteException {
	    try {
	      ref.invoke(this, $method_setNodeHandle_1, new Object[]{nh},
	          -8451759214951605085L);
	    } catch (RuntimeException e) {
	      throw e;
	    } catch (RemoteException e) {
	      throw e;
	    } catch (Exception e) {
	      // Wrapping keeps the method within its declared RemoteException while preserving the
	      // cause.
	      throw new UnexpectedException("undeclared checked exception", e);
	    }
	  }

	}
