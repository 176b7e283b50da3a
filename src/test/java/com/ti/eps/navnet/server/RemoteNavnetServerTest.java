/*
 * Drives each RemoteNavnetServerI call over RMI against a temporary nodes folder in which each
 * subfolder is a node. One server and one registered client are shared by all tests in the class,
 * so a test that starts a service or changes a node stops or undoes it, and test order must not
 * matter. A TestClient records its callbacks in calls, which the tests wait on.
 */
package com.ti.eps.navnet.server;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ti.eps.navnet.ConnectionHandle;
import com.ti.eps.navnet.Context;
import com.ti.eps.navnet.NodeHandle;
import com.ti.eps.navnet.NodeInfo;
import com.ti.eps.navnet.OpHandle;
import com.ti.eps.navnet.Rectangle;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.rmi.server.UnicastRemoteObject;
import java.util.List;
import java.util.logging.Level;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The calls of RemoteNavnetServerI, made through RMI as a client makes them, on node folders.
 */
public class RemoteNavnetServerTest {

	@ClassRule
	public static TemporaryFolder folder = new TemporaryFolder();

	private static File nodes;
	private static RemoteNavnetServerI server;
	private static TestClient client;
	private static NodeHandle calc1;
	private static NodeHandle calc2;

	@BeforeClass
	public static void start() throws Exception {
		nodes = folder.newFolder("nodes");
		new File(nodes, "calc1").mkdir();
		new File(nodes, "calc2").mkdir();
		// Only calc1 gets properties. Wireless_type=3 makes its transport 3, and the Metrics
		// counts 1 and 2 produce the WNADisconnect 1 and HHResets 2 events that
		// nodeInfoIsCopiedAndPublished expects. calc2 keeps the defaults.
		Files.write(new File(nodes, "calc1.properties").toPath(), ("Battery=80\nSerialNumber=ABC123\nVersion=5.4.0\n"
				+ "Wireless_type=3\nMetrics=1,0,2,0,0,0\nExceptionTime=12:00\nExceptionText=Data Abort\n").getBytes());
		server = TestClient.startServer(nodes);
		client = new TestClient();
		server.init("gui", client);
		// The tests expect enumeration to list calc1 before calc2.
		calc1 = TestClient.nodes(server).get(0);
		calc2 = TestClient.nodes(server).get(1);
	}

	@AfterClass
	public static void stop() throws Exception {
		// client is the only registered client at this point, so this shutdown shuts NavNet down.
		server.shutdown(client);
		UnicastRemoteObject.unexportObject(client, true);
	}

	/**
	 * Asserts that the connect succeeds and returns the handle that the server pushed into the
	 * holder.
	 */
	private static ConnectionHandle connect(NodeHandle node, int service) throws Exception {
		ConnectionHandleRmo conn = new ConnectionHandleRmo();
		assertEquals(0, server.connect(node, service, conn));
		return conn.getConnectionHandle();
	}

	@Test
	public void clientsInitializeAndShutDownNavNet() throws Exception {
		// Records NavNetDevice messages, to check which arguments the re-initialization received.
		List<String> device = TestClient.record("navnet.NavNetDevice", Level.INFO);
		TestClient second = new TestClient();
		assertEquals(0, server.init("second", second));
		// Unexporting the second listener makes its next ping fail, so pingClients drops it
		// without any shutdown call.
		UnicastRemoteObject.unexportObject(second, true);
		RemoteNavnetServer.pingClients();
		// client is now the last one, so this shutdown empties the map and shuts NavNet down.
		assertEquals(0, server.shutdown(client));
		assertTrue("the last client shuts NavNet down", NavNet.isShutdown);
		assertEquals(0, server.init("gui", client));
		assertFalse(NavNet.isShutdown);
		// The re-init logs the server's arguments, which contain "-c 0 -d 0".
		assertTrue(device.get(device.size() - 1).contains("-c 0 -d 0"));
		assertFalse(server.isServerDying());
	}

