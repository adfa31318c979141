/*
 * Marker interface for truck-departure records; Guice falls back to ExpTruckDepartBizImpl without
 * an explicit binding.
 */
package com.talnelin.coresystem.module.exptruck.client.biz;

import com.google.inject.ImplementedBy;
import com.talnelin.coresystem.module.exptruck.client.biz.impl.ExpTruckDepartBizImpl;

@ImplementedBy(ExpTruckDepartBizImpl.class)
public interface IExpTruckDepartBiz extends IExpTruckBaseBiz {

}
