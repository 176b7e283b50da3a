/*
 * Stand-in for TI's native NavNet library ("navnet"), which reaches TI-Nspire handhelds over USB
 * and wireless and can't be had here. stubs/navnet/navnet.c hands each native of
 * com.ti.eps.navnet.server.NavNet on to the static method of the same name and signature here.
 *
 * The handhelds are the sub-folders of the folder named by the system property navnet.nodes: a
 * folder's name is the node's name and the files under it are the node's file system. An optional
 * <name>.properties beside the folder sets what the node reports: keys named as NodeInfo's setters
 * name them (Battery, SerialNumber, ExceptionText, Wireless_type, ...), Version as major.minor.build
 * and Metrics as the six AnalyticsMetrics counts.
 */
package navnet;

import com.ti.eps.navnet.AnalyticsMetrics;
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
import com.ti.eps.navnet.Version;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.rmi.RemoteException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TreeMap;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.stream.Stream;

public final class NavNetDevice {

	private static final Logger LOG = Logger.getLogger(NavNetDevice.class.getName());

	private static final int CONNECTION_NOT_OPEN = -257;
	private static final int UNKNOWN_NODE = -258;
	private static final int UNKNOWN_OPERATION = -259;
	private static final int NO_SUCH_FILE = -260;
	private static final int SERVICE_NOT_RUNNING = -261;
	private static final int CANCELLED = -262;
	/** answered by the enumerations once all were given */
	private static final int NO_MORE = 1;

	private static final int NODE_ADDED = 1;
	private static final int NODE_REMOVED = 2;
	private static final int MAX_PACKET = 254;
	/** a packet less the ManageHandheld header */
	private static final int MAX_DATA = MAX_PACKET - 10;
	private static final int SCREEN_WIDTH = 320;
	private static final int SCREEN_HEIGHT = 240;
	/** a white pixel of the blank screen */
	private static final byte BLANK = (byte) 0xFF;
	private static final long LOCAL_NODE = 1;

	private static long nextHandle = LOCAL_NODE + 1;
	/** name of each present node folder to its handle */
	private static final Map<String, Long> nodes = new HashMap<>();
	private static final Map<Long, Connection> connections = new HashMap<>();
	private static final Map<Long, Operation> operations = new HashMap<>();
	private static final Map<Long, Integer> sessions = new HashMap<>();
	private static final Set<Integer> services = new HashSet<>();
	private static final Map<Integer, MessageCallbackListener> messageListeners = new HashMap<>();
	private static volatile boolean messageServiceRunning;
	private static volatile LoginCallbackListener loginListener;
	private static volatile Object notifyToken;
	private static volatile Sync sync;

	private static final class Connection {
		final long node;
		final int service;
		/** what was written, sent back by the node */
		final ByteArrayOutputStream echo = new ByteArrayOutputStream();

		Connection(long node, int service) {
			this.node = node;
			this.service = service;
		}
	}

	private static final class Operation {
		int progress;
		int result;
		long context;
		final Deque<Long> nodes = new ArrayDeque<>();
		final Deque<File> files = new ArrayDeque<>();
	}

	private static final class Sync {
		final File localDir;
		final String remoteDir;
		final SyncCallbackListener listener;

		Sync(File localDir, String remoteDir, SyncCallbackListener listener) {
			this.localDir = localDir;
			this.remoteDir = remoteDir;
			this.listener = listener;
		}
	}

	/** A call that fails with a NavNet error code. */
	private static final class Failure extends IOException {
		final int code;

		Failure(int code) {
			super("NavNet error " + code);
			this.code = code;
		}
	}

	private interface Work {
		int run() throws IOException;
	}

	private interface Callback {
		int run() throws RemoteException;
	}

	private interface Node {
		long id() throws Failure;
	}

	private NavNetDevice() {
	}

	/**
	 * Runs a call under the lock: a failure answers its code, a failed file operation NO_SUCH_FILE.
	 * A known operation handle is left at progress 100 with the call's result.
	 */
	private static synchronized int run(OpHandle op, Work work) {
		int result;
		try {
			result = work.run();
		} catch (Failure e) {
			result = e.code;
		} catch (IOException e) {
			LOG.log(Level.FINE, "file operation failed", e);
			result = NO_SUCH_FILE;
		}
		Operation o = op == null ? null : operations.get(op.getCPtr());
		if (o != null) {
			o.progress = 100;
			o.result = result;
		}
		return result;
	}

