/*
 * Truck unloading contract with the issue-item upload; Guice defaults it to
 * ExpTruckUnLoadingBizImpl.
 */
package com.talnelin.coresystem.module.expcontainer.client.biz;

import com.google.inject.ImplementedBy;
import com.talnelin.coresystem.module.expcontainer.client.biz.impl.ExpTruckUnLoadingBizImpl;

@ImplementedBy(ExpTruckUnLoadingBizImpl.class)
public interface IExpTruckUnLoadingBiz extends IExpContainerDownBiz {
}
