// Stand-in for db4o (com.db4o.config.Configuration): the settings of a store (only those this project sets).
package com.db4o.config;

public interface Configuration {

	void callbacks(boolean flag);

	ClientServerConfiguration clientServer();

	/** When true every commit is forced to the disk. */
	void flushFileBuffers(boolean flag);

	/** Per-class settings; the argument is a Class, a class name or an object of the class. */
	ObjectClass objectClass(Object clazz);
}
