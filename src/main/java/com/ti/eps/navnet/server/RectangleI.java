package com.ti.eps.navnet.server;

import com.ti.eps.navnet.Rectangle;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Remote out-parameter holding a Rectangle, see RectangleRmo.
 */
public interface RectangleI extends Remote {

	Rectangle getRectangle() throws RemoteException;

	void setRectangle(Rectangle rectangle) throws RemoteException;
}
