package com.talnelin.coresystem.module.exploadometer.client.controller;

import com.google.inject.ImplementedBy;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpWayBillCheckItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.exploadometer.client.controller.impl.ExpLoadometerControllerImpl;

import java.util.List;

/**
 * @description 入站码表管理Controller的接口，定义接口
 * @system
 * @type
 * @module
 *
 */
@ImplementedBy(ExpLoadometerControllerImpl.class)
public interface IExpLoadometerController extends IExpLoadometerBaseController
{
    /**
     * 
     * 称重验证
     *
     */
    void weigtCheck();

    /**
     * 获得空车list 信息
     *
     * @return 空车信息
     *
     * @throws ExpException 异常类
     *
     */
    List<ExpWayBillCheckItem> getHoleTruckList() throws ExpException;

}
