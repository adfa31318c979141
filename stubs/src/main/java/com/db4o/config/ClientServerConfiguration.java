// Stand-in for db4o (com.db4o.config.ClientServerConfiguration): client/server settings of a store.
package com.db4o.config;

public interface ClientServerConfiguration {

	void singleThreadedClient(boolean flag);
}
