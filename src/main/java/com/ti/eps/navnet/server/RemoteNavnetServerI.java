package com.ti.eps.navnet.server;

import com.ti.eps.navnet.ClientListener;
import com.ti.eps.navnet.ConnectionHandle;
import com.ti.eps.navnet.Context;
import com.ti.eps.navnet.NodeHandle;
import com.ti.eps.navnet.OpHandle;
import com.ti.eps.navnet.Rectangle;

import java.rmi.Remote;
import java.rmi.RemoteException;

//===================================================================
/** Java wrapper for the NaveNet(tm) server exposed to RMI clients.
 *
 * @see NavnetServer
 */
public interface RemoteNavnetServerI extends java.rmi.Remote
{

    //--------------------------------------------------------------------
    //--------------------------------------------------------------------
    /** @name NavnetServer functionality exposed to RMI clients.
     *
     * @warning The functionality of the RemoteNavnetServer class is limited
     * RMI functionality only.  This is not intended to wrap the entire NaveNet
     * server.  It provides only the methods that are required for the
     * GUI to communiate via RMI.  This class MUST be public.  Please consult
     * Sun's RMI documenatation for more information.
     *
     * @see NavnetServer
     */
    ///@{

    //-------------------------------------------------
    //-------------------------------------------------
    /** @name Navnet server management.
     *
     */
    ///@{

    //-------------------------------------------------
    /** Initialize The NaveNet Server.
     *
     * This must be the first method called for a NavnetServer object.
     * 
     * @param clientId Client ID string assigned to this instance.
     * @param clientStart
     * @return 0  on success, otherwise an NN_ERROR code.
     */
    int init(String clientId,
	     ClientListener clientStart) throws java.rmi.RemoteException;

    //-------------------------------------------------
    /** Shutdown NaveNet Server.
     *
     * @param clientShutdown
     * @return 0 on success or NN_ERROR, otherwise.
     */
    int shutdown(ClientListener clientShutdown)
	throws java.rmi.RemoteException;

    //-------------------------------------------------
    /** Application unregister with Navnet.
     *
     */
    void exit() throws java.rmi.RemoteException;

    //-------------------------------------------------
    /** Start Navnet Service and start listening for client packet
     * from remote nodes.
     *
     * @param service is a NaveNet service number (1-7999).
     * @param context
     * @param clientListener
     * @return 0 on success otherwise an NN_ERROR code.
     */
    int startService(int service,
		     Context context,
		     ClientListener clientListener)
	throws java.rmi.RemoteException;

    //-------------------------------------------------
    /** Stop NaveNet Service listening for a service number (1-1999)
     * from remote nodes.
     *
     * @param service is a NaveNet service ID number (1-7999).
     * @return 0 on success otherwise an NN_ERROR code.
     */
    int stopService(int service)
	throws java.rmi.RemoteException;

    ///@} Navnet server management

    //-------------------------------------------------
    //-------------------------------------------------
    /** @name  Navnet Connections.
     *
     * \warning Working with connections assumes the remote node is already
     * connected to a single hop client service (1-1999). Only single hop is
     * supported with the client service range.
     */
    ///@{

    //-------------------------------------------------
    /** Open a connection to a remote nodes using a service number.
     *  \detailed 
     * This method is used to create a connection to the provided remote
     * node and service number.  This method can also be used in a point
     * to point relationship by providing a service number greater than
     * NNSERVER_BASE_SERVICE_ID as the service number.
     *  
     * @param clientNode is a node which represents the remote node.
     * @param remoteServiceNum is the service number of the remote node
     * one wants to connect.
     * @param connection receives the opened connection.
     * \warning It actually connecties to a listning service number(1-1999)
     * on the remote node and assumes that node has already and it is a 
     * single hop connection.  If a remoteServiceNum >
     * NNSERVER_BASE_SERVICE_ID then this a point to point implmenetation
     * of servers.
     */
    int connect(NodeHandle clientNode,
		int remoteServiceNum,
		ConnectionHandleI connection)
	throws java.rmi.RemoteException;

    //-------------------------------------------------
    /**Closes the NaveNet connection
     * 
     * @param clientConnectionHandle
     * @return 0 on success or NN_ERROR, otherwise.
     */
    int disconnect(ConnectionHandle clientConnectionHandle)
	throws java.rmi.RemoteException;

