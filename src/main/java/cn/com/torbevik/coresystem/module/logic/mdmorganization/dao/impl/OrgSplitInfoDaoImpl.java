/*
 * Reads, writes and deletes OrgSplitInfo rows through the inherited base DAO and sets some fields
 * before they are persisted. Both save paths give a null display order the value 999, and
 * saveOrUpdate also turns an empty parent org id into null. Split lookups filter on status and
 * split org id, and counting is left to the base class's countByCountSql.
 */
package cn.com.torbevik.coresystem.module.logic.mdmorganization.dao.impl;

import cn.com.torbevik.coresystem.module.logic.mdmorganization.dao.IOrgSplitInfoDao;
import cn.com.torbevik.coresystem.module.logic.mdmorganization.domain.OrgSplitInfo;

import com.ibm.gbs.ai.portal.framework.server.dao.hibernate.BaseEntityDao;
import com.ibm.gbs.ai.portal.framework.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class OrgSplitInfoDaoImpl extends BaseEntityDao<OrgSplitInfo> implements IOrgSplitInfoDao{

	public OrgSplitInfo getOrgSplitInfo(String id) {
		if (logger.isTraceEnabled()) {
			logger.trace("enter"+getClass().getSimpleName()+"-->method: getOrgSplitInfo() ");
		}
		return super.load(id);
	}

	@Override
	public String save(OrgSplitInfo object) {
		if (logger.isTraceEnabled()) {
			logger.trace("enter"+getClass().getSimpleName()+"-->method: save() ");
		}
		// This is the same default as in saveOrUpdate, so an entity saved either way without an
		// order is stored with 999.
		if (object.getDisplayOrder() == null) {
			object.setDisplayOrder(999);
		}
		// The cast assumes the generated identifier is a String.
		return (String) super.save(object);
	}

	@Override
	public void saveOrUpdate(OrgSplitInfo object) {
		if (logger.isTraceEnabled()) {
			logger.trace("enter"+getClass().getSimpleName()+"-->method: saveOrUpdate() ");
		}
		// A parent id that StringUtils.isEmpty reports as empty is stored as null instead.
		if(StringUtils.isEmpty(object.getParentOrgId())){
			object.setParentOrgId(null);
		}
		if (object.getDisplayOrder() == null) {
			object.setDisplayOrder(999);
		}
		super.saveOrUpdate(object);
	}

	@Override
	public List<OrgSplitInfo> listAllSplit(String id) {
		if (logger.isTraceEnabled()) {
			logger.trace("enter"+getClass().getSimpleName()+"-->method: listAllSplit() ");
		}
		List<Object> args = new ArrayList<Object>(0);
		StringBuffer hql = new StringBuffer();
		hql.append("from OrgSplitInfo as org where status=? and ");
		hql.append("org.splitOrgId = ? ");
		// Arguments are bound in placeholder order, with status "SPLITING" first and then the
		// split org id, so listAllSplit("X") returns the rows of X that are still in that status.
		args.add("SPLITING");
		args.add(id);
		return super.findByValue(hql.toString(), args.toArray());
	}

	@SuppressWarnings("unchecked")
	@Override
	public int queryBySql(String sql,List<Object> args) {
		if (logger.isTraceEnabled()) {
			logger.trace("enter"+getClass().getSimpleName()+"-->method: queryBySql() ");
		}
		return countByCountSql(sql, args);
	}

	public void delete(String id) {
		if (logger.isTraceEnabled()) {
			logger.trace("enter"+getClass().getSimpleName()+"-->method: delete() ");
		}
		super.remove(id);
	}
}
