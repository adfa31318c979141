/*
 * Reads the package rules of one execution org code from the ytmdm.v_mdm_org_package_rule view
 * with a native SQL query. It maps the six selected columns by name onto OrgPackageRule objects
 * through a list of ColumnType entries, and the query filters only by that org code.
 */
package cn.com.torbevik.coresystem.module.logic.mdmorganization.dao.impl;

import cn.com.torbevik.coresystem.module.logic.mdmorganization.dao.IOrgPackageRuleDtoDao;
import cn.com.torbevik.coresystem.module.logic.mdmorganization.domain.OrgPackageRule;

import com.ibm.gbs.ai.portal.framework.server.dao.hibernate.BaseEntityDao;
import com.ibm.gbs.ai.portal.framework.server.metadata.ColumnType;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.hibernate.Hibernate;

public class OrgPackageRuleDtoDaoImpl extends BaseEntityDao<OrgPackageRule>
        implements IOrgPackageRuleDtoDao {

     /**
      * Reads rules of the given execution org code from the view; it returns null both for a blank
      * code and when no rows are found, never an empty list.
      */
     public List<OrgPackageRule> listPackAll(String orgCode,
             Long versionNo) {
        if (logger.isTraceEnabled()) {
            logger.trace("entering dao...");
        }
        // StringUtils here is from commons-lang, so a code made only of spaces, such as "  ", also
        // counts as blank and no query runs.
        if (StringUtils.isBlank(orgCode)) {
            return null;
        }
        StringBuffer sql = new StringBuffer();
        List<Object> args = new ArrayList<Object>(0);
        // Unaliased columns are mapped by name onto the ColumnType entries below, which must match
        // them.
        sql.append("select r.id,r.exeOrgCode,r.destOrgCode,r.packageOrgCode,r.versionNo,r.status from ytmdm.v_mdm_org_package_rule r where 1=1 ");
        List<ColumnType> scallarList = new ArrayList<ColumnType>();
        ColumnType col0 = new ColumnType("id", Hibernate.STRING);
        ColumnType col1 = new ColumnType("exeOrgCode", Hibernate.STRING);
        ColumnType col3 = new ColumnType("destOrgCode", Hibernate.STRING);
        ColumnType col5 = new ColumnType("packageOrgCode", Hibernate.STRING);
        ColumnType col7 = new ColumnType("versionNo", Hibernate.LONG);
        ColumnType col14 = new ColumnType("status", Hibernate.STRING);        

        // The code is bound exactly as passed, with no upper-casing or trimming, so " ab1 " does
        // not match "AB1".
        sql.append(" and r.exeOrgCode=? ");
        args.add(orgCode);
        // Entries are added in the same order as the selected columns: id, the three codes and
        // status are read as strings, and versionNo is read as a long.
        scallarList.add(col0);
        scallarList.add(col1);
        scallarList.add(col3);
        scallarList.add(col5);
        scallarList.add(col7);
        scallarList.add(col14);
        List<OrgPackageRule> alist = super.findBySql(sql 
                        .toString(), args, null, scallarList,
                OrgPackageRule.class);
        if (alist == null || alist.size() == 0) {
            return null;
        }
        return alist;
    }
    
}
