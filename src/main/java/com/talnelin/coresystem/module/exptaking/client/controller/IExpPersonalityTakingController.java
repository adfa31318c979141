/*
 * Personality taking controller contract. Through @ImplementedBy, Guice binds it to
 * ExpPersonalityTakingControllerImpl, and it adds a print button handler to the base contract.
 */
package com.talnelin.coresystem.module.exptaking.client.controller;

import com.google.inject.ImplementedBy;
import com.talnelin.coresystem.module.exptaking.client.controller.impl.ExpPersonalityTakingControllerImpl;

@ImplementedBy(ExpPersonalityTakingControllerImpl.class)
public interface IExpPersonalityTakingController extends IExpTakingBaseController {

	// 打印按钮事件
	public void printButtonClick();
}
