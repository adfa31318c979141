/*
 * Adds no methods to IExpBillBaseController; Guice injects ExpAgentBillBandingControllerImpl
 * wherever this type is requested without another binding.
 */
package com.talnelin.coresystem.module.expbill.client.controller;

import com.google.inject.ImplementedBy;
import com.talnelin.coresystem.module.expbill.client.controller.impl.ExpAgentBillBandingControllerImpl;

@ImplementedBy(ExpAgentBillBandingControllerImpl.class)
public interface IExpAgentBillBandingController extends IExpBillBaseController
{

    
}
