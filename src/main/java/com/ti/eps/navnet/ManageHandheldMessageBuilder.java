package com.ti.eps.navnet;

import com.ti.eps.navnet.server.NavNet;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Random;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Class that abstracts the task of sending and receiving ManageHandheld
 * messages.
 * 
 */
class ManageHandheldMessageBuilder {

    /**
     * Default maximum packet size.
     */
    private static final int MHH_DEFAULT_PACKET_SIZE = 254;

    private static Random randGen = new Random();

    /**
     * Private Data Members
     */
    private int maxPktSize;
    private static final Logger M_LOGGER = Logger
            .getLogger(NavNet.class.getName());
    private ByteBuffer buffer = null;

    /**
     * Create a ManageHandheld Message Builtder Instance.
     */
    public ManageHandheldMessageBuilder() {

        this.maxPktSize = MHH_DEFAULT_PACKET_SIZE;
    } // end of consructor

    /**
     * @param maxPktSize
     *            maximum packet size; values of 10 or less fall back to the
     *            default.
     */
    public void setMaxPacketSize(final int maxPktSize) {

        if (maxPktSize > 10) {
            this.maxPktSize = maxPktSize;
        } else {
            this.maxPktSize = MHH_DEFAULT_PACKET_SIZE;
        }
    }

    /**
     * create Manage Handheld Message Builder. creates a new message according
     * to MHH packet format. [Cmd][Ver][Aux][Length][data0]...[dataN]
     * 
     * @param serviceId
     *            service identifier for distributing messages to the intended
     *            services in the handheld.
     * @param version
     *            command version field.
     * @param aux
     *            additional data field.
     * @param length
     *            length of the data part.
     */
    public boolean createMessage(int serviceId, byte version, byte aux,
            int length) {

        boolean result = false;
        
        
        try{
        if (System.getProperty("managehandheld.dbgtk.testRandomData").equals("true")) {
            serviceId = randGen.nextInt(20);
            version = (byte) randGen.nextInt(10);
            aux = (byte) randGen.nextInt(126);
            
            // keep the data within the packet size minus the 10 byte header
            length = randGen.nextInt(maxPktSize - 10);
        }
        } catch (Exception e){
            M_LOGGER.log(Level.INFO, "MHH Random Test Data Property Does Not exist.");
        }
        
        try {
            if (this.buffer != null) {
                this.buffer.clear();
                this.buffer.flip();
            }
            this.buffer = ByteBuffer.allocate(10 + length);
            this.buffer.order(ByteOrder.BIG_ENDIAN);

            this.buffer.putInt(serviceId);
            this.buffer.put(version);
            this.buffer.put(aux);
            this.buffer.putInt(length);
            
        // add random data if property allows for it.
        if ("true".equals(System.getProperty("managehandheld.dbgtk.testRandomData"))){
            for (int index = 0; index < length; index++){
                byte data = (byte)randGen.nextInt(0xFF);
                this.buffer.put(data);
            }
        }
            
        result = true;
        } catch (Exception e) {
            M_LOGGER.log(Level.SEVERE, "Failed to Allocate Message ByteBuffer");
            
        }
        
        return result;
    }

    /**
     * add an integer data parameter to the list of data in the ManageHandheld
     * message.
     * 
     * @param param
     *            data parameter that is serialized into the ManageHandheld
     *            message.
     */
    public boolean addToMessageData(final int param) {

        boolean result = false;

        try {
            this.buffer.putInt(param);
            
            result = true;
        } catch (Exception e){
            
            M_LOGGER.log(Level.SEVERE, "Failed to add message Data: " + param);
            
        }
       
        return result;
    }
    
    public boolean addToMessageData(final byte[] data) {

        boolean result = false;

        try {
            this.buffer.put(data);
            
            result = true;
        } catch (Exception e){
            
            M_LOGGER.log(Level.SEVERE, "Failed to add message Data ");
            
        }
       
        return result;
    }
  
    public boolean hasArray(){
    	return buffer.hasArray();
    }
  
    /**
     * @return A ByteArray representing the ManageHandheld Message.
     */
    public byte[] array() {

        byte[] byteArray = null;
        
        this.buffer.flip();

       if (this.buffer.hasArray()){
           byteArray = this.buffer.array();
       }
        

        return byteArray;
    }// end of ByteArray

    /**
     * Clears the message buffer.
     */
    public void clear() {

        this.buffer.clear();
    }

    /**
     * Get Service ID from the Manage Handheld Message Packet.
     * 
     * @return service ID identifier.
     */
    public int getServiceId() {

        int tempId = 0;
        
        try{
        // put the buffer in the read position expected.
        this.buffer.rewind();
        tempId = this.buffer.getInt();
        } catch (Exception e) {
            
            M_LOGGER.log(Level.SEVERE, "MHHMessage Builder error:" + e);
        }

        return tempId;
    }

    /**
     * logs the fields of the current ManageHandheld message.
     */
    public void debugPrintMessage() {
    
        try {
            this.buffer.rewind();
            M_LOGGER.log(Level.FINER, "DEBUG MANAGE HANDHELD MESSAGE:");
            M_LOGGER.log(Level.FINER, "------------------------------");
            
            //Command ID
            int cmdId = this.buffer.getInt();
            M_LOGGER.log(Level.FINER, "Command: " + "[" + cmdId + "] " + NavNet.requestIDToString(cmdId)  + " Version: " + this.buffer.get());
            //AUX
            M_LOGGER.log(Level.FINER, "Aux: " + this.buffer.get());
            //Length
            int dataLen = this.buffer.getInt();
            M_LOGGER.log(Level.FINER, "length: " + dataLen);
            //DATA
            // data is only shown when random test data is off.
            if (!"true".equals(System.getProperty("managehandheld.dbgtk.testRandomData"))){
                M_LOGGER.log(Level.FINER, "Data: ");
                for (int index = 0; index < dataLen; index++){
                    M_LOGGER.log(Level.FINER, "[" + index + "]: " + this.buffer.get());
                }
            } else {
               M_LOGGER.log(Level.FINER, "Data: " + "Random Data Not Shown");     
            }
            
            M_LOGGER.log(Level.FINER, "------------------------------");
        } catch (Exception e) {
            M_LOGGER.log(Level.SEVERE, "Error analyzing ManageHandheld Message." + e);
        }
}

}
