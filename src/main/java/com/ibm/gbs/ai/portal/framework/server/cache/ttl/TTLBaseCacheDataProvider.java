package com.ibm.gbs.ai.portal.framework.server.cache.ttl;

import com.ibm.gbs.ai.portal.framework.server.cache.AbstractCache;
import com.ibm.gbs.ai.portal.framework.server.cache.ICache;
import com.ibm.gbs.ai.portal.framework.server.cache.ICacheDataProvider;

import java.util.HashMap;
import java.util.Map;

/**
 * Data provider of a cache whose entries expire timeToLive milliseconds after they were loaded.
 * Subclasses implement getData(key); loadDatabaseXmlInfo() is a hook run once at init.
 */
public abstract class TTLBaseCacheDataProvider implements ICacheDataProvider {

	/** Default: 30 minutes. */
	private long timeToLive = 30L * 60L * 1000L;

	public abstract Object getData(Object key);

	public void init() {
		loadDatabaseXmlInfo();
	}

	/** Hook for loading configuration before the cache is used; does nothing here. */
	protected void loadDatabaseXmlInfo() {
	}

	public long getTimeToLive() {
		return timeToLive;
	}

	public void setTimeToLive(long timeToLive) {
		this.timeToLive = timeToLive;
	}

	public ICache createCache(String name) {
		// Both maps are guarded by the lock on map, because isValid and stored are only called
		// while it is held.
		final Map<Object, Object> map = new HashMap<Object, Object>();
		// Load time per key; there is no size limit and expired entries are replaced only when
		// read.
		final Map<Object, Long> loaded = new HashMap<Object, Long>();
		return new AbstractCache(name, this) {
			@Override
			protected Map<Object, Object> map() {
				return map;
			}

			@Override
			protected boolean isValid(Object key) {
				Long time = loaded.get(key);
				// timeToLive is read on each check, so setTimeToLive also affects existing caches.
				// With the 30-minute default, an entry is valid while less than 1,800,000 ms have
				// passed since it was loaded.
				return time != null && System.currentTimeMillis() - time.longValue() < timeToLive;
			}

			@Override
			protected void stored(Object key) {
				loaded.put(key, Long.valueOf(System.currentTimeMillis()));
			}
		};
	}
}
