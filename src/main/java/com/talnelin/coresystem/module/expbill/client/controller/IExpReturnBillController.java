/*
 * Adds no methods to IExpBillBaseController; Guice injects ExpReturnBillControllerImpl wherever
 * this type is requested without another binding.
 */
package com.talnelin.coresystem.module.expbill.client.controller;

import com.google.inject.ImplementedBy;
import com.talnelin.coresystem.module.expbill.client.controller.impl.ExpReturnBillControllerImpl;

@ImplementedBy(ExpReturnBillControllerImpl.class)
public interface IExpReturnBillController extends IExpBillBaseController
{

}
