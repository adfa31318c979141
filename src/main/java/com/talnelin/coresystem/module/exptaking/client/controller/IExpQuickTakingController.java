/*
 * Marker for the quick taking controller. Through @ImplementedBy, Guice binds it to
 * ExpQuickTakingControllerImpl.
 */
package com.talnelin.coresystem.module.exptaking.client.controller;

import com.google.inject.ImplementedBy;
import com.talnelin.coresystem.module.exptaking.client.controller.impl.ExpQuickTakingControllerImpl;

@ImplementedBy(ExpQuickTakingControllerImpl.class)
public interface IExpQuickTakingController extends IExpTakingBaseController {

}
