package com.talnelin.coresystem.module.expsignin.client.controller;

import com.google.inject.ImplementedBy;
import com.talnelin.coresystem.module.expsignin.client.controller.impl.ExpSigninControllerImpl;

/**
 * 件签收控制接口
 *
 */
@ImplementedBy(ExpSigninControllerImpl.class)
public interface IExpSigninController extends IExpSigninBaseController {
}
