/*
 * Holds a snapshot of a node's status as a serializable bean: storage and memory, battery and
 * cradle state, wireless link, software versions, push-to-talk settings, analytics metrics and the
 * last reported exception. Fields are filled one at a time through setters, or in bulk by
 * setNodeInfo. setNodeInfo copies every field from the NodeInfo returned by a NodeInfoI, then
 * publishes the metrics with the wireless type. When exception time text is present, it also logs
 * and posts crash events. Two inner classes wrap the wireless connection type and the device type
 * code, and turn their numeric codes into the readable labels used in those event strings.
 */
package com.ti.eps.navnet;

import com.ti.eps.navnet.server.NavNet;
import com.ti.eps.navnet.server.NodeInfoI;
import com.ti.et.analytics.AnalyticsCollector;

import java.io.Serializable;
import java.util.logging.Level;

/**
 * Instances can be written to object streams because the class is Serializable. The inner
 * WirelessType and DeviceTypeCode objects are non-static inner classes, so each keeps a reference
 * to its enclosing NodeInfo and travels with it.
 */
public class NodeInfo implements Serializable 
{
    /**
     * The three PTT mode constants are distinct single-bit values (1, 2, 4). pttMode is a plain
     * int, and nothing here checks it against them.
     */
    public static final int  TI_NN_PTT_MODE_NONE   = 0x01;
    public static final int  TI_NN_PTT_MODE_WORLD  = 0x02;
    public static final int  TI_NN_PTT_MODE_MANUAL = 0x04;
    

    private long storageAvailable;     /**< Storage currently available */
	private long storage;              /**< Total storage */
	private long ramAvailable;         /**< RAM currently available */
	private long ram;                  /**< Total RAM */
	private Rectangle screen;             /**< Screen coordinates and size */
	private int battery;                /**< Battery level */
	private int charging;               /**< Charging state of device */	
	private int clockSpeed;             /**< Clock speed */
	private int runLevel;              /**<  Run level */
	private String serialNumber;           /**<  Serial number */
	private String electronicId;           /**<  Hardware ID */
	private Version version;               /**<  Software version */
	private Version boot1Version;          /**<  Boot1 version */
	private Version boot2Version;          /**<  Boot2 version */
	private long hardwareVersion;     /**<  Hardware version */
	private String name;                   /**<  Node name */
	private String fileExtensions;                 /**< Filename extensions */
	private String osExtensions;                  /**< OS extensions */
    private DeviceTypeCode deviceCode;         /**< Device code */
	private int keypadType;
	private int rechargeableBatteryCapacity;
	private int rechargeableBatteryCharging;
	private int cradleAttached;
	private int cradleType;
	private int cradleBatteryCapacity;
	private int cradleBatteryCharging;
	private int cradleID;
	/**
	 * Six ints. getMac and setMac hand out and take in copies. setNodeInfo instead assigns the
	 * source object's array directly.
	 */
	private int[] mac;
	private String ssid;
	private int connected;
	private int chargingbay;
	private int rssi;
	private WirelessType wirelessType;
	private int ip;
	/**
	 * The e-prefixed strings describe the last exception reported for the node. setNodeInfo posts
	 * crash events only when eTime holds some text.
	 */
	private String eTime;
	private String eText;
	private String eTask;
	private String eAddress;
	private String eInfo1;
	private String eInfo2;
	private int pttMode;
	private int pttID;
	private AnalyticsMetrics metrics; /**<  Analytics metrics */
	
    
    /**
     * Creates the mac array and both inner wrapper objects so that getMac, getWireless_type and
     * getDeviceCode work before any other setter runs. Object fields such as screen, version, name
     * and metrics stay null until they are set.
     */
    public NodeInfo() 
    {
        this.mac = new int[6];
        this.wirelessType = new WirelessType();
        this.deviceCode = new DeviceTypeCode();
        for(int i=0; i<mac.length; i++)
            this.mac[i] = 0;
    }
    
    public int getBattery() {
		return battery;
	}

	public void setBattery(int battery) {
		this.battery = battery;
	}

	public Version getBoot1Version() {
		return boot1Version;
	}

	public void setBoot1Version(Version boot1Version) {
		this.boot1Version = boot1Version;
	}

	public Version getBoot2Version() {
		return boot2Version;
	}

	public void setBoot2Version(Version boot2Version) {
		this.boot2Version = boot2Version;
	}

	public int getCharging() {
		return charging;
	}

	public void setCharging(int charging) {
		this.charging = charging;
	}

	public int getClockSpeed() {
		return clockSpeed;
	}

