package com.talnelin.coresystem.module.expcontainer.client.controller;

import com.google.inject.ImplementedBy;
import com.talnelin.coresystem.module.expcontainer.client.controller.impl.ExpTruckUnLoadingControllerImpl;

/**
 * 卸车操作控制层基类
 *
 */
@ImplementedBy(ExpTruckUnLoadingControllerImpl.class)
public interface IExpTruckUnLoadingController extends IExpContainerDownController {
	
}