	@Test
	public void startServiceConnectsEveryNode() throws Exception {
		Context context = new Context();
		// The context pointer 42 must come back in the service callback, which the client records
		// as "service 42".
		context.setCPtr(42);
		assertEquals(0, server.startService(77, context, client));
		assertTrue(TestClient.await(client.calls, "service 42"));
		// One connection per node folder: two.
		assertEquals(2, client.connections.size());
		IntegerBoxRmo service = new IntegerBoxRmo();
		assertEquals(0, server.getRemoteServiceId(client.connections.get(0), service));
		assertEquals(77, service.getIntegerBox().getValue());
		assertEquals(0, server.stopService(77));
		// Stopping a service that is no longer running returns a negative code.
		assertTrue(server.stopService(77) < 0);
	}

	@Test
	public void connectionEchoesWhatIsWritten() throws Exception {
		ConnectionHandleRmo connRmo = new ConnectionHandleRmo();
		assertEquals(0, server.connect(calc2, 5, connRmo));
		ConnectionHandle conn = connRmo.getConnectionHandle();
		assertEquals(5, server.write(conn, "hello".getBytes(), 5));
		ByteArrayRmo data = new ByteArrayRmo();
		data.setArraySize(3);
		data.createArray();
		IntegerBoxRmo count = new IntegerBoxRmo();
		// The 3-byte buffer bounds the read: "hello" yields "hel" (3), then "lo" (2, also reported
		// in the count), then 0 once nothing is left.
		assertEquals(3, server.read(conn, 1000, data, count));
		assertArrayEquals("hel".getBytes(), data.getByteArray());
		assertEquals(2, server.read(conn, 1000, data, count));
		assertEquals(2, count.getIntegerBox().getValue());
		assertEquals(0, server.read(conn, 1000, data, count));

		NodeHandleRmo node = new NodeHandleRmo();
		assertEquals(0, server.getNodeHandle(connRmo, node));
		assertEquals(calc2, node.getNodeHandle());
		// equals compares handles; a handle is not equal to its own pointer value.
		assertFalse("a handle equals only a handle of its pointer", calc2.equals(calc2.getCPtr()));
		IntegerBoxRmo service = new IntegerBoxRmo();
		assertEquals(0, server.getRemoteServiceId(conn, service));
		assertEquals(5, service.getIntegerBox().getValue());
		// Packet size 254 and data length 244 are the same for the whole system, for a node and
		// for a connection; the data length is 10 less.
		assertEquals(254, server.getMaxPktSize());
		assertEquals(244, server.getMaxDataLength());
		assertEquals(254, server.getNodeMaxPktSize(calc2));
		assertEquals(244, server.getNodeMaxDataLength(calc2));
		assertEquals(254, server.getConnMaxPktSize(conn));
		assertEquals(244, server.getConnMaxDataLength(conn));
		assertEquals(0, server.getLocalNode(node));
		// The local node is a handle of its own, distinct from both node folders.
		assertFalse(calc1.equals(node.getNodeHandle()) || calc2.equals(node.getNodeHandle()));
		assertEquals(0x7F000001, server.getLocalAddress());
		assertEquals(1, server.loadConnectors());

		assertEquals(0, server.disconnect(conn));
		// After a disconnect, every call with the stale handle returns -257, including a second
		// disconnect.
		assertEquals(-257, server.disconnect(conn));
		assertEquals(-257, server.write(conn, "x".getBytes(), 1));
		assertEquals(-257, server.read(conn, 1000, data, count));
		assertEquals(-257, server.getConnMaxPktSize(conn));
		// An unfilled NodeHandle matches no node, so calls made with it fail.
		assertTrue(server.connect(new NodeHandle(), 5, connRmo) < 0);
		assertTrue(server.getNodeMaxPktSize(new NodeHandle()) < 0);
	}

