/*
 * Stores and queries the links between org group builds and their member orgs, through the
 * inherited base entity DAO. save and saveOrUpdate stamp a modify time and a millisecond version
 * number, and copy the linked org's code into orgCode. Reads can then filter by code, and the sync
 * queries can return rows whose version is above the one a client last saw. Reads use criteria
 * queries, HQL with positional parameters, or native SQL on the ytmdm schema. For native SQL,
 * scalar column lists map the selected aliases onto OrgGroupBuildOrg or OptionObjectPair. Several
 * queries treat status 'VALID' as the mark of a live row.
 */
package cn.com.torbevik.coresystem.module.logic.mdmorganization.dao.impl;

import cn.com.torbevik.coresystem.module.commons.mdm.domain.ClientUpdateDataPack;
import cn.com.torbevik.coresystem.module.commons.mdm.domain.OrgSimpleInfo;
import cn.com.torbevik.coresystem.module.logic.mdmorganization.dao.IOrgGroupBuildOrgDao;
import cn.com.torbevik.coresystem.module.logic.mdmorganization.domain.OrgGroupBuild;
import cn.com.torbevik.coresystem.module.logic.mdmorganization.domain.OrgGroupBuildOrg;

import com.ibm.gbs.ai.portal.framework.server.dao.hibernate.BaseEntityDao;
import com.ibm.gbs.ai.portal.framework.server.metadata.ColumnType;
import com.ibm.gbs.ai.portal.framework.server.metadata.IPage;
import com.ibm.gbs.ai.portal.framework.server.metadata.OptionObjectPair;
import com.ibm.gbs.ai.portal.framework.server.metadata.QueryPage;
import com.ibm.gbs.ai.portal.framework.util.StringUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.hibernate.Hibernate;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Expression;

public class OrgGroupBuildOrgDaoImpl extends BaseEntityDao<OrgGroupBuildOrg> implements IOrgGroupBuildOrgDao {

    /**
     * Removes the row by primary key through the base class, with no status change and no version
     * stamping.
     */
    public void delete(String id) {
        logger.trace("entering " + this.getClass().getSimpleName()
                + " method delete");
        super.remove(id);
    }

    /**
     * Each filter is added only when its argument is non-null and non-empty, so passing all nulls
     * returns every row. orgGroupBuild and org are matched as entities, which needs their id to be
     * set.
     */
    @SuppressWarnings("unchecked")
    public List<OrgGroupBuildOrg> list(OrgGroupBuild orgGroupBuild,
            OrgSimpleInfo org, String orgCode, String type,
            String executeOrgCode, String status) {
        DetachedCriteria criteria = DetachedCriteria
                .forClass(OrgGroupBuildOrg.class);
        if (orgGroupBuild != null
                && StringUtils.isNotEmpty(orgGroupBuild.getId())) {
            criteria.add(Expression.eq("orgGroupBuild", orgGroupBuild));
        }
        if (org != null) {
            if (!StringUtils.isEmpty(org.getId()))
                criteria.add(Expression.eq("org", org));
        }
        if (!StringUtils.isEmpty(orgCode)) {
            criteria.add(Expression.eq("orgCode", orgCode));
        }
        // 多表联查
        if (orgGroupBuild == null
                && (StringUtils.isNotEmpty(type) || StringUtils
                        .isNotEmpty(executeOrgCode))) {
            criteria.createAlias("orgGroupBuild", "_orgGroupBuild");
            if (StringUtils.isNotEmpty(type))
                criteria.add(Expression.eq("_orgGroupBuild.type", type));
            if (executeOrgCode != null)
                criteria.add(Expression.eq("_orgGroupBuild.orgCode",
                        executeOrgCode));
        }
        if (!StringUtils.isEmpty(status))
            criteria.add(Expression.eq("status", status));

        return super.findBy(criteria);
    }
    
