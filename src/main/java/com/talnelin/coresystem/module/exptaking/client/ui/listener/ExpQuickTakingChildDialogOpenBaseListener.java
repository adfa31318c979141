/*
 * Shared logic for opening the quick child-piece dialog from the count field of an
 * ExpQuickTakingView. doDialogOpen parses the count and acts only when it is above 1. It refuses a
 * waybill already in the table or a parent with a required field left blank, reporting through the
 * view's controller and restoring the saved count. Otherwise it updates the message label, marks
 * the view as opening and shows an application-modal child dialog.
 */
package com.talnelin.coresystem.module.exptaking.client.ui.listener;

import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.common.ExpConstants;
import com.talnelin.coresystem.module.exptaking.client.domain.ExpTakingItem;
import com.talnelin.coresystem.module.exptaking.client.ui.dialog.ExpQuickTakingChildDialog;
import com.talnelin.coresystem.module.exptaking.client.ui.view.ExpQuickTakingView;

import org.apache.commons.lang.StringUtils;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Shell;

/**
 * 快运快递子母件快捷键监听器基类
 */
public class ExpQuickTakingChildDialogOpenBaseListener {
    protected ExpQuickTakingView view;
    /**
     * One static value shared by all instances of this class and its subclasses; the focus
     * subclass writes it and doDialogOpen reads it.
     */
    protected static String oldCount = "";
    
    /**
     * Creates a new ExpQuickTakingChildDialogOpenBaseListener.
     * @param view
     */
    public ExpQuickTakingChildDialogOpenBaseListener(ExpQuickTakingView view) {
        this.view = view;
    }

    /**
     * 获取界面对象
     */
    protected ExpQuickTakingView getUI() {
    	return view;
    }
    
    /**
     * 快运快递
     * 1. 打开子母件对话框
     */
    protected void doDialogOpen() {
        ExpTakingItem takingItem = (ExpTakingItem) getUI().getItemInfo();
        int count = 0;
        try {
            // Blank, null or non-numeric text throws here, and the count silently returns to
            // oldCount.
            count = Integer.parseInt(takingItem.getItemCount());
        } catch (RuntimeException e) {
        	getUI().getTextCount().setText(oldCount);
            return;
        }
        if (count > 1) {
            try {
                String wayBillNumber = takingItem.getItemNumber();
                if (StringUtils.isNotBlank(wayBillNumber)) {
                    // Any index of 0 or more means the waybill is already in the table, so a child
                    // set cannot be built for it.
                    int index = getUI().getTableViewerMgr().getIndex(wayBillNumber);
                    if (index >= 0)
                        throw new ExpException("该运单已经揽收过，不可以建立子母件！");
                }
                // 校验信息是否合理
                parentItemCheck(takingItem);
            } catch (ExpException e) {
            	showErrorMessage(e, null);
            	getUI().getTextCount().setText(oldCount);
                return;
            }
            // Runs only after the checks pass, at MESSAGE_LEVEL_NONE with no field or text.
            getUI().getController().showErrorMessage(ExpConstants.MESSAGE_LEVEL_NONE, null, null, view.getLblErrorMessage());
            // 打开对话框
            getUI().setOpenFlag(1);
            // The open flag is already 1, so the focus change caused by the dialog leaves the
            // count unchanged.
            ExpQuickTakingChildDialog childDialog = new ExpQuickTakingChildDialog(new Shell(SWT.APPLICATION_MODAL), takingItem, view);
            childDialog.open();
        }
    }

    /**
     * 快运快递
     * 1. 母件必填字段校验
     * 
     * @param item
     * @throws ExpException
     */
    protected void parentItemCheck(ExpTakingItem item) throws ExpException {
        // Order matters: the first blank field among the six throws, and the later ones are not
        // checked.
        if (StringUtils.isBlank(item.getItemEmpCode())) {
            throw new ExpException("请输入收派员！");
        }
        else if (StringUtils.isBlank(item.getItemDesOrgCode())) {
           throw new ExpException("请输入目的网点！");
        }
        else if (StringUtils.isBlank(item.getItemFrequencyId())) {
           throw new ExpException("请选择频次！");
        }
        else if (StringUtils.isBlank(item.getItemPayTypeCode())) {
           throw new ExpException("请选择结算方式！");
        }
        else if (StringUtils.isBlank(item.getItemTimeTypeCode())) {
            throw new ExpException("请选择派送时效！");
        }
        else if (StringUtils.isBlank(item.getItemDeliveryTypeCode())) {
            throw new ExpException("请选择快件类型！");
        }
    }
    
    /**
     * 展示错误消息共用方法
     *
     * @param e
     * @param message
     */
    protected void showErrorMessage(Exception e, String message) {
       // Level 3 is used for both branches. The field name is passed only when the exception is an
       // ExpException.
       if(e != null && e instanceof ExpException) {
           ExpException ee = (ExpException) e;
         view.getController().showErrorMessage(3, ee.getFieldName(),
                 ee.getErrorMessage(), view.getLblErrorMessage());
       } else {
    	   view.getController().showErrorMessage(3, null, message,  view.getLblErrorMessage());
       }
    }
}
