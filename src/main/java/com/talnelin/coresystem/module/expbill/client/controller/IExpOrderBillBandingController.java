/*
 * Adds no methods to IExpBillBaseController; Guice injects ExpOrderBillBandingControllerImpl
 * wherever this type is requested without another binding.
 */
package com.talnelin.coresystem.module.expbill.client.controller;

import com.google.inject.ImplementedBy;
import com.talnelin.coresystem.module.expbill.client.controller.impl.ExpOrderBillBandingControllerImpl;

@ImplementedBy(ExpOrderBillBandingControllerImpl.class)
public interface IExpOrderBillBandingController extends IExpBillBaseController
{

}
