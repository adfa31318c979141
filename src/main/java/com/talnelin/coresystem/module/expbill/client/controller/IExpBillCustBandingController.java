/*
 * Adds no methods to IExpBillBaseController; Guice injects ExpBillCustBandingControllerImpl
 * wherever this type is requested without another binding.
 */
package com.talnelin.coresystem.module.expbill.client.controller;

import com.google.inject.ImplementedBy;
import com.talnelin.coresystem.module.expbill.client.controller.impl.ExpBillCustBandingControllerImpl;

@ImplementedBy(ExpBillCustBandingControllerImpl.class)
public interface IExpBillCustBandingController extends IExpBillBaseController
{

	
}