    /**
     * Feeds incremental sync with the members of groups whose executing org code equals the pack's
     * orgCode. A null pack or an empty orgCode returns an empty list, so no query without the org
     * filter is run.
     */
    public List<OrgGroupBuildOrg> listForSynchronization(ClientUpdateDataPack object) {
        logger.trace("entering Dao...");
        if (object != null && !StringUtils.isEmpty(object.getOrgCode())) {
            StringBuffer sql = new StringBuffer();
            List<Object> args = new ArrayList<Object>(0);
            sql.append("select t.id as id,t.org_group_id as orgGroupId,");
            sql.append(" t.org_id as orgId,t.org_code as orgCode,t.status as status,");
            sql.append(" t.version_no as versionNo from ytmdm.t_mdm_org_group_build_org t,ytmdm.t_mdm_org_group_build orggroup  where orggroup.id=t.org_group_id");
            // Each alias here must match a select alias in the SQL and a property of
            // OrgGroupBuildOrg. The declared type tells Hibernate how to read the column, and
            // versionNo is read as a long.
            List<ColumnType> scallarList = new ArrayList<ColumnType>();
            ColumnType col0 = new ColumnType("id", Hibernate.STRING);
            ColumnType col1 = new ColumnType("orgGroupId", Hibernate.STRING);
            ColumnType col2 = new ColumnType("status", Hibernate.STRING);
            ColumnType col3 = new ColumnType("versionNo", Hibernate.LONG);
            ColumnType col4 = new ColumnType("orgId", Hibernate.STRING);
            ColumnType col5 = new ColumnType("orgCode", Hibernate.STRING);
            scallarList.add(col0);
            scallarList.add(col1);
            scallarList.add(col2);
            scallarList.add(col3);
            scallarList.add(col4);
            scallarList.add(col5);

            // Always true here, because the outer check already required a non-empty orgCode.
            if(StringUtils.isNotEmpty(object.getOrgCode())) {
                sql.append(" AND orggroup.ORG_CODE = ?");
                args.add(object.getOrgCode());
            }
            // The comparison is strictly greater, so a row whose version equals the client's last
            // version is not sent again.
            if (null != object.getVersionNo()) {
                sql.append(" AND T.VERSION_NO > ?");
                args.add(object.getVersionNo());
            }
            return findBySql(sql.toString(), args, null,
                    scallarList, OrgGroupBuildOrg.class);
        }
        return new ArrayList<OrgGroupBuildOrg>();
    }

    /**
     * Sets modifyTime and sets versionNo to the current milliseconds before inserting, so sync
     * queries that compare VERSION_NO see the row as new. orgCode is copied from the linked org so
     * code filters match without a join; when org is null, orgCode is left as it is. Returns the
     * generated id as a String.
     */
    @Override
    public String save(OrgGroupBuildOrg orgGroupBuildOrg) {
        logger.trace("entering " + this.getClass().getSimpleName()
                + " method save");
        orgGroupBuildOrg.setModifyTime(new Date());
        orgGroupBuildOrg.setVersionNo(new Date().getTime());
        if (orgGroupBuildOrg.getOrg() != null)
            orgGroupBuildOrg.setOrgCode(orgGroupBuildOrg.getOrg().getCode());
        return (String) super.save(orgGroupBuildOrg);
    }

    /**
     * Applies the same stamping and orgCode copy as save before inserting or updating, so both
     * write paths leave versionNo and orgCode consistent.
     */
    @Override
    public void saveOrUpdate(OrgGroupBuildOrg orgGroupBuildOrg) {
        logger.trace("entering " + this.getClass().getSimpleName()
                + " method saveOrUpdate");
        orgGroupBuildOrg.setModifyTime(new Date());
        orgGroupBuildOrg.setVersionNo(new Date().getTime());
        if (orgGroupBuildOrg.getOrg() != null)
            orgGroupBuildOrg.setOrgCode(orgGroupBuildOrg.getOrg().getCode());
        super.saveOrUpdate(orgGroupBuildOrg);
    }

    /* 分页查询 */
    public IPage<OrgGroupBuildOrg> findOrgGroupOrgByPage(QueryPage queryPage) {
        return super.findPageBy(queryPage);
    }

    /**
     * Maps each member org code to its group build id, for groups executed by excuteOrgCode with
     * the given type. Both the group and the member must have status 'VALID'.
     */
    public Map<String, String> getOrgGroupMap(String excuteOrgCode, String type) {
        StringBuffer sql = new StringBuffer();
        List<Object> args = new ArrayList<Object>();
        // The condition b.status = ? in the where clause drops rows with no member, so this left
        // join returns the same rows as an inner join.
        sql.append("select distinct b.org_code as key, a.id as value from ytmdm.t_mdm_org_group_build a left join ytmdm.t_mdm_org_group_build_org b on a.id=b.org_group_id");
        sql.append(" where a.org_code=?  and a.type=? and a.status=? and b.status=?");
        args.add(excuteOrgCode);
        args.add(type);
        args.add("VALID");
        args.add("VALID");
        List<ColumnType> scallarList = new ArrayList<ColumnType>();
        scallarList.add(new ColumnType("key", Hibernate.STRING));
        scallarList.add(new ColumnType("value", Hibernate.STRING));
        List<OptionObjectPair> list = super.findBySql(sql.toString(), args,
                null, scallarList, OptionObjectPair.class);

        // If one org code belongs to two matching groups, the later pair overwrites the earlier,
        // and with no ORDER BY which one wins is not fixed. Example: rows (A01,g1),(A01,g2) give a
        // single entry for A01. No rows gives an empty map, never null.
        Map<String, String> map = new HashMap<String, String>();
        if (null != list && list.size() > 0) {
            for (OptionObjectPair pair : list) {
                map.put(pair.getKey(), pair.getValue());
            }
            return map;
        } else {
            return map;
        }

    }

    /**
     * Returns the valid member rows of the group build whose id is passed, whatever role that
     * group plays.
     */
    public List<OrgGroupBuildOrg> findStartOrEndId(String endId) {
        String sql = "FROM OrgGroupBuildOrg where orgGroupBuild.id = ? and status='VALID' ";
        return super.findByValue(sql, endId);

    }

