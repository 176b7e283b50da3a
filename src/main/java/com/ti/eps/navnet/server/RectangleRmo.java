/*
 * Exported remote object that keeps a single Rectangle, created at construction; setRectangle
 * replaces it without checks, even with null, and getRectangle returns the current one.
 */
package com.ti.eps.navnet.server;

import com.ti.eps.navnet.Rectangle;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

//=====================================
// Class RectangleRmo
public class RectangleRmo extends UnicastRemoteObject implements RectangleI {
	private Rectangle rect;
	public RectangleRmo() throws RemoteException {
		rect = new Rectangle();
	}

	public Rectangle getRectangle() throws RemoteException {
		return(rect);
	}

	public void setRectangle(Rectangle rect) throws RemoteException {
		this.rect = rect;
	}
}
