package com.talnelin.coresystem.module.expcontainer.client.controller;

import com.google.inject.ImplementedBy;
import com.talnelin.coresystem.module.expcontainer.client.controller.impl.ExpContainerTakingOutControllerImpl;

/**
 * 包外操作控制层接口.
 */
@ImplementedBy(ExpContainerTakingOutControllerImpl.class)
public interface IExpContainerTakingOutController extends IExpContainerController {

}
