// Stand-in for db4o (com.db4o.ext.DatabaseClosedException): use of a closed container or server.
package com.db4o.ext;

public class DatabaseClosedException extends Db4oException {
	private static final long serialVersionUID = 1L;

	public DatabaseClosedException() {
		super("database closed");
	}
}
