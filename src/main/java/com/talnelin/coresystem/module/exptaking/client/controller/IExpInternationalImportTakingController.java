/*
 * Marker for the international import taking controller. Through @ImplementedBy, Guice binds it to
 * ExpInternationalImportTakingControllerImpl.
 */
package com.talnelin.coresystem.module.exptaking.client.controller;

import com.google.inject.ImplementedBy;
import com.talnelin.coresystem.module.exptaking.client.controller.impl.ExpInternationalImportTakingControllerImpl;

@ImplementedBy(ExpInternationalImportTakingControllerImpl.class)
public interface IExpInternationalImportTakingController extends IExpTakingBaseController {

}