	/** Calls a client back, outside the lock; a failed call answers SERVICE_NOT_RUNNING. */
	private static int callback(Callback callback) {
		try {
			return callback.run();
		} catch (RemoteException | RuntimeException e) {
			LOG.log(Level.WARNING, "callback failed", e);
			return SERVICE_NOT_RUNNING;
		}
	}

	private static File nodesDir() {
		return new File(System.getProperty("navnet.nodes", ""));
	}

	/** Looks at the node folders: a folder keeps its handle while it exists. */
	private static synchronized Map<String, Long> present() {
		File[] dirs = nodesDir().listFiles(File::isDirectory);
		Set<String> names = new HashSet<>();
		for (File dir : dirs == null ? new File[0] : dirs) {
			names.add(dir.getName());
		}
		nodes.keySet().retainAll(names);
		for (String name : names) {
			nodes.computeIfAbsent(name, n -> nextHandle++);
		}
		return new TreeMap<>(nodes);
	}

	private static synchronized File folder(long node) throws Failure {
		for (Map.Entry<String, Long> e : present().entrySet()) {
			if (e.getValue() == node) {
				return new File(nodesDir(), e.getKey());
			}
		}
		throw new Failure(UNKNOWN_NODE);
	}

	private static NodeHandle nodeHandle(long node) {
		NodeHandle handle = new NodeHandle();
		handle.setCPtr(node);
		return handle;
	}

	private static synchronized Connection connection(ConnectionHandle conn) throws Failure {
		Connection c = connections.get(conn.getCPtr());
		if (c == null) {
			throw new Failure(CONNECTION_NOT_OPEN);
		}
		return c;
	}

	private static synchronized Operation operation(OpHandle op) throws Failure {
		Operation o = operations.get(op.getCPtr());
		if (o == null) {
			throw new Failure(UNKNOWN_OPERATION);
		}
		return o;
	}

	private static synchronized long open(long node, int service) throws Failure {
		folder(node);
		long id = nextHandle++;
		connections.put(id, new Connection(node, service));
		return id;
	}

	/** A path on a connection's node. */
	private static File file(ConnectionHandle conn, String path) throws Failure {
		return new File(folder(connection(conn).node), path);
	}

	private static Properties properties(File node) throws IOException {
		Properties properties = new Properties();
		File file = new File(node.getParentFile(), node.getName() + ".properties");
		if (file.isFile()) {
			try (Reader in = new FileReader(file)) {
				properties.load(in);
			}
		}
		return properties;
	}

	private static int[] ints(String value) {
		return Arrays.stream(value.split(",")).map(String::trim).mapToInt(Integer::decode).toArray();
	}

	/** A node property's value as the type its NodeInfo setter takes. */
	private static Object value(Class<?> type, String value) {
		if (type == String.class) {
			return value;
		} else if (type == Version.class) {
			int[] v = Arrays.stream(value.split("\\.")).mapToInt(Integer::parseInt).toArray();
			return new Version(v[0], v[1], v[2]);
		} else if (type == AnalyticsMetrics.class) {
			AnalyticsMetrics metrics = new AnalyticsMetrics();
			metrics.setMetrics(ints(value));
			return metrics;
		} else if (type == int[].class) {
			return ints(value);
		} else if (type == long.class) {
			return Long.decode(value);
		} else if (type == short.class) {
			return Short.decode(value);
		}
		return Integer.decode(value);
	}

	private static void attributes(File file, FileAttributes attributes) {
		attributes.setSize(file.length());
		attributes.setDirectory(file.isDirectory());
		attributes.setModificationTime(file.lastModified());
	}

	public static synchronized int init(String config) {
		LOG.log(Level.INFO, "NavNet stand-in initialized (" + config + "), nodes in " + nodesDir().getAbsolutePath());
		return 0;
	}

