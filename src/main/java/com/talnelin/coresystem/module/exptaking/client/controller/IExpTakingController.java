/*
 * Marker for the main taking controller. Through @ImplementedBy, Guice binds it to
 * ExpTakingControllerImpl.
 */
package com.talnelin.coresystem.module.exptaking.client.controller;

import com.google.inject.ImplementedBy;
import com.talnelin.coresystem.module.exptaking.client.controller.impl.ExpTakingControllerImpl;

@ImplementedBy(ExpTakingControllerImpl.class)
public interface IExpTakingController extends IExpTakingBaseController {

}
