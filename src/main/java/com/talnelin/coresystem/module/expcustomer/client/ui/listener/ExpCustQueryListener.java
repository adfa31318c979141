package com.talnelin.coresystem.module.expcustomer.client.ui.listener;

import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

/**
 * 直客清单查询
 *
 */
public class ExpCustQueryListener implements Listener {
	
	/**
	 * 选中
	 */
	public void handleEvent(Event event) {
	}
}
