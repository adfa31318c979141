/*
 * Reads and writes organization group-build records through the base Hibernate DAO. Writes stamp a
 * modify time and a millisecond version number, and fill a pinyin form of the name before saving.
 * Reads use Criteria for filtered and paged lists, and native Oracle SQL mapped onto OrgGroupBuild
 * by column alias for sync and lookup queries. The sync query returns rows whose version number is
 * past the caller's, so the stamps set on save decide what later sync calls return.
 */
package cn.com.torbevik.coresystem.module.logic.mdmorganization.dao.impl;

import cn.com.torbevik.coresystem.module.commons.mdm.domain.ClientUpdateDataPack;
import cn.com.torbevik.coresystem.module.commons.mdm.domain.OrgSimpleInfo;
import cn.com.torbevik.coresystem.module.logic.mdmorganization.dao.IOrgGroupBuildDao;
import cn.com.torbevik.coresystem.module.logic.mdmorganization.domain.OrgGroupBuild;
import cn.com.torbevik.coresystem.module.logic.mdmorganization.util.PinyinUtil;

import com.ibm.gbs.ai.portal.framework.server.dao.hibernate.BaseEntityDao;
import com.ibm.gbs.ai.portal.framework.server.metadata.ColumnType;
import com.ibm.gbs.ai.portal.framework.server.metadata.IPage;
import com.ibm.gbs.ai.portal.framework.server.metadata.QueryPage;
import com.ibm.gbs.ai.portal.framework.util.StringUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.hibernate.Hibernate;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Expression;
import org.hibernate.criterion.Order;

