/*
 * Keeps the saved count and the count field in step with focus for the international import view.
 */
package com.talnelin.coresystem.module.exptaking.client.ui.listener;

import com.talnelin.coresystem.module.exptaking.client.ui.view.ExpInternationalImportTakingView;

import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;

public class ExpInterImportTakingChildDialogOpenFocusListener extends ExpInterImportTakingChildDialogOpenBaseListener
                                             implements FocusListener {
    public ExpInterImportTakingChildDialogOpenFocusListener(ExpInternationalImportTakingView view) {
        super(view);
    }

    public void focusGained(FocusEvent event) {
        // Saves the text on entry as the value openDialog restores when parsing or validation
        // fails.
        oldCount = view.getTextCount().getText();
    }

    
    public void focusLost(FocusEvent event) {
        // Unless a child dialog is being opened (flag 1), leaving the field resets the count to 1.
        if (view.getOpenFlag() != 1)
            view.getTextCount().setText("1");
    }

}
