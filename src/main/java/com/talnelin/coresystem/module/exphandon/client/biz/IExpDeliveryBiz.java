package com.talnelin.coresystem.module.exphandon.client.biz;

import com.google.inject.ImplementedBy;
import com.talnelin.coresystem.module.exphandon.client.biz.impl.ExpDeliveryBizImpl;

/**
 * 揽件
 */
@ImplementedBy(ExpDeliveryBizImpl.class)
public interface IExpDeliveryBiz extends IExpHandonBaseBiz {

}