public class OrgGroupBuildDaoImpl extends BaseEntityDao<OrgGroupBuild>
		implements IOrgGroupBuildDao {

	@Override
	public List<OrgGroupBuild> listBuild(String code,
			String name, String namePinYin, OrgSimpleInfo org, String type, String status) {
		// Each non-empty text filter adds a contains match by wrapping the value in %, so code
		// "01" becomes like '%01%'. Empty or null filters add nothing, and with no filters every
		// row comes back sorted by code.
		DetachedCriteria criteria=DetachedCriteria.forClass(OrgGroupBuild.class);
		if(!StringUtils.isEmpty(code)){
			criteria.add(Expression.like("code", '%'+code+'%'));
		}
		if(!StringUtils.isEmpty(name)){
			criteria.add(Expression.like("name", '%'+name+'%'));
		}if(!StringUtils.isEmpty(namePinYin)){
			criteria.add(Expression.like("namePinYin", '%'+namePinYin+'%'));
		}
		// The org filter needs both an object and a non-empty id, and it compares by entity.
		if(org!=null&&!StringUtils.isEmpty(org.getId())){
			criteria.add(Expression.eq("org", org));
		}
		if(!StringUtils.isEmpty(type)){
			criteria.add(Expression.eq("type", type));
		}
		if(!StringUtils.isEmpty(status)){
			criteria.add(Expression.eq("status", status));
		}
		criteria.addOrder(Order.asc("code"));
	
		return super.findBy(criteria);
	}
	
	@Override
	public OrgGroupBuild load(String id) {
		return super.load(id);
	}
	
	@Override
	public String save(OrgGroupBuild orgGroup) {
		logger.trace("entering "+this.getClass().getSimpleName()
				+" method save");
		
		// The version number is the current time in milliseconds, so a later save gets a larger
		// value that sync queries comparing VERSION_NO will pick up. Two Date objects are created,
		// so the modify time and the version can differ slightly.
		orgGroup.setModifyTime(new Date());
		orgGroup.setVersionNo(new Date().getTime());
		if(StringUtils.isNotEmpty(orgGroup.getName())){
			// A null or empty name leaves any existing pinyin unchanged.
			String namePinYin=PinyinUtil.stringArrayToString(PinyinUtil.stringToPinyin(orgGroup.getName()));
			orgGroup.setNamePinYin(namePinYin);
		}
		return (String) super.save(orgGroup);
	}


	@Override	
	public void saveOrUpdate(OrgGroupBuild orgGroup) {
		logger.trace("entering "+this.getClass().getSimpleName()
				+" method saveOrUpdate");
		orgGroup.setModifyTime(new Date());
		orgGroup.setVersionNo(new Date().getTime());
		if(StringUtils.isNotEmpty(orgGroup.getName())){
			// Here pinyin comes from hanziToPinyin, while save joins the array from
			// stringToPinyin. A change to pinyin handling has to cover both paths.
			String namePinYin=PinyinUtil.hanziToPinyin(orgGroup.getName());
			orgGroup.setNamePinYin(namePinYin);
		}
		super.saveOrUpdate(orgGroup);
	}
	
	@Override
	public void delete(String id) {
		logger.trace("entering "+this.getClass().getSimpleName()+" method delete");
		super.remove(id);
	}
	
	@Override
	public IPage<OrgGroupBuild> findOrgGroupByPage(String code,String name, int pageSize, int pageIndex) {
		DetachedCriteria criteria = DetachedCriteria.forClass(OrgGroupBuild.class);
		// Unlike listBuild, values are passed to like unchanged, so input without % is an exact
		// match.
		if(!StringUtils.isEmpty(code)){
			criteria.add(Expression.like("code", code));
		}
		if(!StringUtils.isEmpty(name)){
			criteria.add(Expression.like("name", name));
		}
		criteria.addOrder(Order.asc("code"));
		return (IPage<OrgGroupBuild>) super.findPageBy(criteria, pageSize, pageIndex);
	}
	@Override
	public IPage<OrgGroupBuild> findOrgGroupByPage( QueryPage queryPage){
		return (IPage<OrgGroupBuild>) super.findPageBy(queryPage);
	}

	@Override
	public OrgGroupBuild getOrgGroupBuildId(String id) {
		String hql="from OrgGroupBuild where id=?";
		// The id must match a row, because an empty result makes get(0) throw
		// IndexOutOfBoundsException.
		return super.findByValue(hql, id).get(0);
	}

	/**
	 * 返回OrgGroupBuild 对象
	 */
	@Override
	public List<OrgGroupBuild> listForOrgGroupSy(ClientUpdateDataPack object) {
		logger.trace("entering Dao...");
		// A null pack returns an empty list without touching the database.
		if (null == object){
			return new ArrayList<OrgGroupBuild>();
		}
		List<OrgGroupBuild> orgGroupBuildList=new ArrayList<OrgGroupBuild>();
		StringBuffer sql = new StringBuffer();
		List<Object> args = new ArrayList<Object>(0);
		// The query is a UNION ALL of two branches, groups of type end and groups of type start.
		// Each branch joins through the group-org link table to orgs that are VALID and used.
		sql.append("SELECT O.ID AS ID,O.CODE AS code,O.DESCRIPTION as description,O.NAME as name,");
		sql.append("O.ORG_ID as orgId, ");
		sql.append(" O.STATUS as status,O.VERSION_NO as versionNo,O.TYPE as type, ");
		sql.append("  O.ORG_CODE as orgCode ");
		sql.append(" FROM YTMDM.T_MDM_ORG_GROUP_BUILD O ,YTMDM.T_MDM_ORG_GROUP_BUILD_ORG gbo ,YTMDM.T_MDM_ORG ORG ");
		sql.append(" where gbo.org_group_id=o.id  AND ORG.ID = gbo.ORG_ID AND ORG.STATUS='VALID' AND ORG.USED='Y'");
		sql.append("  AND o.TYPE='end'  ");
		if(null != object.getVersionNo()){
			// This filter narrows only the end branch and is strict, so rows exactly at the given
			// version are skipped there.
			sql.append(" AND O.VERSION_NO > ? ");
			args.add(object.getVersionNo());
		}
		sql.append(" UNION ALL");
		sql.append("  SELECT O.ID AS ID,O.CODE AS code,O.DESCRIPTION as description,O.NAME as name,");
		sql.append("O.ORG_ID as orgId, ");
		sql.append(" O.STATUS as status,O.VERSION_NO as versionNo,O.TYPE as type, ");
		sql.append("  O.ORG_CODE as orgCode ");
		sql.append(" FROM YTMDM.T_MDM_ORG_GROUP_BUILD O ,YTMDM.T_MDM_ORG_GROUP_BUILD_ORG gbo ,YTMDM.T_MDM_ORG ORG ");
		sql.append(" where gbo.org_group_id=o.id  AND ORG.ID = gbo.ORG_ID AND ORG.STATUS='VALID' AND ORG.USED='Y'");
		sql.append("  AND o.TYPE='start'  ");
		// Each scalar name must match a SELECT alias so the value lands on an OrgGroupBuild
		// property. versionNo is read as a long.
		List<ColumnType> scallarList = new ArrayList<ColumnType>();
		ColumnType col0 = new ColumnType("id", Hibernate.STRING);
		ColumnType col1 = new ColumnType("code", Hibernate.STRING);
		ColumnType col2 = new ColumnType("description", Hibernate.STRING);
		ColumnType col3 = new ColumnType("name", Hibernate.STRING);
		ColumnType col4 = new ColumnType("orgId", Hibernate.STRING);
		ColumnType col5 = new ColumnType("status", Hibernate.STRING);
		ColumnType col6 = new ColumnType("versionNo", Hibernate.LONG);
		ColumnType col7 = new ColumnType("type", Hibernate.STRING);
		ColumnType col8 = new ColumnType("orgCode", Hibernate.STRING);
		scallarList.add(col0);
		scallarList.add(col1);
		scallarList.add(col2);
		scallarList.add(col3);
		scallarList.add(col4);
		scallarList.add(col5);
		scallarList.add(col6);
		scallarList.add(col7);
		scallarList.add(col8);
		// This text is appended after the start SELECT, so this >= filter and the org code filter
		// below narrow only the start branch. Parameters follow placeholder order, so a pack with
		// versionNo 100 and orgCode C binds 100, 100, C.
		if(null != object.getVersionNo()){
			sql.append(" AND O.VERSION_NO >= ?");
			args.add(object.getVersionNo());
		}
		if(null != object.getOrgCode()){
			sql.append(" AND gbo.org_code= ?");
			args.add(object.getOrgCode());
		}
		// The ordering applies to the whole union through the versionNo alias.
		sql.append(" ORDER BY versionNo ASC  ");
		// A null, zero or negative rowNum returns every matching row. Otherwise the ordered union
		// is wrapped, ROWNUM keeps its first rowNum rows, and the limit is bound as the last
		// parameter.
		if(null == object.getRowNum() || object.getRowNum()<=0 ){
			orgGroupBuildList = super.findBySql(sql.toString(), args, null, scallarList, OrgGroupBuild.class);
		}else{
			StringBuffer sqls = new StringBuffer();
			sqls.append(" select   * from (" + sql.toString()
					+ ") where ROWNUM <= ? ORDER BY versionNo ASC ");
			args.add(object.getRowNum());
			orgGroupBuildList = super.findBySql(sqls.toString(), args, null, scallarList, OrgGroupBuild.class);
		}
		return orgGroupBuildList;
	}

	@Override
	public List<OrgGroupBuild> findGroupByName(String name,String type, String executeOrg) {
		logger.trace("entering Dao...");
		StringBuffer sql = new StringBuffer();
		List<Object> args = new ArrayList<Object>(0);
		sql.append("SELECT ID as id,CODE as code,Name as name FROM YTMDM.T_MDM_ORG_GROUP_BUILD B where 1=1");
		// The name is trimmed and wrapped in % for a contains match. Only VALID rows are read, and
		// rownum caps the result at ten with no ORDER BY, so which ten come back is not fixed.
		if (StringUtils.isNotEmpty(name)) {
			sql.append("  and  B.name like ? ");
			args.add("%" + name.trim() + "%");
		}
		if (StringUtils.isNotEmpty(type)) {
			sql.append("  and  B.type = ? ");
			args.add(type.trim());
		}
		sql.append(" and B.STATUS = ?");
		args.add("VALID");
		sql.append(" and rownum <=10");
		List<ColumnType> scallarList = new ArrayList<ColumnType>();
		ColumnType col0 = new ColumnType("id", Hibernate.STRING);
		ColumnType col1 = new ColumnType("code", Hibernate.STRING);
		ColumnType col3 = new ColumnType("name", Hibernate.STRING);
		scallarList.add(col0);
		scallarList.add(col1);
		scallarList.add(col3);
		// Only id, code and name are filled on the returned objects.
		return super.findBySql(sql.toString(), args, null, scallarList, OrgGroupBuild.class);
	}

	@Override
	public List<OrgGroupBuild> findGroupByCode(String code, String type,String executeOrg) {
		logger.trace("entering Dao...");
		StringBuffer sql = new StringBuffer();
		List<Object> args = new ArrayList<Object>(0);
		// The code matches exactly after trimming. With empty type and code this returns up to ten
		// VALID groups, and only id and code are filled.
		sql.append("SELECT ID as id,CODE as code FROM YTMDM.T_MDM_ORG_GROUP_BUILD B where 1=1");
		if (StringUtils.isNotEmpty(type)) {
			sql.append("  and  B.type = ? ");
			args.add(type.trim());
		}
		if (StringUtils.isNotEmpty(code)) {
			sql.append("  and  B.code = ? ");
			args.add(code.trim());
		}
		sql.append(" and B.status='VALID'");
		sql.append(" and rownum <=10");
		List<ColumnType> scallarList = new ArrayList<ColumnType>();
		ColumnType col0 = new ColumnType("id", Hibernate.STRING);
		ColumnType col1 = new ColumnType("code", Hibernate.STRING);
		scallarList.add(col0);
		scallarList.add(col1);
		return super.findBySql(sql.toString(), args, null, scallarList, OrgGroupBuild.class);
	}
	
}
