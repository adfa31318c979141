/*
 * Manages OrgPackageRule records, which join an executing org, a destination org and a package
 * org. save, saveOrUpdate and delete stamp versionNo with the current milliseconds. delete does
 * not remove the row: it marks it INVALID and saves it again. listAll filters by version but not
 * by status, so a sync reader can pick up those changes. Lookups use HQL with positional
 * arguments, and checkIsRole uses native SQL.
 */
package cn.com.torbevik.coresystem.module.logic.mdmorganization.dao.impl;

import cn.com.torbevik.coresystem.module.logic.mdmorganization.dao.IOrgPackageRuleDao;
import cn.com.torbevik.coresystem.module.logic.mdmorganization.domain.OrgPackageRule;

import com.ibm.gbs.ai.portal.framework.server.dao.hibernate.BaseEntityDao;
import com.ibm.gbs.ai.portal.framework.server.metadata.ColumnType;
import com.ibm.gbs.ai.portal.framework.server.metadata.IPage;
import com.ibm.gbs.ai.portal.framework.server.metadata.QueryPage;
import com.ibm.gbs.ai.portal.framework.util.StringUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.hibernate.Hibernate;

public class OrgPackageRuleDaoImpl extends BaseEntityDao<OrgPackageRule>
        implements IOrgPackageRuleDao {
    /**
     * Counts VALID rules with the same exeOrgId and destOrgId, leaving out the rule with the given
     * id, so editing a rule does not match itself. Returns true when any match. Each empty
     * argument drops its condition, so with all arguments empty every valid rule is counted.
     */
    public boolean exists(String id, String exeOrgId, String destOrgId,
            String packageOrgId) {
        StringBuffer hql = new StringBuffer();
        hql.append(" from cn.com.torbevik.coresystem.module.logic.mdmorganization.domain.OrgPackageRule where status='VALID' ");
        List<Object> args = new ArrayList<Object>(0);
        if (!StringUtils.isEmpty(id)) {
            hql.append(" and id !=?");
            args.add(id);
        }
        if (!StringUtils.isEmpty(exeOrgId)) {
            hql.append(" and exeOrgId =?");
            args.add(exeOrgId);
        }
        if (!StringUtils.isEmpty(destOrgId)) {
            hql.append(" and destOrgId =?");
            args.add(destOrgId);
        }
        int count = super.count(hql.toString(), args);
        if (count > 0)
            return true;
        else
            return false;
    }

    public OrgPackageRule load(String id) {
        if (logger.isTraceEnabled()) {
            logger.trace("entering dao...");
        }
        return super.load(id);
    }

    @Override
    public String save(OrgPackageRule object) {
        if (logger.isTraceEnabled()) {
            logger.trace("entering dao...");
        }
        object.setVersionNo(System.currentTimeMillis());

        return (String) super.save(object);
    }

    public void saveBatch(List<OrgPackageRule> object) {
        if (logger.isTraceEnabled()) {
            logger.trace("entering dao...");
        }
        super.saveBatch(object);
    }

    @Override
    public void saveOrUpdate(OrgPackageRule object) {
        if (logger.isTraceEnabled()) {
            logger.trace("entering dao...");
        }
        object.setVersionNo(System.currentTimeMillis());
        super.saveOrUpdate(object);
    }

    /**
     * Soft delete: loads by id, marks the rule INVALID and bumps versionNo, so incremental readers
     * comparing versions see the removal. The id must refer to an existing rule.
     */
    public void delete(String id) {
        if (logger.isTraceEnabled()) {
            logger.trace("entering dao...");
        }
        OrgPackageRule object = super.load(id);
        object.setVersionNo(System.currentTimeMillis());
        object.setStatus("INVALID");
        super.saveOrUpdate(object);
    }

    public IPage<OrgPackageRule> findByPage(QueryPage queryPage) {
        if (logger.isTraceEnabled()) {
            logger.trace("entering dao...");
        }
        return super.findPageBy(queryPage);
    }

    /**
     * Pages VALID rules as a projection onto OrgPackageRule fields. searchExeOrgId is compared
     * with the exeOrgCode column, while the other two search values are compared with id columns.
     */
    public IPage<OrgPackageRule> findListByPage(String searchExeOrgId,
            String searchDestOrgId, String searchPackageOrgId, int pageSize,
            int pageIndex, Map<String, String> sortMap) {
        List<Object> args = new ArrayList<Object>(0);
        StringBuffer hql = new StringBuffer();
        hql.append("select r.id as id,r.exeOrgCode as exeOrgCode, r.exeOrgId as exeOrgId, r.destOrgCode as destOrgCode, r.destOrgId as destOrgId, r.packageOrgCode as packageOrgCode, r.packageOrgId as packageOrgId, r.status as status, r.versionNo as versionNo, r.createUserCode as createUserCode, r.createOrgCode as createOrgCode, r.createTime as createTime, r.modifyTime as modifyTime, r.modifyUserCode as modifyUserCode, r.modifyOrgCode as modifyOrgCode  from OrgPackageRule r ");
        hql.append(" where r.status=? ");
        args.add("VALID");
        if (StringUtils.isNotEmpty(searchExeOrgId)) {
            hql.append(" and r.exeOrgCode=? ");
            args.add(searchExeOrgId);
        }
        if (StringUtils.isNotEmpty(searchDestOrgId)) {
            hql.append(" and r.destOrgId = ? ");
            args.add(searchDestOrgId);
        }
        if (StringUtils.isNotEmpty(searchPackageOrgId)) {
            hql.append(" and r.packageOrgId=? ");
            args.add(searchPackageOrgId);
        }
        
        return super.findPageByHqlWithColumn(hql.toString(), args, pageSize,
                pageIndex, sortMap, OrgPackageRule.class, "distinct r.id");
    }

    /**
     * Returns rules whose exeOrgCode is in the list, any status, oldest version first. When
     * versionNo is given, only versions strictly above it are returned. A null or empty list
     * returns null rather than an empty list.
     */
    @SuppressWarnings("unchecked")
    public List<OrgPackageRule> listAll(List<String> orgCodes, Long versionNo) {
        if (logger.isTraceEnabled()) {
            logger.trace("entering dao...");
        }
        if (null != orgCodes && !orgCodes.isEmpty()) {
            StringBuffer hql = new StringBuffer();
            StringBuffer bf = new StringBuffer();
            List<Object> args = new ArrayList<Object>(0);
            hql.append(" from OrgPackageRule where exeOrgCode in (");
            Iterator<String> itr = orgCodes.iterator();

            String orgcode = null;
            // Adds one placeholder per code and normalises each code to upper case and trimmed.
            // Example: ["a01", " b02 "] gives "?,?" with the arguments "A01" and "B02". A null
            // element would throw at toUpperCase.
            while (itr.hasNext()) {
                orgcode = itr.next();
                bf.append("?");
                args.add(orgcode.toUpperCase().trim());// 编码统一大写
                if (itr.hasNext()) {
                    bf.append(",");
                }
            }
            hql.append(bf.toString());
            hql.append(" ) ");

            if (null != versionNo) {
                hql.append(" and versionNo > ?");
                args.add(versionNo);
            }
            hql.append(" order by versionNo asc ");
            return (List<OrgPackageRule>) super.find(hql.toString(), args);
        }
        return null;
    }

    /**
     * Returns the valid rules for one executing code and one destination code; both arguments are
     * compared with code columns.
     */
    @SuppressWarnings("unchecked")
    public List<OrgPackageRule> findFromOrg(String fromId, String destId) {
        String sql = "from OrgPackageRule where exeOrgCode=? and destOrgCode=? and status='VALID'";
        String[] args = { fromId, destId };
        return super.findByValue(sql, args);
    }

    /**
     * Returns every rule with this destination code, including INVALID ones.
     */
    @SuppressWarnings("unchecked")
    public List<OrgPackageRule> findDestOrg(String destId) {
        String sql = "from OrgPackageRule where destOrgCode=?";
        return super.findByValue(sql, destId);
    }

    /**
     * Returns false when either argument is blank. It also returns false when the group has a
     * valid member whose valid org has orgId inside WHOLE_ORG_ID. Returns true only when no such
     * member is found.
     */
    @SuppressWarnings("unchecked")
    public boolean checkIsRole(String executeGroupId, String orgId) {
        if (logger.isTraceEnabled()) {
            logger.trace("entering dao...");
        }
        if (StringUtils.isBlank(executeGroupId)) {
            return false;
        }
        if (StringUtils.isBlank(orgId)) {
            return false;
        }
        StringBuffer sql = new StringBuffer();
        List<Object> args = new ArrayList<Object>(0);
        sql
                .append("SELECT o.id FROM YTMDM.T_MDM_ORG_GROUP_BUILD_ORG O, YTMDM.T_MDM_ORG ORG WHERE O.ORG_ID = ORG.Id ");
        List<ColumnType> scallarList = new ArrayList<ColumnType>();
        ColumnType col0 = new ColumnType("id", Hibernate.STRING);
        sql.append("  AND O.ORG_GROUP_ID = ? ");
        args.add(executeGroupId);
        sql.append("  AND ORG.WHOLE_ORG_ID LIKE ? ");
        // The pattern has wildcards on both sides, so orgId matches anywhere in WHOLE_ORG_ID.
        // Example: "123" matches a path that contains "51234".
        args.add("%"+orgId+"%");
        
        sql.append(" and  ORG.STATUS='VALID' AND O.STATUS='VALID'");
        scallarList.add(col0);
        List<OrgPackageRule> alist = super.findBySql(sql
                .toString(), args, null, scallarList,
                OrgPackageRule.class);
        if (alist != null && alist.size() != 0) {
            return false;
        }
        return true;
    }

}
