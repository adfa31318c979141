/*
 * Marker for the international export taking controller. Through @ImplementedBy, Guice binds it to
 * ExpInternationalExportTakingControllerImpl.
 */
package com.talnelin.coresystem.module.exptaking.client.controller;

import com.google.inject.ImplementedBy;
import com.talnelin.coresystem.module.exptaking.client.controller.impl.ExpInternationalExportTakingControllerImpl;

@ImplementedBy(ExpInternationalExportTakingControllerImpl.class)
public interface IExpInternationalExportTakingController extends
		IExpTakingBaseController {

}
