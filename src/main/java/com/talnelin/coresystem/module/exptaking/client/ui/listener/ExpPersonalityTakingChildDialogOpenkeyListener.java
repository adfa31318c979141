/*
 * Opens the personality child-piece dialog when Enter is pressed in the count field; other keys
 * are ignored.
 */
package com.talnelin.coresystem.module.exptaking.client.ui.listener;

import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;
import com.talnelin.coresystem.module.exptaking.client.ui.view.ExpPersonalityTakingView;

import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;

/**
 * 个性快递子母件按键监听器
 */
public class ExpPersonalityTakingChildDialogOpenkeyListener extends ExpPersonalityTakingChildDialogOpenBaseListener
                                            implements KeyListener {
    public ExpPersonalityTakingChildDialogOpenkeyListener(ExpPersonalityTakingView view) {
        super(view);
    }

    
    public void keyPressed(KeyEvent e) {
        // 如果回车键，打开子母件对话框
        if (ExpCommonUtils.isEnterKeyCode(e.keyCode)) {
            super.doDialogOpen();
            // Setting doit to false stops the Enter press from reaching the widget after the
            // dialog logic has run.
            e.doit = false;
        }
    }


    
    public void keyReleased(KeyEvent e) {
      
    }
}
