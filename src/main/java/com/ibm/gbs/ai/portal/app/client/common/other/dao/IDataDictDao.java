package com.ibm.gbs.ai.portal.app.client.common.other.dao;

import cn.com.torbevik.coresystem.module.commons.mdm.domain.DataDict;

import com.google.inject.ImplementedBy;
import com.ibm.gbs.ai.portal.app.client.common.other.dao.impl.DataDictDaoImpl;

import java.util.List;

/**
 * 数据字典
 */
@ImplementedBy(DataDictDaoImpl.class)
public interface IDataDictDao {
	
	/**
	 * @param id
	 * @return
	 */
	public DataDict load(String id);
	
	/**
	 * @param parentCode
	 * @param dataKey
	 * @return
	 */
	public List<DataDict> list(String parentCode, String dataKey);
	
	/**
	 * @param parentCode
	 * @param assignCode
	 * @param dataKey
	 * @return
	 */
	public String getCodeName(String parentCode, String assignCode, String dataKey);
	
	/**
	 * Finds one entry by parent code and data key plus its own code; getCodeName returns just the
	 * name.
	 */
	public DataDict getDataDict(String parentCode, String dataKey,String code);

}
