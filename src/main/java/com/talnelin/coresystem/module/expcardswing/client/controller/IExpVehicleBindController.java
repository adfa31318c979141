/*
 * Empty subinterface of IAbstractExpBaseController that Guice, lacking an explicit binding, fills
 * with ExpVehicleBindController.
 */
package com.talnelin.coresystem.module.expcardswing.client.controller;

import com.google.inject.ImplementedBy;
import com.talnelin.coresystem.module.expcardswing.client.controller.impl.ExpVehicleBindController;

@ImplementedBy(ExpVehicleBindController.class)
public interface IExpVehicleBindController extends IAbstractExpBaseController{

}
