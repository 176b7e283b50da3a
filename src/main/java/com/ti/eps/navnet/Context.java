/*
 * Serializable Handle subtype; the protected constructor passes cPtr to Handle.
 */
package com.ti.eps.navnet;

import java.io.Serializable;

public class Context extends Handle implements Serializable
{

	public Context()
	{
	}
	
	protected Context(long cPtr)
	{
	    super(cPtr);
	}

}
