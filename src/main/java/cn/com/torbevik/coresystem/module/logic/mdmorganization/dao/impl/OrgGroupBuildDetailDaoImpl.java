/*
 * Reads and writes OrgGroupBuildDetail records, each linking a "from" org group build to a "to"
 * org group build under a build page name and type. Single-record save and load go straight to
 * BaseEntityDao, while delete is soft: it marks the row INVALID and stamps a fresh versionNo. The
 * finders run HQL with positional parameters. The paging search assembles native Oracle SQL text,
 * scoped to the caller's org subtree, and maps its columns onto OrgGroupBuildDto. The sync listing
 * builds native SQL with bound parameters, ordered by versionNo and optionally capped by row
 * count.
 */
package cn.com.torbevik.coresystem.module.logic.mdmorganization.dao.impl;

import cn.com.torbevik.coresystem.module.commons.mdm.domain.ClientUpdateDataPack;
import cn.com.torbevik.coresystem.module.logic.mdmorganization.dao.IOrgGroupBuildDetailDao;
import cn.com.torbevik.coresystem.module.logic.mdmorganization.domain.OrgGroupBuildDetail;
import cn.com.torbevik.coresystem.module.logic.mdmorganization.dto.OrgGroupBuildDto;
import cn.com.torbevik.coresystem.module.logic.mdmorganization.dto.UserComplex;

import com.ibm.gbs.ai.portal.framework.server.dao.hibernate.BaseEntityDao;
import com.ibm.gbs.ai.portal.framework.server.metadata.ColumnType;
import com.ibm.gbs.ai.portal.framework.server.metadata.IPage;
import com.ibm.gbs.ai.portal.framework.server.metadata.QueryPage;
import com.ibm.gbs.ai.portal.framework.util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.hibernate.Hibernate;

public class OrgGroupBuildDetailDaoImpl extends BaseEntityDao<OrgGroupBuildDetail> implements IOrgGroupBuildDetailDao {

    @Override
    public String save(OrgGroupBuildDetail orgGroupBuildDetail) {
        // The base save result is cast to String, so this relies on the entity's generated ID
        // being a String; any other ID type fails here with a ClassCastException.
        return (String) super.save(orgGroupBuildDetail);
    }

    @Override
    public void saveOrUpdate(OrgGroupBuildDetail orgGroupBuildDetail) {
        super.saveOrUpdate(orgGroupBuildDetail);
    }

    public OrgGroupBuildDetail load(String id) {
        return super.load(id);
    }

    public OrgGroupBuildDetail delete(String id) {
        if (logger.isTraceEnabled()) {
            logger.trace("entering dao..."); //$NON-NLS-1$
        }
        OrgGroupBuildDetail object = super.load(id);
        // Stamping the current time in milliseconds pushes the record forward in version order, so
        // listForOrgGroupDetailSy, which selects rows with VERSION_NO at or above a given value,
        // returns the deleted row again.
        object.setVersionNo(System.currentTimeMillis());
        // The row is kept and only relabelled. findStartId and the one-argument findEndId filter
        // on STATUS='VALID' and stop returning it, while the two-argument findEndId and
        // validateBuildName still do.
        object.setStatus("INVALID");
        super.saveOrUpdate(object);
        return object;
    }

    /**
     * 根据endId查询对象
     * 
     * @param endId
     *            结束实体Id
     * @param startId
     *            开始实体Id
     */
    public List<OrgGroupBuildDetail> findEndId(String endId, String startId) {
        String sql = "FROM cn.com.torbevik.coresystem.module.logic.mdmorganization.domain.OrgGroupBuildDetail WHERE toOrgGroupBuild.id=? and fromOrgGroupBuild.id=?";
        // The array order must follow the placeholders: endId binds to toOrgGroupBuild.id and
        // startId binds to fromOrgGroupBuild.id.
        String[] arg = { endId, startId };
        return super.findByValue(sql, arg);
    }