	public static synchronized int shutdown() {
		connections.clear();
		operations.clear();
		services.clear();
		messageListeners.clear();
		messageServiceRunning = false;
		loginListener = null;
		notifyToken = null;
		sync = null;
		LOG.log(Level.INFO, "NavNet stand-in shut down");
		return 0;
	}

	public static int startService(int serviceID, Context serviceData, ServiceCallbackListener cb) {
		List<ConnectionHandle> opened = new ArrayList<>();
		int result = run(null, () -> {
			services.add(serviceID);
			for (long node : present().values()) {
				ConnectionHandle conn = new ConnectionHandle();
				conn.setCPtr(open(node, serviceID));
				opened.add(conn);
			}
			return 0;
		});
		for (ConnectionHandle conn : opened) {
			callback(() -> {
				cb.serviceCallback(conn, serviceData);
				return 0;
			});
		}
		return result;
	}

	public static int stopService(int serviceID) {
		return run(null, () -> services.remove(serviceID) ? 0 : SERVICE_NOT_RUNNING);
	}

	public static int connect(NodeHandle node, int flags, ConnectionHandle outConn) {
		return run(null, () -> {
			outConn.setCPtr(open(node.getCPtr(), flags));
			return 0;
		});
	}

	public static int disconnect(ConnectionHandle conn) {
		return run(null, () -> connections.remove(conn.getCPtr()) == null ? CONNECTION_NOT_OPEN : 0);
	}

	public static int getMaxDataLength() {
		return MAX_DATA;
	}

	public static int getMaxPktSize() {
		return MAX_PACKET;
	}

	public static int getNodeMaxDataLength(NodeHandle destNode) {
		return run(null, () -> {
			folder(destNode.getCPtr());
			return MAX_DATA;
		});
	}

	public static int getNodeMaxPktSize(NodeHandle destNode) {
		return run(null, () -> {
			folder(destNode.getCPtr());
			return MAX_PACKET;
		});
	}

	public static int getConnMaxDataLength(ConnectionHandle conn) {
		return run(null, () -> {
			connection(conn);
			return MAX_DATA;
		});
	}

	public static int getConnMaxPktSize(ConnectionHandle conn) {
		return run(null, () -> {
			connection(conn);
			return MAX_PACKET;
		});
	}

	/** Queues the bytes for the node to send back; on a registered message service they are its message too. */
	public static int write(ConnectionHandle conn, byte[] data, int bytesToWrite) {
		Connection c;
		MessageCallbackListener listener;
		synchronized (NavNetDevice.class) {
			c = connections.get(conn.getCPtr());
			if (c == null) {
				return CONNECTION_NOT_OPEN;
			}
			c.echo.write(data, 0, bytesToWrite);
			listener = messageServiceRunning ? messageListeners.get(c.service) : null;
		}
		if (listener != null) {
			byte[] message = Arrays.copyOf(data, bytesToWrite);
			callback(() -> {
				listener.messageCallback(nodeHandle(c.node), message, bytesToWrite);
				return 0;
			});
		}
		return bytesToWrite;
	}

	public static int read(ConnectionHandle conn, long offset, byte[] data, IntegerBox bytesRead) {
		return run(null, () -> {
			ByteArrayOutputStream echo = connection(conn).echo;
			byte[] pending = echo.toByteArray();
			int count = Math.min(pending.length, data.length);
			System.arraycopy(pending, 0, data, 0, count);
			echo.reset();
			echo.write(pending, count, pending.length - count);
			bytesRead.setValue(count);
			return count;
		});
	}

	public static int getNodeHandle(ConnectionHandle conn, NodeHandle outNode) {
		return run(null, () -> {
			outNode.setCPtr(connection(conn).node);
			return 0;
		});
	}

	public static int getRemoteServiceId(ConnectionHandle conn, IntegerBox outID) {
		return run(null, () -> {
			outID.setValue(connection(conn).service);
			return 0;
		});
	}

	public static int getLocalNode(NodeHandle nh) {
		nh.setCPtr(LOCAL_NODE);
		return 0;
	}

	public static int getLocalAddress() {
		return ByteBuffer.wrap(InetAddress.getLoopbackAddress().getAddress()).getInt();
	}

	/** One connector: this stand-in. */
	public static int loadConnectors() {
		return 1;
	}

