/*
 * Adds no methods to IExpBillBaseController; Guice injects ExpReceiptBillControllerImpl wherever
 * this type is requested without another binding.
 */
package com.talnelin.coresystem.module.expbill.client.controller;

import com.google.inject.ImplementedBy;
import com.talnelin.coresystem.module.expbill.client.controller.impl.ExpReceiptBillControllerImpl;

@ImplementedBy(ExpReceiptBillControllerImpl.class)
public interface IExpReceiptBillController extends IExpBillBaseController
{
	
}
