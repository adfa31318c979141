package com.talnelin.coresystem.module.expcontainer.client.controller;

import com.google.inject.ImplementedBy;
import com.talnelin.coresystem.module.expcontainer.client.controller.impl.ExpTruckLoadingControllerImpl;

/**
 * 装车操作控制层接口.
 */
@ImplementedBy(ExpTruckLoadingControllerImpl.class)
public interface IExpTruckLoadingController extends IExpContainerController {

}