    /**
     * 根据startId查询对象
     * 
     * @param startId
     *            开始实体Id
     */
    public List<OrgGroupBuildDetail> findStartId(String startId) {

        String sql = "FROM cn.com.torbevik.coresystem.module.logic.mdmorganization.domain.OrgGroupBuildDetail WHERE fromOrgGroupBuild.id=? and STATUS='VALID'";
        return super.findByValue(sql, startId);
    }

    /**
     * 根据endId查询对象
     * 
     * @param endId
     *            结束实体Id
     */
    public List<OrgGroupBuildDetail> findEndId(String endId) {

        String sql = "FROM cn.com.torbevik.coresystem.module.logic.mdmorganization.domain.OrgGroupBuildDetail WHERE toOrgGroupBuild.id=? and STATUS='VALID'";
        return super.findByValue(sql, endId);
    }

    public List<OrgGroupBuildDetail> validateBuildName(String buildPackageName) {
        // There is no status filter, so this returns every record with exactly this build page
        // name, including soft-deleted ones.
        String sql = "FROM cn.com.torbevik.coresystem.module.logic.mdmorganization.domain.OrgGroupBuildDetail WHERE buildPageName=?";
        return super.findByValue(sql, buildPackageName);
    }

    /** Doubles single quotes so a value can be embedded in a quoted SQL literal. */
    private static String escapeSql(String value) {
        // A null value passes through unchanged. For example, O'Neil becomes O''Neil, which keeps
        // the value inside its surrounding quotes. Percent and underscore are left as they are.
        return value == null ? null : value.replace("'", "''");
    }

