/*
 * Contract for entity metadata. refresh reloads it, and the lookups take an entity class and
 * return its entries as a map, as a list, or as a single entry by code.
 */
package com.ibm.gbs.ai.portal.framework.client.core.service;

import com.ibm.gbs.ai.portal.framework.server.domain.IEntity;

import java.util.List;
import java.util.Map;

public interface IMetaData {
	/**
	 * 刷新元数据
	 */
	public void refresh(); 
	
	public Map<String, IEntity> getMetaDataMap(Class<? extends IEntity> clazz);
	
	public List<IEntity> getMetaDataList(Class<? extends IEntity> clazz);
	
	public IEntity getMetaByCode(Class<? extends IEntity> clazz,String code);	
	
}
