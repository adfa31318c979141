package com.talnelin.coresystem.module.expcustoms.client.controller;

import com.google.inject.ImplementedBy;
import com.talnelin.coresystem.module.expcustoms.client.controller.impl.ExpCustomsTruckUnLoadingControllerImpl;

/**
 * 车签卸车入港/下车干线/拆包
 */
@ImplementedBy(ExpCustomsTruckUnLoadingControllerImpl.class)
public interface IExpCustomsTruckUnLoadingController extends IExpCustomsDownController {

}
