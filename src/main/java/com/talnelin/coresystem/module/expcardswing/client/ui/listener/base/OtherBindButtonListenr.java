/*
 * Forwards an SWT event to a facility-bind controller as a call to allButtonClick, carrying the
 * integer code fixed when the listener was built.
 */
package com.talnelin.coresystem.module.expcardswing.client.ui.listener.base;

import com.talnelin.coresystem.module.expcardswing.client.controller.IExpFacilityBindBaseController;

import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

public class OtherBindButtonListenr implements Listener {

    private IExpFacilityBindBaseController controller;

    /**
     * The managers pass 0–3 for save, update, delete and cancel, or 0–8 for the nine buttons of
     * the facility info bind view.
     */
    private int                            type;

    /**
     * 类的构造方法.
     * 
     * @param controller
     */
    public OtherBindButtonListenr(IExpFacilityBindBaseController controller, int type) {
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
