/*
 * Contract shared by the bill controllers: a controller is given a view, initialised, then driven
 * by scan events and save, update, delete and cancel buttons, and it resolves employee, customer
 * and organisation names from their codes.
 */
package com.talnelin.coresystem.module.expbill.client.controller;

import com.talnelin.coresystem.module.expbill.client.ui.IExpBillBaseView;
import com.talnelin.coresystem.module.expcommon.client.base.controller.IExpBaseRecordController;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;

public interface IExpBillBaseController extends IExpBaseRecordController
{
    /**
     * The base implementation reads its table and thread managers from this view, so it must be
     * set before init or any scan.
     */
    public void setUI(IExpBillBaseView view);

    public void init();

    public void startScan();

    public void saveButtonClick();

    public void updateButtonClick();

    public void deleteButtonClick();

    public void cancelButtonClick();

    public void tableViewerDoubleClick(ExpBaseAux itemInfo);

    public void dispose();

    /**
     * Called after a successful scan or save to reset the entry fields for the next item.
     */
    public void prepareForScanNextOne();
    
    public String getEmployeeName(String employeeCode);
    
    public String getCustomerName(String customerCode);
    
    public String getOrgName(String orgCode);

}
