/*
 * Saves an ExpOrdMessage through the inherited Hibernate save and reads its id only afterwards, so
 * the caller gets whatever id the entity holds once saving is done.
 */
package cn.com.torbevik.coresystem.module.logic.exptransferupload.dao.impl;

import cn.com.torbevik.coresystem.module.logic.exptransferupload.dao.IExpExtendOrdMessageDao;
import cn.com.torbevik.coresystem.module.logic.exptransferupload.domain.ExpOrdMessage;

import com.ibm.gbs.ai.portal.framework.server.dao.hibernate.BaseEntityDao;

public class ExpExtendOrdMessageImpl extends BaseEntityDao<ExpOrdMessage> implements IExpExtendOrdMessageDao {

    @Override
    public String save(ExpOrdMessage expOrdMessage) {
        super.save(expOrdMessage);
        return expOrdMessage.getId();
    }

}
