package com.talnelin.coresystem.module.expcontainer.client.controller;

import com.google.inject.ImplementedBy;
import com.talnelin.coresystem.module.expcontainer.client.controller.impl.ExpCageControllerImpl;

/**
 * 装笼控制层接口.
 */
@ImplementedBy(ExpCageControllerImpl.class)
public interface IExpCageController extends IExpContainerController {

}