    /**
     * Returns the valid rows of one group for one org code. This is a list because nothing here
     * stops the same code from appearing twice.
     */
    public List<OrgGroupBuildOrg> findBuildOrgByCode(String id, String code) {
        String sql = "FROM OrgGroupBuildOrg where orgGroupBuild.id = ? and orgCode=? and status='VALID' ";
        List<Object> args = new ArrayList<Object>();
        args.add(id);
        args.add(code);
        return (List<OrgGroupBuildOrg>) super.find(sql, args);

    }

    /**
     * Incremental sync feed over the members of groups of type 'end' and 'start', joined with
     * UNION ALL. Each member's org must be VALID and have USED = 'Y'. A null pack returns an empty
     * list.
     */
    public List<OrgGroupBuildOrg> listForOrgGroupOrgSy(
            ClientUpdateDataPack object) {
        logger.trace("entering Dao...");
        if (object == null) {
            return new ArrayList<OrgGroupBuildOrg>();
        }
        List<OrgGroupBuildOrg> OrgGroupBuildOrgList = new ArrayList<OrgGroupBuildOrg>();
        StringBuffer sql = new StringBuffer();
        List<Object> args = new ArrayList<Object>(0);
        sql.append("SELECT org.id as id,org.org_group_id as orgGroupId,org.org_id as orgId,org.status as status,org.version_no versionNo, ");
        sql.append(" org.org_code as orgCode FROM YTMDM.T_MDM_ORG_GROUP_BUILD B, YTMDM.T_MDM_ORG_GROUP_BUILD_ORG org,ytmdm.t_mdm_org  o ");
        sql.append(" where org.org_group_id = b.id and b.type = 'end' and o.id = org.org_id  ");
        sql.append("  AND o.STATUS = 'VALID' AND o.USED = 'Y'");
        // Appended before UNION ALL, so this strict version filter applies only to the 'end'
        // branch.
        if (null != object.getVersionNo()) {
            sql.append(" AND org.VERSION_NO > ?");
            args.add(object.getVersionNo());
        }
        sql.append(" UNION ALL");
        sql.append(" SELECT org.id as id,org.org_group_id as orgGroupId,org.org_id as orgId,org.status as status,org.version_no versionNo, ");
        sql.append(" org.org_code as orgCode FROM YTMDM.T_MDM_ORG_GROUP_BUILD B, YTMDM.T_MDM_ORG_GROUP_BUILD_ORG org,ytmdm.t_mdm_org  o ");
        sql.append(" where org.org_group_id = b.id and b.type = 'start' and o.id = org.org_id ");
        sql.append("   AND o.STATUS = 'VALID' AND o.USED = 'Y' ");
        List<ColumnType> scallarList = new ArrayList<ColumnType>();
        ColumnType col0 = new ColumnType("id", Hibernate.STRING);
        ColumnType col1 = new ColumnType("orgGroupId", Hibernate.STRING);
        ColumnType col2 = new ColumnType("orgId", Hibernate.STRING);
        ColumnType col3 = new ColumnType("status", Hibernate.STRING);
        ColumnType col4 = new ColumnType("versionNo", Hibernate.LONG);
        ColumnType col5 = new ColumnType("orgCode", Hibernate.STRING);

        scallarList.add(col0);
        scallarList.add(col1);
        scallarList.add(col2);
        scallarList.add(col3);
        scallarList.add(col4);
        scallarList.add(col5);

        // These conditions come after UNION ALL and bind only to the 'start' branch, where the
        // version uses >= and org code is filtered. 'end' rows come back for every org code.
        // Example: with versionNo 100, 'end' rows need a version above 100 and 'start' rows need
        // 100 or more.
        if (null != object.getVersionNo()) {
            sql.append(" AND org.VERSION_NO >= ?");
            args.add(object.getVersionNo());
        }
        if (null != object.getOrgCode()) {
            sql.append(" AND org.org_code = ?");
            args.add(object.getOrgCode());
        }
        // An ORDER BY after the union sorts the whole combined result by the versionNo alias.
        sql.append(" ORDER BY versionNo ASC  ");
        // With a positive rowNum, the sorted union is wrapped in a subquery and capped with
        // ROWNUM, so the lowest versions are returned first. The rowNum argument is added last to
        // match the final placeholder.
        if (object.getRowNum()!=null && object.getRowNum().intValue() > 0) {
            StringBuffer sqls = new StringBuffer();
            sqls.append(" select   * from ("
                    + sql.toString()
                    + ") where ROWNUM <= ? ORDER BY versionNo ASC ");
            args.add(object.getRowNum());
            OrgGroupBuildOrgList = findBySql(sqls
                    .toString(), args, null, scallarList, OrgGroupBuildOrg.class);
        } else {
            OrgGroupBuildOrgList = findBySql(sql
                    .toString(), args, null, scallarList, OrgGroupBuildOrg.class);
        }
        return OrgGroupBuildOrgList;
    }
}