	public static synchronized OpHandle createOperationHandle() {
		OpHandle handle = new OpHandle();
		handle.setCPtr(nextHandle++);
		operations.put(handle.getCPtr(), new Operation());
		return handle;
	}

	public static int destroyOperationHandle(OpHandle opHandle) {
		return run(null, () -> operations.remove(opHandle.getCPtr()) == null ? UNKNOWN_OPERATION : 0);
	}

	/** A cancelled operation's result is CANCELLED until it is continued. */
	public static int cancelOperation(OpHandle opHandle) {
		return run(null, () -> {
			operation(opHandle).result = CANCELLED;
			return 0;
		});
	}

	public static int continueOperation(OpHandle opHandle) {
		return run(null, () -> {
			operation(opHandle).result = 0;
			return 0;
		});
	}

	public static int getOperationProgress(OpHandle opHandle, IntegerBox outProgress) {
		return run(null, () -> {
			outProgress.setValue(operation(opHandle).progress);
			return 0;
		});
	}

	public static int setOperationProgress(OpHandle opHandle, int progress) {
		return run(null, () -> {
			operation(opHandle).progress = progress;
			return 0;
		});
	}

	public static int getOperationResult(OpHandle opHandle, IntegerBox outResult) {
		return run(null, () -> {
			outResult.setValue(operation(opHandle).result);
			return 0;
		});
	}

	public static int setOperationResult(OpHandle opHandle, int result) {
		return run(null, () -> {
			operation(opHandle).result = result;
			return 0;
		});
	}

	public static int setOperationContext(OpHandle opHandle, Context context) {
		return run(null, () -> {
			operation(opHandle).context = context.getCPtr();
			return 0;
		});
	}

	public static int getOperationContext(OpHandle opHandle, Context outContext) {
		return run(null, () -> {
			outContext.setCPtr(operation(opHandle).context);
			return 0;
		});
	}

	public static int nodeEnumInit(OpHandle opHandle) {
		return run(opHandle, () -> {
			Operation o = operation(opHandle);
			o.nodes.clear();
			o.nodes.addAll(present().values());
			return 0;
		});
	}

	public static int nodeEnumNext(OpHandle opHandle, NodeHandle outNode) {
		return run(opHandle, () -> {
			Long node = operation(opHandle).nodes.poll();
			if (node == null) {
				return NO_MORE;
			}
			outNode.setCPtr(node);
			return 0;
		});
	}

	public static int nodeEnumDone(OpHandle opHandle) {
		return run(opHandle, () -> {
			operation(opHandle).nodes.clear();
			return 0;
		});
	}

	public static synchronized boolean isNodeResponsive(NodeHandle nh) {
		return present().containsValue(nh.getCPtr());
	}

	/** The files of the sync's local folder that the node lacks or holds older; copied when copy is set. */
	private static synchronized List<String> pending(long node, Sync s, boolean copy) throws IOException {
		File to = new File(folder(node), s.remoteDir);
		File[] files = s.localDir.listFiles(File::isFile);
		List<String> names = new ArrayList<>();
		for (File file : files == null ? new File[0] : files) {
			File target = new File(to, file.getName());
			if (target.lastModified() < file.lastModified()) {
				names.add(file.getName());
				if (copy) {
					to.mkdirs();
					Files.copy(file.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING,
							StandardCopyOption.COPY_ATTRIBUTES);
				}
			}
		}
		return names;
	}

	/**
	 * One sync pass for a node: copies and calls syncCallback for each file (copy set), or answers
	 * 1 when nothing is left to copy and 0 otherwise.
	 */
	private static int syncPass(Node node, OpHandle op, boolean copy) {
		Sync s = sync;
		List<String> names = new ArrayList<>();
		NodeHandle[] handle = new NodeHandle[1];
		int result = run(op, () -> {
			handle[0] = nodeHandle(node.id());
			if (s == null) {
				return SERVICE_NOT_RUNNING;
			}
			names.addAll(pending(handle[0].getCPtr(), s, copy));
			return !copy && names.isEmpty() ? 1 : 0;
		});
		for (String name : names) {
			if (copy) {
				callback(() -> {
					s.listener.syncCallback(handle[0], name, 0);
					return 0;
				});
			}
		}
		return result;
	}

