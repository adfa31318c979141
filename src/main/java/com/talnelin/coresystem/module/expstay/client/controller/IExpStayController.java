/*
 * Binds the stay controller contract to ExpStayControllerImpl for Guice injection, without adding
 * any methods of its own.
 */
package com.talnelin.coresystem.module.expstay.client.controller;

import com.google.inject.ImplementedBy;
import com.talnelin.coresystem.module.expstay.client.controller.impl.ExpStayControllerImpl;

@ImplementedBy(ExpStayControllerImpl.class)
public interface IExpStayController extends IExpStayBaseController {

}
