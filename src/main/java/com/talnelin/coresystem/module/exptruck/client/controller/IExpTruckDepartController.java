package com.talnelin.coresystem.module.exptruck.client.controller;

import com.google.inject.ImplementedBy;
import com.talnelin.coresystem.module.exptruck.client.controller.impl.ExpTruckDepartControllerImpl;

/**
 * 拖车发车Controller接口
 *
 */
@ImplementedBy(ExpTruckDepartControllerImpl.class)
public interface IExpTruckDepartController extends IExpTruckBaseController{

}
