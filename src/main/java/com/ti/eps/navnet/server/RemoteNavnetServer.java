/*
 * Exposes NavNet's static calls to RMI clients over loopback. main reads a log file name from the
 * arguments, exports the server, binds it in a registry on the standard port, then starts a daemon
 * thread and the shutdown hooks. Clients register through init with a ClientListener: the first
 * registration runs NavNet.init with the server's arguments, and the removal that empties the
 * clients map, by shutdown or by a failed ping, runs NavNet.shutdown, all under the lock on that
 * map. Most calls go through call, which logs negative results and exceptions. Calls with
 * out-parameters fill a local holder, then send it back through a remote setter on the client's
 * holder object.
 */
package com.ti.eps.navnet.server;

import com.ti.eps.navnet.ClientListener;
import com.ti.eps.navnet.ConnectionHandle;
import com.ti.eps.navnet.Context;
import com.ti.eps.navnet.FileAttributes;
import com.ti.eps.navnet.IntegerBox;
import com.ti.eps.navnet.NavnetInitArgsParser;
import com.ti.eps.navnet.NodeHandle;
import com.ti.eps.navnet.NodeInfo;
import com.ti.eps.navnet.OpHandle;
import com.ti.eps.navnet.Rectangle;
import com.ti.eps.navnet.ShutdownHooks;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.ExportException;
import java.rmi.server.RMIServerSocketFactory;
import java.rmi.server.UnicastRemoteObject;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.FileHandler;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;

/**
 * Serves NavNet's calls to RMI clients.
 *
 * Started as <code>RemoteNavnetServer -c 0 -d 0 -l LOGFILE -r DIR</code>, it is bound
 * as "RemoteNavnetServer" in the registry on port 1099, on loopback only.
 */
public class RemoteNavnetServer extends UnicastRemoteObject implements RemoteNavnetServerI {

	/**
	 * Package-private and static; main adds the log file handler to the root logger, so records
	 * from this logger also reach that file.
	 */
	static Logger server_logger = Logger.getLogger(RemoteNavnetServer.class.getName());

	/**
	 * Binds every server socket that RMI opens for this factory to the loopback address. A backlog
	 * of 0 leaves the queue length to the platform default.
	 */
	private static final RMIServerSocketFactory LOOPBACK = port -> new ServerSocket(port, 0, InetAddress.getLoopbackAddress());

	/** registered clients and their ids; NavNet runs while there is one */
	private static final Map<ClientListener, String> clients = new HashMap<>();
	/**
	 * Volatile because exit sets it on one RMI thread while isServerDying reads it on others.
	 */
	private static volatile boolean dying = false;
	/**
	 * Set once in main, either to a new registry or to one that already runs; exit uses it to
	 * unbind the server.
	 */
	private static Registry registry;

	/** the server's arguments, handed to NavNet.init() */
	private final String config;

	/**
	 * Port 0 exports on an anonymous port; a null client socket factory keeps RMI's default on the
	 * client side, while the server side listens only on loopback.
	 */
	public RemoteNavnetServer(String config) throws RemoteException {
		super(0, null, LOOPBACK);
		this.config = config;
	}

	/**
	 * Any failure while starting, whether parsing, opening the log file, exporting or binding, is
	 * logged as SEVERE and ends the process with status 1.
	 */
	public static void main(String[] args) {
		// The exported stubs carry this host name, so clients reach the loopback address;
		// putIfAbsent leaves a value given with -D in place.
		System.getProperties().putIfAbsent("java.rmi.server.hostname", InetAddress.getLoopbackAddress().getHostAddress());
		// The arguments are joined with single spaces into one string, for example "-c 0 -d 0 -l
		// LOGFILE -r DIR". That string is both parsed here and passed unchanged to NavNet.init by
		// the first client.
		String config = String.join(" ", args);
		try {
			// A null result means no -l was given, and no file handler is added.
			String logFile = new NavnetInitArgsParser(config).getValueForArgument("-l");
			if (logFile != null) {
				// The second argument true appends to an existing log file instead of truncating
				// it.
				FileHandler handler = new FileHandler(logFile, true);
				handler.setFormatter(new SimpleFormatter());
				Logger.getLogger("").addHandler(handler);
			}
			RemoteNavnetServer server = new RemoteNavnetServer(config);
			try {
				// createRegistry throws ExportException when the port is already in use. The
				// handler then looks up the registry that is already running on loopback.
				registry = LocateRegistry.createRegistry(Registry.REGISTRY_PORT, null, LOOPBACK);
			} catch (ExportException e) {
				// a registry already runs
				registry = LocateRegistry.getRegistry(InetAddress.getLoopbackAddress().getHostAddress(), Registry.REGISTRY_PORT);
			}
			// rebind replaces any earlier binding of the same name, so a restarted server takes
			// over the name.
			registry.rebind("RemoteNavnetServer", server);
			// Marked as a daemon so that this thread alone does not keep the JVM running.
			Thread pinger = new Thread(new checkConnThread());
			pinger.setDaemon(true);
			pinger.start();
			ShutdownHooks.init_shutdownhook();
			server_logger.info("RemoteNavnetServer bound in the registry on port 1099.");
		} catch (Exception e) {
			server_logger.log(Level.SEVERE, "RemoteNavnetServer failed to start: " + e.getMessage());
			System.exit(1);
		}
	}

