/*
 * Client proxy for IntegerBoxI that forwards getIntegerBox and setIntegerBox to a server object
 * through the RemoteRef passed to the constructor. The static block resolves both methods once by
 * reflection. Each call passes the Method, its arguments and a fixed long hash to ref.invoke.
 */
package com.ti.eps.navnet.server;

import com.ti.eps.navnet.IntegerBox;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;

/**
 * rmo stub for getting and setting integer box
 * 
 */
public final class IntegerBoxRmo_Stub extends RemoteStub implements
		IntegerBoxI, Remote {
	  private static final long serialVersionUID = 2;
	  private static java.lang.reflect.Method $method_getIntegerBox_0;
	  private static java.lang.reflect.Method $method_setIntegerBox_1;
	  static {
	    try {
	      $method_getIntegerBox_0 = IntegerBoxI.class.getMethod("getIntegerBox",
	          new Class[]{});
	      $method_setIntegerBox_1 = IntegerBoxI.class.getMethod("setIntegerBox",
	          new Class[]{IntegerBox.class});
	    } catch (java.lang.NoSuchMethodException e) {
	      // Raising an Error here stops class initialization, so no instance can run with
	      // unresolved Method fields.
	      throw new java.lang.NoSuchMethodError(
	          "stub class initialization failed--> " + e);
	    }
	  }

	  // constructors
	  public IntegerBoxRmo_Stub(RemoteRef ref) {
	    super(ref);
	  }

	  // methods from remote interfaces

	  // implementation of getIntegerBox()
	  public IntegerBox getIntegerBox() throws RemoteException {
	    try {
	      Object $result = ref.invoke(this, $method_getIntegerBox_0, null,
	          -3215291723781381543L);
	      // ref.invoke returns Object; the cast restores the IntegerBox type and throws
	      // ClassCastException on a mismatch.
	      return ((IntegerBox)$result);
	    } catch (RuntimeException e) {
	      throw e;
	    } catch (RemoteException e) {
	      throw e;
	    } catch (Exception e) {
	      throw new UnexpectedException("undeclared checked exception", e);
	    }
	  }

	  // implementation of setIntegerBox(IntegerBox)
	  public void setIntegerBox(IntegerBox ib) throws RemoteException {
	    try {
	      ref.invoke(this, $method_setIntegerBox_1, new Object[]{ib},
	          1793916761774322192L);
	    } catch (RuntimeException e) {
	      throw e;
	    } catch (RemoteException e) {
	      throw e;
	    } catch (Exception e) {
	      // Any other checked exception is wrapped because setIntegerBox declares only
	      // RemoteException.
	      throw new UnexpectedException("undeclared checked exception", e);
	    }
	  }

	}
