/*
 * A serializable x, y, width and height that only the four-argument constructor sets; the
 * no-argument one leaves all four at zero, and no setters follow.
 */
package com.ti.eps.navnet;

import java.io.Serializable;

/**
 * A region of a node's screen.
 */
public class Rectangle implements Serializable
{
	private int x;
	private int y;
	private int width;
	private int height;

	public Rectangle()
	{
	}

	public Rectangle(int x, int y, int width, int height)
	{
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public int getX()
	{
		return x;
	}

	public int getY()
	{
		return y;
	}

	public int getWidth()
	{
		return width;
	}

	public int getHeight()
	{
		return height;
	}
}
