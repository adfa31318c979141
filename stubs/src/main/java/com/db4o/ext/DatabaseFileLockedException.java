// Stand-in for db4o (com.db4o.ext.DatabaseFileLockedException): the store file is already open (this or another process).
package com.db4o.ext;

public class DatabaseFileLockedException extends Db4oException {
	private static final long serialVersionUID = 1L;

	public DatabaseFileLockedException(String databaseDescription) {
		super(databaseDescription);
	}

	public DatabaseFileLockedException(String databaseDescription, Throwable cause) {
		super(databaseDescription, cause);
	}
}