    public IPage<OrgGroupBuildDto> findListByPage(QueryPage queryPage, UserComplex user, Map<String, String> searchFields) {
	StringBuffer sqlString = new StringBuffer();
	sqlString.append(" SELECT distinct a.id as id , b.id as  fromOrgGroupBuildId,b.NAME as  fromOrgGroupName,c.id as toOrgGroupBuildId, c.NAME as toOrgGroupName, ");
	sqlString.append(" a.open_page_orgName as openPageOrg, a.BUILD_PAGE_NAME  as buildPageName,a.BUILD_PAGE_TYPE  as buildPageType ");
	// The aliases are a for the detail row, b for its from-group, c for its to-group, d for the
	// from-group's orgs and e for the to-group's orgs. Each of them must have status VALID.
	sqlString.append(" FROM  T_MDM_ORG_GROUP_BUILD_DETAIL a , YTMDM.T_MDM_ORG_GROUP_BUILD b , YTMDM.T_MDM_ORG_GROUP_BUILD c , YTMDM.T_MDM_ORG_GROUP_BUILD_ORG d, YTMDM.T_MDM_ORG_GROUP_BUILD_ORG e ");
	sqlString.append("where a.From_Org_Group_Build_Id=b.Id(+) and   b.Id=d.ORG_GROUP_ID and   a.TO_ORG_GROUP_BUILD_ID=c.Id  and   e.ORG_GROUP_ID=c.ID  and a.STATUS='VALID' and d.status='VALID' and e.STATUS='VALID' and b.STATUS='VALID' AND C.STATUS='VALID' ");
	
	// For any org code other than 999999, the query becomes a UNION of two SELECTs. The first
	// keeps rows whose executing org (d) lies under the user's org, and the second keeps rows
	// whose destination org (e) does. A null current org code throws NullPointerException here.
	if (!user.getCurrentOrgCode().equals("999999")) {
	  		/** 关联多个组织表，需增加（目标组织）和（执行组织）组织参数过滤 */
	  		sqlString.append(" AND EXISTS (");
	  		sqlString.append(" SELECT CODE FROM YTMDM.T_MDM_ORG M WHERE M.WHOLE_ORG_ID LIKE ");
	  		// This matches an org when its WHOLE_ORG_ID contains the user's org ID wrapped in
	  		// pipes. For example, with ID 42, the value |1|42|57| matches, but |1|420| does not.
	  		sqlString.append(" '%|' || (SELECT ID FROM YTMDM.T_MDM_ORG WHERE CODE = '" + escapeSql(user.getCurrentOrgCode()) + "') || '|%' "
	          		+ " AND d.org_code  = M.CODE )");
	  		
			// Each SELECT in a UNION has its own WHERE clause. These filters are therefore applied
			// to the first branch here and repeated for the second branch below. Without that
			// repeat, the second branch would return rows that ignore the search fields.
			if (StringUtils.isNotBlank(searchFields.get("searchExeOrgId"))) {
				sqlString.append(" and d.org_id='" + escapeSql(searchFields.get("searchExeOrgId")) + "'");
			}
			if (StringUtils.isNotBlank(searchFields.get("searchDestOrgId"))) {
				sqlString.append(" and e.org_id='" + escapeSql(searchFields.get("searchDestOrgId")) + "'");
			}
			if (StringUtils.isNotBlank(searchFields.get("selectPackageName"))) {
				// The value is wrapped in % on both sides, so this is a substring match. Any % or
				// _ typed by the user also acts as a wildcard.
				sqlString.append(" and a.build_page_name like '%" + escapeSql(searchFields.get("selectPackageName")) + "%'");
			}
			if (StringUtils.isNotBlank(searchFields.get("selectPackageType"))) {
				sqlString.append(" and a.build_page_type='" + escapeSql(searchFields.get("selectPackageType")) + "'");
			}
			if (StringUtils.isNotBlank(searchFields.get("searchPackageOrgId"))) {
				// This filter compares the open_page_org column, while the openPageOrg value shown
				// in the results comes from open_page_orgName.
				sqlString.append(" and a.open_page_org='" + escapeSql(searchFields.get("searchPackageOrgId")) + "'");
			}
	  		
    		// UNION drops duplicate rows, so a detail whose executing org and destination org both
    		// fall under the user's org appears only once.
    		sqlString.append(" UNION ");
    		
			sqlString.append(" SELECT distinct a.id as id , b.id as  fromOrgGroupBuildId,b.NAME as  fromOrgGroupName,c.id as toOrgGroupBuildId, c.NAME as toOrgGroupName, ");
			sqlString.append(" a.open_page_orgName as openPageOrg, a.BUILD_PAGE_NAME  as buildPageName,a.BUILD_PAGE_TYPE  as buildPageType ");
			sqlString.append(" FROM  T_MDM_ORG_GROUP_BUILD_DETAIL a , YTMDM.T_MDM_ORG_GROUP_BUILD b , YTMDM.T_MDM_ORG_GROUP_BUILD c , YTMDM.T_MDM_ORG_GROUP_BUILD_ORG d, YTMDM.T_MDM_ORG_GROUP_BUILD_ORG e ");
			sqlString.append("where a.From_Org_Group_Build_Id=b.Id(+) and   b.Id=d.ORG_GROUP_ID and   a.TO_ORG_GROUP_BUILD_ID=c.Id  and   e.ORG_GROUP_ID=c.ID   and a.STATUS='VALID' and d.status='VALID' and e.STATUS='VALID' and b.STATUS='VALID' AND C.STATUS='VALID' ");
			  		/** 关联多个组织表，需增加（目标组织）和（执行组织）组织参数过滤 */
			sqlString.append(" AND EXISTS (");
			sqlString.append(" SELECT CODE FROM YTMDM.T_MDM_ORG M WHERE M.WHOLE_ORG_ID LIKE ");
					// This is the same subtree test as in the first branch, but it is applied to
					// the destination org code e.org_code instead of d.org_code.
					sqlString.append(" '%|' || (SELECT ID FROM YTMDM.T_MDM_ORG WHERE CODE = '" + escapeSql(user.getCurrentOrgCode()) + "') || '|%' "
							+ " AND e.org_code  = M.CODE ");
		    		sqlString.append(")");
		    		
    		if (StringUtils.isNotBlank(searchFields.get("searchExeOrgId"))) {
				sqlString.append(" and d.org_id='" + escapeSql(searchFields.get("searchExeOrgId")) + "'");
			}
			if (StringUtils.isNotBlank(searchFields.get("searchDestOrgId"))) {
				sqlString.append(" and e.org_id='" + escapeSql(searchFields.get("searchDestOrgId")) + "'");
			}
			if (StringUtils.isNotBlank(searchFields.get("selectPackageName"))) {
				sqlString.append(" and a.build_page_name like '%" + escapeSql(searchFields.get("selectPackageName")) + "%'");
			}
			if (StringUtils.isNotBlank(searchFields.get("selectPackageType"))) {
				sqlString.append(" and a.build_page_type='" + escapeSql(searchFields.get("selectPackageType")) + "'");
			}
			if (StringUtils.isNotBlank(searchFields.get("searchPackageOrgId"))) {
				sqlString.append(" and a.open_page_org='" + escapeSql(searchFields.get("searchPackageOrgId")) + "'");
			}
    			
    	}else{
    		// Org code 999999 gets no subtree restriction, so the optional filters are appended
    		// directly to the single SELECT.
    		if (StringUtils.isNotBlank(searchFields.get("searchExeOrgId"))) {
    			sqlString.append(" and d.org_id='" + escapeSql(searchFields.get("searchExeOrgId")) + "'");
    		}
    		if (StringUtils.isNotBlank(searchFields.get("searchDestOrgId"))) {
    			sqlString.append(" and e.org_id='" + escapeSql(searchFields.get("searchDestOrgId")) + "'");
    		}
    		if (StringUtils.isNotBlank(searchFields.get("selectPackageName"))) {
    			sqlString.append(" and a.build_page_name like '%" + escapeSql(searchFields.get("selectPackageName")) + "%'");
    		}
    		if (StringUtils.isNotBlank(searchFields.get("selectPackageType"))) {
    			sqlString.append(" and a.build_page_type='" + escapeSql(searchFields.get("selectPackageType")) + "'");
    		}
    		if (StringUtils.isNotBlank(searchFields.get("searchPackageOrgId"))) {
    			sqlString.append(" and a.open_page_org='" + escapeSql(searchFields.get("searchPackageOrgId")) + "'");
    		}
    		
    	}
		// Each scalar name must equal a column alias in the SELECT text, or that column cannot be
		// mapped onto the DTO.
		queryPage.addScalar("id", Hibernate.STRING)
				 .addScalar("fromOrgGroupBuildId", Hibernate.STRING)
				 .addScalar("fromOrgGroupName", Hibernate.STRING)
				 .addScalar("toOrgGroupBuildId", Hibernate.STRING)
				 .addScalar("toOrgGroupName", Hibernate.STRING)
				 .addScalar("buildPageName", Hibernate.STRING)
				 .addScalar("buildPageType", Hibernate.STRING)
				 .addScalar("openPageOrg", Hibernate.STRING);
		queryPage.setSqlString(sqlString.toString());
		// Paging and DTO construction happen in the base class, using the SQL text and scalar list
		// placed on queryPage.
		return super.findPageBySql(queryPage, OrgGroupBuildDto.class);
	}
    
