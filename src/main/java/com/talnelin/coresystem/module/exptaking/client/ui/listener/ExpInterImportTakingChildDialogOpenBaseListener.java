/*
 * Shared logic for opening the international import child-piece dialog from the view's count
 * field. openDialog reads the item from the view. For a count above 1 it checks that the waybill
 * is not already in the table and that the required parent fields are filled; on failure it shows
 * an error and restores the count. The static oldCount, saved by the focus subclass, is the value
 * restored.
 */
package com.talnelin.coresystem.module.exptaking.client.ui.listener;

import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpDialogOpenUtils;
import com.talnelin.coresystem.module.exptaking.client.domain.ExpInternationalImportTakingItem;
import com.talnelin.coresystem.module.exptaking.client.ui.dialog.ExpInternationalImportTakingChildDialog;
import com.talnelin.coresystem.module.exptaking.client.ui.view.ExpInternationalImportTakingView;

import org.apache.commons.lang.StringUtils;
import org.eclipse.swt.widgets.Shell;

public class ExpInterImportTakingChildDialogOpenBaseListener {
    protected ExpInternationalImportTakingView view;
    /**
     * Static, so one value is shared by every listener of this class and its subclasses, across
     * all views.
     */
    protected static String oldCount = "";
    
    public ExpInterImportTakingChildDialogOpenBaseListener(ExpInternationalImportTakingView view) {
        this.view = view;
    }

    /**
     * Fields are checked in a fixed order, and only the first blank one is reported.
     */
    private void parentItemCheck( ExpInternationalImportTakingItem item) throws ExpException {
        if (StringUtils.isBlank(item.getItemEmpCode())) {
            throw new ExpException("请输入收件人！");
        }
        else if (StringUtils.isBlank(item.getItemDesOrgCode())) {
           throw new ExpException("请输入目的网点！");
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
    
    protected void openDialog() {
        ExpInternationalImportTakingItem takingItem = (ExpInternationalImportTakingItem) view.getItemInfo();
        int count = 0;
        try {
            // A blank, null or non-numeric count makes parseInt throw NumberFormatException, and
            // the field goes back to the saved text. For example, "abc" reverts to "2" if "2" was
            // in the field when it gained focus.
            count = Integer.parseInt(takingItem.getItemCount());
        } catch (RuntimeException e) {
            view.getTextCount().setText(oldCount);
            return;
        }
        // A count of 0 or 1 does nothing; only 2 and up leads to the checks and the dialog.
        if (count > 1) {
            try {
                String wayBillNumber = takingItem.getItemNumber();
                if (StringUtils.isNotBlank(wayBillNumber)) {
                    int index = view.getTableViewerMgr().getIndex(wayBillNumber);
                    if (index >= 0)
                        throw new ExpException("该运单已经揽收过，不可以建立子母件！");
                }
                // 校验信息是否合理
                parentItemCheck(takingItem);
            } catch (ExpException e) {
                ExpDialogOpenUtils.openErrorNoFocus(null, "错误", e.getErrorMessage());
                view.getTextCount().setText(oldCount);
                return;
            }
            // 打开对话框
            view.setOpenFlag(1);
            // The open flag is set to 1 before the dialog is created, so the count field's
            // focusLost, which fires as focus moves away, does not reset the count to 1.
            ExpInternationalImportTakingChildDialog childDialog = new ExpInternationalImportTakingChildDialog(new Shell(),
                    takingItem, view);
            childDialog.open();
        }
    }
}
