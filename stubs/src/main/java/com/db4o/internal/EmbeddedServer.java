// Part of the db4o stand-in (not a db4o class): the in-process ObjectServer over one FileStore.
package com.db4o.internal;

import com.db4o.ObjectContainer;
import com.db4o.ObjectServer;
import com.db4o.ext.DatabaseClosedException;

import java.util.ArrayList;
import java.util.List;

public class EmbeddedServer implements ObjectServer {

	final FileStore store;
	private final List<ClientContainer> clients = new ArrayList<ClientContainer>();

	public EmbeddedServer(FileStore store) {
		this.store = store;
	}

	public synchronized ObjectContainer openClient() {
		if (store.isClosed()) {
			throw new DatabaseClosedException();
		}
		ClientContainer c = new ClientContainer(this, false);
		clients.add(c);
		return c;
	}

	/** A client that closes this server when it is closed (Db4o.openFile). */
	public synchronized ObjectContainer openOwningClient() {
		ClientContainer c = new ClientContainer(this, true);
		clients.add(c);
		return c;
	}

	synchronized void clientClosed(ClientContainer c) {
		clients.remove(c);
	}

	/** Closes the clients still open (their pending work is committed) and then the file. */
	public boolean close() {
		List<ClientContainer> open;
		synchronized (this) {
			if (store.isClosed()) {
				return true;
			}
			open = new ArrayList<ClientContainer>(clients);
		}
		for (ClientContainer c : open) {
			try {
				c.closeForServer();
			} catch (RuntimeException e) {
				// the file is closed in any case
			}
		}
		synchronized (this) {
			clients.clear();
		}
		store.close();
		return true;
	}
}
