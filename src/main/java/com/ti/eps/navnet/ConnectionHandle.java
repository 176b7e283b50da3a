/*
 * Serializable Handle subtype; the protected constructor passes cPtr to Handle.
 */
package com.ti.eps.navnet;

import java.io.Serializable;

public class ConnectionHandle extends Handle implements Serializable
{

	public ConnectionHandle()
	{
	}
	
	protected ConnectionHandle(long cPtr)
	{
	    super(cPtr);
	}

}