    //-------------------------------------------------
    /*!
     * \brief Get The Server's Max Data Length.
     *
     *
     * \returns The server's max data length or NN_ERROR.
     *
     *
     * \sa <NaveNet.IP>NN_MAX_DATA_LEN
     */
    int getMaxDataLength()
 	throws java.rmi.RemoteException;

    //-------------------------------------------------
    /*!
     * \brief Get The Server's Max Packet Length.
     *
     *
     * \returns The server's packet length or NN_ERROR.
     *
     *
     * \sa <NaveNet.IP>NN_MAX_PKT_LEN
     */
    int getMaxPktSize()
 	throws java.rmi.RemoteException;

    //-------------------------------------------------
    /*!
     * \brief Get Max Data Length For A Particular Node.
     *
     * \param node The node handle.
     *
     *
     * \returns The node's max data length or NN_ERROR.
     *
     *
     * \sa <NaveNet.IP>NN_MAX_DATA_LEN
     */
    int getNodeMaxDataLength(NodeHandle node)
	throws java.rmi.RemoteException;

    //-------------------------------------------------
    /*!
     * \brief Get Max Packet Length For A Particular Node.
     *
     * \param node The node handle.
     *
     *
     * \returns The node's max packet length or NN_ERROR.
     *
     *
     * \sa <NaveNet.IP>NN_MAX_PKT_LEN
     */
    int getNodeMaxPktSize(NodeHandle node)
	throws java.rmi.RemoteException;

    //-------------------------------------------------
    /*!
     * \brief Get Max Data Length For A Particular Connection.
     *
     * \param conn The connection handle returned when the
     * connection was opened.
     *
     *
     * \returns The connection's max data length or NN_ERROR.
     *
     *
     * \sa <NaveNet.IP>NN_MAX_DATA_LEN
     */
    int getConnMaxDataLength(ConnectionHandle conn)
	throws java.rmi.RemoteException;

    //-------------------------------------------------
    /*!
     * \brief Get Max Packet Length For A Particular Connection.
     *
     * \param conn The connection handle returned when the
     * connection was opened.
     *
     *
     * \returns The connection's max packet length or NN_ERROR.
     *
     *
     * \sa <NaveNet.IP>NN_MAX_PKT_LEN
     */
    int getConnMaxPktSize(ConnectionHandle conn)
	throws java.rmi.RemoteException;

    ///@} Navnet Connections

    //-------------------------------------------------
    //-------------------------------------------------
    /** @name Stream based data transport using connections.
     */
    ///@{

    //-------------------------------------------------
    /** Add data to be send to the specified receiver. To send information to
     * a remote node or nodes, data must be added to a reliable or datagram send
     * stream using this function.
     \param connection Handle returned by connect().
     \param payload The data that will be sent.
     \param amountToWrite Length, in bytes, of the data to be sent.
     \return Length, in bytes, of the data actually added to the
     send stream. NN_ERROR is returned if the length parameter is zero,
     or if the connection is not a valid send stream.
     */
    int write(ConnectionHandle connection,
		     byte[] payload,
		     int amountToWrite)
	throws java.rmi.RemoteException;

    //-------------------------------------------------
    /** Retrieve data from the receive stream.
     * After receiving a data-received event, the remote node's data can be
     * retrived by calling to this function. This function will remove the
     * specified amount of data from the current receive stream.
     \param conn Handle returned by connect().
     \param timeoutMillisec Timeout in milliseconds.
     \param payload Buffer for the data.
     \param amountRead Receives the length, in bytes, of the data read.
     \return Length, in bytes, of the data actually stored in the provided
     buffer. NN_ERROR is returned if there is no connection to a remote
     node, or if the connection is not a valid receive stream.
     */
    int read(ConnectionHandle conn,
		    long timeoutMillisec,
		    ByteArrayI payload,
		    IntegerBoxI amountRead)
	throws java.rmi.RemoteException;

    ///@} Stream based data transport using connections.

    //-------------------------------------------------
    //-------------------------------------------------
    /** @name Remote Navnet client information.
     *
     */
    ///@{

    //-------------------------------------------------
    /*!
     * \brief Get the remote node handle assocated with the RemoteConnection.
     *
     * \param connection: A RemoteConnection object important to the remote 
     * node one wishes to get info about.
     * \param handle: Receives the remote node handle.
     *
     * \returns True(success) or False. If success RemoteNodeHandle is valid
     * and if failed is then it's INVALID_HANDLE.
     *
     *
     */
    int getNodeHandle(ConnectionHandleI connection,
		      NodeHandleI handle) 
	throws java.rmi.RemoteException;
    
