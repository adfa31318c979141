/*
 * Deletes and batch-saves sets of OrgPostCode entities through the base entity DAO.
 */
package cn.com.torbevik.coresystem.module.logic.mdmorganization.dao.impl;

import cn.com.torbevik.coresystem.module.commons.mdm.domain.OrgPostCode;
import cn.com.torbevik.coresystem.module.logic.mdmorganization.dao.IOrgPostCodeDao;

import com.ibm.gbs.ai.portal.framework.server.dao.hibernate.BaseEntityDao;

import java.util.Iterator;
import java.util.Set;

public class OrgPostCodeDaoImpl extends BaseEntityDao<OrgPostCode> implements
        IOrgPostCodeDao {

    /**
     * A null set returns at once and an empty set does nothing. Otherwise each element is removed
     * by its id, one call per element.
     */
    public void deleteOrgPostCode(Set<OrgPostCode> objects) {
        if (logger.isTraceEnabled()) {
            logger.trace("enter" + this.getClass().getSimpleName()
                    + "-->method: deleteOrgPostCode() ");
        }
        if(objects == null){
            return;
        }
        Iterator<OrgPostCode> it = objects.iterator();
        while(it.hasNext()){
            super.remove(it.next().getId()); 
        }
    }

    /**
     * Passes the whole set to the base batch save as it is, with no null check and no version
     * stamping.
     */
    public void saveOrgPostCode(Set<OrgPostCode> object) {
        if (logger.isTraceEnabled()) {
            logger.trace("enter" + this.getClass().getSimpleName()
                    + "-->method: saveOrgPostCode() ");
        }
        super.saveBatch(object);
    }

}
