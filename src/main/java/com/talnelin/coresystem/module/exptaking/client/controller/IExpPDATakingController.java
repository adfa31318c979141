/*
 * Marker for the PDA taking controller. Through @ImplementedBy, Guice binds it to
 * ExpPDATakingControllerImpl.
 */
package com.talnelin.coresystem.module.exptaking.client.controller;

import com.google.inject.ImplementedBy;
import com.talnelin.coresystem.module.exptaking.client.controller.impl.ExpPDATakingControllerImpl;

@ImplementedBy(ExpPDATakingControllerImpl.class)
public interface IExpPDATakingController extends IExpTakingBaseController {

}