    //-------------------------------------------------
    /*!
     * \brief Get the NaveNet Service number
     *
     * \param conn: A RemoteConnection object important to the remote 
     * node one wishes to get info about.
     * \param serviceId: Receives the remote service number.
     *
     *
     */
    int getRemoteServiceId(ConnectionHandle conn,
			   IntegerBoxI serviceId) 
	throws java.rmi.RemoteException;

    //-------------------------------------------------
    /** Fill NAVNET_CLIENT structure with information about an
     * NaveNet client for this computer
     *
     * \param clientInfo (out): to be filled for this computer.
     * \return NN_ERROR on failure and 0 on success.
     */
    int getLocalNode(NodeHandleI clientInfo)
	throws java.rmi.RemoteException;

    //-------------------------------------------------
    /** Get the actual IP address of this computer
     * 
     * \return The IP address of this computer.
     */
    int getLocalAddress()
	throws java.rmi.RemoteException;

    //-------------------------------------------------
    /** Load special configuration file.
     *
     * \return NN_ERROR on failure
     * and number of network connectors loaded on success
     */
    int loadConnectors() throws java.rmi.RemoteException;

    ///@} Remote Navnet client information.

    //-------------------------------------------------
    //-------------------------------------------------
    /** @name Asynchronous operations control and results.
     * RemoteOperationHandle is used to track an asynchronous operation.
     * A RemoteOperationHandle may be passed to a Create* (function. to
     * cause that function to execute asynchronously.  The handle may then
     * be checked to determine the status and eventual result of the operation.
     */
    ///@{

    //-------------------------------------------------
    // Create OperationHandle
    OpHandle createOperationHandle()
	throws java.rmi.RemoteException;
	
    //-------------------------------------------------
    //-------------------------------------------------
    // Destroy OperationHandle
    int destroyOperationHandle(OpHandle handle)
	throws java.rmi.RemoteException;

    //-------------------------------------------------
    //-------------------------------------------------
    // Cancel operation
    int cancelOperation(OpHandle opHandle)
	throws java.rmi.RemoteException;
    //-------------------------------------------------
    //-------------------------------------------------
    // Continue operation
    int continueOperation(OpHandle opHandle)
	throws java.rmi.RemoteException;

    //-------------------------------------------------
    //-------------------------------------------------
    // Get Operation progress
    int getOperationProgress(OpHandle opHandle, IntegerBoxI progress)
	throws java.rmi.RemoteException;

    //-------------------------------------------------
    //-------------------------------------------------
    // Set Operation progress
    int setOperationProgress(OpHandle opHandle, int progress)
	throws java.rmi.RemoteException;

    //-------------------------------------------------
    //-------------------------------------------------
    // Set Operation result
    int setOperationResult(OpHandle opHandle, int result)
	throws java.rmi.RemoteException;

    //-------------------------------------------------
    //-------------------------------------------------
    // Gets an Operation's result
    int getOperationResult(OpHandle opHandle, IntegerBoxI result)
	throws java.rmi.RemoteException;

    //-------------------------------------------------
    //-------------------------------------------------
    // Set Operation context
    int setOperationContext(OpHandle opHandle, Context ctx)
	throws java.rmi.RemoteException;

    //-------------------------------------------------
    //-------------------------------------------------
    // get Operation context
    int getOperationContext(OpHandle opHandle, ContextI ctx)
	throws java.rmi.RemoteException;

    ///@} Asynchronous operations control and results.

    //--------------------------------------------------------------------
    //--------------------------------------------------------------------
    /** @name Navnet node enumeration.
     * These methods allow for the complete enumeration of discovered nodes.
     */
    ///@{

    //-------------------------------------------------
    //-------------------------------------------------
    // Enumerate All Devices
    int nodeEnumInit(OpHandle opHandle)
	throws java.rmi.RemoteException;

    //-------------------------------------------------
    //-------------------------------------------------
    // Enumerate All Devices
    int nodeEnumNext(OpHandle opHandle, NodeHandleI node)
	throws java.rmi.RemoteException;

