package com.talnelin.coresystem.module.expcustoms.client.controller;

import com.google.inject.ImplementedBy;
import com.talnelin.coresystem.module.expcustoms.client.controller.impl.ExpCustomsTakingOutControllerImpl;

/**
 * 提货出库处理基类。
 * 
 */
@ImplementedBy(ExpCustomsTakingOutControllerImpl.class)
public interface IExpCustomsTakingOutController extends IExpCustomsController {

}
