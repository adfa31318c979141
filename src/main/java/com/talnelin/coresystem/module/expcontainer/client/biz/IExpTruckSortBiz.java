/*
 * Truck sorting contract over the container biz; Guice defaults it to ExpTruckSortBizImpl.
 */
package com.talnelin.coresystem.module.expcontainer.client.biz;

import com.google.inject.ImplementedBy;
import com.talnelin.coresystem.module.expcontainer.client.biz.impl.ExpTruckSortBizImpl;

@ImplementedBy(ExpTruckSortBizImpl.class)
public interface IExpTruckSortBiz extends IExpContainerBiz {
}
