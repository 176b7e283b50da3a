/*
 * Stand-in for TI's Network Manager (com.ti.eps.networkmanager), which talks to the TI-Navigator
 * wireless access point and can't be had here. The access point it stands for is set by the system
 * properties networkmanager.ssid, networkmanager.type, networkmanager.band, networkmanager.firmware
 * and networkmanager.devices (a comma list of device names); it is connected once initialized and
 * while an SSID is set.
 */
package com.ti.eps.networkmanager.comm.commands;

import java.util.ArrayList;

public final class CommunicationCommands
{
	private static boolean initialized;

	private CommunicationCommands()
	{
	}

	public static synchronized boolean isInitialized()
	{
		return initialized;
	}

	public static synchronized void initialize()
	{
		initialized = true;
	}

	public static synchronized boolean isConnected()
	{
		return initialized && System.getProperty("networkmanager.ssid") != null;
	}

	public static ArrayList<String[]> getDeviceList()
	{
		ArrayList<String[]> devices = new ArrayList<String[]>();
		for (String name : System.getProperty("networkmanager.devices", "").split(","))
		{
			if (!name.trim().isEmpty())
			{
				devices.add(new String[] { name.trim() });
			}
		}
		return devices;
	}

	public static String[] getAPInfo()
	{
		return new String[] { getAPHardwareType(), System.getProperty("networkmanager.ssid") };
	}

	public static String getAPHardwareType()
	{
		return System.getProperty("networkmanager.type");
	}

	public static String getAPBand()
	{
		return System.getProperty("networkmanager.band");
	}

	public static String getFirmwareVersion()
	{
		return System.getProperty("networkmanager.firmware");
	}
}