    //-------------------------------------------------
    //-------------------------------------------------
    // Enumerate All Devices
    int nodeEnumDone(OpHandle opHandle)
	throws java.rmi.RemoteException;

    ///@} Navnet node enumeration.

    //-------------------------
    //-------------------------
    /** @name Navnet node operations.
     */
    ///@{

    //-------------------------------------------------
    /*!
     * \brief Checks if a node is responsive.
     *
     * \param node valid node handle.
     *
     * \returns True if node is responsive. Otherwise false.
     *
     */
    boolean isNodeResponsive(NodeHandle node)
	throws java.rmi.RemoteException;

    ///@} Navnet node operations.

    //---------------------------------------------------
    //---------------------------------------------------
    /** @name Service Synchronization.
     */
    ///@{

    //-------------------------------------------------
    //-------------------------------------------------
    // Sync node force
    int syncForce(NodeHandle node,
	      OpHandle  opHandle)
	throws java.rmi.RemoteException;

    //-------------------------------------------------
    //-------------------------------------------------
    // Sync service start
    int syncServiceStart(int intervalMilliSecs,
			 String localDir,
			 String remoteDir,
			 ClientListener clientServiceStart)
	throws java.rmi.RemoteException;

    //-------------------------------------------------
    //-------------------------------------------------
    // Sync service stop
    int syncServiceStop(int intervalMilliSecs)
	throws java.rmi.RemoteException;

    //---------------------------------------------------
    //---------------------------------------------------
    // NnSyncProcessQueue
    /** Process messages in receive queue for a node.
     *
     * \param conn Connection to the recipient node which should process its
     *        receive queue.
     * \param opHandle Operation handle used to track the request.
     * \return NN_ACTION_IN_PROGRESS on success, NN_TIMEOUT when timeout
     * occurs, or NN_ERROR, NN_NODENOTRESPONDING when a communication
     * error occurs.
     */
    int syncProcessQueue(ConnectionHandle conn,
		     OpHandle     opHandle)
	throws java.rmi.RemoteException;

    //---------------------------------------------------
    //---------------------------------------------------
    // NnSyncQueueEmpty
    /** Checks if queue in node is empty.
     *
     * \param conn Connection to the recipient node whose receive queue
     *        is checked.
     * \param opHandle Operation handle used to track the request.
     * \return NN_ACTION_IN_PROGRESS on success, NN_TIMEOUT when timeout
     * occurs, or NN_ERROR, NN_NODENOTRESPONDING when a communication
     * error occurs.
     */
    int syncQueueEmpty(ConnectionHandle conn,
		       OpHandle     opHandle)
	throws java.rmi.RemoteException;

    ///@} Service Synchronization.

    //---------------------------------------------------
    //---------------------------------------------------
    /** @name Navnet File System Services.
     *
     */
    ///@{

    //---------------------------------------------------
    //---------------------------------------------------
    // NnPutFile
    /** Copy a file from host to remote.
     *
     * \param conn Connection to the remote file system.
     * \param opHandle Operation handle used to track the request.
     * \param local Path to source file on host.
     * \param remote Path to destination file on remote.
     * \return NN_ACTION_IN_PROGRESS on success, NN_TIMEOUT when timeout
     * occurs, or NN_ERROR, NN_NODENOTRESPONDING when a communication
     * error occurs.
     */
    int putFile(ConnectionHandle conn,
		OpHandle opHandle,
		String local,
		String remote)
	throws java.rmi.RemoteException;

    //---------------------------------------------------
    //---------------------------------------------------
    // NnGetFile
    /** Copy a file from remote to host.
     *
     * \param conn Connection to the remote file system.
     * \param opHandle Operation handle used to track the request.
     * \param remote Path to source file on remote.
     * \param local Path to destination file on host.
     * \return NN_ACTION_IN_PROGRESS on success, NN_TIMEOUT when timeout
     * occurs, or NN_ERROR, NN_NODENOTRESPONDING when a communication
     * error occurs.
     */
    int getFile(ConnectionHandle conn,
		OpHandle opHandle,	
		String remote,
		String local)
	throws java.rmi.RemoteException;

    //---------------------------------------------------
    //---------------------------------------------------
    // NnMkDir
    /** Create a new directory on remote.
     *
     * \param conn Connection to the remote file system.
     * \param opHandle Operation handle used to track the request.
     * \param path Path to new directory on remote.
     * \return NN_ACTION_IN_PROGRESS on success, NN_TIMEOUT when timeout
     * occurs, or NN_ERROR, NN_NODENOTRESPONDING when a communication
     * error occurs.
     */
    int mkDir(ConnectionHandle conn,
	      OpHandle opHandle,
	      String path)
	throws java.rmi.RemoteException;