    public List<OrgGroupBuildDetail> listForOrgGroupDetailSy(ClientUpdateDataPack object) {
	    logger.trace("entering Dao..."); //$NON-NLS-1$
	    if (object == null) {
	        // A null request yields an empty list, not an exception.
	        return new ArrayList<OrgGroupBuildDetail>();
	    }
	    List<OrgGroupBuildDetail> OrgGroupBuildDetailList = new ArrayList<OrgGroupBuildDetail>();
	
	    StringBuffer sql = new StringBuffer();
	    List<Object> args = new ArrayList<Object>(0);
	
	    sql.append("SELECT d.id as id,d.org_code as orgCode,d.from_org_group_build_id as fromOrgGroupBuildId, ");
	
	    sql.append(" d.to_org_group_build_id as toOrgGroupBuildId, d.build_page_name as buildPageName,d.open_page_org as openPageOrg, ");
	    sql.append(" d.build_page_type as buildPageType,d.status as status,d.version_no as versionNo ");
	    sql.append(" FROM YTMDM.T_MDM_ORG_GROUP_BUILD_DETAIL d ,YTMDM.T_MDM_ORG_GROUP_BUILD B ,YTMDM.T_MDM_ORG_GROUP_BUILD_ORG ogb,ytmdm.t_mdm_org org ");
	    // Each detail is joined through its from-group to that group's orgs. With no orgCode
	    // filter, a detail repeats once for each valid, used org in its from-group, because there
	    // is no DISTINCT.
	    sql.append("  where d.from_org_group_build_id=b.id and  ogb.org_group_id=b.id  and org.id=ogb.org_id ");
	    // Only org rows are filtered by status. Detail rows of any status, including INVALID ones
	    // written by delete, are returned.
	    sql.append("  AND ORG.STATUS='VALID' AND ORG.USED='Y'");
	    List<ColumnType> scallarList = new ArrayList<ColumnType>();
	
	    ColumnType col0 = new ColumnType("id", Hibernate.STRING);
	    ColumnType col1 = new ColumnType("orgCode", Hibernate.STRING);
	    ColumnType col2 = new ColumnType("fromOrgGroupBuildId", Hibernate.STRING);
	    ColumnType col3 = new ColumnType("toOrgGroupBuildId", Hibernate.STRING);
	    ColumnType col4 = new ColumnType("buildPageName", Hibernate.STRING);
	
	    ColumnType col5 = new ColumnType("openPageOrg", Hibernate.STRING);
	    ColumnType col6 = new ColumnType("buildPageType", Hibernate.STRING);
	    ColumnType col7 = new ColumnType("status", Hibernate.STRING);
	    // versionNo is typed LONG so that it matches the millisecond value stored by delete.
	    ColumnType col8 = new ColumnType("versionNo", Hibernate.LONG);
	
	    scallarList.add(col0);
	    scallarList.add(col1);
	    scallarList.add(col2);
	    scallarList.add(col3);
	    scallarList.add(col4);
	    scallarList.add(col5);
	    scallarList.add(col6);
	    scallarList.add(col7);
	    scallarList.add(col8);
	    if (null != object.getVersionNo()) {
	        // The >= comparison includes a row whose version equals the given value, so a caller
	        // resuming from its last seen version receives that row again.
	        sql.append(" AND d.VERSION_NO >= ?");
	        // Arguments are appended in the same order as their placeholders are written, which
	        // positional binding needs.
	        args.add(object.getVersionNo());
	    }
	
	    if (null != object.getOrgCode()) {
	        sql.append(" AND ogb.org_code= ?");
	        args.add(object.getOrgCode());
	    }
	
	    // Ascending versionNo makes the oldest changes come first.
	    sql.append(" ORDER BY versionNo ASC  ");
	
	    // A null or non-positive rowNum means no cap. A positive rowNum wraps the ordered query
	    // and applies ROWNUM outside it, so the cap takes the lowest versions. For example, a
	    // rowNum of 100 returns the 100 oldest matching rows.
	    if (object.getRowNum() != null && object.getRowNum() > 0) {
	        StringBuffer sqls = new StringBuffer();
	        sqls.append(" select   * from (" + sql.toString() + ") where ROWNUM <= ? ORDER BY versionNo ASC ");
	        // The row cap binds to the final placeholder, so it is added after the version and org
	        // code arguments.
	        args.add(object.getRowNum());
	        OrgGroupBuildDetailList = super.findBySql(sqls.toString(), args, null, scallarList, OrgGroupBuildDetail.class);
	
	    } else {
	        OrgGroupBuildDetailList = super.findBySql(sql.toString(), args, null, scallarList, OrgGroupBuildDetail.class);
	    }
	
	    return OrgGroupBuildDetailList;
    }
}
