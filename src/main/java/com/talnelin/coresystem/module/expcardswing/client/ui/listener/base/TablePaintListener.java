/*
 * Colors table rows by status: for cell index 0 it reads the "status" entry of a row whose data is
 * a HashMap and sets the item's background from getStatusColor.
 */
package com.talnelin.coresystem.module.expcardswing.client.ui.listener.base;

import com.ibm.gbs.ai.portal.framework.util.StringUtils;

import java.util.HashMap;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.TableItem;

public class TablePaintListener implements Listener{

	/* (non-Javadoc)
	 * @see org.eclipse.swt.widgets.Listener#handleEvent(org.eclipse.swt.widgets.Event)
	 */
	@Override
	public void handleEvent(Event event) {
		// 只监听第一个格子
		if (event.index != 0) {
			// The background is set on the whole TableItem, so handling one cell per row is
			// enough.
			return;
		}
		TableItem item = (TableItem) event.item;
		Object data = item.getData();
		// Rows whose data is not a HashMap, including null data, keep their current background.
		if (data instanceof HashMap) {
			HashMap<String, Object> map = (HashMap<String, Object>) data;
			// 记录状态
			String status = StringUtils.stripToEmpty(map.get("status")
					.toString());
			// 设置颜色
			item.setBackground(getStatusColor(status));
		}
	}
	
	/**
	 * 返回底色
	 * @param status
	 * @return
	 */
	public Color getStatusColor(String status) {
		// "1" gives green, "2" red, and "0" or any other text white; for example "3" falls to the
		// last branch and returns white. System colors belong to the display and are not disposed
		// here.
		if ("0".equals(status)) {
			return Display.getDefault().getSystemColor(SWT.COLOR_WHITE);
		} else if ("1".equals(status)) {
			return Display.getDefault().getSystemColor(SWT.COLOR_GREEN);
		} else if ("2".equals(status)) {
			return Display.getDefault().getSystemColor(SWT.COLOR_RED);
		} else {
			return Display.getDefault().getSystemColor(SWT.COLOR_WHITE);
		}

	}

}
