/*
 * Reads the account balance of a settlement site for an organization code with native SQL, mapping
 * the single balance column into an OrgAccountAmount.
 */
package cn.com.torbevik.coresystem.module.logic.mdmorganization.dao.impl;

import cn.com.torbevik.coresystem.module.logic.mdmorganization.dao.IOrgAccountAmountDao;
import cn.com.torbevik.coresystem.module.logic.mdmorganization.dto.OrgAccountAmount;

import com.ibm.gbs.ai.portal.framework.server.dao.hibernate.BaseEntityDao;
import com.ibm.gbs.ai.portal.framework.server.metadata.ColumnType;
import com.ibm.gbs.ai.portal.framework.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.Hibernate;

/**
 * 
 * 网点资金dao
 * 
 */
public class OrgAccountAmountDaoImpl extends BaseEntityDao<OrgAccountAmount> implements IOrgAccountAmountDao {

    public OrgAccountAmount getAccountAmountByCode(String orgCode) {
        if (logger.isTraceEnabled()) {
            logger.trace("entering dao...");
        }
        // A null or empty code returns null without querying.
        if (StringUtils.isEmpty(orgCode)) {
            return null;
        }
        StringBuffer sql = new StringBuffer();

        List<Object> args = new ArrayList<Object>(0);
        sql.append("SELECT SIT.BALANCE as balance FROM ytstl.t_stl_account_site SIT where sit.settle_site_code = ?");
        args.add(orgCode);
        List<ColumnType> scallarList = new ArrayList<ColumnType>();
        // The scalar list declares the "balance" alias as a double, and the base finder uses it to
        // fill the matching property of OrgAccountAmount. The alias in the SQL has to keep this
        // name.
        ColumnType col0 = new ColumnType("balance", Hibernate.DOUBLE);
        scallarList.add(col0);
        List<OrgAccountAmount> alist =
                super.findBySql(sql.toString(), args, null, scallarList, OrgAccountAmount.class);

        // No matching site gives null. If several rows match, only the first is returned.
        if (alist == null || alist.size() == 0) {
            return null;
        }
        return alist.get(0);
    }
}