    //---------------------------------------------------
    //---------------------------------------------------
    // NnRmDir
    /** Removes a directory and all subdirs and files on remote.
     *
     * \param conn Connection to the remote file system.
     * \param opHandle Operation handle used to track the request.
     * \param path Path to directory on remote.
     * \return NN_ACTION_IN_PROGRESS on success, NN_TIMEOUT when timeout
     * occurs, or NN_ERROR, NN_NODENOTRESPONDING when a communication
     * error occurs.
     */
    int rmDir(ConnectionHandle conn,
		OpHandle opHandle,
	      String path)
	throws java.rmi.RemoteException;
	
    //---------------------------------------------------
    //---------------------------------------------------
    // NnDeleteFile
    /** Delete a file on remote.
     *
     * \param conn Connection to the remote file system.
     * \param opHandle Operation handle used to track the request.
     * \param path Path to the file on remote.
     * \return NN_ACTION_IN_PROGRESS on success, NN_TIMEOUT when timeout
     * occurs, or NN_ERROR, NN_NODENOTRESPONDING when a communication
     * error occurs.
     */
    int deleteFile(ConnectionHandle conn,
		OpHandle opHandle,
		String path)
	throws java.rmi.RemoteException;

    //---------------------------------------------------
    //---------------------------------------------------
    // NnRename
    /** Rename a file or directory on remote.
     *
     * \param conn Connection to the remote file system.
     * \param opHandle Operation handle used to track the request.
     * \param srcfile Old path to file or directory on remote.
     * \param dstfile New path to file or directory on remote.
     * \return NN_ACTION_IN_PROGRESS on success, NN_TIMEOUT when timeout
     * occurs, or NN_ERROR, NN_NODENOTRESPONDING when a communication
     * error occurs.
     */
    int rename(ConnectionHandle conn,
		OpHandle opHandle,
		String srcfile,
		String dstfile)
	throws java.rmi.RemoteException;	

    //---------------------------------------------------
    //---------------------------------------------------
    // NnCopyFile
    /** Copy a file on remote.
     *
     * \param conn Connection to the remote file system.
     * \param opHandle Operation handle used to track the request.
     * \param src Path to source file on remote.
     * \param dst Path to destination file on remote.
     * \return NN_ACTION_IN_PROGRESS on success, NN_TIMEOUT when timeout
     * occurs, or NN_ERROR, NN_NODENOTRESPONDING when a communication
     * error occurs.
     */
    int copyFile(ConnectionHandle conn,
		OpHandle opHandle,
		String src,
		String dst)
	throws java.rmi.RemoteException;

    //---------------------------------------------------
    //---------------------------------------------------
    // NnDirEnumInit
    /** Initialize a directory enumeration on remote.
     *
     * \param conn Connection to the remote file system.
     * \param opHandle Operation handle used to track the enumeration.
     * \param path Path to remote directory to be enumerated.
     * \return NN_ACTION_IN_PROGRESS on success, NN_TIMEOUT when timeout
     * occurs, or NN_ERROR, NN_NODENOTRESPONDING when a communication
     * error occurs.
     */
    int dirEnumInit(ConnectionHandle conn,
		OpHandle opHandle,
		String path)
	throws java.rmi.RemoteException;

    //---------------------------------------------------
    //---------------------------------------------------
    // NnDirEnumNext
    /** Retrieve the next file or directory object for an enumeration.
     *
     * \param opHandle Operation handle passed to dirEnumInit.
     * \param dirObj Buffer to receive the name of the object.
     * \param dirObjLen Length of the object name buffer.
     * \param fileAttributes Receives the file attributes.
     * \return NN_ACTION_COMPLETE, NN_ACTION_IN_PROGRESS, NN_TIMEOUT,
     * or NN_ERROR.
     */
    int dirEnumNext(OpHandle opHandle,
		    ByteArrayI dirObj,
		    int dirObjLen,
		    FileAttributesI fileAttributes)
	throws java.rmi.RemoteException;

