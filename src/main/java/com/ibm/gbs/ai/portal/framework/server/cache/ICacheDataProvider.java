package com.ibm.gbs.ai.portal.framework.server.cache;

/**
 * Loads the value of a cache key from the source (database, files...).
 */
public interface ICacheDataProvider {

	/**
	 * Null means no value, and it is not cached.
	 */
	Object getData(Object key);

	/** Called once when the provider's cache is created. */
	void init();

	/** Creates the cache of a region backed by this provider. */
	ICache createCache(String name);
}
