package com.ibm.gbs.ai.portal.framework.server.cache.lru;

import com.ibm.gbs.ai.portal.framework.server.cache.AbstractCache;
import com.ibm.gbs.ai.portal.framework.server.cache.ICache;
import com.ibm.gbs.ai.portal.framework.server.cache.ICacheDataProvider;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Data provider of a cache that keeps at most maxSize entries, evicting the least recently used.
 * Subclasses implement getData(key); loadDatabaseXmlInfo() is a hook run once at init.
 */
public abstract class LRUBaseCacheDataProvider implements ICacheDataProvider {

	private int maxSize = 1000;

	public abstract Object getData(Object key);

	public void init() {
		loadDatabaseXmlInfo();
	}

	/** Hook for loading configuration before the cache is used; does nothing here. */
	protected void loadDatabaseXmlInfo() {
	}

	public int getMaxSize() {
		return maxSize;
	}

	public void setMaxSize(int maxSize) {
		this.maxSize = maxSize;
	}

	public ICache createCache(String name) {
		// maxSize is copied here, so setMaxSize affects only caches created afterwards.
		final int max = maxSize;
		// Access order: get() moves an entry to the end, so the eldest is the least recently used.
		// That get() changes the structure, which is why AbstractCache locks reads too.
		// containsKey() does not count as an access.
		final Map<Object, Object> map = new LinkedHashMap<Object, Object>(16, 0.75f, true) {
			private static final long serialVersionUID = 1L;

			@Override
			protected boolean removeEldestEntry(Map.Entry<Object, Object> eldest) {
				// Checked after each put: with max 1000, the 1001st entry drops the eldest. With
				// max 0 or less, nothing is kept.
				return size() > max;
			}
		};
		return new AbstractCache(name, this) {
			@Override
			protected Map<Object, Object> map() {
				return map;
			}
		};
	}
}
