/*
 * Checks that BridgeLinkAdapter reports access point details read from the networkmanager system
 * properties. It also checks that AnalyticsMetrics.publish names the access point type and band
 * only while an SSID is set. A disconnected state is signalled by the missing networkmanager.ssid
 * property, which each test clears afterwards.
 */
package com.ti.eps.navnet;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ti.eps.navnet.server.TestClient;

import java.util.List;
import java.util.logging.Level;

import org.junit.After;
import org.junit.Test;

public class BridgeLinkAdapterTest {

	@After
	public void disconnect() {
		// Only the SSID is cleared, yet that is enough for the adapter to count as disconnected.
		// The other properties set by a test may remain.
		System.clearProperty("networkmanager.ssid");
	}

	@Test
	public void reportsTheAccessPoint() {
		System.setProperty("networkmanager.ssid", "classroom");
		System.setProperty("networkmanager.type", "CL2");
		System.setProperty("networkmanager.band", "2.4GHz");
		System.setProperty("networkmanager.firmware", "1.2.3");
		System.setProperty("networkmanager.devices", "hh1, hh2");
		// The adapter counts as initialized only while networkmanager.ssid is set; the next test
		// shows false once it is cleared.
		assertTrue(BridgeLinkAdapter.isLoaded());
		assertTrue(BridgeLinkAdapter.initializeCommunications());
		assertEquals("classroom", BridgeLinkAdapter.getNetworkName());
		assertEquals("CL2", BridgeLinkAdapter.getAPType());
		assertEquals("2.4GHz", BridgeLinkAdapter.getAPBand());
		assertEquals("1.2.3", BridgeLinkAdapter.getFirmwareVersion());
		List<String[]> devices = BridgeLinkAdapter.getAssociatedDevices();
		assertEquals(2, devices.size());
		// "hh1, hh2" gives two entries, so the list is split at the comma and the space is
		// trimmed: the second entry is just "hh2".
		assertArrayEquals(new String[] { "hh2" }, devices.get(1));
	}

	@Test
	public void publishCarriesTheAccessPointOnlyWhenConnected() {
		List<String> events = TestClient.record("com.ti.et.analytics.AnalyticsCollector", Level.INFO);
		AnalyticsMetrics metrics = new AnalyticsMetrics();
		// The fourth count, 4, is the one both events report as ConnectorDisconnects 4.
		metrics.setMetrics(new int[] { 0, 0, 0, 4, 0, 0 });
		NodeInfo.WirelessType usb = new NodeInfo().new WirelessType();
		metrics.publish(usb);
		// Asserted between the two publishes: with no SSID the first event has empty type and band
		// (",,USB") even if the other properties are still set.
		assertFalse(BridgeLinkAdapter.initializeCommunications());
		System.setProperty("networkmanager.ssid", "classroom");
		System.setProperty("networkmanager.type", "CL2");
		System.setProperty("networkmanager.band", "5GHz");
		metrics.publish(usb);
		assertEquals(List.of("event Reliability ,,USB ConnectorDisconnects 4", "event Reliability CL2,5GHz,USB ConnectorDisconnects 4"),
				events);
	}
}
