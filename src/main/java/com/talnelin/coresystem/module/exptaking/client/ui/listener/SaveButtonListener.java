/*
 * Forwards a selection event on the save button to the controller's save handler.
 */
package com.talnelin.coresystem.module.exptaking.client.ui.listener;

import com.talnelin.coresystem.module.exptaking.client.controller.IExpTakingBaseController;

import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

/**
 * savebutton触发listener类
 * 
 */
public class SaveButtonListener implements Listener{

	/** 画面操作interface */
	private IExpTakingBaseController controller;

	/**
	 * コンストラクタ
	 * 
	 * @param controller
	 *            画面操作interface
	 */
	public SaveButtonListener(final IExpTakingBaseController controller) {
		this.controller = controller;
	}

	@Override
	public void handleEvent(Event event) {
		// An event whose doit flag was already cleared by an earlier listener is ignored, so
		// nothing is saved.
		if (event.doit) {
			controller.saveButtonClick();
		}
	}

}
