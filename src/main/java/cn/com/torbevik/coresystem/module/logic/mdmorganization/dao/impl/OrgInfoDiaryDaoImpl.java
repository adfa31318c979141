/*
 * Saves OrgInfoDiary records with a millisecond version stamp, and pages them through the base
 * entity DAO.
 */
package cn.com.torbevik.coresystem.module.logic.mdmorganization.dao.impl;

import cn.com.torbevik.coresystem.module.logic.mdmorganization.dao.IOrgInfoDiaryDao;
import cn.com.torbevik.coresystem.module.logic.mdmorganization.domain.OrgInfoDiary;

import com.ibm.gbs.ai.portal.framework.server.dao.hibernate.BaseEntityDao;
import com.ibm.gbs.ai.portal.framework.server.metadata.IPage;
import com.ibm.gbs.ai.portal.framework.server.metadata.QueryPage;

public class OrgInfoDiaryDaoImpl extends BaseEntityDao<OrgInfoDiary> implements
        IOrgInfoDiaryDao {
    /**
     * versionNo is set from the current milliseconds before the insert, so each record carries its
     * write time as a version. Returns the generated id as a String.
     */
    public String saveBaseOrgInfo(OrgInfoDiary object) {
        if (logger.isTraceEnabled()) {
            logger.trace("enter" + this.getClass().getSimpleName() + "-->method: saveBaseOrgInfo() ");
        }
        object.setVersionNo(System.currentTimeMillis());
        return (String) super.save(object);
    }
    
    public IPage<OrgInfoDiary> findOrgInfoDiaryByPage(QueryPage queryPage){
        return super.findPageBy(queryPage);
    }
}
