/*
 * Marker interface for truck-open records; Guice falls back to ExpTruckOpenBizImpl without an
 * explicit binding.
 */
package com.talnelin.coresystem.module.exptruck.client.biz;

import com.google.inject.ImplementedBy;
import com.talnelin.coresystem.module.exptruck.client.biz.impl.ExpTruckOpenBizImpl;

@ImplementedBy(ExpTruckOpenBizImpl.class)
public interface IExpTruckOpenBiz extends IExpTruckBaseBiz {

}
