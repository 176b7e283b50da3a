/*
 * Client proxy for FileAttributesI that relays getFileAttributes and setFileAttributes to the
 * remote object behind the RemoteRef given to the constructor. Both interface methods are found
 * once by reflection in the static block. Each call hands ref.invoke the Method, an argument array
 * and a fixed long hash naming the operation. The getter casts the returned Object back to
 * FileAttributes.
 */
package com.ti.eps.navnet.server;

import com.ti.eps.navnet.FileAttributes;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;

/**
 * rmo stub for getting and setting file attributes.
 *
 */

public final class FileAttributesRmo_Stub extends RemoteStub implements
		FileAttributesI, Remote {
	  private static final long serialVersionUID = 2;
	  private static java.lang.reflect.Method $method_getFileAttributes_0;
	  private static java.lang.reflect.Method $method_setFileAttributes_1;
	  static {
	    try {
	      $method_getFileAttributes_0 = FileAttributesI.class.getMethod(
	          "getFileAttributes", new Class[]{});
	      $method_setFileAttributes_1 = FileAttributesI.class.getMethod(
	          "setFileAttributes", new Class[]{FileAttributes.class});
	    } catch (java.lang.NoSuchMethodException e) {
	      // A lookup failure is turned into an Error, so the class never initializes with null
	      // Method fields.
	      throw new java.lang.NoSuchMethodError(
	          "stub class initialization failed--> " + e);
	    }
	  }

	  // constructors
	  public FileAttributesRmo_Stub(RemoteRef ref) {
	    super(ref);
	  }

	  // methods from remote interfaces

	  // implementation of getFileAttributes()
	  public FileAttributes getFileAttributes() throws RemoteException {
	    try {
	      Object $result = ref.invoke(this, $method_getFileAttributes_0, null,
	          -2256500445831084784L);
	      return ((FileAttributes)$result);
	    } catch (RuntimeException e) {
	      throw e;
	    } catch (RemoteException e) {
	      throw e;
	    } catch (Exception e) {
	      throw new UnexpectedException("undeclared checked exception", e);
	    }
	  }

	  // implementation of setFileAttributes(FileAttributes)
	  public void setFileAttributes(FileAttributes f) throws RemoteException {
	    try {
	      // The setter has no result to return, so only exceptions from invoke matter here.
	      // Runtime and remote ones are rethrown as they are, and others are wrapped.
	      ref.invoke(this, $method_setFileAttributes_1, new Object[]{f},
	          -29492683159358008L);
	    } catch (RuntimeException e) {
	      throw e;
	    } catch (RemoteException e) {
	      throw e;
	    } catch (Exception e) {
	      throw new UnexpectedException("undeclared checked exception", e);
	    }
	  }

	}
