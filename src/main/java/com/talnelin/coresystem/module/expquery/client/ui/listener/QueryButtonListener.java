/*
 * Forwards an SWT event to the controller's query action. The call is skipped when the event's
 * doit flag is false.
 */
package com.talnelin.coresystem.module.expquery.client.ui.listener;

import com.talnelin.coresystem.module.expquery.client.controller.ILocalBaseQueryController;

import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

/** 
 * 本地操作记录查询，查询按钮事件
 * 
 */
public class QueryButtonListener implements Listener {

	private ILocalBaseQueryController controller;
	
	public QueryButtonListener(ILocalBaseQueryController ctrl) {
		this.controller = ctrl;
	}
	
	@Override
	public void handleEvent(Event event) {
		// doit is read from the shared Event object, so any code that clears it first cancels the
		// query.
		if (event.doit){
			controller.queryButtonClick();
		} 
	}

}
