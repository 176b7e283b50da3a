/*
 * Runnable that calls RemoteNavnetServer.pingClients about once a second, forever, until an
 * exception stops it.
 */
package com.ti.eps.navnet.server;

import java.util.logging.Level;

class checkConnThread implements Runnable {
	
	public checkConnThread() {
	}
	
	public void run() {
		try {
			while(true) {
				RemoteNavnetServer.pingClients();
				Thread.sleep(1000);
			}
		} catch(Exception e) {
			RemoteNavnetServer.server_logger.log(Level.SEVERE,"checkConnThread Exception.");
			// String.valueOf logs a null message as null.
			RemoteNavnetServer.server_logger.log(Level.SEVERE,String.valueOf(e.getMessage()));
		}
	}
}
