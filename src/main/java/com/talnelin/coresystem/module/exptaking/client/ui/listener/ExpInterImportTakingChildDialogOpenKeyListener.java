/*
 * Opens the international import child-piece dialog when Enter is pressed in the count field.
 */
package com.talnelin.coresystem.module.exptaking.client.ui.listener;

import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;
import com.talnelin.coresystem.module.exptaking.client.ui.view.ExpInternationalImportTakingView;

import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;

public class ExpInterImportTakingChildDialogOpenKeyListener extends ExpInterImportTakingChildDialogOpenBaseListener
        implements KeyListener {
    public ExpInterImportTakingChildDialogOpenKeyListener(ExpInternationalImportTakingView view) {
        super(view);
    }

    public void keyPressed(KeyEvent e) {
        if (ExpCommonUtils.isEnterKeyCode(e.keyCode)) {
            super.openDialog();
            // Clearing doit consumes the Enter press so the widget does not also act on it; other
            // keys pass through untouched.
            e.doit = false;
        }
    }
    
    public void keyReleased(KeyEvent event) {
        
    }
}
