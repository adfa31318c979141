/*
 * Forwards an SWT event to an abstract base controller as allButtonClick with the integer code set
 * at construction; AbstractExpBaseListernerManager binds codes 0–3 to the save, update, delete and
 * cancel buttons.
 */
package com.talnelin.coresystem.module.expcardswing.client.ui.listener.base;

import com.talnelin.coresystem.module.expcardswing.client.controller.IAbstractExpBaseController;

import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

public class OtherButtonListenr implements Listener {

    private IAbstractExpBaseController controller;

    private int                       type;

    /**
     * 类的构造方法.
     * 
     * @param controller
     */
    public OtherButtonListenr(IAbstractExpBaseController controller, int type) {
        this.controller = controller;
        this.type = type;
    }

    @Override
    public void handleEvent(Event event) {
        // When doit is false the event is dropped and the controller is not called.
        if (event.doit) {
            controller.allButtonClick(type);
        }
    }
}
