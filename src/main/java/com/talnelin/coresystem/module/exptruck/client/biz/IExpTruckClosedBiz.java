/*
 * Marker interface for closed-truck records; Guice falls back to ExpTruckClosedBizImpl without an
 * explicit binding.
 */
package com.talnelin.coresystem.module.exptruck.client.biz;

import com.google.inject.ImplementedBy;
import com.talnelin.coresystem.module.exptruck.client.biz.impl.ExpTruckClosedBizImpl;

@ImplementedBy(ExpTruckClosedBizImpl.class)
public interface IExpTruckClosedBiz extends IExpTruckBaseBiz {

}
