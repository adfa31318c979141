/*
 * Persists additional organization info entities and finds the valid one for an organization,
 * either by org id or through the code of the matching OrgInfo. Both save paths set versionNo to
 * the current time in milliseconds before delegating to the generic entity base.
 */
package cn.com.torbevik.coresystem.module.logic.mdmorganization.dao.impl;

import cn.com.torbevik.coresystem.module.commons.mdm.domain.OrgAddInfo;
import cn.com.torbevik.coresystem.module.logic.mdmorganization.dao.IOrgAddInfoDao;

import com.ibm.gbs.ai.portal.framework.server.dao.hibernate.BaseEntityDao;
import com.ibm.gbs.ai.portal.framework.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class OrgAddInfoDaoImpl extends BaseEntityDao<OrgAddInfo> implements IOrgAddInfoDao {

    public OrgAddInfo loadOrgAddInfo(String id) {
        if (logger.isTraceEnabled()) {
            logger.trace("enter" + this.getClass().getSimpleName() + "-->method: loadOrgAddInfo() ");
        }
        return super.load(id);
    }

    public String saveAddOrgInfo(OrgAddInfo object) {
        if (logger.isTraceEnabled()) {
            logger.trace("enter" + this.getClass().getSimpleName() + "-->method: saveAddOrgInfo() ");
        }
        // The millisecond timestamp is the record's version, so each save gives it a larger value
        // than the previous save on the same clock.
        object.setVersionNo(System.currentTimeMillis());
        return (String)super.save(object);
    }

    public void saveOrUpdateAddOrgInfo(OrgAddInfo object) {
        if (logger.isTraceEnabled()) {
            logger.trace("enter" + this.getClass().getSimpleName() + "-->method: saveOrUpdateAddOrgInfo() ");
        }
        object.setVersionNo(System.currentTimeMillis());
        super.saveOrUpdate(object);
    }

    @Override
    public OrgAddInfo getOrgAddInfoByOrgId(String orgId) {
        StringBuffer hql = new StringBuffer();
        if (StringUtils.isEmpty(orgId)) {
            return null;
        }
        hql.append(" from cn.com.torbevik.coresystem.module.commons.mdm.domain.OrgAddInfo o where ");

        // Arguments are added in the same order as the placeholders they fill: status first, then
        // org id. Reordering one without the other would bind values to the wrong conditions.
        List<Object> args = new ArrayList<Object>(0);
        args.add("VALID");
        hql.append(" status=?");

        args.add(orgId);
        hql.append(" and orgId=?");

        List<OrgAddInfo> list = super.findByValue(hql.toString(), args.toArray());
        // Only the first valid match is returned; an empty result gives null.
        if (list.size() > 0) {
            return list.get(0);
        }
        return null;
    }

    @Override
    public OrgAddInfo getOrgAddInfoByOrgcode(String orgCode) {
        StringBuffer hql = new StringBuffer();
        if (StringUtils.isEmpty(orgCode)) {
            return null;
        }
        hql.append(" from cn.com.torbevik.coresystem.module.commons.mdm.domain.OrgAddInfo o where ");

        List<Object> args = new ArrayList<Object>(0);
        args.add("VALID");
        hql.append(" status=?");

        args.add(orgCode);
        // The org id is compared with a subquery that selects the OrgInfo whose code equals the
        // given code, so the caller needs only the org code.
        hql.append(" and orgId=( from cn.com.torbevik.coresystem.module.commons.mdm.domain.OrgInfo c where c.code =?)");

        List<OrgAddInfo> list = super.findByValue(hql.toString(), args.toArray());
        // As in the org id lookup, the first valid match is returned and no match gives null.
        if (list.size() > 0) {
            return list.get(0);
        }
        return null;

    }
}
