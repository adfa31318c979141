package com.talnelin.coresystem.module.exploadometer.client.biz;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordTruck;

import com.google.inject.ImplementedBy;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpWayBillCheckItem;
import com.talnelin.coresystem.module.exploadometer.client.biz.impl.ExpLoadometerBizImpl;

/**
 * 过称模块
 * 
 */
@ImplementedBy(ExpLoadometerBizImpl.class)
public interface IExpLoadometerBiz extends IExpLoadometerBaseBiz {

	/**
	 * 根据发车车次ID获取该车次中的车辆信息
	 * 
	 * @param truckDepartId
	 * @return
	 */
	public ExpOpRecordTruck getTruckInfoFromTruckDepart(String truckDepartId);

	/**
	 * 提供一个数据转化接口（把从SQLServer数据库里读取的数据转化成IExpBaseAux格式）
	 */
	public void convertDataFromSQLServer(ExpWayBillCheckItem fromItem,
			ExpBaseAux toItem);

	/**
	 * 根据gross weight的情况看返回更新数据的action。
	 * 
	 * @param isRemoteExist
	 */
	public void setUpdateAction(boolean isRemoteExist);
}
