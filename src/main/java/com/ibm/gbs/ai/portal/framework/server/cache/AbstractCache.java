/*
 * Read-through cache: getData returns the stored value when present and valid, otherwise it asks
 * the provider and stores any non-null result. Each map access locks on the instance returned by
 * map(), so map() must return the same object on every call.
 */
package com.ibm.gbs.ai.portal.framework.server.cache;

import java.util.Map;

/**
 * Cache region over a map and a data provider; subclasses choose the map and the expiry.
 */
public abstract class AbstractCache implements ICache {

	private final String name;

	protected final ICacheDataProvider provider;

	protected AbstractCache(String name, ICacheDataProvider provider) {
		this.name = name;
		this.provider = provider;
	}

	protected abstract Map<Object, Object> map();

	/** Whether the stored value of key is still valid. */
	protected boolean isValid(Object key) {
		// By default entries never expire; subclasses override this together with stored to track
		// age.
		return true;
	}

	protected void stored(Object key) {
	}

	public String getName() {
		return name;
	}

	public Object getData(Object key) {
		Map<Object, Object> map = map();
		synchronized (map) {
			if (map.containsKey(key) && isValid(key)) {
				return map.get(key);
			}
		}
		// Loading runs outside the lock, so two threads may load the same key at once, and the
		// later put wins.
		return load(key);
	}

	public Object refresh(Object key) {
		// Removing first means a null provider result leaves the key absent rather than stale.
		remove(key);
		return load(key);
	}

	private Object load(Object key) {
		Object value = provider.getData(key);
		// Null results are not cached, so a key with no data reaches the provider on every call.
		if (value != null) {
			Map<Object, Object> map = map();
			synchronized (map) {
				map.put(key, value);
				stored(key);
			}
		}
		return value;
	}

	public void remove(Object key) {
		Map<Object, Object> map = map();
		synchronized (map) {
			map.remove(key);
		}
	}

	public void clear() {
		Map<Object, Object> map = map();
		synchronized (map) {
			map.clear();
		}
	}
}