	@Test
	public void operationsKeepTheirState() throws Exception {
		OpHandle op = server.createOperationHandle();
		IntegerBoxRmo box = new IntegerBoxRmo();
		// Progress, result and context set on a handle are read back unchanged.
		assertEquals(0, server.setOperationProgress(op, 40));
		assertEquals(0, server.getOperationProgress(op, box));
		assertEquals(40, box.getIntegerBox().getValue());
		assertEquals(0, server.setOperationResult(op, 7));
		assertEquals(0, server.getOperationResult(op, box));
		assertEquals(7, box.getIntegerBox().getValue());
		Context context = new Context();
		context.setCPtr(99);
		assertEquals(0, server.setOperationContext(op, context));
		ContextRmo read = new ContextRmo();
		assertEquals(0, server.getOperationContext(op, read));
		assertEquals(99, read.getContext().getCPtr());

		// Cancelling leaves a negative result; continuing resets the result to 0.
		assertEquals(0, server.cancelOperation(op));
		server.getOperationResult(op, box);
		assertTrue(box.getIntegerBox().getValue() < 0);
		assertEquals(0, server.continueOperation(op));
		server.getOperationResult(op, box);
		assertEquals(0, box.getIntegerBox().getValue());

		// a call made with the handle leaves it done, with the call's result
		assertTrue(server.getNodeInfo(new NodeHandle(), op, new NodeInfoRmo()) < 0);
		// The failed getNodeInfo leaves progress at 100 and its negative code as the result.
		server.getOperationProgress(op, box);
		assertEquals(100, box.getIntegerBox().getValue());
		server.getOperationResult(op, box);
		assertTrue(box.getIntegerBox().getValue() < 0);

		assertEquals(0, server.destroyOperationHandle(op));
		// Once destroyed, the handle is unknown, so destroying it again or reading from it fails.
		assertTrue(server.destroyOperationHandle(op) < 0);
		assertTrue(server.getOperationProgress(op, box) < 0);
	}

	@Test
	public void nodesAreEnumeratedAndNotified() throws Exception {
		assertEquals(2, TestClient.nodes(server).size());
		assertTrue(server.isNodeResponsive(calc1));
		assertFalse(server.isNodeResponsive(new NodeHandle()));
		// calc1 reports transport 3 from its properties file; calc2, which has none, reports 0.
		assertEquals(3, server.getCurrentTransport(calc1));
		assertEquals(0, server.getCurrentTransport(calc2));

		TestClient watcher = new TestClient();
		assertEquals(0, server.registerNotifyCallback(watcher));
		// Registering replays an add event (1) for each node that already exists.
		assertTrue(TestClient.await(watcher.calls, "node " + calc1.getCPtr() + " 1"));
		assertTrue(TestClient.await(watcher.calls, "node " + calc2.getCPtr() + " 1"));
		File folder3 = new File(nodes, "calc3");
		folder3.mkdir();
		// Creating the folder adds a third node, listed at index 2, and deleting it sends a
		// removal event (2).
		NodeHandle calc3 = TestClient.nodes(server).get(2);
		assertTrue(TestClient.await(watcher.calls, "node " + calc3.getCPtr() + " 1"));
		folder3.delete();
		assertTrue(TestClient.await(watcher.calls, "node " + calc3.getCPtr() + " 2"));
		assertFalse(server.isNodeResponsive(calc3));
		assertEquals(0, server.unregisterNotifyCallback(watcher));
		// A second unregister finds no callback registered and fails.
		assertTrue(server.unregisterNotifyCallback(watcher) < 0);
		UnicastRemoteObject.unexportObject(watcher, true);
	}

