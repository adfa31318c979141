/*
 * Persists customer info diary entities through the generic entity base and serves paged queries
 * over them; each save stamps the record with a time-based version number first.
 */
package cn.com.torbevik.coresystem.module.logic.mdmorganization.dao.impl;

import cn.com.torbevik.coresystem.module.logic.mdmorganization.dao.ICustomerInfoDiaryDao;
import cn.com.torbevik.coresystem.module.logic.mdmorganization.domain.CustomerInfoDiary;

import com.ibm.gbs.ai.portal.framework.server.dao.hibernate.BaseEntityDao;
import com.ibm.gbs.ai.portal.framework.server.metadata.IPage;
import com.ibm.gbs.ai.portal.framework.server.metadata.QueryPage;

public class CustomerInfoDiaryDaoImpl extends BaseEntityDao<CustomerInfoDiary> implements ICustomerInfoDiaryDao {

    public String saveBaseOrgInfo(CustomerInfoDiary object) {
        if (logger.isTraceEnabled()) {
            logger.trace("enter" + this.getClass().getSimpleName() + "-->method: saveBaseOrgInfo() ");
        }
        // The version is the current time in milliseconds, so a later save gets a larger value
        // than an earlier one on the same clock.
        object.setVersionNo(System.currentTimeMillis());
        // The cast assumes the generated identifier is a String.
        return (String) super.save(object);
    }

    public IPage<CustomerInfoDiary> findOrgInfoDiaryByPage(QueryPage queryPage) {
        return super.findPageBy(queryPage);
    }
}
