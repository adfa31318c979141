/*
 * Passes a save-button event to the controller's saveButtonClick. The call is made only while
 * event.doit is true, so an earlier listener can veto the save by clearing doit.
 */
package com.talnelin.coresystem.module.exphandon.client.ui.listener;

import com.talnelin.coresystem.module.exphandon.client.controller.IExpHandonBaseController;

import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

/**
 * 保存事件监听器
 * 
 *
 */
public class SaveButtonListener implements Listener {
	
	/**
	 * 控制器
	 */
	private IExpHandonBaseController controller;
	
	/**
	 * 创建一个监听器对象
	 * @param controller 控制器
	 */
	public SaveButtonListener(IExpHandonBaseController controller){
		this.controller = controller;
	}

	/**
	 * 适用于所有控件事件的监听方法
	 */
	public void handleEvent(Event event) {
		if (event.doit) {
			controller.saveButtonClick();
		}
	}

}
