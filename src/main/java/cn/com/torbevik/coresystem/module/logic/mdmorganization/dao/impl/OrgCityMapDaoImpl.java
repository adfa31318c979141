/*
 * Reads city rows from the master-data city table with native SQL for incremental download. Each
 * aliased column is mapped onto an OrgCityMap through a list of typed scalars. The caller's
 * ClientUpdateDataPack controls the query: its version number limits results to rows newer than
 * the caller's mark, and a positive row count caps how many come back, lowest versions first. If
 * the pack carries no organization code, no query runs.
 */
package cn.com.torbevik.coresystem.module.logic.mdmorganization.dao.impl;

import cn.com.torbevik.coresystem.module.commons.mdm.domain.ClientUpdateDataPack;
import cn.com.torbevik.coresystem.module.commons.mdm.domain.OrgBank;
import cn.com.torbevik.coresystem.module.logic.mdmorganization.dao.IOrgCityMapDao;
import cn.com.torbevik.coresystem.module.logic.mdmorganization.domain.OrgCityMap;

import com.ibm.gbs.ai.portal.framework.server.dao.hibernate.BaseEntityDao;
import com.ibm.gbs.ai.portal.framework.server.metadata.ColumnType;
import com.ibm.gbs.ai.portal.framework.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.Hibernate;

/**
 * 城市信息映射表
 * @fileName:cn.com.torbevik.coresystem.module.logic.mdmorganization.dao.impl.OrgCityMapDaoImpl.java
 */
public class OrgCityMapDaoImpl extends BaseEntityDao<OrgBank> implements IOrgCityMapDao {

	@Override
	public List<OrgCityMap> listForSynchronization(ClientUpdateDataPack object) {
		logger.trace("entering Dao...");
		// The organization code only decides whether the query runs; it is not used as a query
		// condition.
		if(object==null||StringUtils.isEmpty(object.getOrgCode())){
			return new ArrayList<OrgCityMap>();
		}
		List<OrgCityMap> orgCityMapList = new ArrayList<OrgCityMap>();
		StringBuffer sql=new StringBuffer();
		List<Object> args = new ArrayList<Object>(0);
		sql.append("select t.CITY_ID as id,t.CITY_LEVEL as cityLevel,t.CITY_NAME as cityName,t.CITY_CODE as cityCode,");
		sql.append(" t.PARENT_CITY_CODE as parentCityCode,t.CITY_AREA_NO as cityAreaCode,t.FULL_PATH_ID as fullPathId,");
		sql.append(" t.FULL_PATH_NAME as fullPathName,t.POSTAL_CODE as postalCode,t.TRANSFER_CENTER_CODE as transferCenterCode,");
		sql.append(" t.CITY_PINYIN as cityPinYin,t.CREATE_USER_ID as createUserId,t.CREATE_USER_TIME as createUserTime,");
		sql.append(" t.LAST_UPDATE_TIME as lastUpdateTime,t.LAST_UPDATE_ID as lastUpdateId,t.IS_DELETED as isDeleted,");
		sql.append(" t.PDA_VERSION_NO as pdaVersionNo,t.CORE_VERSION_NO as coreVersionNo,t.TRANSFER_CENTER_NAME as transferCenterName ");
		// where 1=1 lets the optional version condition start with AND.
		sql.append(" from YTMDM.T_MDM_BAS_AREA_CITY t where 1=1");
		
		// Each scalar name must match a select alias, and its Hibernate type decides how the
		// column is read, for example cityLevel as INTEGER and both version columns as LONG. A new
		// column has to be added both to the select and to this list.
		List<ColumnType> scallarList = new ArrayList<ColumnType>();
		ColumnType col0 = new ColumnType("id", Hibernate.STRING);
		ColumnType col1 = new ColumnType("cityLevel", Hibernate.INTEGER);
		ColumnType col2 = new ColumnType("cityName", Hibernate.STRING);
		ColumnType col3 = new ColumnType("cityCode", Hibernate.STRING);
		ColumnType col4 = new ColumnType("parentCityCode", Hibernate.STRING);
		ColumnType col5 = new ColumnType("cityAreaCode", Hibernate.STRING);
		ColumnType col6 = new ColumnType("fullPathId", Hibernate.STRING);
		ColumnType col7 = new ColumnType("fullPathName", Hibernate.STRING);
		ColumnType col8 = new ColumnType("postalCode", Hibernate.STRING);
		ColumnType col9 = new ColumnType("transferCenterCode", Hibernate.STRING);
		ColumnType col10 = new ColumnType("cityPinYin", Hibernate.STRING);
		ColumnType col11 = new ColumnType("createUserId", Hibernate.STRING);
		ColumnType col12 = new ColumnType("createUserTime", Hibernate.TIMESTAMP);
		ColumnType col13 = new ColumnType("lastUpdateTime", Hibernate.TIMESTAMP);
		ColumnType col14 = new ColumnType("lastUpdateId", Hibernate.STRING);
		ColumnType col15 = new ColumnType("isDeleted", Hibernate.STRING);
		ColumnType col16 = new ColumnType("pdaVersionNo", Hibernate.LONG);
		ColumnType col17 = new ColumnType("coreVersionNo", Hibernate.LONG);
		ColumnType col18 = new ColumnType("transferCenterName", Hibernate.STRING);
		scallarList.add(col0);
		scallarList.add(col1);
		scallarList.add(col2);
		scallarList.add(col3);
		scallarList.add(col4);
		scallarList.add(col5);
		scallarList.add(col6);
		scallarList.add(col7);
		scallarList.add(col8);
		scallarList.add(col9);
		scallarList.add(col10);
		scallarList.add(col11);
		scallarList.add(col12);
		scallarList.add(col13);
		scallarList.add(col14);
		scallarList.add(col15);
		scallarList.add(col16);
		scallarList.add(col17);
		scallarList.add(col18);
		
		// The comparison is strictly greater than, so the row carrying the caller's own version is
		// not sent again.
		if(null != object.getVersionNo()) {
			sql.append(" AND T.PDA_VERSION_NO > ?");
			args.add(object.getVersionNo());
		}
			sql.append(" ORDER BY pdaVersionNo ASC  ");
		// A null or non-positive row count returns every matching row.
		if(null == object.getRowNum() || object.getRowNum().intValue()<=0){
			orgCityMapList =findBySql(sql.toString(), args, null,scallarList, OrgCityMap.class);
		}else{
			StringBuffer sqls = new StringBuffer();
			// The inner query is already ordered, so the outer ROWNUM keeps the lowest versions:
			// versionNo 100 with rowNum 50 returns the 50 rows with the smallest PDA_VERSION_NO
			// above 100. The row count is added to args after the version, so the bindings follow
			// placeholder order.
			sqls.append(" select   * from (" + sql.toString() +") where ROWNUM <= ? ORDER BY pdaVersionNo ASC ");
			args.add(object.getRowNum());
			orgCityMapList =findBySql(sqls.toString(), args, null,scallarList, OrgCityMap.class);
		}
		return orgCityMapList;
			
	}

}
