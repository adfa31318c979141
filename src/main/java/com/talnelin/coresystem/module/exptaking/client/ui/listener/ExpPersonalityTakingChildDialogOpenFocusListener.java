/*
 * Saves the count when the personality view's count field gains focus and resets it to 1 on exit
 * unless the child dialog is opening.
 */
package com.talnelin.coresystem.module.exptaking.client.ui.listener;

import com.talnelin.coresystem.module.exptaking.client.ui.view.ExpPersonalityTakingView;

import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;

/**
 * 个性快递子母件焦点监听器
 */
public class ExpPersonalityTakingChildDialogOpenFocusListener extends ExpPersonalityTakingChildDialogOpenBaseListener
                                             implements FocusListener {
    public ExpPersonalityTakingChildDialogOpenFocusListener(ExpPersonalityTakingView view) {
        super(view);
    }

    
    public void focusGained(FocusEvent event) {
        // This text becomes the shared oldCount that doDialogOpen restores on bad input.
        oldCount = view.getTextCount().getText();
    }

    
    public void focusLost(FocusEvent event) {
        // An open flag of 1 means doDialogOpen is opening the dialog, so the entered count is
        // kept.
        if (view.getOpenFlag() != 1)
            view.getTextCount().setText("1");
    }
}
