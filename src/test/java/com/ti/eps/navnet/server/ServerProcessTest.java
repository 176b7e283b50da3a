/*
 * Runs the server from its main in a separate JVM, reaches it through the default RMI registry,
 * and checks the log file it writes. start() must run first in each test because it sets process
 * and log, which stop() and log() use. One test ends the server through exit(); the other ends the
 * process from outside so that only the shutdown hook can shut NavNet down.
 */
package com.ti.eps.navnet.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The server started by its main in a JVM of its own, as a user starts it.
 */
public class ServerProcessTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private Process process;
	private File log;

	private RemoteNavnetServerI start() throws Exception {
		log = new File(folder.getRoot(), "server.log");
		// The child uses this JVM's java binary and library path, the test's log manager and node
		// folder, and the classpath location holding RemoteNavnetServer, with stdout and stderr
		// merged into server.out.
		process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
				"-Djava.library.path=" + System.getProperty("java.library.path"),
				"-Djava.util.logging.manager=" + ServerLogManager.class.getName(),
				"-Dnavnet.nodes=" + folder.newFolder("nodes"),
				"-cp", new File(RemoteNavnetServer.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath(),
				RemoteNavnetServer.class.getName(), "-c", "0", "-d", "0", "-l", log.getPath(), "-r", folder.getRoot().getPath())
				.redirectErrorStream(true).redirectOutput(folder.newFile("server.out")).start();
		// The lookup throws until the server has bound its name, so it is retried every 100 ms, up
		// to about 20 seconds in all.
		for (int i = 0; i < 200; i++) {
			try {
				return (RemoteNavnetServerI) LocateRegistry.getRegistry("localhost", Registry.REGISTRY_PORT).lookup("RemoteNavnetServer");
			} catch (Exception e) {
				Thread.sleep(100);
			}
		}
		throw new AssertionError("the server was not bound");
	}

	private String log() throws Exception {
		return new String(Files.readAllBytes(log.toPath()));
	}

	@After
	public void stop() {
		// The server is killed even after a failed assertion, so it cannot stay bound to the
		// registry port for the next test.
		process.destroyForcibly();
	}

	@Test
	public void serverStartsServesAndExits() throws Exception {
		RemoteNavnetServerI server = start();
		TestClient client = new TestClient();
		assertEquals(0, server.init("gui", client));
		assertEquals(1, server.loadConnectors());
		TestClient gone = new TestClient();
		server.init("gone", gone);
		// Once unexported, the client can no longer answer callbacks, and the server's connection
		// check should log it as lost within the five seconds polled below.
		UnicastRemoteObject.unexportObject(gone, true);
		for (int i = 0; i < 50 && !log().contains("Client gone lost"); i++) {
			Thread.sleep(100);
		}
		assertTrue("checkConnThread drops the client that does not answer", log().contains("Client gone lost"));
		server.exit();
		assertTrue(server.isServerDying());
		assertTrue(process.waitFor(20, TimeUnit.SECONDS));
		assertEquals(0, process.exitValue());
		assertTrue(log().contains("NavNet stand-in initialized (-c 0 -d 0 -l " + log.getPath()));
		assertFalse(log().contains("Shutdown was NOT properly called"));
		UnicastRemoteObject.unexportObject(client, true);
	}

	@Test
	public void shutdownHookShutsNavNetDown() throws Exception {
		start();
		// destroy() asks for a normal end, unlike destroyForcibly(), and the server's shutdown
		// hook has to run for the log lines checked below to appear.
		process.destroy();
		assertTrue(process.waitFor(20, TimeUnit.SECONDS));
		assertTrue(log().contains("Shutdown was NOT properly called. Therefore, Shutdown hook started."));
		assertTrue(log().contains("NavNet stand-in shut down"));
		assertTrue(log().contains("Shutdown hook finished."));
	}
}
