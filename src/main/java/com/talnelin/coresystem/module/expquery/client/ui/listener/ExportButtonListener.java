/*
 * Forwards an SWT event to the controller's export action. The call is skipped when the event's
 * doit flag is false.
 */
package com.talnelin.coresystem.module.expquery.client.ui.listener;

import com.talnelin.coresystem.module.expquery.client.controller.ILocalBaseQueryController;

import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

/** 
 * 本地操作记录查询，导出按钮事件
 * 
 */
public class ExportButtonListener implements Listener {

	private ILocalBaseQueryController controller;
	
	public ExportButtonListener(ILocalBaseQueryController ctrl) {
		this.controller = ctrl;
	}
	
	@Override
	public void handleEvent(Event event) {
		// doit is read from the shared Event object, so any code that clears it before this
		// listener runs cancels the export.
		if (event.doit){
			controller.exportButtonClick();
		} 
	}

}
