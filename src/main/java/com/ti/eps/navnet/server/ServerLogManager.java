package com.ti.eps.navnet.server;

import java.util.logging.LogManager;

/**
 * The server's LogManager: it keeps the log handlers at shutdown, where the default one closes them
 * while ShutdownHooks still logs. Chosen at start with
 * -Djava.util.logging.manager=com.ti.eps.navnet.server.ServerLogManager
 */
public class ServerLogManager extends LogManager {

	@Override
	public void reset() {
		// handlers flush each record and stay open until the process ends
	}
}