	@Test
	public void filesOnANode() throws Exception {
		// Service 1 gives file access to calc2's folder; the remote paths below are relative to
		// that folder.
		ConnectionHandle conn = connect(calc2, 1);
		OpHandle op = server.createOperationHandle();
		File local = folder.newFile("doc.tns");
		Files.write(local.toPath(), "abc".getBytes());
		assertEquals(0, server.mkDir(conn, op, "/docs"));
		assertEquals(0, server.putFile(conn, op, local.getPath(), "/docs/a.tns"));
		assertEquals(0, server.copyFile(conn, op, "/docs/a.tns", "/docs/b.tns"));
		assertEquals(0, server.rename(conn, op, "/docs/b.tns", "/docs/c.tns"));
		File back = new File(folder.getRoot(), "back.tns");
		assertEquals(0, server.getFile(conn, op, "/docs/c.tns", back.getPath()));
		// A local file goes up, is copied and renamed on the node, then comes back with the same 3
		// bytes.
		assertEquals("abc", new String(Files.readAllBytes(back.toPath())));

		FileAttributesRmo attributes = new FileAttributesRmo();
		assertEquals(0, server.getFileAttributes(conn, op, "/docs/a.tns", attributes));
		assertEquals(3, attributes.getFileAttributes().getSize());
		assertFalse(attributes.getFileAttributes().isDirectory());

		ByteArrayRmo name = new ByteArrayRmo();
		// createArray without setArraySize uses the holder's default size; the limit given to
		// dirEnumNext is 255.
		name.createArray();
		assertEquals(0, server.dirEnumInit(conn, op, "/docs"));
		assertEquals(0, server.dirEnumNext(op, name, 255, attributes));
		assertEquals("a.tns", new String(name.getByteArray(), 0, 5, StandardCharsets.UTF_8));
		// The entry name is NUL-terminated: "a.tns" fills bytes 0 to 4 and byte 5 is 0.
		assertEquals(0, name.getByteArray()[5]);
		assertEquals(3, attributes.getFileAttributes().getSize());
		assertEquals(0, server.dirEnumNext(op, name, 255, attributes));
		// /docs holds a.tns and c.tns, so a third dirEnumNext reports the end with a nonzero code.
		assertTrue(server.dirEnumNext(op, name, 255, attributes) != 0);
		assertEquals(0, server.dirEnumDone(op));

		assertEquals(0, server.deleteFile(conn, op, "/docs/a.tns"));
		assertTrue(server.deleteFile(conn, op, "/docs/a.tns") < 0);
		assertTrue(server.getFileAttributes(conn, op, "/docs/a.tns", attributes) < 0);
		assertTrue(server.getFile(conn, op, "/missing.tns", back.getPath()) < 0);
		assertTrue(server.putFile(conn, op, new File(folder.getRoot(), "none").getPath(), "/x.tns") < 0);
		assertTrue(server.rename(conn, op, "/missing.tns", "/y.tns") < 0);
		assertTrue(server.dirEnumInit(conn, op, "/missing") < 0);
		assertEquals(0, server.rmDir(conn, op, "/docs"));
		// rmDir removes the folder from the node's directory on disk.
		assertFalse(new File(nodes, "calc2/docs").exists());
		assertTrue(server.rmDir(conn, op, "/docs") < 0);
		server.disconnect(conn);
		// The same -257 as in the connection test: the handle was disconnected just above.
		assertEquals(-257, server.mkDir(conn, op, "/docs"));
	}

	@Test
	public void syncCopiesNewAndNewerFiles() throws Exception {
		File local = folder.newFolder("sync");
		Files.write(new File(local, "a.tns").toPath(), "a".getBytes());
		OpHandle op = server.createOperationHandle();
		// syncForce fails while the sync service is not running.
		assertTrue(server.syncForce(calc1, op) < 0);
		// A 200 ms interval lets the service copy a.tns to both nodes on its own, reporting status
		// 0 for each.
		assertEquals(0, server.syncServiceStart(200, local.getPath(), "sync", client));
		assertTrue(TestClient.await(client.calls, "sync " + calc1.getCPtr() + " a.tns 0"));
		assertTrue(TestClient.await(client.calls, "sync " + calc2.getCPtr() + " a.tns 0"));
		assertEquals("a", new String(Files.readAllBytes(new File(nodes, "calc2/sync/a.tns").toPath())));
		assertEquals(0, server.syncServiceStop(0));
		assertTrue(server.syncServiceStop(0) < 0);

		// A 60-second interval keeps the timer from running during the rest of the test, so only
		// the explicit calls below copy b.tns.
		assertEquals(0, server.syncServiceStart(60000, local.getPath(), "sync", client));
		File b = new File(local, "b.tns");
		Files.write(b.toPath(), "b".getBytes());
		ConnectionHandle conn = connect(calc2, 1);
		// 0 means work is queued for calc2; processing it copies b.tns, after which the check
		// returns 1.
		assertEquals(0, server.syncQueueEmpty(conn, op));
		assertEquals(0, server.syncProcessQueue(conn, op));
		assertEquals(1, server.syncQueueEmpty(conn, op));
		assertTrue(new File(nodes, "calc2/sync/b.tns").isFile());
		// Processing the queue on calc2's connection left calc1 without b.tns.
		assertFalse(new File(nodes, "calc1/sync/b.tns").exists());
		// Making b.tns 5 seconds newer lets syncForce copy it to calc1 and queues it again for
		// calc2, so the next check is 0.
		b.setLastModified(b.lastModified() + 5000);
		assertEquals(0, server.syncForce(calc1, op));
		assertEquals(0, server.syncQueueEmpty(conn, op));
		assertTrue(new File(nodes, "calc1/sync/b.tns").isFile());
		assertEquals(0, server.syncServiceStop(0));
	}

