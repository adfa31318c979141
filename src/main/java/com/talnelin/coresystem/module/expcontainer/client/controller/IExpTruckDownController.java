package com.talnelin.coresystem.module.expcontainer.client.controller;

import com.google.inject.ImplementedBy;
import com.talnelin.coresystem.module.expcontainer.client.controller.impl.ExpTruckDownControllerImpl;

/**
 * 卸车操作控制层基类
 *
 */
@ImplementedBy(ExpTruckDownControllerImpl.class)
public interface IExpTruckDownController extends IExpContainerDownController {
}
