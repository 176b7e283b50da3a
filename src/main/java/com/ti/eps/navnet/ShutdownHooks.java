package com.ti.eps.navnet;

import com.ti.eps.navnet.server.NavNet;

import java.util.logging.Level;

/**
 * Shutdown hook that calls NavNet.shutdown() if it has not been called yet.
 *
 *  Register it with init_shutdownhook().  If NavNet is already shut down,
 *  the shutdown hook is a no-op.
 */
public class ShutdownHooks implements Runnable {

	public void run()
	{
		if(!NavNet.isShutdown)
		{
            NavNet.m_logger.log(Level.INFO, "Shutdown was NOT properly called. Therefore, Shutdown hook started.");
			NavNet.shutdown();
            NavNet.m_logger.log(Level.INFO, "Shutdown hook finished.");
		}        
    }

	public static void init_shutdownhook()
	{
		 try
		 {		            
		      Runtime r = Runtime.getRuntime();
		      ShutdownHooks shutdownhook = new ShutdownHooks();
		      r.addShutdownHook(new Thread(shutdownhook));   
		 }
		 catch (Exception e)
		 {
             NavNet.m_logger.log(Level.SEVERE, "Shutdown hook failed to register.");
		 }
	}

}
