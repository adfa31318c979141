/*
 * Passes a save button's selection on to the controller given at construction, unless an earlier
 * listener has set the event's doit flag to false.
 */
package com.talnelin.coresystem.module.expcustomer.client.ui.listener;

import com.talnelin.coresystem.module.expcustomer.client.controller.IExpCustBaseController;

import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

/**
 * 保存按钮监听
 *
 */
public class SaveButtonListener implements Listener {
	
	private IExpCustBaseController controller;
	
	/**
	 * 构造函数
	 * @param controller
	 */
	public SaveButtonListener(IExpCustBaseController controller) {
		this.controller=controller;
	}

	/**
	 * 选中
	 */
	public void handleEvent(Event event) {
		if(event.doit){
			controller.saveButtonClick();
		}
	}
}
