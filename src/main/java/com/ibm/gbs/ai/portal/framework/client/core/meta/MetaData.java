/*
 * Caches entities in memory per entity class, then by id string, filling the cache on demand from
 * the system cache manager obtained through Toolkit. Single entities are fetched by id with a
 * predicate query, while getMetaDataList loads every entity of a class once and marks the class in
 * loadedTypes. refresh drops both structures, so the next lookups go back to the cache manager.
 * Each lookup acquires a cache manager and releases it in a finally block.
 */
package com.ibm.gbs.ai.portal.framework.client.core.meta;

import com.ibm.gbs.ai.portal.framework.client.core.service.ICacheManager;
import com.ibm.gbs.ai.portal.framework.client.core.service.IMetaData;
import com.ibm.gbs.ai.portal.framework.client.core.service.Predicate;
import com.ibm.gbs.ai.portal.framework.client.core.service.Toolkit;
import com.ibm.gbs.ai.portal.framework.server.domain.IEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MetaData implements IMetaData {
	
	private Map<Class<? extends IEntity>, Map<String, IEntity>> metaData;
	
	/**
	 * Classes whose full list has been loaded; a per-class map can exist without being here when
	 * only single lookups ran.
	 */
	private Set<Class<? extends IEntity>> loadedTypes;
	
	public MetaData(){
		refresh();
	}
	
	public void refresh(){
		this.metaData = new HashMap<>();
		this.loadedTypes = new HashSet<>();
	}
	
	public IEntity getMetaByCode(Class<? extends IEntity> clazz, String code){
		Map<String, IEntity> typeMetaData = this.metaData.get(clazz);
		if(typeMetaData == null){
			typeMetaData = new HashMap<>();
			this.metaData.put(clazz, typeMetaData);
		}
		IEntity entity = typeMetaData.get(code);
		// A miss is not stored, so each lookup of an unknown code queries the cache manager again
		// and returns null.
		if(entity == null){
			try{
				entity = getFromCache(clazz, code);
			}catch(Exception e){
				// The original exception is not attached as the cause.
				throw new RuntimeException("Can't read from cache");
			}
			if(entity != null){
				typeMetaData.put(code, entity);
			}
		}
		return entity;
	}
	
	/**
	 * The first call for a type loads the whole list. Later calls return the cached entries.
	 */
	public List<IEntity> getMetaDataList(Class<? extends IEntity> clazz){
		Map<String, IEntity> typeMetaData = this.metaData.get(clazz);
		List<IEntity> entities = null;
		if(typeMetaData == null || !this.loadedTypes.contains(clazz)){
			// Replaces any map built by single lookups, so it ends up holding exactly the loaded
			// list.
			typeMetaData = new HashMap<>();
			this.metaData.put(clazz, typeMetaData);
			try{
				entities = getFromCache(clazz);
			}catch(Exception e){
				throw new RuntimeException("Can't read from cache");
			}
			for(IEntity entity : entities){
				// Entities sharing an id string overwrite each other in the map, so this first
				// call can return more items than later calls, which also come back in HashMap
				// order.
				typeMetaData.put(entity.getId().toString(), entity);
			}
			this.loadedTypes.add(clazz);
			return entities;
		}
		entities = new ArrayList<IEntity>(typeMetaData.values());
		return entities;
	}
	
	public Map<String, IEntity> getMetaDataMap(Class<? extends IEntity> clazz){
		// Returns the live internal map, or null for a class never requested since the last
		// refresh.
		return this.metaData.get(clazz);
	}
	
	@SuppressWarnings("unchecked")
	private List<IEntity> getFromCache(Class<? extends IEntity> clszz) throws Exception{
		ICacheManager cacheMgr = null;
		try{
			cacheMgr = Toolkit.getCacheManager(Toolkit.CacheType.system);
			List<IEntity> result = (List<IEntity>)cacheMgr.query(clszz);
			// A null or empty query result becomes a new empty list, so callers never get null.
			if(result != null && result.size() != 0){
				return result;
			}
			return new ArrayList<IEntity>();
		}catch(Exception e){
			throw e;
		}finally{
			cacheMgr.release();
		}
	}
	
	@SuppressWarnings("unchecked")
	private IEntity getFromCache(final Class<? extends IEntity> clszz, final String code) throws Exception{
		ICacheManager cacheMgr = null;
		try{
			cacheMgr = Toolkit.getCacheManager(Toolkit.CacheType.system);
			// Scans entities of the requested type by id string and returns the first match.
			List<IEntity> result = (List<IEntity>) cacheMgr.query(new Predicate<IEntity>() {
				@Override
				public boolean match(IEntity entity) {
					return clszz.isInstance(entity) && code.equals(entity.getId().toString());
				}
			});
			if(result != null && result.size() > 0)
				return result.get(0);
		}catch(Exception e){
			throw e;
		}finally{
			cacheMgr.release();
		}
		return null;
	}
}
