/*
 * Relays a cancel event from an SWT widget to the controller's cancelButtonClick. The call is made
 * only while the event's doit flag is still true, so a listener that cleared doit earlier stops
 * the cancel.
 */
package com.talnelin.coresystem.module.exptaking.client.ui.listener;

import com.talnelin.coresystem.module.exptaking.client.controller.IExpTakingBaseController;

import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

/**
 * 每个组件的监听器都包含如下几个方面的功能： 1.对外提供的接口类 2.用户界面请求的响应
 * 
 */
public class CancelButtonListener implements Listener {
    private IExpTakingBaseController controller;

    public CancelButtonListener(IExpTakingBaseController controller) {
        super();
        this.controller = controller;
    }

    /**
     * @see org.eclipse.swt.widgets.Listener#handleEvent(org.eclipse.swt.widgets.Event)
     */
    public void handleEvent(Event event) {
        if (event.doit)
            controller.cancelButtonClick();
    }
}
