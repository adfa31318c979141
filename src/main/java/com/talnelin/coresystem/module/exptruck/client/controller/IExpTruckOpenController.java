package com.talnelin.coresystem.module.exptruck.client.controller;

import com.google.inject.ImplementedBy;
import com.talnelin.coresystem.module.exptruck.client.controller.impl.ExpTruckOpenControllerImpl;

/**
 * 拖车开门Controller接口
 *
 */
@ImplementedBy(ExpTruckOpenControllerImpl.class)
public interface IExpTruckOpenController extends IExpTruckBaseController{
}
