package com.ti.eps.navnet.server;

import com.ti.eps.navnet.ConnectionHandle;
import com.ti.eps.navnet.Context;
import com.ti.eps.navnet.FileAttributes;
import com.ti.eps.navnet.IntegerBox;
import com.ti.eps.navnet.LoginCallbackListener;
import com.ti.eps.navnet.MessageCallbackListener;
import com.ti.eps.navnet.NodeHandle;
import com.ti.eps.navnet.NodeInfo;
import com.ti.eps.navnet.NodeNotificationListener;
import com.ti.eps.navnet.OpHandle;
import com.ti.eps.navnet.Rectangle;
import com.ti.eps.navnet.ServiceCallbackListener;
import com.ti.eps.navnet.SyncCallbackListener;

import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.logging.Logger;

/**
 * This is the java class for the NavNet library. If the code is loaded from a .dll file, that file is loaded.
 * If it is loaded from a .jar file, the matching .dll (or libnavnet.dylib on macOS) next to it is loaded;
 * otherwise the "navnet" library is loaded from the library path.
 * After it is loaded it declares all relevant stub methods. These are wrapper methods that call their counterparts
 * in the library's native implementation and pass on the parameters.
 */
public class NavNet {

	private static boolean navnetLoaded = false;
	public static final Logger m_logger = Logger.getLogger(NavNet.class.getName());
	/** true once NavNet has been shut down; read by ShutdownHooks. */
	public static volatile boolean isShutdown = false;
	
	static {
		try {
			// The native library is found relative to the location RemoteNavnetServer's class was
			// loaded from, which is a .dll, a .jar or something else such as a directory.
			URL codeloc = RemoteNavnetServer.class.getProtectionDomain()
					.getCodeSource().getLocation();
			String path = codeloc.getPath();
			String protocol = codeloc.getProtocol();
			boolean mac = false;
			// On Windows a file URL path looks like "/C:/tools/navnet.jar". The drive colon at
			// index 2 marks it, so the leading slash is dropped to give "C:/tools/navnet.jar" for
			// System.load. The length check keeps charAt(2) from throwing on short paths.
			if (path.startsWith("/") && (path.length() >= 3)
					&& (path.charAt(2) == ':')) {
				// Running on windows?
				path = path.substring(1);
			}
			// The os.name prefix "Mac OS" matches values such as "Mac OS X". Every other system
			// takes the .dll branch below.
			if (System.getProperty("os.name").startsWith("Mac OS")) {
				// Running on macOS?
				mac = true;
			}
			// URL paths are percent-encoded, but URLDecoder also turns '+' into a space. Encoding
			// '+' as %2B first keeps literal plus signs. For example,
			// "C:/My%20Apps/c++/navnet.jar" decodes to "C:/My Apps/c++/navnet.jar" and not "C:/My
			// Apps/c  /navnet.jar".
			path = URLDecoder.decode(path.replace("+", "%2B"), "UTF-8");

			// The code source is the native library file itself, so it is loaded directly.
			if ("file".equals(protocol) && path.endsWith(".dll")) {
				System.load(path);
			} else {
				// Running from a jar, the native library is expected next to it in the same
				// directory.
				if ("file".equals(protocol) && path.endsWith(".jar")) {

					if (mac) { // mac
						// The regex "navnet.jar" maps only a jar with that name. For example,
						// "/Apps/lib/navnet.jar" becomes "/Apps/lib/libnavnet.dylib". With any
						// other jar name the path keeps its .jar ending when passed to
						// System.load.
						path = path
								.replaceFirst("navnet.jar", "libnavnet.dylib");
					} else {// pc
						// The escaped dot matches a literal ".jar", and only its first occurrence
						// is replaced. For example, "C:/tools/navnet.jar" becomes
						// "C:/tools/navnet.dll".
						path = path.replaceFirst("\\.jar", ".dll");

					}

					System.load(path);
				} else {
					// Neither a non-file code source nor a file that is neither .dll nor .jar
					// gives a usable path, so the "navnet" library is resolved through
					// java.library.path. The flag is set only on this branch.
					if (!navnetLoaded) {
						System.loadLibrary("navnet");
						navnetLoaded = true;
					}
				}
			}

		} catch (UnsatisfiedLinkError e) {
			m_logger.warning(e.getMessage());
			// Loading failures end the process while NavNet is being initialized, so the first use
			// of this class never returns on failure. Exit code 1 means the native library could
			// not be found or linked.
			System.exit(1);
		} catch (SecurityException e) {
			m_logger.warning(e.getMessage());
			// Exit code 2 means a security manager refused the property read, the code source
			// lookup or the load.
			System.exit(2);
		} catch (UnsupportedEncodingException e) {
			m_logger.warning(e.getMessage());
			// Exit code 3 means the UTF-8 decoding step failed. Any exception not caught here
			// escapes the static block as an ExceptionInInitializerError.
			System.exit(3);
		}
	}

