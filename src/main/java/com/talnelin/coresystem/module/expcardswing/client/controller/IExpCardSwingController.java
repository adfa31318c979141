/*
 * Adds nothing to IExpCardSwingBaseController; without an explicit binding, Guice supplies
 * ExpCardSwingControllerImpl for it.
 */
package com.talnelin.coresystem.module.expcardswing.client.controller;

import com.google.inject.ImplementedBy;
import com.talnelin.coresystem.module.expcardswing.client.controller.impl.ExpCardSwingControllerImpl;

@ImplementedBy(ExpCardSwingControllerImpl.class)
public interface IExpCardSwingController extends IExpCardSwingBaseController{

}
