package com.talnelin.coresystem.module.expcustoms.client.controller;

import com.google.inject.ImplementedBy;
import com.talnelin.coresystem.module.expcustoms.client.controller.impl.ExpCustomsTruckLoadingControllerImpl;

/**
 * 装车出港。
 * 
 */
@ImplementedBy(ExpCustomsTruckLoadingControllerImpl.class)
public interface IExpCustomsTruckLoadingController extends IExpCustomsController {

}