	/*
	 * PUBLIC METHODS
	 */

	/**
	 * A printable name for a ManageHandheld request ID.
	 * @param requestId
	 * @return
	 */
	public static String requestIDToString(int requestId) {
		// Formats the ID as at least four upper-case hex digits. For example, 26 gives "MHH
		// request 0x001A" and 0x12345 gives "MHH request 0x12345". A negative ID prints its 32-bit
		// two's complement, so -1 gives "MHH request 0xFFFFFFFF".
		return String.format("MHH request 0x%04X", requestId);
	}

	/**
	 * The function NAVNET_Init() initializes the library. Before it can be used by an application, the NavNet library must be initialized by calling NAVNET_Init(). 
	 * This call loads the necessary components and performs all necessary resource allocations.
	 *  
	 * The path to the configuration file supplied in config is a null terminated UNICODE string. 
	 * If the configuration file’s location is missing from the provided file path, TI’s PocketConsole Client Suite’s installation directory is used as its starting directory.  
	 * If the file is not found in this directory, NavNet attempts to find it in the application’s running directory.
	 * @param config
	 * @return
	 */
	public static native int init(String config);

	/**
	 * The function NAVNET_Shutdown() shuts down and unloads the library. Before it can be unloaded from memory, the NavNet library must be shutdown by calling NAVNET_Shutdown(). 
	 * This call unloads all components and performs all necessary resource deallocations.
	 * @return
	 */
	public static native int shutdown();

	/**
	 * Function that lets the user start a service, such as the login service.
	 * @param serviceID
	 * @param serviceData
	 * @param cb
	 * @return
	 */
	public static native int startService(int serviceID, Context serviceData, ServiceCallbackListener cb);

	/**
	 * Function that lets the user stop a service.
	 * @param serviceID
	 * @return
	 */
	public static native int stopService(int serviceID);

	/**
	 * The function NAVNET_Connect() provides a mechanism of establishing a connection between a PC and a remote node. 
	 * The connection can be viewed as a path through all the drivers involved in order to establish communication with a remote node. 
	 * This path must be defined in order for NavNet to establish a connection. The process of defining path for every communication channel is handled by Connector Objects. 
	 * Connector Objects are a collection of Dynamic Link Libraries (*.dll) files that synchronize certain actions that need to be performed to connect to a remote device. 
	 * Only connectors with .NCX extensions can be used with the call to NAVNET_Connect(). 
	 * Whatever connector a user decides to create and/or use, it is important to follow the proper naming convention. 
	 * This is necessary so a certain Connector can work properly with other drivers, such as NavNet, and not cause a system crash.
	 * 
	 * @param node
	 * @param flags
	 * @param outConn
	 * @return
	 */
	public static native int connect(NodeHandle node, int flags, ConnectionHandle outConn);

	/**
	 * Terminates the connection and frees up some of NavNet’s resource.
	 * @param conn
	 * @return
	 */
	public static native int disconnect(ConnectionHandle conn);

	/**
	 * Function to retrieve the maxumum size of packet data that can be sent to the remote server in a single command 
	 * @return
	 */
	public static native int getMaxDataLength();

	/**
	 * Function to retrieve the maximum allowed packet size
	 * @return
	 */
	public static native int getMaxPktSize();

	/**
	 * Function to retrieve the maximum size of packet data that can be sent to the remote server in a single command
	 * @param destNode
	 * @return
	 */
	public static native int getNodeMaxDataLength(NodeHandle destNode);

	/**
	 * Function to retrieve the maximum allowed packet size for the specified node.
	 * @param destNode
	 * @return
	 */
	public static native int getNodeMaxPktSize(NodeHandle destNode);

