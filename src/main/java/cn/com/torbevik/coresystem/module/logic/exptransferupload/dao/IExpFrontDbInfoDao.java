/*
 * Declares lookups of front database info: every entry as a list, one entry by its frontDbId, and
 * one entry from a query that takes no arguments.
 */
package cn.com.torbevik.coresystem.module.logic.exptransferupload.dao;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpFrontDbInfo;

import java.util.List;

/**
 * 前置扩展库基础信息接口
 */
public interface IExpFrontDbInfoDao {
	public List<ExpFrontDbInfo> queryExpFrontDbInfos();
	public ExpFrontDbInfo queryExpFrontDbInfo(String frontDbId);
	public ExpFrontDbInfo queryMaxFrontDbInfo();
}
