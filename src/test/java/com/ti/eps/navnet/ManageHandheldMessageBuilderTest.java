/*
 * Builds a ManageHandheld command and checks its bytes and its debug log. It then sends the
 * command to a node folder through the server over RMI and checks that the node echoes as much of
 * the command as the reply buffer holds. The client registers with init before the call and is
 * dropped and unexported in finally, so NavNet is shut down again.
 */
package com.ti.eps.navnet;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ti.eps.navnet.server.ByteArrayRmo;
import com.ti.eps.navnet.server.IntegerBoxRmo;
import com.ti.eps.navnet.server.NavNet;
import com.ti.eps.navnet.server.RemoteNavnetServerI;
import com.ti.eps.navnet.server.TestClient;

import java.rmi.server.UnicastRemoteObject;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Level;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * A ManageHandheld command, built as a client builds it, sent to a node through the server.
 */
public class ManageHandheldMessageBuilderTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void commandIsSentAndAnswered() throws Exception {
		// The folder calc1 under nodes is the single node that TestClient.nodes returns first.
		folder.newFolder("nodes", "calc1");
		RemoteNavnetServerI server = TestClient.startServer(folder.getRoot().toPath().resolve("nodes").toFile());
		TestClient client = new TestClient();
		server.init("mhh", client);
		try {
			ManageHandheldMessageBuilder builder = new ManageHandheldMessageBuilder();
			// Service id 5, two single bytes 1 and 2, and a data length of 8; the expected payload
			// below starts with these fields.
			assertTrue(builder.createMessage(5, (byte) 1, (byte) 2, 8));
			assertTrue(builder.addToMessageData(0x01020304));
			assertTrue(builder.addToMessageData(new byte[] { 9, 8, 7, 6 }));
			// Eight data bytes are declared and both adds have filled them: 4 from the int and 4
			// from the array. A further int is refused.
			assertFalse("the data is full", builder.addToMessageData(1));
			byte[] payload = builder.array();
			// 18 bytes in all: the id 5 as four big-endian bytes, the bytes 1 and 2, the length 8
			// as four bytes, then 0x01020304 and 9, 8, 7, 6.
			assertArrayEquals(new byte[] { 0, 0, 0, 5, 1, 2, 0, 0, 0, 8, 1, 2, 3, 4, 9, 8, 7, 6 }, payload);
			assertEquals(5, builder.getServiceId());

			List<String> log = TestClient.record(NavNet.class.getName(), Level.FINER);
			builder.debugPrintMessage();
			// The header line gives the command's number, its name from requestIDToString and the
			// first single byte as the version. "[7]: 6" is the last of the eight data bytes.
			assertTrue(log.contains("Command: [5] " + NavNet.requestIDToString(5) + " Version: 1"));
			assertTrue(log.contains("[7]: 6"));
			assertFalse(NavNet.requestIDToString(5).equals(NavNet.requestIDToString(6)));

			ByteArrayRmo reply = new ByteArrayRmo();
			// A 12-byte reply buffer, matching the maximum length 12 passed to the call, so only
			// the first 12 of the 18 payload bytes come back.
			reply.setArraySize(12);
			reply.createArray();
			IntegerBoxRmo length = new IntegerBoxRmo();
			assertEquals(0, server.sendManageHandheldCommand(TestClient.nodes(server).get(0), server.createOperationHandle(),
					payload, payload.length, reply, 12, length));
			assertEquals(12, length.getIntegerBox().getValue());
			// The reply holds the payload's first 12 bytes, and the length box reports 12.
			assertArrayEquals(Arrays.copyOf(payload, 12), reply.getByteArray());
		} finally {
			server.shutdown(client);
			// Unexporting the listener frees its RMI export, so it does not outlive the test.
			UnicastRemoteObject.unexportObject(client, true);
		}
	}
}