	/**
	 * Function to retrieve the maximum size of packet data that can be sent to the remote server in a single command
	 * @param conn
	 * @return
	 */
	public static native int getConnMaxDataLength(ConnectionHandle conn);

	/**
	 * Function to retrieve the maximum allowed packet size for the specified connection.
	 * @param conn
	 * @return
	 */
	public static native int getConnMaxPktSize(ConnectionHandle conn);

	/**
	 * Function to transfer data from the local machine to the server.
	 * @param conn
	 * @param data
	 * @param bytesToWrite
	 * @return
	 */
	public static native int write(ConnectionHandle conn, byte[] data, int bytesToWrite);

	/**
	 * Function which should generally be used while NavNet is hooked to a network connection (such as Socket).
	 * @param conn
	 * @param offset
	 * @param data
	 * @param bytesRead
	 * @return
	 */
	public static native int read(ConnectionHandle conn, long offset, byte[] data, IntegerBox bytesRead);

	/**
	 * Function that returns a handle to a Node Object that represents a node associated with a connection.
	 * If a connection was made through a network connection, the dnsName in the node handle will be the IP address of the target,
	 * otherwise it will simply be the address of a PocketConsole virtual node.
	 * @param conn
	 * @param outNode
	 * @return
	 */
	public static native int getNodeHandle(ConnectionHandle conn, NodeHandle outNode);

	/**
	 * Function to return an identifier for the remote service associated with a connection
	 * @param conn
	 * @param outID
	 * @return
	 */
	public static native int getRemoteServiceId(ConnectionHandle conn, IntegerBox outID);

	/**
	 * Function returns a NodeHandle representing the Local Node, which is generally a PC where NavNet is running.
	 * @param nh
	 * @return
	 */
	public static native int getLocalNode(NodeHandle nh);

	/**
	 * Function retrieves the local address of NavNet’s host system (usually a socket address).
	 * @return
	 */
	public static native int getLocalAddress();

	/**
	 * Function that loads the available connectors.
	 * @return
	 */
	public static native int loadConnectors();

	/**
	 * Function to create a handle that can be used to control asynchronous NavNet calls.
	 * @return
	 */
	public static native OpHandle createOperationHandle();

	/**
	 * Function To destroy handles that are no longer needed.
	 * @param opHandle
	 * @return
	 */
	public static native int destroyOperationHandle(OpHandle opHandle);

	/**
	 * Function used to cancel a task.
	 * @param opHandle
	 * @return
	 */
	public static native int cancelOperation(OpHandle opHandle);

	/**
	 * Function used to continue an operation.
	 * @param opHandle
	 * @return
	 */
	public static native int continueOperation(OpHandle opHandle);

	/**
	 * Function to retrieve the progress of an asynchronous operation.
	 * @param opHandle
	 * @param outProgress
	 * @return
	 */
	public static native int getOperationProgress(OpHandle opHandle, IntegerBox outProgress);

	/**
	 * Function to change the progress of an asynchronous operation.
	 * @param opHandle
	 * @param progress
	 * @return
	 */
	public static native int setOperationProgress(OpHandle opHandle, int progress);

	/**
	 * Function to retrieve the result of an asynchronous operation.
	 * @param opHandle
	 * @param outResult
	 * @return
	 */
	public static native int getOperationResult(OpHandle opHandle, IntegerBox outResult);

	/**
	 * Function to change the result of an asynchronous operation.
	 * @param opHandle
	 * @param result
	 * @return
	 */
	public static native int setOperationResult(OpHandle opHandle, int result);

	/**
	 * Function to change or set the context information to the handle.
	 * @param opHandle
	 * @param context
	 * @return
	 */
	public static native int setOperationContext(OpHandle opHandle, Context context);

	/**
	 * Function to retrieve the context information associated with the handle.
	 * @param opHandle
	 * @param outContext
	 * @return
	 */
	public static native int getOperationContext(OpHandle opHandle, Context outContext);

	/**
	 * Function to initialize the node enumeration
	 * @param opHandle
	 * @return
	 */
	public static native int nodeEnumInit(OpHandle opHandle);

	/**
	 * Function to return handles to found nodes in an asynchronous manner.
	 * @param opHandle
	 * @param outNode
	 * @return
	 */
	public static native int nodeEnumNext(OpHandle opHandle, NodeHandle outNode);

