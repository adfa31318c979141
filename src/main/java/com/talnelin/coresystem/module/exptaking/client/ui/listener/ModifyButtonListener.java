/*
 * Forwards a selection event on the modify button to the controller's update handler.
 */
package com.talnelin.coresystem.module.exptaking.client.ui.listener;

import com.talnelin.coresystem.module.exptaking.client.controller.IExpTakingBaseController;

import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

/**
 * modifybutton触发listener类
 * 
 */
public class ModifyButtonListener implements Listener {

	/** 画面操作interface */
	private IExpTakingBaseController controller;

	/**
	 * コンストラクタ
	 * 
	 * @param controller 画面操作interface
	 */
	public ModifyButtonListener(final IExpTakingBaseController controller) {
		this.controller = controller;
	}

	@Override
	public void handleEvent(Event event) {
		// An event whose doit flag was already cleared by an earlier listener is ignored, so the
		// update does not run.
		if (event.doit) {
			controller.updateButtonClick();
		}
	}

}
