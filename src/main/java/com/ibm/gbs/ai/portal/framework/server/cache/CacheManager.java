package com.ibm.gbs.ai.portal.framework.server.cache;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Registry of the named cache regions (singleton). Regions are registered with their data
 * provider (e.g. from Spring through setProviders); ORGDBINFO maps an org code to the database
 * info (or its database id) of that org.
 */
public class CacheManager {

	private static final CacheManager INSTANCE = new CacheManager();

	private final Map<String, ICache> caches = new ConcurrentHashMap<String, ICache>();

	private final Map<String, String> orgDbInfo = new ConcurrentHashMap<String, String>();

	protected CacheManager() {
	}

	public static CacheManager getInstance() {
		return INSTANCE;
	}

	public void register(String name, ICacheDataProvider provider) {
		provider.init();
		caches.put(name, provider.createCache(name));
	}

	public void setProviders(Map<String, ICacheDataProvider> providers) {
		for (Map.Entry<String, ICacheDataProvider> e : providers.entrySet()) {
			register(e.getKey(), e.getValue());
		}
	}

	/** The cache region, or null when no region of that name is registered. */
	public ICache getCache(String name) {
		return caches.get(name);
	}

	/** Reloads key in the region; returns the new value (null when the region is unknown). */
	public Object refresh(String name, Object key) {
		ICache cache = caches.get(name);
		return cache == null ? null : cache.refresh(key);
	}

	public Map<String, ICache> getCaches() {
		return new HashMap<String, ICache>(caches);
	}

	public Map<String, String> getORGDBINFO() {
		return orgDbInfo;
	}

	public void setOrgDbid(String orgCode, String dbId) {
		orgDbInfo.put(orgCode, dbId);
	}
}