	/**
	 * Function to destroy the node enumeration
	 * @param opHandle
	 * @return
	 */
	public static native int nodeEnumDone(OpHandle opHandle);

	/**
	 * Function to check to see if a node handle is responsive
	 * @param nh
	 * @return
	 */
	public static native boolean isNodeResponsive(NodeHandle nh);

	/**
	 * Function to provide a threaded way to make a node synchronize.
	 * @param destNode
	 * @param opHandle
	 * @return
	 */
	public static native int syncForce(NodeHandle destNode, OpHandle opHandle);

	/**
	 * Function to start the synchronization service
	 * @param intervalMilliSecs
	 * @param localDir
	 * @param remoteDir
	 * @param cb
	 * @return
	 */
	public static native int syncServiceStart(int intervalMilliSecs, String localDir, String remoteDir, SyncCallbackListener cb);

	/**
	 * Function to stop the synchronization service
	 * @param intervalMilliSecs
	 * @return
	 */
	public static native int syncServiceStop(int intervalMilliSecs);

	/**
	 * Function to process the queue of files in the the Local directory of the synchronization service.
	 * @param conn
	 * @param opHandle
	 * @return
	 */
	public static native int syncProcessQueue(ConnectionHandle conn, OpHandle opHandle);

	/**
	 * Function that finds out if the synchronization queue is empty.
	 * @param conn
	 * @param opHandle
	 * @return
	 */
	public static native int syncQueueEmpty(ConnectionHandle conn, OpHandle opHandle);

	/**
	 * Function to copy a file from the local machine to the remote node. This function should be used when NavNet is connected to the remote server.
	 * @param conn 
	 * @param opHandle
	 * @param localPath
	 * @param remotePath
	 * @return
	 */
	public static native int putFile(ConnectionHandle conn, OpHandle opHandle, String localPath, String remotePath);

	/**
	 * Function to copy a file from the remote node to the local machine. This function should be used when NavNet is connected to the remote server.
	 * @param conn
	 * @param opHandle
	 * @param remotePath
	 * @param localPath
	 * @return
	 */
	public static native int getFile(ConnectionHandle conn, OpHandle opHandle, String remotePath, String localPath);

	/**
	 * Function is used for making a remote directory. This function should be used when NavNet is connected to the remote server.
	 * @param conn
	 * @param opHandle
	 * @param path
	 * @return
	 */
	public static native int mkDir(ConnectionHandle conn, OpHandle opHandle, String path);

	/**
	 * Function is used for removing a remote directory. This function should be used when NavNet is connected to the remote server.
	 * @param conn
	 * @param opHandle
	 * @param path
	 * @return
	 */
	public static native int rmDir(ConnectionHandle conn, OpHandle opHandle, String path);

	/**
	 * Function is used for removing a remote file. This function should be used when NavNet is connected to the remote server.
	 * @param conn
	 * @param opHandle
	 * @param path
	 * @return
	 */
	public static native int deleteFile(ConnectionHandle conn, OpHandle opHandle, String path);

	/**
	 * Function that is used for renaming a remote file. This function should be used when NavNet is connected to the remote server.
	 * @param conn
	 * @param opHandle
	 * @param oldName
	 * @param newName
	 * @return
	 */
	public static native int rename(ConnectionHandle conn, OpHandle opHandle, String oldName, String newName);

	/**
	 * Function that is used for transferring a remote file. This function should be used when NavNet is connected to the remote server.
	 * @param conn
	 * @param opHandle
	 * @param sourceFile
	 * @param destFile
	 * @return
	 */
	public static native int copyFile(ConnectionHandle conn, OpHandle opHandle, String sourceFile, String destFile);

	/**
	 * Function that is used to initializes the enumeration of a remote directory.
	 * @param conn
	 * @param opHandle
	 * @param path
	 * @return
	 */
	public static native int dirEnumInit(ConnectionHandle conn, OpHandle opHandle, String path);

	/**
	 * Function that is used to return one file from a list of remote files on the remote node from a specified remote directory.
	 * @param opHandle
	 * @param filename
	 * @param bufLength
	 * @param outFileAttr
	 * @return
	 */
	public static native int dirEnumNext(OpHandle opHandle, byte[] filename, int bufLength, FileAttributes outFileAttr);

	/**
	 * Function that is used to cleanup after the directory enumeration.
	 * @param opHandle
	 * @return
	 */
	public static native int dirEnumDone(OpHandle opHandle);

