package com.talnelin.coresystem.module.expcontainer.client.controller;

import com.google.inject.ImplementedBy;
import com.talnelin.coresystem.module.expcontainer.client.controller.impl.ExpPackageControllerImpl;

/**
 * 集包操作控制层接口.
 */
@ImplementedBy(ExpPackageControllerImpl.class)
public interface IExpPackageController extends IExpContainerController {

}
