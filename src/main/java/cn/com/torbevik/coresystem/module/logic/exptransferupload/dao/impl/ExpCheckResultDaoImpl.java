/*
 * Hibernate persistence for ExpCheckResult: saveEntities gives each entity that has no id a fresh
 * UUID and saves them one by one, while deleteEntitiesByRecordId only sets status to 0 on matching
 * rows through a bulk HQL update, so the rows stay in the table.
 */
package cn.com.torbevik.coresystem.module.logic.exptransferupload.dao.impl;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpCheckResult;
import cn.com.torbevik.coresystem.module.logic.exptransferupload.dao.IExpCheckResultDao;

import com.ibm.gbs.ai.portal.framework.server.dao.hibernate.BaseEntityDao;
import com.ibm.gbs.ai.portal.framework.util.StringUtils;

import java.util.Date;
import java.util.Set;

public class ExpCheckResultDaoImpl extends BaseEntityDao<ExpCheckResult> implements IExpCheckResultDao {
    
    public void saveEntities(Set<ExpCheckResult> entities) {
        // A null or empty set does nothing; the id check below leaves ids the caller already set
        // unchanged.
        if(null != entities && entities.size()>0){
            for(ExpCheckResult e : entities){
                if(StringUtils.isEmpty(e.getId())){
                    e.setId(StringUtils.getUUID());
                }
                this.save(e);
            }
        }
    }

    public void deleteEntitiesByRecordId(String recordId, Date createTime) {
        // A blank record id skips the update, so it cannot touch every row.
        if(StringUtils.isNotBlank(recordId)){
            StringBuffer hql=new StringBuffer("update cn.com.torbevik.coresystem.module.commons.exp.domain.ExpCheckResult o set o.status=? ");
            hql.append("where o.opRecordId=? ");
            // With a createTime, only rows whose create time equals it exactly are marked; without
            // one, every row of the record is. Parameters bind in order: status 0, record id, then
            // time.
            if(null != createTime){
                hql.append(" and o.createTime=? ");
                this.getHibernateTemplate().bulkUpdate(hql.toString(), new Object[]{0,recordId,createTime});
            }else{
                this.getHibernateTemplate().bulkUpdate(hql.toString(), new Object[]{0,recordId});
            }
        }
    }

}
