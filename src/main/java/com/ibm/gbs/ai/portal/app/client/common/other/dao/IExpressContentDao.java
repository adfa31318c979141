package com.ibm.gbs.ai.portal.app.client.common.other.dao;

import cn.com.torbevik.coresystem.module.logic.mdmproduct.domain.ExpressContent;

import com.google.inject.ImplementedBy;
import com.ibm.gbs.ai.portal.app.client.common.other.dao.impl.ExpressContentDaoImpl;

import java.util.List;

/**
 * 快件内容
 */
@ImplementedBy(ExpressContentDaoImpl.class)
public interface IExpressContentDao {
	/**
	 * @param expressContent
	 */
	public Integer save(ExpressContent expressContent);

	/**
	 * @param expressContent
	 */
	public void saveOrUpdate(ExpressContent expressContent);

	/**
	 * @param id
	 */
	public ExpressContent load(String id);

	/**
	 * @param expressContent
	 */
	public void delete(ExpressContent expressContent);

	/**
	 * @param expressContentId
	 * @param expressContentName
	 * @param searchStatus
	 * @return
	 */
	public List<ExpressContent> list(String expressContentId, String expressContentName, String searchStatus);

}
