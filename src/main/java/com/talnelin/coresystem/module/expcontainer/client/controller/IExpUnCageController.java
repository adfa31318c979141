package com.talnelin.coresystem.module.expcontainer.client.controller;

import com.google.inject.ImplementedBy;
import com.talnelin.coresystem.module.expcontainer.client.controller.impl.ExpUnCageControllerImpl;

/**
 * 拆笼操作控制层基类.
 * 
 */
@ImplementedBy(ExpUnCageControllerImpl.class)
public interface IExpUnCageController extends IExpContainerDownController {

	
}