	public void setClockSpeed(int clockSpeed) {
		this.clockSpeed = clockSpeed;
	}

	public long getHardwareVersion() {
		return hardwareVersion;
	}

	public void setHardwareVersion(long hardwareVersion) {
		this.hardwareVersion = hardwareVersion;
	}

	public long getRam() {
		return ram;
	}

	public void setRam(long ram) {
		this.ram = ram;
	}

	public long getRamAvailable() {
		return ramAvailable;
	}

	public void setRamAvailable(long ramAvailable) {
		this.ramAvailable = ramAvailable;
	}

	public int getRunLevel() {
		return runLevel;
	}

	public void setRunLevel(int runLevel) {
		this.runLevel = runLevel;
	}

	public Rectangle getScreen() {
		return screen;
	}

	public void setScreen(Rectangle screen) {
		this.screen = screen;
	}

	public String getSerialNumber() {
		return serialNumber;
	}

	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}

	public long getStorage() {
		return storage;
	}

	public void setStorage(long storage) {
		this.storage = storage;
	}

	public long getStorageAvailable() {
		return storageAvailable;
	}

	public void setStorageAvailable(long storageAvailable) {
		this.storageAvailable = storageAvailable;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Version getVersion() {
		return version;
	}

	public void setVersion(Version version) {
		this.version = version;
	}

	public String getElectronicId() {
		return electronicId;
	}

	public void setElectronicId(String electronicId) {
		this.electronicId = electronicId;
	}

	public String getFileExtensions() {
		return fileExtensions;
	}

	public void setFileExtensions(String fileExtensions) {
		this.fileExtensions = fileExtensions;
	}

	public String getOsExtensions() {
		return osExtensions;
	}

	public void setOsExtensions(String osExtensions) {
		this.osExtensions = osExtensions;
	}

	/**
	 * Returns the raw code byte. The readable label comes from the wrapper's toString, which
	 * setNodeInfo uses when building crash strings.
	 */
	public byte getDeviceCode() {
		return deviceCode.getType();
	}

	/**
	 * The short is narrowed to a byte, keeping only the low eight bits. For example, 300 is stored
	 * as 44, and 128 becomes -128, which matches no label in DeviceTypeCode.
	 */
	public void setDeviceCode(short code) {
		deviceCode.setType((byte) code);
	}

	public int getKeypadType() {
		return keypadType;
	}

	public void setKeypadType(int keypadType) {
		this.keypadType = keypadType;
	}

	public int getRechargeableBatteryCapacity() {
		return rechargeableBatteryCapacity;
	}

	public void setRechargeableBatteryCapacity(int rechargeableBatteryCapacity) {
		this.rechargeableBatteryCapacity = rechargeableBatteryCapacity;
	}

	public int getRechargeableBatteryCharging() {
		return rechargeableBatteryCharging;
	}

	public void setRechargeableBatteryCharging(int rechargeableBatteryCharging) {
		this.rechargeableBatteryCharging = rechargeableBatteryCharging;
	}

	public int getCradleAttached() {
		return cradleAttached;
	}

	public void setCradleAttached(int cradleAttached) {
		this.cradleAttached = cradleAttached;
	}

	public int getCradleType() {
		return cradleType;
	}

	public void setCradleType(int cradleType) {
		this.cradleType = cradleType;
	}

	public int getCradleBatteryCapacity() {
		return cradleBatteryCapacity;
	}

	public void setCradleBatteryCapacity(int cradleBatteryCapacity) {
		this.cradleBatteryCapacity = cradleBatteryCapacity;
	}

	public int getCradleBatteryCharging() {
		return cradleBatteryCharging;
	}

	public void setCradleBatteryCharging(int cradleBatteryCharging) {
		this.cradleBatteryCharging = cradleBatteryCharging;
	}

	public int getCradleID() {
		return cradleID;
	}

	public void setCradleID(int cradleID) {
		this.cradleID = cradleID;
	}

	/**
	 * Returns a copy, so writes by the caller do not change this object's array.
	 */
	public int[] getMac() {
		return mac.clone();
	}

	/**
	 * Stores a copy of the caller's array. A null argument throws NullPointerException at clone,
	 * and the array length is not checked against six.
	 */
	public void setMac(int[] macAddress) {
		mac = macAddress.clone();
	}

	public String getSsid() {
		return ssid;
	}

	public void setSsid(String ssid) {
		this.ssid = ssid;
	}

	public int getConnected() {
		return connected;
	}

	public void setConnected(int connected) {
		this.connected = connected;
	}

	public int getChargingbay() {
		return chargingbay;
	}

	public void setChargingbay(int chargingbay) {
		this.chargingbay = chargingbay;
	}

	public int getRSSI() {
		return rssi;
	}

	public void setRSSI(int rssi) {
		this.rssi = rssi;
	}

	/**
	 * Delegates to the wrapper object, so the value reflects whichever WirelessType instance this
	 * object holds; after setNodeInfo, that is the source's instance.
	 */
	public int getWireless_type() {
		return wirelessType.getType();
	}

	public void setWireless_type(int wireless_type) {
		this.wirelessType.setType(wireless_type);
	}

	public int getIp() {
		return ip;
	}

	public void setIp(int ip) {
		this.ip = ip;
	}

	public String getExceptionTime() {
		return eTime;
	}

	public void setExceptionTime(String time) {
		eTime = time;
	}

	public String getExceptionText() {
		return eText;
	}

	public void setExceptionText(String text) {
		eText = text;
	}

	public String getExceptionTask() {
		return eTask;
	}

	public void setExceptionTask(String eTask) {
		this.eTask = eTask;
	}

	public String getExceptionAddress() {
		return eAddress;
	}

	public void setExceptionAddress(String address) {
		eAddress = address;
	}

	public String getExceptionInfo1() {
		return eInfo1;
	}

	public void setExceptionInfo1(String info1) {
		eInfo1 = info1;
	}

	public String getExceptionInfo2() {
		return eInfo2;
	}

	public void setExceptionInfo2(String info2) {
		eInfo2 = info2;
	}

	public int getPTTEntryMode() {
		return pttMode;
	}

	public void setPTTEntryMode(int mode) {
		pttMode = mode;
	}

	public int getPTTID() {
		return pttID;
	}

	public void setPTTID(int pttID) {
		this.pttID = pttID;
	}

	public AnalyticsMetrics getMetrics() {
		return metrics;
	}

	public void setMetrics(AnalyticsMetrics metrics) {
		this.metrics = metrics;
	}

	/**
	 * Pulls every field from the NodeInfo that ref supplies, then triggers metrics publishing and,
	 * if needed, crash reporting. Each field reads the private field of a fresh getNodeInfo()
	 * result, which compiles because that result is itself a NodeInfo.
	 */
	public void setNodeInfo(NodeInfoI ref) {
	    NavNet.m_logger.log(Level.FINE, "Setting Node info...");

        // Any exception while copying is logged at SEVERE and the method returns early. This
        // includes a null ref or a null result from getNodeInfo. Fields assigned before the
        // failure keep their new values, and the metrics and crash steps are skipped.
        try 
        {
            battery = ref.getNodeInfo().battery;
            boot1Version = ref.getNodeInfo().boot1Version;
            boot2Version = ref.getNodeInfo().boot2Version;
            charging = ref.getNodeInfo().charging;
            clockSpeed = ref.getNodeInfo().clockSpeed;
            // The object fields (deviceCode, mac, wirelessType, metrics, versions, screen) are
            // copied by reference, so this object and the source then share those instances.
            deviceCode = ref.getNodeInfo().deviceCode;
            electronicId = ref.getNodeInfo().electronicId;
            fileExtensions = ref.getNodeInfo().fileExtensions;
            hardwareVersion = ref.getNodeInfo().hardwareVersion;
            name = ref.getNodeInfo().name;
            osExtensions = ref.getNodeInfo().osExtensions;
            ram = ref.getNodeInfo().ram;
            ramAvailable = ref.getNodeInfo().ramAvailable;
            runLevel = ref.getNodeInfo().runLevel;
            screen = ref.getNodeInfo().screen;
            serialNumber = ref.getNodeInfo().serialNumber;
            storage = ref.getNodeInfo().storage;
            storageAvailable = ref.getNodeInfo().storageAvailable;
            version = ref.getNodeInfo().version;
            keypadType = ref.getNodeInfo().keypadType;
            rechargeableBatteryCapacity = ref.getNodeInfo().rechargeableBatteryCapacity;
            rechargeableBatteryCharging = ref.getNodeInfo().rechargeableBatteryCharging;
            cradleAttached = ref.getNodeInfo().cradleAttached;
            cradleType = ref.getNodeInfo().cradleType;
            cradleBatteryCapacity = ref.getNodeInfo().cradleBatteryCapacity;
            cradleBatteryCharging = ref.getNodeInfo().cradleBatteryCharging;
            cradleID = ref.getNodeInfo().cradleID;
            mac = ref.getNodeInfo().mac;
            ssid = ref.getNodeInfo().ssid;
            connected = ref.getNodeInfo().connected;
            chargingbay = ref.getNodeInfo().chargingbay;
            rssi = ref.getNodeInfo().rssi;
            ip = ref.getNodeInfo().ip;
            wirelessType = ref.getNodeInfo().wirelessType;
            eTime = ref.getNodeInfo().eTime;
            eText = ref.getNodeInfo().eText;
            eTask = ref.getNodeInfo().eTask;
            eAddress = ref.getNodeInfo().eAddress;
            eInfo1 = ref.getNodeInfo().eInfo1;
            eInfo2 = ref.getNodeInfo().eInfo2;
            pttMode = ref.getNodeInfo().pttMode;
            pttID = ref.getNodeInfo().pttID;
            metrics = ref.getNodeInfo().metrics;
        } catch (Exception e) { NavNet.m_logger.log(Level.SEVERE, "setNodeInfo Exception", e); return; }
        
        // Reached only after the whole copy succeeded. It passes the freshly copied wireless type
        // to the metrics object.
        metrics.publish(wirelessType);
        
        // Crash reporting runs only when eTime holds text. In that case, version must be set,
        // because getString is called on it.
        if(!eTime.equals(""))
        {
            String versionString = version.getString();
            // Concatenation calls the inner classes' toString. A deviceCode of 15 with wireless
            // type 0 reads "CX CAS USB", while an unmapped code adds an empty string and leaves
            // two adjacent spaces.
            String eventstring = "Crash: " + versionString + " " + deviceCode + " " + eText + " " + eTask + " " + wirelessType;
            // The detailed form adds exception time, address and both info fields, in that order,
            // to the short form's content.
            String eventstring2 = "Crash Detail: " + versionString + " " + deviceCode  + " " + eText + " " + eTask  + " " + eTime  + " " + eAddress  + " " + eInfo1  + " " + eInfo2 + " " + wirelessType;
            
            // Only the detailed string is logged. Both strings are posted below.
            NavNet.m_logger.log(Level.INFO, "Exception on Device Occured.");              
            NavNet.m_logger.log(Level.INFO, "   " + eventstring2);
            
            // The short string is posted first and the detailed one second, each with the flag set
            // to true.
            AnalyticsCollector.postException(eventstring, true);            
            AnalyticsCollector.postException(eventstring2, true);            
        }
    }
	
	/**
	 * Wraps the connection type code. The five constants are the only values toString turns into a
	 * label.
	 */
	public class WirelessType implements Serializable
    {
        public static final int TI_NN_USB = 0;
        public static final int TI_NN_PCRADLE = 1;
        public static final int TI_NN_CRCRADLE = 2;
        public static final int TI_NN_WNAV1 = 3;
        public static final int TI_NN_WNAV2 = 4;

        private int type;
        
        public int getType() {
    		return type;
    	}

        public String toString() 
        {
            String retval = "";
            // Codes outside 0 to 4 fall through every case and yield an empty string.
            switch (type) 
            {
                case TI_NN_USB:
                    retval = "USB";
                    break;
                case TI_NN_PCRADLE:
                    retval = "Production Cradle";
                    break;
                case TI_NN_CRCRADLE:
                    retval = "CR Cradle";
                    break;
                case TI_NN_WNAV1:
                    retval = "WNAv1";
                    break;
                case TI_NN_WNAV2:
                    retval = "WNAv2";
                    break;
            }
            return retval;
        }
        
        public void setType(int type) {
    		this.type = type;
    	}
    }
	
	/**
	 * Wraps the one-byte device type code set through NodeInfo.setDeviceCode and labels the codes
	 * listed in toString.
	 */
	public class DeviceTypeCode implements Serializable
    {
        private byte type;   

    	public byte getType() {
    		return type;
    	}

        public String toString()
        {
            String retval = "";
            
            // All case values fit in a signed byte, so each compares directly with type. Any other
            // code, negative ones included, gives an empty label.
            switch (type) 
            {
                case 28:  retval = "CX II CAS";						break;
                case 29:  retval = "CX II NonCAS";					break;
                case 30:  retval = "B&W NonCAS";					break;
                case 46:  retval = "CX II-T";						break;
                case 31:  retval = "CX NonCAS";						break;
				case 32:  retval = "CM NonCAS";						break;
					
                case 14:  retval = "B&W CAS";						break;					
                case 15:  retval = "CX CAS";						break;
					
                case 16:  retval = "CM CAS";						break;
                case 13:  retval = "Data Collection Cradle";		break;
            }
            
            return retval;
        }

    	/**
    	 * Takes a byte directly, with no narrowing. NodeInfo.setDeviceCode performs the narrowing
    	 * before calling this.
    	 */
    	public void setType(byte type) {
    		this.type = type;
    	}
    }
}
