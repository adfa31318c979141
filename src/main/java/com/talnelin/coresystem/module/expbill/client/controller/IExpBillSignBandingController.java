/*
 * Extends the shared bill controller contract with one query by creation date, and Guice supplies
 * ExpBillSignBandingControllerImpl by default.
 */
package com.talnelin.coresystem.module.expbill.client.controller;

import com.google.inject.ImplementedBy;
import com.talnelin.coresystem.module.expbill.client.controller.impl.ExpBillSignBandingControllerImpl;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;

import java.util.Date;
import java.util.List;

@ImplementedBy(ExpBillSignBandingControllerImpl.class)
public interface IExpBillSignBandingController extends IExpBillBaseController
{
    /**
     * Returns a raw List and may throw ExpException from the biz layer.
     */
    public List querySignWithNoNameList(Date createDate) throws ExpException;
}
