/*
 * Truck unloading-side contract with the issue-item upload; Guice defaults it to
 * ExpTruckDownBizImpl.
 */
package com.talnelin.coresystem.module.expcontainer.client.biz;

import com.google.inject.ImplementedBy;
import com.talnelin.coresystem.module.expcontainer.client.biz.impl.ExpTruckDownBizImpl;

@ImplementedBy(ExpTruckDownBizImpl.class)
public interface IExpTruckDownBiz extends IExpContainerDownBiz {
}
