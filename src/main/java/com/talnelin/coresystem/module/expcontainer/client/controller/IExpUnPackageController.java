package com.talnelin.coresystem.module.expcontainer.client.controller;

import com.google.inject.ImplementedBy;
import com.talnelin.coresystem.module.expcontainer.client.controller.impl.ExpUnPackageControllerImpl;

/**
 * 拆包操作控制层基类.
 * 
 */
@ImplementedBy(ExpUnPackageControllerImpl.class)
public interface IExpUnPackageController extends IExpContainerDownController {

	
}