	/** A NavNet call made for a client. */
	private interface Call {
		/**
		 * A call's body may throw RemoteException, for example from a remote setter on a client
		 * holder, which a plain Supplier could not declare.
		 */
		int run() throws RemoteException;
	}

	/** Runs a call, logging a negative result or an exception. */
	private static int call(String name, Call c) throws RemoteException {
		// Returns the call's result unchanged, even when it is negative, so NavNet error codes
		// such as -257 reach the client as they are.
		try {
			int r = c.run();
			if (r < 0) {
				server_logger.log(Level.WARNING, name + " returned " + r);
			}
			return r;
		} catch (RemoteException | RuntimeException e) {
			// The exception is rethrown after logging, so the client still receives it.
			server_logger.log(Level.SEVERE, name + " Exception: " + e.getMessage());
			throw e;
		}
	}

	/** Drops a client; shuts NavNet down when it was the last one. */
	private static int dropClient(ClientListener client) {
		// Locks the same map that init, exit and pingClients use, so a drop and a registration
		// never interleave.
		synchronized (clients) {
			// Returns 0 with NavNet untouched when the client was not registered, or when others
			// remain. For example, with clients A and B, dropping A returns 0; dropping B then
			// shuts NavNet down and returns its result; dropping B again returns 0.
			if (!clients.keySet().remove(client) || !clients.isEmpty()) {
				return 0;
			}
			// The flag is set even when shutdown returns an error, so init treats NavNet as down.
			int r = NavNet.shutdown();
			NavNet.isShutdown = true;
			return r;
		}
	}

	/** Pings every client, dropping those that do not answer. */
	static void pingClients() {
		// Copies the map under the lock, so the remote pings, which may block, run without holding
		// it. init and shutdown can proceed in the meantime.
		Map<ClientListener, String> snapshot;
		synchronized (clients) {
			snapshot = new HashMap<>(clients);
		}
		for (Map.Entry<ClientListener, String> client : snapshot.entrySet()) {
			try {
				// Any exception counts as a lost client, not just a RemoteException.
				client.getKey().ping();
			} catch (Exception e) {
				server_logger.log(Level.WARNING, "Client " + client.getValue() + " lost: " + e.getMessage());
				// dropClient takes the lock again; a client already removed meanwhile is ignored
				// there.
				dropClient(client.getKey());
			}
		}
	}

	/** Registers a client; the first one initializes NavNet. */
	public int init(String clientId, ClientListener clientStart) throws RemoteException {
		return call("init", () -> {
			// Holding the lock across NavNet.init keeps a second client from also initializing, or
			// from dropping the last client, in the middle.
			synchronized (clients) {
				int r = 0;
				// Only the first client initializes. A repeated init from a registered listener
				// only replaces its id.
				if (clients.isEmpty()) {
					r = NavNet.init(config);
					// On failure the client is not registered and the map stays empty, so the next
					// init tries NavNet.init again.
					if (r < 0) {
						return r;
					}
					NavNet.isShutdown = false;
				}
				clients.put(clientStart, clientId);
				return r;
			}
		});
	}

	/** Drops a client; the last one shuts NavNet down. */
	public int shutdown(ClientListener clientShutdown) throws RemoteException {
		// The result is 0 unless this client was the last one, in which case it is
		// NavNet.shutdown's result.
		return call("shutdown", () -> dropClient(clientShutdown));
	}

