package com.ti.eps.navnet;

import java.io.Serializable;

/**
 * An int that a NavNet call fills in.
 */
public class IntegerBox implements Serializable
{
	private int value;

	public int getValue()
	{
		return value;
	}

	public void setValue(int value)
	{
		this.value = value;
	}
}
