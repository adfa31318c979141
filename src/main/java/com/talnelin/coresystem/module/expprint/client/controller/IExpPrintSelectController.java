/*
 * Marker interface for the print-select screen's controller, which Guice defaults to
 * ExpPrintSelectControllerImpl.
 */
package com.talnelin.coresystem.module.expprint.client.controller;

import com.google.inject.ImplementedBy;
import com.talnelin.coresystem.module.expprint.client.controller.impl.ExpPrintSelectControllerImpl;

@ImplementedBy(ExpPrintSelectControllerImpl.class)
public interface IExpPrintSelectController extends IExpPrintBaseController {

}
