package com.ti.eps.navnet;

import com.ti.eps.navnet.server.NavNet;
import com.ti.et.analytics.AnalyticsCollector;

import java.io.Serializable;
import java.util.logging.Level;

/**
 * The Class AnalyticsMetrics, is a helper class to do the sending of events
 * using the Taruga AnalyticsCollector API.
 */
public final class AnalyticsMetrics implements Serializable {

    /**
     * The Enum Metrics.
     */
    public enum Metric {

        /** The wna unplug. */
        WNA_UNPLUG(0, "WNADisconnect"),
        /** The wnav2 unplug. */
        WNAV2_UNPLUG(1, "WNADisconnect"),
        /** The rebooots. */
        REBOOTS(2, "HHResets"),
        /** The conector drops. */
        CONNECTOR_DROPS(3, "ConnectorDisconnects"),
        /** The wireless drops. */
        WIRELESS_DROPS(4, "WirelessDrops"),
        /** The wireless heartbeat. */
        WIRELESS_HEARTBEAT(5, "HeartbeatMissed");

        /**
         * The index used for mapping the metric to its count and numeric ID for
         * safe array lookup.
         */
        private final int index;

        /** The label used to the uniquely identify the metric in Tauruga. */
        private final String label;

        /**
         * Instantiates a new metric.
         * 
         * @param idx
         *            the idx
         * @param label
         *            the label
         */
        private Metric(final int idx, final String label) {
            this.index = idx;
            this.label = label;
        }

        /**
         * Index.
         * 
         * @return the int
         */
        public int index() {
            return index;
        }

        /**
         * Label.
         * 
         * @return the string
         */
        public String label() {
            return label;
        }
    }

    /** The data. */
    private int data[] = { 0, 0, 0, 0, 0, 0, 0 };

    /** The Constant CATEGORY. */
    private static final String CATEGORY = "Reliability";

    /** The AP info. */
    private String apInfo = ",,";

    /**
     * To string.
     *
     * @return the string
     */
    @Override
    public String toString() {

        final StringBuffer buffer = new StringBuffer();

        buffer.append("AnalyticsMetrics").append("\n        WNA_UNPLUG:").append(data[Metric.WNA_UNPLUG.index()]);

        buffer.append("\n      WNAV2_UNPLUG:").append(data[Metric.WNAV2_UNPLUG.index()]);

        buffer.append("\n           REBOOTS:").append(data[Metric.REBOOTS.index()]);

        buffer.append("\n   CONNECTOR_DROPS:").append(data[Metric.CONNECTOR_DROPS.index()]);

        buffer.append("\n    WIRELESS_DROPS:").append(data[Metric.WIRELESS_DROPS.index()]);

        buffer.append("\nWIRELESS_HEARTBEAT:").append(data[Metric.WIRELESS_HEARTBEAT.index()]);

        return buffer.toString();
    }

    /**
     * Fills in the AP info (type and band) once, if the bridge link is
     * available and connected.
     */
    private void getAPInfo() {
        if (",,".equals(apInfo) && BridgeLinkAdapter.isLoaded()) {
            if (BridgeLinkAdapter.initializeCommunications()) {
                apInfo = BridgeLinkAdapter.getAPType() + "," + BridgeLinkAdapter.getAPBand() + ",";
            }
        }
    }

    /**
     * Not zero.
     *
     * @param metric
     *            the metric
     * @return true, if successful
     */
    private boolean notZero(final Metric metric) {
        return data[metric.index()] > 0;
    }

    /**
     * Gets the data.
     *
     * @param metric
     *            the metric
     * @return the data
     */
    private int getData(final Metric metric) {
        return data[metric.index()];
    }

    /**
     * Sets the metrics.
     *
     * @param metrics
     *            the new metrics
     */
    public void setMetrics(final int metrics[]) {
        data = metrics.clone();
    }

    /**
     * Gets the metric.
     *
     * @param metric
     *            the metric
     * @return the metric
     */
    public int getMetric(final Metric metric) {
        return data[metric.index()];
    }

    /**
     * Publish.
     *
     * @param connectionType
     *            the connection type
     */
    public void publish(final NodeInfo.WirelessType connectionType) {
        if (notZero(Metric.WNA_UNPLUG)) {
            getAPInfo();
            NavNet.m_logger.log(Level.INFO, Metric.REBOOTS.label() + ": " + getData(Metric.REBOOTS));
            AnalyticsCollector.postEvent(CATEGORY, apInfo + "WNAv1", Metric.WNA_UNPLUG.label(), getData(Metric.WNA_UNPLUG));
        }

        if (notZero(Metric.WNAV2_UNPLUG)) {
            getAPInfo();
            AnalyticsCollector.postEvent(CATEGORY, apInfo + "WNAv2", Metric.WNAV2_UNPLUG.label(), getData(Metric.WNAV2_UNPLUG));
        }

        if (notZero(Metric.REBOOTS)) {
            AnalyticsCollector.postEvent(CATEGORY, "HHResets", Metric.REBOOTS.label(), getData(Metric.REBOOTS));
        }

        if (notZero(Metric.CONNECTOR_DROPS)) {
            getAPInfo();
            AnalyticsCollector.postEvent(CATEGORY, apInfo + connectionType, Metric.CONNECTOR_DROPS.label(), getData(Metric.CONNECTOR_DROPS));
        }

        if (notZero(Metric.WIRELESS_DROPS)) {
            getAPInfo();
            AnalyticsCollector.postEvent(CATEGORY, apInfo + connectionType, Metric.WIRELESS_DROPS.label(), getData(Metric.WIRELESS_DROPS));
        }

        if (notZero(Metric.WIRELESS_HEARTBEAT)) {
            getAPInfo();
            AnalyticsCollector.postEvent(CATEGORY, apInfo + connectionType, Metric.WIRELESS_HEARTBEAT.label(), getData(Metric.WIRELESS_HEARTBEAT));
        }
    }
}