	/**
	 * Function to retrieve file attributes of a remote file or folder.
	 * @param conn
	 * @param opHandle
	 * @param path
	 * @param inOutFileAttr
	 * @return
	 */
	public static native int getFileAttributes(ConnectionHandle conn, OpHandle opHandle, String path, FileAttributes inOutFileAttr);

	/**
	 * Function that is used to install an Operation System Image on other remote physical devices. This function should be used without connecting to the remote server.
	 * @param destNode
	 * @param opHandle
	 * @param osDir
	 * @param outOpResult
	 * @return
	 */
	public static native int installOS(NodeHandle destNode, OpHandle opHandle, String osDir, IntegerBox outOpResult);

	/**
	 * Function to get screen data from an emulator
	 * @param targetNode
	 * @param opHandle
	 * @param outBuffer
	 * @param inOutBufLength
	 * @param box
	 * @return
	 */
	public static native int getNodeScreen(NodeHandle targetNode, OpHandle opHandle, byte[] outBuffer, IntegerBox inOutBufLength, Rectangle box);

	/**
	 * Function to retrieve Node specific information.
	 * @param nh
	 * @param opHandle
	 * @param info
	 * @return
	 */
	public static native int getNodeInfo(NodeHandle nh, OpHandle opHandle, NodeInfo info);

	/**
	 * Function to retrieve the type of connector that is being used to talk to a node.
	 * @param destNode
	 * @return
	 */
	public static native int getCurrentTransport(NodeHandle destNode);

	/**
	 * starts the message service
	 * 
	 * @return
	 */
	public static native int messageServiceStart();

	/**
	 * stops the message service.
	 * @return
	 */
	public static native int messageServiceStop();

	/**
	 * registers a device callback with the message service.
	 * @param serviceID
	 * @param cb
	 * @return
	 */
	public static native int messageServiceRegister(int serviceID, MessageCallbackListener cb);

	/**
	 * provides a way to retrieve the security session handle given a node handle.
	 * @param n
	 * @param sessionHandle
	 * @return
	 */
	public static native int getSessionHandle(NodeHandle n, IntegerBox sessionHandle);

	/**
	 * provides a way to change the security session handle to a given value.
	 * @param n
	 * @param sessionHandle
	 * @return
	 */
	public static native int setSessionHandle(NodeHandle n, int sessionHandle);

	/**
	 * Function to inform navNet about a login created by a user of authentication. This will assist NavNet to identify the user and to inform appropriate application of service failure 
	 * (such as needed file was deleted or got locked, file in execution disappeared) which resulted as a cause of prompting the user with a unique session ID.
	 * @param destNode
	 * @param opHandle
	 * @param login
	 * @param password
	 * @param outSessionHandle
	 * @param outDRIStatus
	 * @return
	 */
	public static native int login(NodeHandle destNode, OpHandle opHandle, String login, String password, IntegerBox outSessionHandle, IntegerBox outDRIStatus);

	/**
	 * Function informs a NavNet server that a user is required to start a login process.
	 * @param cb
	 * @return
	 */
	public static native int loginServiceStart(LoginCallbackListener cb);

	/**
	 * Function informs a NavNet server that a user no longer has to authenticate itself.
	 * @return
	 */
	public static native int loginServiceStop();

	/**
     * Function registers a callback for notifications from the WNDI.
     * @param cb
     * @return
     */
	public static native int registerNotifyCallback(NodeNotificationListener cb);

	/**
     * Function removes registered notification callback
     * @return
	 */
	public static native int unregisterNotifyCallback();

	/**
	 * Wrapper for NC100 and NC110/111 adapter driver API
	 * @param destNode
	 * @param opHandle
	 * @param command
	 * @param parms
	 * @return
	 */
	public static native int sendRobotCommand(NodeHandle destNode, OpHandle opHandle, int command, long parms);

	/**
	 * Wrapper for legacy ManageHandheld API
	 * @param destNode
	 * @param opHandle
	 * @param inBuffer
	 * @param inCount
	 * @param outBuffer
	 * @param outCount
	 * @param status
	 * @return
	 */
	public static native int sendManageHandheldCommand(NodeHandle destNode, OpHandle opHandle, byte[] inBuffer, int inCount, byte[] outBuffer, int outCount, IntegerBox status);
}
