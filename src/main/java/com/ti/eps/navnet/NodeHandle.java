/*
 * Serializable Handle subtype; the protected constructor passes cPtr to Handle.
 */
package com.ti.eps.navnet;

import java.io.Serializable;

public class NodeHandle extends Handle implements Serializable
{

	public NodeHandle()
	{

	}

	protected NodeHandle(long cPtr)
	{
		super(cPtr);
	}

}
