/*
 * Serializable major.minor.build triple, set only by the three-argument constructor; the
 * no-argument constructor leaves every part zero.
 */
package com.ti.eps.navnet;

import java.io.Serializable;

/**
 * A software version: major.minor.build.
 */
public class Version implements Serializable
{
	private int major;
	private int minor;
	private int build;

	public Version()
	{
	}

	public Version(int major, int minor, int build)
	{
		this.major = major;
		this.minor = minor;
		this.build = build;
	}

	public int getMajor()
	{
		return major;
	}

	public int getMinor()
	{
		return minor;
	}

	public int getBuild()
	{
		return build;
	}

	/**
	 * Joins the parts with dots, so Version(2, 10, 5) gives "2.10.5".
	 */
	public String getString()
	{
		return major + "." + minor + "." + build;
	}
}
