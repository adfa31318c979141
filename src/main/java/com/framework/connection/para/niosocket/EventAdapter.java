package com.framework.connection.para.niosocket;

/**
 * {@link ServerListener} with empty methods, to be extended by listeners that need only some of
 * the events.
 */
public abstract class EventAdapter implements ServerListener {

	/**
	 * Every event method is empty, so a subclass overrides only the events it handles.
	 */
	public void onError(String error) {
	}

	public void onAccept() throws Exception {
	}

	public void onAccepted(Request request) throws Exception {
	}

	public void onRead(Request request) throws Exception {
	}

	public void onWrite(Request request, Response response) throws Exception {
	}

	public void onClosed(Request request) throws Exception {
	}
}