	/** Shuts NavNet down and ends the server once this call has answered. */
	public void exit() throws RemoteException {
		// Set before anything else, so clients polling isServerDying see it while shutdown is
		// still running.
		dying = true;
		synchronized (clients) {
			// Skips a second NavNet.shutdown when the last client has already shut it down.
			if (!NavNet.isShutdown) {
				NavNet.shutdown();
				NavNet.isShutdown = true;
			}
			// Once the map is cleared, later shutdown calls from clients find nothing to remove
			// and return 0.
			clients.clear();
		}
		try {
			// An unbind failure is only logged; the process still exits.
			registry.unbind("RemoteNavnetServer");
		} catch (Exception e) {
			server_logger.log(Level.WARNING, "exit: unbind failed: " + e.getMessage());
		}
		// exit returns at once. The process ends about 500 ms later, giving the RMI reply time to
		// reach the caller; if the sleep is interrupted, it ends immediately.
		new Thread(() -> {
			try {
				Thread.sleep(500);
			} catch (InterruptedException e) {
			}
			System.exit(0);
		}).start();
	}

	public int startService(int service, Context context, ClientListener clientListener) throws RemoteException {
		// The client's listener is handed to NavNet as the target of serviceCallback for each new
		// connection to this service.
		return call("startService", () -> NavNet.startService(service, context, clientListener));
	}

	public int stopService(int service) throws RemoteException {
		return call("stopService", () -> NavNet.stopService(service));
	}

	public int connect(NodeHandle clientNode, int remoteServiceNum, ConnectionHandleI connection) throws RemoteException {
		return call("connect", () -> {
			// NavNet fills a fresh handle, which is then pushed to the client's holder by a remote
			// call. This happens whatever r is, so on failure the client receives an unfilled
			// handle.
			ConnectionHandle ch = new ConnectionHandle();
			int r = NavNet.connect(clientNode, remoteServiceNum, ch);
			connection.setConnectionHandle(ch);
			return r;
		});
	}

	public int disconnect(ConnectionHandle clientConnectionHandle) throws RemoteException {
		return call("disconnect", () -> NavNet.disconnect(clientConnectionHandle));
	}

	public int getMaxDataLength() throws RemoteException {
		return call("getMaxDataLength", () -> NavNet.getMaxDataLength());
	}

	public int getMaxPktSize() throws RemoteException {
		return call("getMaxPktSize", () -> NavNet.getMaxPktSize());
	}

	public int getNodeMaxDataLength(NodeHandle node) throws RemoteException {
		return call("getNodeMaxDataLength", () -> NavNet.getNodeMaxDataLength(node));
	}

	public int getNodeMaxPktSize(NodeHandle node) throws RemoteException {
		return call("getNodeMaxPktSize", () -> NavNet.getNodeMaxPktSize(node));
	}

	public int getConnMaxDataLength(ConnectionHandle conn) throws RemoteException {
		return call("getConnMaxDataLength", () -> NavNet.getConnMaxDataLength(conn));
	}

	public int getConnMaxPktSize(ConnectionHandle conn) throws RemoteException {
		return call("getConnMaxPktSize", () -> NavNet.getConnMaxPktSize(conn));
	}

	public int write(ConnectionHandle connection, byte[] payload, int amountToWrite) throws RemoteException {
		return call("write", () -> NavNet.write(connection, payload, amountToWrite));
	}

	public int read(ConnectionHandle conn, long timeoutMillisec, ByteArrayI payload, IntegerBoxI amountRead) throws RemoteException {
		return call("read", () -> {
			// The buffer is fetched from the client's holder, and its length is what NavNet can
			// fill. A 3-byte buffer after writing "hello" yields "hel".
			byte[] array = payload.getByteArray();
			IntegerBox box = new IntegerBox();
			int r = NavNet.read(conn, timeoutMillisec, array, box);
			// Sends the filled buffer back, replacing the array in the client's holder; the count
			// of bytes goes separately in amountRead.
			payload.setByteArray(array);
			amountRead.setIntegerBox(box);
			return r;
		});
	}

	/**
	 * Unlike most calls here, the connection comes in through a remote holder, so its handle is
	 * read back from the client before NavNet runs.
	 */
	public int getNodeHandle(ConnectionHandleI connection, NodeHandleI handle) throws RemoteException {
		return call("getNodeHandle", () -> {
			NodeHandle nh = new NodeHandle();
			int r = NavNet.getNodeHandle(connection.getConnectionHandle(), nh);
			handle.setNodeHandle(nh);
			return r;
		});
	}

