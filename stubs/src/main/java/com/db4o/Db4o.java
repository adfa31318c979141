// Stand-in for db4o (com.db4o.Db4o): factory for configurations, embedded servers and file containers.
package com.db4o;

import com.db4o.config.Configuration;
import com.db4o.internal.ConfigImpl;
import com.db4o.internal.EmbeddedServer;
import com.db4o.internal.FileStore;

public class Db4o {

	private Db4o() {
	}

	public static Configuration newConfiguration() {
		return new ConfigImpl();
	}

	/**
	 * Opens the store file (created when absent) and locks it. Port 0 is an in-process server; no TCP
	 * server is offered, a positive port gives the same in-process server.
	 */
	public static ObjectServer openServer(Configuration config, String databaseFileName, int port) {
		return new EmbeddedServer(FileStore.open(databaseFileName, (ConfigImpl) (config == null ? newConfiguration() : config)));
	}

	public static ObjectServer openServer(String databaseFileName, int port) {
		return openServer(newConfiguration(), databaseFileName, port);
	}

	/** A single container on the file; closing it closes the file. */
	public static ObjectContainer openFile(Configuration config, String databaseFileName) {
		EmbeddedServer server = (EmbeddedServer) openServer(config, databaseFileName, 0);
		return server.openOwningClient();
	}

	public static ObjectContainer openFile(String databaseFileName) {
		return openFile(newConfiguration(), databaseFileName);
	}
}
