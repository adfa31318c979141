/*
 * Saves the count when the quick view's count field gains focus and resets it to 1 on exit unless
 * the child dialog is opening.
 */
package com.talnelin.coresystem.module.exptaking.client.ui.listener;

import com.talnelin.coresystem.module.exptaking.client.ui.view.ExpQuickTakingView;

import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;

/**
 * 快运快递子母件焦点监听器
 */
public class ExpQuickTakingChildDialogOpenFocusListener extends ExpQuickTakingChildDialogOpenBaseListener
                                             implements FocusListener {
    public ExpQuickTakingChildDialogOpenFocusListener(ExpQuickTakingView view) {
        super(view);
    }

    
    public void focusGained(FocusEvent event) {
        // Stored in the shared oldCount for doDialogOpen to restore on failure.
        oldCount = view.getTextCount().getText();
    }

    
    public void focusLost(FocusEvent event) {
        // With the flag at 1 the entered count is kept for the dialog; any other value resets it.
        if (view.getOpenFlag() != 1)
            view.getTextCount().setText("1");
    }
}