	public int getRemoteServiceId(ConnectionHandle conn, IntegerBoxI serviceId) throws RemoteException {
		return call("getRemoteServiceId", () -> {
			IntegerBox box = new IntegerBox();
			int r = NavNet.getRemoteServiceId(conn, box);
			serviceId.setIntegerBox(box);
			return r;
		});
	}

	public int getLocalNode(NodeHandleI clientInfo) throws RemoteException {
		return call("getLocalNode", () -> {
			NodeHandle nh = new NodeHandle();
			int r = NavNet.getLocalNode(nh);
			clientInfo.setNodeHandle(nh);
			return r;
		});
	}

	public int getLocalAddress() throws RemoteException {
		return call("getLocalAddress", () -> NavNet.getLocalAddress());
	}

	public int loadConnectors() throws RemoteException {
		return call("loadConnectors", () -> NavNet.loadConnectors());
	}

	public OpHandle createOperationHandle() throws RemoteException {
		// Returned directly without going through call, so a failure here is neither logged by
		// call nor given a negative code.
		return NavNet.createOperationHandle();
	}

	public int destroyOperationHandle(OpHandle handle) throws RemoteException {
		return call("destroyOperationHandle", () -> NavNet.destroyOperationHandle(handle));
	}

	public int cancelOperation(OpHandle opHandle) throws RemoteException {
		return call("cancelOperation", () -> NavNet.cancelOperation(opHandle));
	}

	public int continueOperation(OpHandle opHandle) throws RemoteException {
		return call("continueOperation", () -> NavNet.continueOperation(opHandle));
	}

	public int getOperationProgress(OpHandle opHandle, IntegerBoxI progress) throws RemoteException {
		return call("getOperationProgress", () -> {
			IntegerBox box = new IntegerBox();
			int r = NavNet.getOperationProgress(opHandle, box);
			progress.setIntegerBox(box);
			return r;
		});
	}

	public int setOperationProgress(OpHandle opHandle, int progress) throws RemoteException {
		return call("setOperationProgress", () -> NavNet.setOperationProgress(opHandle, progress));
	}

	public int setOperationResult(OpHandle opHandle, int result) throws RemoteException {
		return call("setOperationResult", () -> NavNet.setOperationResult(opHandle, result));
	}

	public int getOperationResult(OpHandle opHandle, IntegerBoxI result) throws RemoteException {
		return call("getOperationResult", () -> {
			IntegerBox box = new IntegerBox();
			int r = NavNet.getOperationResult(opHandle, box);
			result.setIntegerBox(box);
			return r;
		});
	}

	public int setOperationContext(OpHandle opHandle, Context ctx) throws RemoteException {
		return call("setOperationContext", () -> NavNet.setOperationContext(opHandle, ctx));
	}

	public int getOperationContext(OpHandle opHandle, ContextI ctx) throws RemoteException {
		return call("getOperationContext", () -> {
			Context context = new Context();
			int r = NavNet.getOperationContext(opHandle, context);
			ctx.setContext(context);
			return r;
		});
	}

	public int nodeEnumInit(OpHandle opHandle) throws RemoteException {
		return call("nodeEnumInit", () -> NavNet.nodeEnumInit(opHandle));
	}

	public int nodeEnumNext(OpHandle opHandle, NodeHandleI node) throws RemoteException {
		return call("nodeEnumNext", () -> {
			NodeHandle nh = new NodeHandle();
			int r = NavNet.nodeEnumNext(opHandle, nh);
			node.setNodeHandle(nh);
			return r;
		});
	}

	public int nodeEnumDone(OpHandle opHandle) throws RemoteException {
		return call("nodeEnumDone", () -> NavNet.nodeEnumDone(opHandle));
	}

	public boolean isNodeResponsive(NodeHandle node) throws RemoteException {
		// Also bypasses call and returns NavNet's answer as it is.
		return NavNet.isNodeResponsive(node);
	}

	public int syncForce(NodeHandle node, OpHandle opHandle) throws RemoteException {
		return call("syncForce", () -> NavNet.syncForce(node, opHandle));
	}

	public int syncServiceStart(int intervalMilliSecs, String localDir, String remoteDir, ClientListener clientServiceStart) throws RemoteException {
		// The client's listener receives syncCallback for each file that the sync service copies.
		return call("syncServiceStart", () -> NavNet.syncServiceStart(intervalMilliSecs, localDir, remoteDir, clientServiceStart));
	}

