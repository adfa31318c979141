/*
 * Manages the banks attached to an organization's accounts. It removes a bank by id, lists the
 * valid banks of one organization, loads one bank by id and saves entities. Both save paths set
 * versionNo to the current time in milliseconds before delegating to the generic entity base.
 */
package cn.com.torbevik.coresystem.module.logic.mdmorganization.dao.impl;

import cn.com.torbevik.coresystem.module.commons.mdm.domain.OrgBank;
import cn.com.torbevik.coresystem.module.logic.mdmorganization.dao.IOrgBankDao;

import com.ibm.gbs.ai.portal.framework.server.dao.hibernate.BaseEntityDao;

import java.util.ArrayList;
import java.util.List;

public class OrgBankDaoImpl extends BaseEntityDao<OrgBank> implements IOrgBankDao {

    // 网点管理-账户所属银行-删除
    public void deleteOrgBank(String idStringArray) {
        if (logger.isTraceEnabled()) {
            logger.trace("enter" + this.getClass().getSimpleName() + "-->method: deleteOrgBank() ");
        }
        // The id string is passed unchanged to the base remove.
        super.remove(idStringArray);
    }

    // 网点管理-账户所属银行-查询
    public List<OrgBank> listOrgBank(String id) {
        if (logger.isTraceEnabled()) {
            logger.trace("enter" + this.getClass().getSimpleName() + "-->method: listOrgBank() ");
        }
        StringBuffer hql = new StringBuffer();
        // The fully qualified entity name lets HQL resolve OrgBank without an import alias.
        hql.append(" from cn.com.torbevik.coresystem.module.commons.mdm.domain.OrgBank where  ");

        List<Object> args = new ArrayList<Object>(0);
        // Only VALID banks are listed. The parameter named id is matched against orgId, so it is
        // an organization id, not a bank id. Arguments stay in placeholder order: status, then org
        // id.
        args.add("VALID");
        hql.append(" status=?");

        args.add(id);
        hql.append(" and orgId=?");

        List<OrgBank> list = super.findByValue(hql.toString(), args.toArray());
        return list;
    }

    // 网点管理-账户所属银行-根据ID获取
    public OrgBank loadOrgBank(String id) {
        if (logger.isTraceEnabled()) {
            logger.trace("enter" + this.getClass().getSimpleName() + "-->method: loadOrgBank() ");
        }
        return super.load(id);
    }

    public void saveOrUpdateOrgBank(OrgBank object) {
        if (logger.isTraceEnabled()) {
            logger.trace("enter" + this.getClass().getSimpleName() + "-->method: saveOrUpdateOrgBank() ");
        }
        // The version is set before the write, so each save through this method stores the time of
        // that save.
        object.setVersionNo(System.currentTimeMillis());
        super.saveOrUpdate(object);
    }

    public String saveOrgBank(OrgBank object) {
        if (logger.isTraceEnabled()) {
            logger.trace("enter" + this.getClass().getSimpleName() + "-->method: saveOrgBank() ");
        }
        // The returned identifier is cast on the assumption that it is a String.
        object.setVersionNo(System.currentTimeMillis());
        return (String)super.save(object);
    }
}
