/*
 * Print selection dialog whose behaviour comes entirely from PrintSelectConfirm; its constructor
 * only forwards the parent shell.
 */
package com.talnelin.coresystem.module.expprint.client.ui.dialog;

import org.eclipse.swt.widgets.Shell;

/**
 * 打印选择框
 */
public class ExpPrintSelectDialog extends PrintSelectConfirm {
    /**
     * <P>
     * 功能描述：创建打印选择对话框.
     * </P>
     *
     * @param parentShell
     */
    public ExpPrintSelectDialog(Shell parentShell) {
        super(parentShell);
    }

}
