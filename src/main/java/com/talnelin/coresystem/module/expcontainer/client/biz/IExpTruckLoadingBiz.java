/*
 * Truck loading contract over the container biz; Guice defaults it to ExpTruckLoadingBizImpl.
 */
package com.talnelin.coresystem.module.expcontainer.client.biz;

import com.google.inject.ImplementedBy;
import com.talnelin.coresystem.module.expcontainer.client.biz.impl.ExpTruckLoadingBizImpl;

@ImplementedBy(ExpTruckLoadingBizImpl.class)
public interface IExpTruckLoadingBiz extends IExpContainerBiz {
}
