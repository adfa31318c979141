package com.talnelin.coresystem.module.exptruck.client.controller;

import com.google.inject.ImplementedBy;
import com.talnelin.coresystem.module.exptruck.client.controller.impl.ExpTruckArriveControllerImpl;

/**
 * 拖车到车Controller接口
 *
 */
@ImplementedBy(ExpTruckArriveControllerImpl.class)
public interface IExpTruckArriveController extends IExpTruckBaseController{
	

}
