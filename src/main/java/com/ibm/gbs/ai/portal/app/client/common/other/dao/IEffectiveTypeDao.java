package com.ibm.gbs.ai.portal.app.client.common.other.dao;

import cn.com.torbevik.coresystem.module.logic.mdmproduct.domain.EffectiveType;

import com.google.inject.ImplementedBy;
import com.ibm.gbs.ai.portal.app.client.common.other.dao.impl.EffectiveTypeDaoImpl;

import java.util.List;

/**
 * 有效范围类型(国家地区/航线/产品)
 */
@ImplementedBy(EffectiveTypeDaoImpl.class)
public interface IEffectiveTypeDao {
	/**
	 * @param effectiveType
	 */
	public Integer save(EffectiveType effectiveType);

	/**
	 * @param effectiveType
	 */
	public void saveOrUpdate(EffectiveType effectiveType);

	/**
	 * @param id
	 * @return
	 */
	public EffectiveType load(String id);

	/**
	 * @param effectiveType
	 */
	public void delete(EffectiveType effectiveType);

	/**
	 * @param effectiveTypeCode
	 * @param effectiveTypeName
	 * @param effectiveProduct
	 * @param effectiveLine
	 * @return
	 */
	public List<EffectiveType> list(String effectiveTypeCode, String effectiveTypeName, String effectiveProduct,
			String effectiveLine);

}