	public int syncServiceStop(int intervalMilliSecs) throws RemoteException {
		return call("syncServiceStop", () -> NavNet.syncServiceStop(intervalMilliSecs));
	}

	public int syncProcessQueue(ConnectionHandle conn, OpHandle opHandle) throws RemoteException {
		return call("syncProcessQueue", () -> NavNet.syncProcessQueue(conn, opHandle));
	}

	public int syncQueueEmpty(ConnectionHandle conn, OpHandle opHandle) throws RemoteException {
		return call("syncQueueEmpty", () -> NavNet.syncQueueEmpty(conn, opHandle));
	}

	public int putFile(ConnectionHandle conn, OpHandle opHandle, String local, String remote) throws RemoteException {
		return call("putFile", () -> NavNet.putFile(conn, opHandle, local, remote));
	}

	public int getFile(ConnectionHandle conn, OpHandle opHandle, String remote, String local) throws RemoteException {
		return call("getFile", () -> NavNet.getFile(conn, opHandle, remote, local));
	}

	public int mkDir(ConnectionHandle conn, OpHandle opHandle, String path) throws RemoteException {
		return call("mkDir", () -> NavNet.mkDir(conn, opHandle, path));
	}

	public int rmDir(ConnectionHandle conn, OpHandle opHandle, String path) throws RemoteException {
		return call("rmDir", () -> NavNet.rmDir(conn, opHandle, path));
	}

	public int deleteFile(ConnectionHandle conn, OpHandle opHandle, String path) throws RemoteException {
		return call("deleteFile", () -> NavNet.deleteFile(conn, opHandle, path));
	}

	public int rename(ConnectionHandle conn, OpHandle opHandle, String srcfile, String dstfile) throws RemoteException {
		return call("rename", () -> NavNet.rename(conn, opHandle, srcfile, dstfile));
	}

	public int copyFile(ConnectionHandle conn, OpHandle opHandle, String src, String dst) throws RemoteException {
		return call("copyFile", () -> NavNet.copyFile(conn, opHandle, src, dst));
	}

	public int dirEnumInit(ConnectionHandle conn, OpHandle opHandle, String path) throws RemoteException {
		return call("dirEnumInit", () -> NavNet.dirEnumInit(conn, opHandle, path));
	}

	/**
	 * The name buffer comes from the client and is written back with the entry's name. dirObjLen
	 * passes through to NavNet as the limit the client states.
	 */
	public int dirEnumNext(OpHandle opHandle, ByteArrayI dirObj, int dirObjLen, FileAttributesI fileAttributes) throws RemoteException {
		return call("dirEnumNext", () -> {
			byte[] name = dirObj.getByteArray();
			FileAttributes attributes = new FileAttributes();
			int r = NavNet.dirEnumNext(opHandle, name, dirObjLen, attributes);
			dirObj.setByteArray(name);
			fileAttributes.setFileAttributes(attributes);
			return r;
		});
	}

	public int dirEnumDone(OpHandle opHandle) throws RemoteException {
		return call("dirEnumDone", () -> NavNet.dirEnumDone(opHandle));
	}

	public int getFileAttributes(ConnectionHandle conn, OpHandle opHandle, String path, FileAttributesI fileAttributes) throws RemoteException {
		return call("getFileAttributes", () -> {
			FileAttributes attributes = new FileAttributes();
			int r = NavNet.getFileAttributes(conn, opHandle, path, attributes);
			fileAttributes.setFileAttributes(attributes);
			return r;
		});
	}

	public int installOS(NodeHandle node, OpHandle opHandle, String imagePath, IntegerBoxI result) throws RemoteException {
		return call("installOS", () -> {
			IntegerBox box = new IntegerBox();
			int r = NavNet.installOS(node, opHandle, imagePath, box);
			result.setIntegerBox(box);
			return r;
		});
	}

	public int getNodeScreen(NodeHandle nodeHandle, OpHandle opHandle, ByteArrayI image, IntegerBoxI imageBufferSize, Rectangle region) throws RemoteException {
		return call("getNodeScreen", () -> {
			byte[] buffer = image.getByteArray();
			// The size holder is read from the client before the call, because it carries the
			// buffer size in and the data length out. For example, 1000 goes in and 100 comes back
			// for a 20 by 20 region.
			IntegerBox size = imageBufferSize.getIntegerBox();
			int r = NavNet.getNodeScreen(nodeHandle, opHandle, buffer, size, region);
			image.setByteArray(buffer);
			imageBufferSize.setIntegerBox(size);
			return r;
		});
	}