	public static int syncForce(NodeHandle destNode, OpHandle opHandle) {
		return syncPass(destNode::getCPtr, opHandle, true);
	}

	/** Every interval, a sync pass for each present node, until the service is stopped. */
	public static int syncServiceStart(int intervalMilliSecs, String localDir, String remoteDir, SyncCallbackListener cb) {
		Sync s = new Sync(new File(localDir), remoteDir, cb);
		sync = s;
		Thread passes = new Thread(() -> {
			try {
				while (sync == s) {
					Thread.sleep(intervalMilliSecs);
					for (long node : present().values()) {
						syncPass(() -> node, null, true);
					}
				}
			} catch (InterruptedException e) {
				LOG.log(Level.FINE, "sync service interrupted");
			}
		}, "navnet-sync");
		passes.setDaemon(true);
		passes.start();
		return 0;
	}

	public static int syncServiceStop(int intervalMilliSecs) {
		return run(null, () -> {
			if (sync == null) {
				return SERVICE_NOT_RUNNING;
			}
			sync = null;
			return 0;
		});
	}

	public static int syncProcessQueue(ConnectionHandle conn, OpHandle opHandle) {
		return syncPass(() -> connection(conn).node, opHandle, true);
	}

	public static int syncQueueEmpty(ConnectionHandle conn, OpHandle opHandle) {
		return syncPass(() -> connection(conn).node, opHandle, false);
	}