    //---------------------------------------------------
    //---------------------------------------------------
    // NnDirEnumDone
    /** Release memory allocated for a directory enumeration.
     *
     * \param opHandle Operation handle passed to dirEnumInit.
     */
    int dirEnumDone(OpHandle opHandle)
	throws java.rmi.RemoteException;

    //---------------------------------------------------
    //---------------------------------------------------
    // NnGetFileAttributes
    /** Get file information
     *
     * \param conn Send pointer to node receiving the "get file attributes" message.
     * \param opHandle Operation handle used to track the request.
     * \param path Send path to source file for "get file attributes".
     * \param fileAttributes Receive a valid fileAttribute object with
     * information filled in.  An OperationHandle must be created before this    
     * so function can function properly.
     * \return NN_ACTION_IN_PROGRESS on success, NN_TIMEOUT when timeout
     * occurs, or NN_ERROR, NN_NODENOTRESPONDING when a communication
     * error occurs.
     */
    int getFileAttributes(ConnectionHandle conn,
			  OpHandle opHandle,
			  String path,
			  FileAttributesI fileAttributes)
	throws java.rmi.RemoteException;

    ///@} Navnet File System Services

    //---------------------------------------------------
    //---------------------------------------------------
    // NnInstallOs
    /*!
     * \brief Install an image on the node.
     * \fnxnType Asynchronous
     *
     * \param node: The node handle.
     * \param opHandle: Operation handle which may be used to track
     * the status of the request.
     * \param imagePath: A valid path to an image on the system which should
     * be installed on the node.
     * \param result: Upon completion, the result code for the operation,
     * either NN_OK or an error code.
     *
     * \returns For a synchronous request the completion code indicating success
     * or failure.  For an asynchronous request, NN_ACTION_IN_PROGRESS if
     * successfully started.
     *
     *
     */
    int installOS(NodeHandle node,
		  OpHandle opHandle,
		  String imagePath,
		  IntegerBoxI result)
	throws java.rmi.RemoteException;

    //---------------------------------------------------
    //---------------------------------------------------
    // NnGetNodeScreen
    /*!
     * \brief Retrieve an image of the node's screen.
     * \fnxnType Asynchronous
     *
     * \param nodeHandle: The node handle.
     * \param opHandle: Operation handle which may be used to track
     * the status of the request.
     * \param image: Buffer where the upon successful completion of
     * the request, the compressed image will be stored.
     * \param imageBufferSize: The size of image.
     * \param region: The region of the screen to
     * be retrieved.
     *
     * \returns For a synchronous request the completion code indicating success
     * or failure.  For an asynchronous request, NN_ACTION_IN_PROGRESS if
     * successfully started.
     *
     */
    int getNodeScreen(NodeHandle nodeHandle, 
		      OpHandle opHandle,
		      ByteArrayI image,
		      IntegerBoxI imageBufferSize,
		      Rectangle region)
	throws java.rmi.RemoteException;

    //---------------------------------------------------
    //---------------------------------------------------
    // NnGetNodeInfo
    /*!
     * \brief Gets a node's info structure.
     * \fnxnType Asynchronous
     *
     * \param nodeHandle: The node handle.
     * \param opHandle: Operation handle which may be used to track
     * the status of the request.
     * \param nodeInfo: Where upon successful completion of
     * the request, the node's info will be stored.
     *
     * \returns For a synchronous request the completion code indicating success
     * or failure.  For an asynchronous request, NN_ACTION_IN_PROGRESS if
     * successfully started.
     *
     */
    int getNodeInfo(NodeHandle nodeHandle, 
			 OpHandle opHandle,
			 NodeInfoI nodeInfo)
	throws java.rmi.RemoteException;

    /**
     * Query for the given node's current transport, answered by the int return value alone, with
     * no out-parameter box. It takes no OpHandle, so unlike the asynchronous node calls here it
     * cannot be tracked, cancelled or polled through one. Like every method of this
     * java.rmi.Remote interface it must keep RemoteException in its throws clause, since RMI
     * rejects a remote interface whose methods leave it out. That exception reports a failure of
     * the RMI call itself and is separate from whatever the int returns. Any new return or
     * parameter type must still be serializable or itself remote so RMI can marshal it.
     */
    int getCurrentTransport(NodeHandle node)
	throws java.rmi.RemoteException;