	public int getNodeInfo(NodeHandle nodeHandle, OpHandle opHandle, NodeInfoI nodeInfo) throws RemoteException {
		return call("getNodeInfo", () -> {
			NodeInfo info = new NodeInfo();
			int r = NavNet.getNodeInfo(nodeHandle, opHandle, info);
			nodeInfo.setNodeInfo(info);
			return r;
		});
	}

	public int getCurrentTransport(NodeHandle node) throws RemoteException {
		return call("getCurrentTransport", () -> NavNet.getCurrentTransport(node));
	}

	public int messageServiceStart() throws RemoteException {
		return call("messageServiceStart", () -> NavNet.messageServiceStart());
	}

	public int messageServiceStop() throws RemoteException {
		return call("messageServiceStop", () -> NavNet.messageServiceStop());
	}

	public int messageServiceRegister(int msgId, ClientListener clientMsgRegister) throws RemoteException {
		return call("messageServiceRegister", () -> NavNet.messageServiceRegister(msgId, clientMsgRegister));
	}

	public int getSessionHandle(NodeHandle aClientHandle, IntegerBoxI sessionHandle) throws RemoteException {
		return call("getSessionHandle", () -> {
			IntegerBox box = new IntegerBox();
			int r = NavNet.getSessionHandle(aClientHandle, box);
			sessionHandle.setIntegerBox(box);
			return r;
		});
	}

	public int setSessionHandle(NodeHandle aClientHandle, int sessionHandle) throws RemoteException {
		return call("setSessionHandle", () -> NavNet.setSessionHandle(aClientHandle, sessionHandle));
	}

	public int login(NodeHandle aClientHandle, OpHandle opHandle, String userName, String passWord, IntegerBoxI sessionHandle, IntegerBoxI status) throws RemoteException {
		return call("login", () -> {
			IntegerBox session = new IntegerBox();
			IntegerBox loginStatus = new IntegerBox();
			int r = NavNet.login(aClientHandle, opHandle, userName, passWord, session, loginStatus);
			// Two separate holders come back: the session handle from the login, and the status
			// from the login listener.
			sessionHandle.setIntegerBox(session);
			status.setIntegerBox(loginStatus);
			return r;
		});
	}

	public int loginServiceStart(ClientListener clientLoginStart) throws RemoteException {
		return call("loginServiceStart", () -> NavNet.loginServiceStart(clientLoginStart));
	}

	public int loginServiceStop() throws RemoteException {
		return call("loginServiceStop", () -> NavNet.loginServiceStop());
	}

	public int sendRobotCommand(NodeHandle aClientHandle, OpHandle opHandle, int timeOut, long command) throws RemoteException {
		return call("sendRobotCommand", () -> NavNet.sendRobotCommand(aClientHandle, opHandle, timeOut, command));
	}

	public int sendManageHandheldCommand(NodeHandle aClientHandle, OpHandle opHandle, byte[] payLoad, int payLoadLength,
			ByteArrayI pRetBuf, int maxBuffLength, IntegerBoxI pActualDataLength) throws RemoteException {
		return call("sendManageHandheldCommand", () -> {
			// The reply buffer comes from the client and is sent back filled; the status box it
			// pairs with reports the reply's actual length.
			byte[] out = pRetBuf.getByteArray();
			IntegerBox status = new IntegerBox();
			int r = NavNet.sendManageHandheldCommand(aClientHandle, opHandle, payLoad, payLoadLength, out, maxBuffLength, status);
			pRetBuf.setByteArray(out);
			pActualDataLength.setIntegerBox(status);
			return r;
		});
	}

	public int registerNotifyCallback(ClientListener notify) throws RemoteException {
		// The listener receives nodeNotificationCallback, with 1 when a node is added and 2 when
		// one is removed.
		return call("registerNotifyCallback", () -> NavNet.registerNotifyCallback(notify));
	}

	public int unregisterNotifyCallback(ClientListener notify) throws RemoteException {
		return call("unregisterNotifyCallback", () -> NavNet.unregisterNotifyCallback());
	}

	public boolean isServerDying() throws RemoteException {
		// False until exit is called; no code path resets it.
		return dying;
	}
}
