/*
 * Adds no members to IExpFacilityBindBaseController; without an explicit binding, Guice injects
 * ExpFacilityBindController for it.
 */
package com.talnelin.coresystem.module.expcardswing.client.controller;

import com.google.inject.ImplementedBy;
import com.talnelin.coresystem.module.expcardswing.client.controller.impl.ExpFacilityBindController;

@ImplementedBy(ExpFacilityBindController.class)
public interface IExpFacilityBindController extends IExpFacilityBindBaseController{

}
