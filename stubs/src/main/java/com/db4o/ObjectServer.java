// Stand-in for db4o (com.db4o.ObjectServer): an embedded server over one store file; clients share its data.
package com.db4o;

public interface ObjectServer {

	/** Opens a client with its own transaction on the server's data. */
	ObjectContainer openClient();

	/** Closes all clients, the file and its lock. */
	boolean close();
}
