package com.ibm.gbs.ai.portal.framework.server.cache;

/**
 * A named cache region: values are loaded from its data provider on a miss.
 */
public interface ICache {

	/**
	 * The name passed to createCache.
	 */
	String getName();

	/** The cached value for key, loaded from the provider when absent (null values are not kept). */
	Object getData(Object key);

	/** Drops key and loads it again from the provider. */
	Object refresh(Object key);

	/**
	 * The next getData loads the key again from the provider.
	 */
	void remove(Object key);

	void clear();
}
