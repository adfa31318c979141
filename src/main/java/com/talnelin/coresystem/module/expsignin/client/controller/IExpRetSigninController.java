package com.talnelin.coresystem.module.expsignin.client.controller;

import com.google.inject.ImplementedBy;
import com.talnelin.coresystem.module.expsignin.client.controller.impl.ExpRetSigninControllerImpl;

/**
 * 退件签收控制接口
 *
 */
@ImplementedBy(ExpRetSigninControllerImpl.class)
public interface IExpRetSigninController extends IExpSigninBaseController {
}
