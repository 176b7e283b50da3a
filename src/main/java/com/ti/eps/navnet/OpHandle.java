/*
 * Serializable Handle subtype that only forwards both constructors to Handle.
 */
package com.ti.eps.navnet;

import java.io.Serializable;

public class OpHandle extends Handle implements Serializable  {
	public OpHandle() {
		super();
	}
	protected OpHandle(long cPtr) {
		super(cPtr);
	}
}
