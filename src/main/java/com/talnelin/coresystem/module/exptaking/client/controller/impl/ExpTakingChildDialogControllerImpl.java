/*
 * Builds child items for the child dialog from the dialog's parent item: init configures the
 * business object for ExpTakingItem, prepareForScanNextOne blanks the inputs between scans, and
 * the packageItemInfo pair either derives a new child from a copy of the parent or copies shared
 * parent values onto an item made elsewhere.
 */
package com.talnelin.coresystem.module.exptaking.client.controller.impl;

import com.google.inject.Inject;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.exptaking.client.biz.IExpTakingBiz;
import com.talnelin.coresystem.module.exptaking.client.controller.IExpTakingChildDialogController;
import com.talnelin.coresystem.module.exptaking.client.domain.ExpTakingItem;
import com.talnelin.coresystem.module.exptaking.client.ui.dialog.ExpChildBaseDialog;

import org.apache.commons.lang.StringUtils;

public class ExpTakingChildDialogControllerImpl extends ExpTakingChildDialogBaseController implements
        IExpTakingChildDialogController {

    /**
     * Method injection fills the inherited field that getBiz casts, and it must be set before init
     * runs.
     */
    @Inject
    public void setExpTakingBiz(IExpTakingBiz expTakingBiz) {
        this.expTakingBiz = expTakingBiz;
    }

    /** The child dialog of the taking, quick taking or personality taking screen (all share this controller). */
    @Override
    protected ExpChildBaseDialog getUI() {
        return (ExpChildBaseDialog) this.expTakingView;
    }

    @Override
    protected IExpTakingBiz getBiz() {
        return (IExpTakingBiz) this.expTakingBiz;
    }

    @Override
    public void init() {
        // The biz is configured for ExpTakingItem and the checkbox manager before the base init
        // runs.
        getBiz().initBiz(ExpTakingItem.class, getCheckBoxManager());
        super.init();
    }

    public void updateViewCounter() {
    }

    public void pauseScanBySystem(boolean opFlag) {
    }


    @Override
    public void prepareForScanNextOne() {
        // Clears the waybill number, three weights and three dimensions so the next scan starts
        // from blank fields.
        this.getUI().getTextWayBillNumber().setText("");
        this.getUI().getTextWeight1().setText("");
        this.getUI().getTextWeight2().setText("");
        this.getUI().getTextWeight3().setText("");
        this.getUI().getTextLength().setText("");
        this.getUI().getTextWidth().setText("");
        this.getUI().getTextHeight().setText("");
    }

    @Override
    public ExpBaseAux packageItemInfo() {
        // 有父件时以父件为模板生成子件
        ExpTakingItem parentItem = (ExpTakingItem) this.getUI().getParentItem();
        ExpTakingItem expTakingItem = null;
        // No parent gives a blank item; otherwise the child starts as a copy of the parent, or as
        // a blank item if the copy comes back null.
        if (parentItem == null) {
            expTakingItem = new ExpTakingItem();
        } else {
            String parentWayBillNumber = parentItem.getItemNumber();
            expTakingItem = (ExpTakingItem)cloneObject(parentItem);
            if (expTakingItem == null) {
                expTakingItem = new ExpTakingItem();
            }

            // Copied measurements and the seal, back and order numbers are dropped only for a
            // parent with a non-blank number; count 1, child flag 1 and the parent number are set
            // in every case.
            if (!StringUtils.isBlank(parentWayBillNumber)) {
                expTakingItem.setItemWeight1("");
                expTakingItem.setItemWeight2("");
                expTakingItem.setItemWeight3("");
                expTakingItem.setItemLength("");
                expTakingItem.setItemWidth("");
                expTakingItem.setItemHeight("");
                expTakingItem.setItemSealNumber("");
                expTakingItem.setItemBackNumber("");
                expTakingItem.setItemOrderNumber("");
            }
            expTakingItem.setItemCount("1");//票数默认为1
            expTakingItem.setItemParentchildFlag("1");//默认父子关联标志为 1：子单
            expTakingItem.setItemParentWaybillNo(parentWayBillNumber);
        }

        return expTakingItem;

    }

    @Override
    public ExpBaseAux packageItemInfo(ExpBaseAux expBaseAux) {
        // 快件录入时关联父子件
        ExpTakingItem parentItem = (ExpTakingItem) this.getUI().getParentItem();
        // Needs a parent on the dialog, because its getters run without a null check, and an
        // ExpTakingItem argument; the argument itself is changed and returned.
        ExpTakingItem childItem = (ExpTakingItem) expBaseAux;
        // 对于一些公共属性部分的默认值来自于父件的相关属性
        childItem.setItemAirForbidden(parentItem.getItemAirForbidden());
        childItem.setItemBackNumber(parentItem.getItemBackNumber());
        childItem.setItemOrderNumber(parentItem.getItemOrderNumber());
        return childItem;
    }


}
