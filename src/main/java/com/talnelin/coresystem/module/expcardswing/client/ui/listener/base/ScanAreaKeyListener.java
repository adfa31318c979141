/*
 * Key adapter that asks the base controller to start a scan when Enter is pressed in the widget it
 * is attached to.
 */
package com.talnelin.coresystem.module.expcardswing.client.ui.listener.base;

import com.talnelin.coresystem.module.expcardswing.client.controller.IExpCardSwingBaseController;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;

import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;

public class ScanAreaKeyListener extends KeyAdapter {

    private IExpCardSwingBaseController controller;

    /**
     * 类的构造方法.
     * 
     * @param controller
     */
    public ScanAreaKeyListener(IExpCardSwingBaseController controller) {
        this.controller = controller;
    }

    @Override
    public void keyPressed(KeyEvent e) {
        int keyCode = e.keyCode;
        // Both conditions must hold: ExpCommonUtils must treat the key code as Enter, and doit
        // must still be true; any other key is ignored.
        if (ExpCommonUtils.isEnterKeyCode(keyCode) && e.doit) {
            controller.startScan();
        }
    }

}
