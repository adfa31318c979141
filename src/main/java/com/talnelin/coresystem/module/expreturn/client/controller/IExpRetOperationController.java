/*
 * Guice injects ExpRetOperationControllerImpl for this interface when no explicit binding is
 * configured.
 */
package com.talnelin.coresystem.module.expreturn.client.controller;

import com.google.inject.ImplementedBy;
import com.talnelin.coresystem.module.expreturn.client.controller.impl.ExpRetOperationControllerImpl;

@ImplementedBy(ExpRetOperationControllerImpl.class)
public interface IExpRetOperationController extends IExpRetOperationBaseController{
 
}
