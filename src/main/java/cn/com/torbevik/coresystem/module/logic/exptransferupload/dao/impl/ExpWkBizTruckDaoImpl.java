/*
 * Hibernate DAO that stores truck-binding node entities by handing each one to the inherited base
 * save, with no queries or checks of its own.
 */
package cn.com.torbevik.coresystem.module.logic.exptransferupload.dao.impl;

import cn.com.torbevik.coresystem.module.logic.exptransferupload.dao.IExpWkBizTruckDao;
import cn.com.torbevik.coresystem.module.logic.exptransferupload.domain.ExpWkBizTruck;

import com.ibm.gbs.ai.portal.framework.server.dao.hibernate.BaseEntityDao;

/**
 * 车辆绑定节点
 * @Package: cn.com.torbevik.coresystem.module.logic.exptransferupload.dao.impl
 * @className: ExpWkBizTruckDaoImpl
 * 
 * 
 *
 */
public class ExpWkBizTruckDaoImpl extends BaseEntityDao<ExpWkBizTruck> implements
    IExpWkBizTruckDao {

    @Override
    public void persist(ExpWkBizTruck expWkBizTruck) {
        super.save(expWkBizTruck);
    }


}
