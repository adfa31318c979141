/*
 * Adds no methods to IExpBillBaseController; Guice injects ExpReturnBillBandingControllerImpl
 * wherever this type is requested without another binding.
 */
package com.talnelin.coresystem.module.expbill.client.controller;

import com.google.inject.ImplementedBy;
import com.talnelin.coresystem.module.expbill.client.controller.impl.ExpReturnBillBandingControllerImpl;

@ImplementedBy(ExpReturnBillBandingControllerImpl.class)
public interface IExpReturnBillBandingController extends IExpBillBaseController
{
	
}
