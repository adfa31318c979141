package com.talnelin.coresystem.module.exptruck.client.controller;

import com.google.inject.ImplementedBy;
import com.talnelin.coresystem.module.exptruck.client.controller.impl.ExpTruckClosedControllerImpl;

/**
 * 拖车关门Controller接口
 *
 */
@ImplementedBy(ExpTruckClosedControllerImpl.class)
public interface IExpTruckClosedController extends IExpTruckBaseController{

}
