/*
 * Marker for the international import child-item dialog controller. Through @ImplementedBy, Guice
 * binds it to ExpInternationalImportTakingChildDialogControllerImpl.
 */
package com.talnelin.coresystem.module.exptaking.client.controller;

import com.google.inject.ImplementedBy;
import com.talnelin.coresystem.module.exptaking.client.controller.impl.ExpInternationalImportTakingChildDialogControllerImpl;

@ImplementedBy(ExpInternationalImportTakingChildDialogControllerImpl.class)
public interface IExpInternationalImportTakingChildDialogController extends IExpTakingBaseController {

}
