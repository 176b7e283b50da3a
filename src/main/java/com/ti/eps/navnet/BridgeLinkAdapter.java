/*
 * Gives static access to a communications command class that is looked up by name at runtime, so
 * this package compiles without it. A static initializer resolves that class and its no-argument
 * methods once into shared static fields. Each public query then invokes its method reflectively,
 * logs any failure and returns a fallback (false, an empty list or null) instead of throwing.
 */
package com.ti.eps.navnet;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class BridgeLinkAdapter {

	private static final Logger LOG = Logger.getLogger(BridgeLinkAdapter.class.getName());

	private static Class<?> commCommands;	

	@SuppressWarnings("rawtypes")
	private static Method isInitialized;

	@SuppressWarnings("rawtypes")
	private static Method initialize;
	
	@SuppressWarnings("rawtypes")
	private static Method isConnected;
	
	@SuppressWarnings("rawtypes")
	private static Method getDeviceList;
	
	@SuppressWarnings("rawtypes")
	private static Method getAPInfo;
	
	@SuppressWarnings("rawtypes")
	private static Method getAPHardwareType;
	
	@SuppressWarnings("rawtypes")
	private static Method getAPHardwareBand;
	
	@SuppressWarnings("rawtypes")
	private static Method getAPFirmwareVersion;
	
	/**
	 * Starts true; the only assignment sets it to false, when a lookup fails.
	 */
	private static boolean allComponentsLoaded = true;

	static {
		// Runs once at class initialization, so the method fields are resolved before any public
		// method reads them.
		loadNetworkManagerComponents();
	}

	// private constructor to avoid instantiation
	private BridgeLinkAdapter(){
	}

	public static boolean isLoaded() {
		return allComponentsLoaded;
	}
	
	/**
	 * Lookups run in the order shown, and the first one that throws skips the rest, leaving those
	 * fields unchanged (null on the first run).
	 */
	public static boolean loadNetworkManagerComponents() {

		// Network Manager components are dymamically loaded to avoid critical dependencies
		// in NavNet.jar.
        try {
        	commCommands = Class.forName("com.ti.eps.networkmanager.comm.commands.CommunicationCommands");
        	
        	isInitialized = commCommands.getMethod("isInitialized");   	
        	initialize = commCommands.getMethod("initialize");        	
        	isConnected = commCommands.getMethod("isConnected");        	
        	getDeviceList = commCommands.getMethod("getDeviceList");        	
        	getAPInfo = commCommands.getMethod("getAPInfo");        	
        	getAPHardwareType = commCommands.getMethod("getAPHardwareType");        	
        	getAPHardwareBand = commCommands.getMethod("getAPBand");        	
        	getAPFirmwareVersion = commCommands.getMethod("getFirmwareVersion");
        	
        	LOG.log(Level.INFO, "Static init of 'BridgeLinkAdapter' has finished correctly. All components from Network Manager were loaded.");
		} catch (Exception e) {

			LOG.log(Level.INFO, "There was an error during static init of 'BridgeLinkAdapter'. Some Network Manager's components might have not been loaded.");
			allComponentsLoaded = false;
		}		
		
		return allComponentsLoaded;
	}
	
	/**
	 * Calls initialize only when isInitialized reports false, then requires isConnected to be
	 * true. Any exception, such as a null method field or a non-Boolean result, yields false.
	 */
	public static boolean initializeCommunications() {
		
		boolean checkResult = true;
		
		try {

			// Method.invoke ignores the receiver argument when the target method is static.
			if (!((Boolean) isInitialized.invoke(BridgeLinkAdapter.class))) {
				LOG.log(Level.INFO, "Bridge not initialized, initializing...");
				initialize.invoke(BridgeLinkAdapter.class);
			}

			if (!((Boolean) isConnected.invoke(BridgeLinkAdapter.class))) {
				LOG.log(Level.INFO, "Access Point not connected!");
				checkResult =  false;
			}
		}
		catch (Exception e) {
			LOG.log(Level.INFO, "Error trying to initialize bridgelink", e);
			checkResult = false;
		}

		return checkResult;	
	}

	/**
	 * A failed call, a null result or a List that is not an ArrayList gives a new empty list; the
	 * cast does not check that elements are String arrays.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public static List<String[]> getAssociatedDevices() {

		List<String[]> list = new ArrayList();

		Object obj = null;

		try {
			obj = getDeviceList.invoke(BridgeLinkAdapter.class);
		} catch (Exception e) {
			LOG.log(Level.INFO, "Error trying to get list of Access Point associated devices", e);
		}

		if (obj instanceof ArrayList) {
			list = (List<String[]>) obj;
		}
		
		return list;

	}
	
	/**
	 * Takes the second array entry, e.g. {"a", "Lab"} gives "Lab"; a failure, a non-array result
	 * or length 0 or 1 gives null.
	 */
	public static String getNetworkName() {

		Object obj = null;

		try {
			obj = getAPInfo.invoke(BridgeLinkAdapter.class);
		} catch (Exception e) {
			LOG.log(Level.INFO, "Error trying to get Access Point info", e);
		}

		String ssid = null;
		if (obj instanceof String[]){
			String[] apInfo = (String[])obj;
			if(apInfo.length > 1){
				ssid = apInfo[1];
			}
		}
			
		return ssid;
	}
	
	/**
	 * Returns the result's toString, or null when the call fails or returns null.
	 */
	public static String getAPType() {

		Object obj = null;
		String type = null;

		try {
			obj = getAPHardwareType.invoke(BridgeLinkAdapter.class);
			
			if (obj != null) {
				type = obj.toString();
			}
		} catch (Exception e) {
			LOG.log(Level.INFO, "Error trying to get list of Access Point type", e);
		}

		return type;

	}
	
	/**
	 * Same pattern as getAPType, through the method bound to the name getAPBand.
	 */
	public static String getAPBand() {

		Object obj = null;
		String band = null;
		
		try {
			obj = getAPHardwareBand.invoke(BridgeLinkAdapter.class);
			
			if (obj != null) {
				band = obj.toString();
			}
		} catch (Exception e) {
			LOG.log(Level.INFO, "Error trying to get list of Access Point band", e);
		}

		return band;

	}
	
	/**
	 * Null here means either a failed call or a null result.
	 */
	public static String getFirmwareVersion() {

		Object obj = null;
		String version = null;

		try {
			obj = getAPFirmwareVersion.invoke(BridgeLinkAdapter.class);
			
			if (obj != null) {
				version = obj.toString();
			}
		} catch (Exception e) {
			LOG.log(Level.INFO, "Error trying to get list of Access Point firmware", e);
		}

		return version;

	}
}