	public static int putFile(ConnectionHandle conn, OpHandle opHandle, String localPath, String remotePath) {
		return run(opHandle, () -> {
			File to = file(conn, remotePath);
			to.getParentFile().mkdirs();
			Files.copy(new File(localPath).toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
			return 0;
		});
	}

	public static int getFile(ConnectionHandle conn, OpHandle opHandle, String remotePath, String localPath) {
		return run(opHandle, () -> {
			Files.copy(file(conn, remotePath).toPath(), new File(localPath).toPath(), StandardCopyOption.REPLACE_EXISTING);
			return 0;
		});
	}

	public static int mkDir(ConnectionHandle conn, OpHandle opHandle, String path) {
		return run(opHandle, () -> {
			Files.createDirectories(file(conn, path).toPath());
			return 0;
		});
	}

	/** Removes the directory with all under it. */
	public static int rmDir(ConnectionHandle conn, OpHandle opHandle, String path) {
		return run(opHandle, () -> {
			File dir = file(conn, path);
			if (!dir.isDirectory()) {
				return NO_SUCH_FILE;
			}
			try (Stream<Path> all = Files.walk(dir.toPath())) {
				all.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
			}
			return 0;
		});
	}

	public static int deleteFile(ConnectionHandle conn, OpHandle opHandle, String path) {
		return run(opHandle, () -> {
			File file = file(conn, path);
			return file.isFile() && file.delete() ? 0 : NO_SUCH_FILE;
		});
	}

	public static int rename(ConnectionHandle conn, OpHandle opHandle, String oldName, String newName) {
		return run(opHandle, () -> {
			Files.move(file(conn, oldName).toPath(), file(conn, newName).toPath());
			return 0;
		});
	}

	public static int copyFile(ConnectionHandle conn, OpHandle opHandle, String sourceFile, String destFile) {
		return run(opHandle, () -> {
			Files.copy(file(conn, sourceFile).toPath(), file(conn, destFile).toPath(), StandardCopyOption.REPLACE_EXISTING);
			return 0;
		});
	}

	public static int dirEnumInit(ConnectionHandle conn, OpHandle opHandle, String path) {
		return run(opHandle, () -> {
			Operation o = operation(opHandle);
			File[] entries = file(conn, path).listFiles();
			if (entries == null) {
				return NO_SUCH_FILE;
			}
			Arrays.sort(entries);
			o.files.clear();
			o.files.addAll(Arrays.asList(entries));
			return 0;
		});
	}

	/** The next entry's name into filename, NUL-terminated, and its attributes. */
	public static int dirEnumNext(OpHandle opHandle, byte[] filename, int bufLength, FileAttributes outFileAttr) {
		return run(opHandle, () -> {
			File file = operation(opHandle).files.poll();
			if (file == null) {
				return NO_MORE;
			}
			byte[] name = file.getName().getBytes(StandardCharsets.UTF_8);
			int length = Math.min(name.length, Math.min(bufLength, filename.length) - 1);
			System.arraycopy(name, 0, filename, 0, length);
			filename[length] = 0;
			attributes(file, outFileAttr);
			return 0;
		});
	}

	public static int dirEnumDone(OpHandle opHandle) {
		return run(opHandle, () -> {
			operation(opHandle).files.clear();
			return 0;
		});
	}

	public static int getFileAttributes(ConnectionHandle conn, OpHandle opHandle, String path, FileAttributes inOutFileAttr) {
		return run(opHandle, () -> {
			File file = file(conn, path);
			if (!file.exists()) {
				return NO_SUCH_FILE;
			}
			attributes(file, inOutFileAttr);
			return 0;
		});
	}

	/** Copies the image onto the node. */
	public static int installOS(NodeHandle destNode, OpHandle opHandle, String osDir, IntegerBox outOpResult) {
		return run(opHandle, () -> {
			File node = folder(destNode.getCPtr());
			File image = new File(osDir);
			int result = NO_SUCH_FILE;
			if (image.isFile()) {
				Files.copy(image.toPath(), new File(node, image.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
				result = 0;
			}
			outOpResult.setValue(result);
			return result;
		});
	}

	/** The node's screen is blank: the region's pixels, as many as fit the buffer, one byte each. */
	public static int getNodeScreen(NodeHandle targetNode, OpHandle opHandle, byte[] outBuffer, IntegerBox inOutBufLength, Rectangle box) {
		return run(opHandle, () -> {
			folder(targetNode.getCPtr());
			int width = Math.max(0, Math.min(box.getX() + box.getWidth(), SCREEN_WIDTH) - Math.max(box.getX(), 0));
			int height = Math.max(0, Math.min(box.getY() + box.getHeight(), SCREEN_HEIGHT) - Math.max(box.getY(), 0));
			int length = Math.min(width * height, Math.min(inOutBufLength.getValue(), outBuffer.length));
			Arrays.fill(outBuffer, 0, length, BLANK);
			inOutBufLength.setValue(length);
			return 0;
		});
	}

	/** Fills the node's info from its folder and its properties. */
	public static int getNodeInfo(NodeHandle nh, OpHandle opHandle, NodeInfo info) {
		return run(opHandle, () -> {
			File node = folder(nh.getCPtr());
			info.setName(node.getName());
			try (Stream<Path> all = Files.walk(node.toPath())) {
				info.setStorage(all.map(Path::toFile).filter(File::isFile).mapToLong(File::length).sum());
			}
			info.setStorageAvailable(node.getUsableSpace());
			info.setVersion(new Version(0, 0, 0));
			info.setMetrics(new AnalyticsMetrics());
			info.setExceptionTime("");
			info.setExceptionText("");
			info.setExceptionTask("");
			info.setExceptionAddress("");
			info.setExceptionInfo1("");
			info.setExceptionInfo2("");
			Properties properties = properties(node);
			for (String key : properties.stringPropertyNames()) {
				Method setter = Arrays.stream(NodeInfo.class.getMethods())
						.filter(m -> m.getName().equals("set" + key) && m.getParameterCount() == 1).findFirst().orElse(null);
				if (setter == null) {
					LOG.log(Level.WARNING, "unknown node property " + key);
				} else {
					try {
						setter.invoke(info, value(setter.getParameterTypes()[0], properties.getProperty(key).trim()));
					} catch (ReflectiveOperationException e) {
						throw new IOException(e);
					}
				}
			}
			return 0;
		});
	}

	/** The node's wireless type, USB (0) when unset. */
	public static int getCurrentTransport(NodeHandle destNode) {
		return run(null, () -> Integer.decode(properties(folder(destNode.getCPtr())).getProperty("Wireless_type", "0").trim()));
	}

	public static int messageServiceStart() {
		messageServiceRunning = true;
		return 0;
	}

	public static int messageServiceStop() {
		return run(null, () -> {
			if (!messageServiceRunning) {
				return SERVICE_NOT_RUNNING;
			}
			messageServiceRunning = false;
			return 0;
		});
	}

	public static int messageServiceRegister(int serviceID, MessageCallbackListener cb) {
		return run(null, () -> {
			messageListeners.put(serviceID, cb);
			return 0;
		});
	}

	public static int getSessionHandle(NodeHandle n, IntegerBox sessionHandle) {
		return run(null, () -> {
			folder(n.getCPtr());
			sessionHandle.setValue(sessions.getOrDefault(n.getCPtr(), 0));
			return 0;
		});
	}

	public static int setSessionHandle(NodeHandle n, int sessionHandle) {
		return run(null, () -> {
			folder(n.getCPtr());
			sessions.put(n.getCPtr(), sessionHandle);
			return 0;
		});
	}

	/** Asks the login service's listener; an accepted login (0) gives the node a new session handle. */
	public static int login(NodeHandle destNode, OpHandle opHandle, String login, String password, IntegerBox outSessionHandle, IntegerBox outDRIStatus) {
		LoginCallbackListener listener = loginListener;
		int known = run(null, () -> {
			folder(destNode.getCPtr());
			return listener == null ? SERVICE_NOT_RUNNING : 0;
		});
		int status = known == 0 ? callback(() -> listener.loginCallback(destNode, login, password)) : known;
		return run(opHandle, () -> {
			if (known != 0) {
				return known;
			}
			if (status == 0) {
				int session = (int) nextHandle++;
				sessions.put(destNode.getCPtr(), session);
				outSessionHandle.setValue(session);
			}
			outDRIStatus.setValue(status);
			return 0;
		});
	}

	public static int loginServiceStart(LoginCallbackListener cb) {
		loginListener = cb;
		return 0;
	}

	public static int loginServiceStop() {
		return run(null, () -> {
			if (loginListener == null) {
				return SERVICE_NOT_RUNNING;
			}
			loginListener = null;
			return 0;
		});
	}

	/** Reports every present node as added at once, then each node that appears or disappears, once a second. */
	public static int registerNotifyCallback(NodeNotificationListener cb) {
		Object token = new Object();
		notifyToken = token;
		Thread watcher = new Thread(() -> {
			Set<Long> known = new HashSet<>();
			try {
				while (notifyToken == token) {
					Set<Long> now = new HashSet<>(present().values());
					Set<Long> added = new HashSet<>(now);
					added.removeAll(known);
					known.removeAll(now);
					for (long node : added) {
						callback(() -> {
							cb.nodeNotificationCallback(nodeHandle(node), NODE_ADDED);
							return 0;
						});
					}
					for (long node : known) {
						callback(() -> {
							cb.nodeNotificationCallback(nodeHandle(node), NODE_REMOVED);
							return 0;
						});
					}
					known = now;
					Thread.sleep(1000);
				}
			} catch (InterruptedException e) {
				LOG.log(Level.FINE, "node notifications interrupted");
			}
		}, "navnet-notify");
		watcher.setDaemon(true);
		watcher.start();
		return 0;
	}

	public static int unregisterNotifyCallback() {
		return run(null, () -> {
			if (notifyToken == null) {
				return SERVICE_NOT_RUNNING;
			}
			notifyToken = null;
			return 0;
		});
	}

	public static int sendRobotCommand(NodeHandle destNode, OpHandle opHandle, int command, long parms) {
		return run(opHandle, () -> {
			LOG.log(Level.INFO, "robot command " + command + " (" + parms + ") to " + folder(destNode.getCPtr()).getName());
			return 0;
		});
	}

	/** The node answers with the request itself, as much as fits the reply buffer. */
	public static int sendManageHandheldCommand(NodeHandle destNode, OpHandle opHandle, byte[] inBuffer, int inCount, byte[] outBuffer, int outCount, IntegerBox status) {
		return run(opHandle, () -> {
			folder(destNode.getCPtr());
			int length = Math.min(inCount, Math.min(outCount, outBuffer.length));
			System.arraycopy(inBuffer, 0, outBuffer, 0, length);
			status.setValue(length);
			return 0;
		});
	}
}