	@Test
	public void installOSPutsTheImageOnTheNode() throws Exception {
		File image = folder.newFile("os.tco");
		OpHandle op = server.createOperationHandle();
		IntegerBoxRmo result = new IntegerBoxRmo();
		// Starting at -1 shows that the call overwrites the result with 0 on success.
		result.getIntegerBox().setValue(-1);
		assertEquals(0, server.installOS(calc2, op, image.getPath(), result));
		assertEquals(0, result.getIntegerBox().getValue());
		assertTrue(new File(nodes, "calc2/os.tco").isFile());
		assertTrue(server.installOS(calc2, op, new File(folder.getRoot(), "none.tco").getPath(), result) < 0);
		assertTrue(result.getIntegerBox().getValue() < 0);
	}

	@Test
	public void screenRegionFillsTheBuffer() throws Exception {
		ByteArrayRmo image = new ByteArrayRmo();
		image.setArraySize(1000);
		image.createArray();
		IntegerBoxRmo length = new IntegerBoxRmo();
		length.getIntegerBox().setValue(1000);
		OpHandle op = server.createOperationHandle();
		// The 20 by 20 region at (310, 230) is the bottom-right corner of a 320 by 240 screen. It
		// fills the first 100 bytes, with 0xFF at byte 99, and leaves byte 100 at 0.
		assertEquals(0, server.getNodeScreen(calc1, op, image, length, new Rectangle(310, 230, 20, 20)));
		assertEquals(100, length.getIntegerBox().getValue());
		assertEquals((byte) 0xFF, image.getByteArray()[99]);
		assertEquals(0, image.getByteArray()[100]);
		length.getIntegerBox().setValue(1000);
		assertEquals(0, server.getNodeScreen(calc1, op, image, length, new Rectangle(0, 0, 320, 240)));
		// For the full screen, the length reported equals the 1000-byte buffer.
		assertEquals(1000, length.getIntegerBox().getValue());
	}

	@Test
	public void nodeInfoIsCopiedAndPublished() throws Exception {
		List<String> analytics = TestClient.record("com.ti.et.analytics.AnalyticsCollector", Level.INFO);
		System.setProperty("networkmanager.ssid", "classroom");
		System.setProperty("networkmanager.type", "CL2");
		System.setProperty("networkmanager.band", "5GHz");
		try {
			NodeInfoRmo rmo = new NodeInfoRmo();
			assertEquals(0, server.getNodeInfo(calc1, server.createOperationHandle(), rmo));
			NodeInfo info = new NodeInfo();
			// The holder's NodeInfo is copied into a local one, whose fields come from
			// calc1.properties and the folder name.
			info.setNodeInfo(rmo);
			assertEquals("calc1", info.getName());
			assertEquals(80, info.getBattery());
			assertEquals("ABC123", info.getSerialNumber());
			assertEquals("5.4.0", info.getVersion().getString());
			assertEquals(3, info.getWireless_type());
			assertTrue(info.getStorageAvailable() > 0);
			// With an SSID set, the disconnect event names CL2 and 5GHz. The exception time and
			// text from the properties produce the two crash events.
			assertEquals(List.of("event Reliability CL2,5GHz,WNAv1 WNADisconnect 1", "event Reliability HHResets HHResets 2",
					"exception Crash: 5.4.0  Data Abort  WNAv1 (fatal)",
					"exception Crash Detail: 5.4.0  Data Abort  12:00    WNAv1 (fatal)"), analytics);
		} finally {
			System.clearProperty("networkmanager.ssid");
		}
		analytics.clear();
		NodeInfoRmo rmo = new NodeInfoRmo();
		assertEquals(0, server.getNodeInfo(calc2, server.createOperationHandle(), rmo));
		NodeInfo info = new NodeInfo();
		info.setNodeInfo(rmo);
		// calc2 has no properties, so its version reads 0.0.0 and nothing is published.
		assertEquals("0.0.0", info.getVersion().getString());
		assertTrue("no counts and no exception publish nothing", analytics.isEmpty());
	}

