/*
 * Print confirmation dialog that adds nothing to PrintConfirm and only passes the parent shell on.
 */
package com.talnelin.coresystem.module.expprint.client.ui.dialog;

import org.eclipse.swt.widgets.Shell;

/**
 * 运单打印对话框
 *
 */
public class ExpPrintDialog extends PrintConfirm {
    /**
     * <P>
     * 功能描述：创建运单打印对话框.
     * </P>
     *
     * @param parentShell
     */
    public ExpPrintDialog(Shell parentShell) {
        super(parentShell);
    }

}
