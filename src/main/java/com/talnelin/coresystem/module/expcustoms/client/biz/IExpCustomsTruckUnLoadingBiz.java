/*
 * Unloading-scan contract. Guice's @ImplementedBy binds it by default to
 * ExpCustomsTruckUnLoadingBizImpl, and it gets issue upload from IExpCustomsDownBiz.
 */
package com.talnelin.coresystem.module.expcustoms.client.biz;

import com.google.inject.ImplementedBy;
import com.talnelin.coresystem.module.expcustoms.client.biz.impl.ExpCustomsTruckUnLoadingBizImpl;

@ImplementedBy(ExpCustomsTruckUnLoadingBizImpl.class)
public interface IExpCustomsTruckUnLoadingBiz extends IExpCustomsDownBiz{

}
