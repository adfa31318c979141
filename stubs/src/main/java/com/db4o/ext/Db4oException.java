// Stand-in for db4o (com.db4o.ext.Db4oException), written for this project: base of the store's runtime exceptions.
package com.db4o.ext;

public class Db4oException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public Db4oException() {
		super();
	}

	public Db4oException(String msg) {
		super(msg);
	}

	public Db4oException(String msg, Throwable cause) {
		super(msg, cause);
	}

	public Db4oException(Throwable cause) {
		super(cause);
	}
}
