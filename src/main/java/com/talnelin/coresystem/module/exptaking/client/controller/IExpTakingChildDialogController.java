/*
 * Marker for the taking child-item dialog controller. Through @ImplementedBy, Guice binds it to
 * ExpTakingChildDialogControllerImpl.
 */
package com.talnelin.coresystem.module.exptaking.client.controller;

import com.google.inject.ImplementedBy;
import com.talnelin.coresystem.module.exptaking.client.controller.impl.ExpTakingChildDialogControllerImpl;

@ImplementedBy(ExpTakingChildDialogControllerImpl.class)
public interface IExpTakingChildDialogController extends IExpTakingBaseController {

}
