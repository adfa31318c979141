/*
 * Adds no methods to IExpBillBaseController; Guice injects ExpFootBillControllerImpl wherever this
 * type is requested without another binding.
 */
package com.talnelin.coresystem.module.expbill.client.controller;

import com.google.inject.ImplementedBy;
import com.talnelin.coresystem.module.expbill.client.controller.impl.ExpFootBillControllerImpl;

@ImplementedBy(ExpFootBillControllerImpl.class)
public interface IExpFootBillController extends IExpBillBaseController
{

}
