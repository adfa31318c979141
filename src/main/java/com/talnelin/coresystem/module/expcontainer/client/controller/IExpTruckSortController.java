package com.talnelin.coresystem.module.expcontainer.client.controller;

import com.google.inject.ImplementedBy;
import com.talnelin.coresystem.module.expcontainer.client.controller.impl.ExpTruckSortControllerImpl;

/**
 * 分拣操作控制层接口.
 *
 */
@ImplementedBy(ExpTruckSortControllerImpl.class)
public interface IExpTruckSortController extends IExpContainerController {

}
