package com.ti.eps.navnet.server;

import com.ti.eps.navnet.ClientListener;
import com.ti.eps.navnet.ConnectionHandle;
import com.ti.eps.navnet.Context;
import com.ti.eps.navnet.NodeHandle;
import com.ti.eps.navnet.OpHandle;

import java.io.File;
import java.rmi.RemoteException;
import java.rmi.server.RemoteObject;
import java.rmi.server.UnicastRemoteObject;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

/**
 * A client of RemoteNavnetServer as a GUI is one: its exported listener records each callback as a line.
 */
public class TestClient extends UnicastRemoteObject implements ClientListener {

	/**
	 * Callbacks arrive on RMI threads while the test thread reads these lists, hence copy-on-write
	 * lists.
	 */
	public final List<String> calls = new CopyOnWriteArrayList<>();
	public final List<ConnectionHandle> connections = new CopyOnWriteArrayList<>();
	/** what loginCallback answers */
	public volatile int loginStatus;

	/** the loggers recorded, held so that they keep their handlers */
	private static final List<Logger> RECORDED = new CopyOnWriteArrayList<>();

	/**
	 * The UnicastRemoteObject constructor exports this object on an anonymous port, so it stays
	 * reachable until it is unexported.
	 */
	public TestClient() throws RemoteException {
		super();
	}

	/** A server in this JVM on the node folders under nodes, called through its RMI stub. */
	public static RemoteNavnetServerI startServer(File nodes) throws RemoteException {
		// A system property is global to this JVM, so every server here sees the folder that was
		// set last.
		System.setProperty("navnet.nodes", nodes.getPath());
		// toStub works only on an exported object. Calls then go through RMI marshalling, as a
		// remote client's would.
		return (RemoteNavnetServerI) RemoteObject.toStub(new RemoteNavnetServer("-c 0 -d 0"));
	}

	/** The present nodes, by folder name. */
	public static List<NodeHandle> nodes(RemoteNavnetServerI server) throws RemoteException {
		OpHandle op = server.createOperationHandle();
		NodeHandleRmo node = new NodeHandleRmo();
		List<NodeHandle> nodes = new ArrayList<>();
		server.nodeEnumInit(op);
		// Any answer other than 0 ends the list, so an error ends it the same way as the end does.
		while (server.nodeEnumNext(op, node) == 0) {
			nodes.add(node.getNodeHandle());
		}
		server.nodeEnumDone(op);
		server.destroyOperationHandle(op);
		return nodes;
	}

	/** The messages that the logger named will log from now on. */
	public static List<String> record(String name, Level level) {
		List<String> lines = new CopyOnWriteArrayList<>();
		Logger logger = Logger.getLogger(name);
		// Logger.getLogger holds loggers only weakly; without this reference, a collected logger
		// would lose its level and handler.
		RECORDED.add(logger);
		// Setting the level lets records below the parent's level reach the handler.
		logger.setLevel(level);
		logger.addHandler(new Handler() {
			public void publish(LogRecord record) {
				// The raw message is recorded, with any parameters left unformatted.
				lines.add(record.getMessage());
			}

			public void flush() {
			}

			public void close() {
			}
		});
		return lines;
	}

	/** Waits up to ten seconds for a line that starts with prefix. */
	public static boolean await(List<String> lines, String prefix) throws InterruptedException {
		// 100 tries of 100 ms each gives ten seconds.
		for (int i = 0; i < 100; i++) {
			if (lines.stream().anyMatch(l -> l.startsWith(prefix))) {
				return true;
			}
			Thread.sleep(100);
		}
		return false;
	}

	public void serviceCallback(ConnectionHandle conn, Context context) {
		connections.add(conn);
		calls.add("service " + context.getCPtr());
	}

	public void nodeNotificationCallback(NodeHandle node, int event) {
		calls.add("node " + node.getCPtr() + " " + event);
	}

	public void syncCallback(NodeHandle node, String fileName, int status) {
		calls.add("sync " + node.getCPtr() + " " + fileName + " " + status);
	}

	public void messageCallback(NodeHandle node, byte[] message, int length) {
		// The bytes are decoded with the platform's default charset.
		calls.add("message " + node.getCPtr() + " " + new String(message, 0, length));
	}

	public int loginCallback(NodeHandle node, String login, String password) {
		calls.add("login " + node.getCPtr() + " " + login + " " + password);
		// loginStatus is volatile, so a value the test thread sets is seen by the RMI thread that
		// answers here.
		return loginStatus;
	}

	public void ping() {
	}
}
