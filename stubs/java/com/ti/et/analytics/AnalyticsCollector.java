/*
 * Stand-in for TI's analytics client (com.ti.et.analytics), which can't be had here:
 * it logs each event and exception it is given through java.util.logging under its own logger.
 */
package com.ti.et.analytics;

import java.util.logging.Level;
import java.util.logging.Logger;

public final class AnalyticsCollector
{
	private static final Logger LOG = Logger.getLogger(AnalyticsCollector.class.getName());

	private AnalyticsCollector()
	{
	}

	public static void postEvent(String category, String action, String label, int value)
	{
		LOG.log(Level.INFO, "event " + category + " " + action + " " + label + " " + value);
	}

	public static void postException(String description, boolean fatal)
	{
		LOG.log(Level.INFO, "exception " + description + (fatal ? " (fatal)" : ""));
	}
}
