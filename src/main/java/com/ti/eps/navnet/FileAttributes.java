/*
 * Serializable record of a remote file's size, directory flag and modification time, filled
 * through the setters and read back through the getters; a new instance reports zero, false and
 * zero.
 */
package com.ti.eps.navnet;

import java.io.Serializable;

/**
 * What a directory entry or getFileAttributes reports of a remote file.
 */
public class FileAttributes implements Serializable
{
	private long size;
	private boolean directory;
	private long modificationTime;

	public long getSize()
	{
		return size;
	}

	public void setSize(long size)
	{
		this.size = size;
	}

	public boolean isDirectory()
	{
		return directory;
	}

	public void setDirectory(boolean directory)
	{
		this.directory = directory;
	}

	public long getModificationTime()
	{
		return modificationTime;
	}

	public void setModificationTime(long modificationTime)
	{
		this.modificationTime = modificationTime;
	}
}