    //---------------------------------------------------
    //---------------------------------------------------
    // MessageService
    /** Start MessageService
     *
     * 
     * \return NN_ACTION_IN_PROGRESS if the action was initiated
     * successfully, or an error code indicating the problem.
     */	
    int messageServiceStart()
	throws java.rmi.RemoteException;

    //---------------------------------------------------
    //---------------------------------------------------
    // MessageService
    /** Stop MessageService
     *
     * 
     * \return NN_ACTION_IN_PROGRESS if the action was initiated
     * successfully, or an error code indicating the problem.
     */	
    int messageServiceStop()
	throws java.rmi.RemoteException;

    //---------------------------------------------------
    //---------------------------------------------------
    // MessageServiceRegister
    /** Register messages 
     *
     * 
     * \return NN_ACTION_IN_PROGRESS if the action was initiated
     * successfully, or an error code indicating the problem.
     */	
    int messageServiceRegister(int msgId,
	    ClientListener clientMsgRegister)
	throws java.rmi.RemoteException;

    //---------------------------------------------------
    //---------------------------------------------------
    // GetSessionHandle
    /** Gets the session handle for a node
     *
     * 
     * \return NN_ACTION_IN_PROGRESS if the action was initiated
     * successfully, or an error code indicating the problem.
     */		
    int getSessionHandle(NodeHandle aClientHandle,
			 IntegerBoxI sessionHandle)
	throws java.rmi.RemoteException;

    //---------------------------------------------------
    //---------------------------------------------------
    // SetSessionHandle
    /** Initializes the session handle of a node
     *
     * 
     * \return NN_ACTION_IN_PROGRESS if the action was initiated
     * successfully, or an error code indicating the problem.
     */
    int setSessionHandle(NodeHandle aClientHandle,
			 int sessionHandle)
	throws java.rmi.RemoteException;

    //---------------------------------------------------
    //---------------------------------------------------
    // Login
    /** Login to the server.
     *
     *
     */
    int login(NodeHandle aClientHandle, 
	      OpHandle opHandle,
	      String userName,
	      String passWord,
	      IntegerBoxI sessionHandle,
	      IntegerBoxI status)
	throws java.rmi.RemoteException;

    //---------------------------------------------------
    //---------------------------------------------------
    // loginService start
    /** Start the login service.
     *
     * \return NN_ACTION_IN_PROGRESS if the action was initiated
     * successfully, or an error code indicating the problem.
     */	
    int loginServiceStart(ClientListener clientLoginStart)
	throws java.rmi.RemoteException;

    //---------------------------------------------------
    //---------------------------------------------------
    // loginService stop
    /** Stop the login service.
     *
     * \return NN_ACTION_IN_PROGRESS if the action was initiated
     * successfully, or an error code indicating the problem.
     */	
    int loginServiceStop()
	throws java.rmi.RemoteException;

    //---------------------------------------------------
    //---------------------------------------------------
    // Robot command
    /** Send a robot command to a node.
     *
     * \return NN_ACTION_IN_PROGRESS if the action was initiated
     * successfully, or an error code indicating the problem.
     */	
    int sendRobotCommand(NodeHandle aClientHandle,
			 OpHandle opHandle,
			 int timeOut,
			 long command)
	throws java.rmi.RemoteException;

    //---------------------------------------------------
    //---------------------------------------------------
    // Manage handheld command
    /** Send a manage-handheld command to a node and receive its reply.
     *
     * \return NN_ACTION_IN_PROGRESS if the action was initiated
     * successfully, or an error code indicating the problem.
     */	
    int sendManageHandheldCommand(NodeHandle aClientHandle,
			          OpHandle opHandle,
			          byte[] payLoad,
			          int payLoadLength,
			          ByteArrayI pRetBuf,
			          int maxBuffLength,
			          IntegerBoxI pActualDataLength)		
	throws java.rmi.RemoteException;

    //---------------------------------------------------
    //---------------------------------------------------
    // register callback for Callback object
    int registerNotifyCallback(ClientListener notify) 
	throws java.rmi.RemoteException;

    //---------------------------------------------------
    //---------------------------------------------------
    // unregister callback for Callback object
    int unregisterNotifyCallback(ClientListener notify)
	throws java.rmi.RemoteException;

    ///@} NaveNet Service Interface

    //---------------------------------
    //---------------------------------
    boolean isServerDying()
	throws java.rmi.RemoteException;


    ///@}RMI interface to the NavnetServer Object.

} // interface RemoteNavnetServerI
