/*
 * Starts a scan thread when the child button fires, passing it the view and controller given at
 * construction.
 */
package com.talnelin.coresystem.module.exptaking.client.ui.listener;

import com.talnelin.coresystem.module.exptaking.client.controller.IExpTakingBaseController;
import com.talnelin.coresystem.module.exptaking.client.thread.scanThread;
import com.talnelin.coresystem.module.exptaking.client.ui.view.ExpTakingBaseView;

import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

/**
 * 每个组件的监听器都包含如下几个方面的功能： 1.对外提供的接口类 2.用户界面请求的响应
 * 
 */
public class ChildButtonListener implements Listener {
    private IExpTakingBaseController controller;
    private ExpTakingBaseView view;

    public ChildButtonListener(IExpTakingBaseController controller,ExpTakingBaseView view) {
        super();
        this.controller = controller;
        this.view = view;
    }
    /**
     * @see org.eclipse.swt.widgets.Listener#handleEvent(org.eclipse.swt.widgets.Event)
     */
    public void handleEvent(Event event) {
        // A new scanThread is created and started on every event, without checking doit. The
        // handler returns without waiting, so repeated clicks can run several threads at once.
        Thread t = new scanThread(view,controller);
        t.start();
    }
}
