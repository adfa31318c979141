/*
 * Marker interface for the print screen's controller; it adds nothing to IExpPrintBaseController.
 */
package com.talnelin.coresystem.module.expprint.client.controller;

import com.google.inject.ImplementedBy;
import com.talnelin.coresystem.module.expprint.client.controller.impl.ExpPrintControllerImpl;

@ImplementedBy(ExpPrintControllerImpl.class)
public interface IExpPrintController extends IExpPrintBaseController {
}