	@Test
	public void messagesReachTheRegisteredListener() throws Exception {
		ConnectionHandle conn = connect(calc1, 300);
		assertEquals(0, server.messageServiceRegister(300, client));
		// This write comes before the message service starts, so it is not delivered; "after"
		// comes after the stop. Only "poll" reaches the listener.
		server.write(conn, "before".getBytes(), 6);
		assertEquals(0, server.messageServiceStart());
		server.write(conn, "poll".getBytes(), 4);
		// Service 301 has no registered listener, so "other" is not delivered.
		server.write(connect(calc1, 301), "other".getBytes(), 5);
		assertTrue(TestClient.await(client.calls, "message " + calc1.getCPtr() + " poll"));
		assertEquals(0, server.messageServiceStop());
		server.write(conn, "after".getBytes(), 5);
		assertTrue(server.messageServiceStop() < 0);
		assertEquals(1, client.calls.stream().filter(c -> c.startsWith("message")).count());
	}

	@Test
	public void loginAsksTheListener() throws Exception {
		OpHandle op = server.createOperationHandle();
		IntegerBoxRmo session = new IntegerBoxRmo();
		IntegerBoxRmo status = new IntegerBoxRmo();
		// A login fails while the login service is not running.
		assertTrue(server.login(calc1, op, "ann", "pw", session, status) < 0);
		assertEquals(0, server.loginServiceStart(client));
		client.loginStatus = 5;
		// The listener refuses with 5. The call itself still returns 0, the status is 5, and no
		// session is set, so the session handle reads 0.
		assertEquals(0, server.login(calc1, op, "ann", "bad", session, status));
		assertEquals("the listener's status reaches the client", 5, status.getIntegerBox().getValue());
		assertEquals(0, server.getSessionHandle(calc1, session));
		assertEquals(0, session.getIntegerBox().getValue());
		client.loginStatus = 0;
		IntegerBoxRmo loggedIn = new IntegerBoxRmo();
		assertEquals(0, server.login(calc1, op, "ann", "pw", loggedIn, status));
		assertEquals(0, status.getIntegerBox().getValue());
		assertTrue(client.calls.contains("login " + calc1.getCPtr() + " ann pw"));
		assertEquals(0, server.getSessionHandle(calc1, session));
		assertTrue(session.getIntegerBox().getValue() != 0);
		// An accepted login creates a nonzero session, which both the login's holder and
		// getSessionHandle report.
		assertEquals("the session reaches the client", session.getIntegerBox().getValue(), loggedIn.getIntegerBox().getValue());
		assertEquals(0, server.setSessionHandle(calc1, 1234));
		assertEquals(0, server.getSessionHandle(calc1, session));
		assertEquals(1234, session.getIntegerBox().getValue());
		assertEquals(0, server.loginServiceStop());
		assertTrue(server.loginServiceStop() < 0);
		assertTrue(server.getSessionHandle(new NodeHandle(), session) < 0);
	}

	@Test
	public void robotCommandNeedsAPresentNode() throws Exception {
		OpHandle op = server.createOperationHandle();
		assertEquals(0, server.sendRobotCommand(calc1, op, 1000, 3L));
		// The same command to an unfilled handle fails, since it matches no node.
		assertTrue(server.sendRobotCommand(new NodeHandle(), op, 1000, 3L) < 0);
	}
}
