/*
 * Wraps one long value, cPtr, so objects of the same exact class are equal and hash alike exactly
 * when their cPtr values match.
 */
package com.ti.eps.navnet;

import java.io.Serializable;

public class Handle implements Serializable
{
	private long cPtr;

	public Handle()
	{
	    
	}
	
	@Override
	public int hashCode()
	{
		// XOR-folds the high 32 bits into the low, as Long.hashCode does.
		return (int)(cPtr^(cPtr>>>32));
	}
	
	@Override
	public boolean equals(Object o)
	{
		if(o != null && o.getClass() == getClass() && ((Handle)o).cPtr == cPtr)
		{
			return true;
		}
		return false;
	}

	protected Handle(long cPtr)
	{
		setCPtr(cPtr);
	}

	public long getCPtr() 
	{
		return cPtr;	
	}
	
	public void setCPtr(long cPtr)
	{
		this.cPtr = cPtr;
	}
}
