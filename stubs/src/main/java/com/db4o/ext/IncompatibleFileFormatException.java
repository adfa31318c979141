// Stand-in for db4o (com.db4o.ext.IncompatibleFileFormatException): the file is not a store file this code can read.
package com.db4o.ext;

public class IncompatibleFileFormatException extends Db4oException {
	private static final long serialVersionUID = 1L;

	public IncompatibleFileFormatException() {
		super();
	}

	public IncompatibleFileFormatException(String msg) {
		super(msg);
	}

	public IncompatibleFileFormatException(String msg, Throwable cause) {
		super(msg, cause);
	}
}
