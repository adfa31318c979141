/*
 * Paints each table row's background with the status colour of the ExpBaseAux record stored as
 * that row's data.
 */
package com.talnelin.coresystem.module.exptruck.client.ui.listener.base;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordTruck;

import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;

import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.TableItem;

/**
 * 说明：按记录状态设置表格行的背景色
 * <p>
 *
 */
public class TablePaintListener implements Listener {

	@Override
	public void handleEvent(Event event) {
		// Only the column-0 event is handled, because TableItem.setBackground colours the whole
		// row and once per row is enough.
		if (event.index != 0) {
			return ;
		}
		TableItem row = (TableItem)event.item;
		Object obj = row.getData();
		// A row whose data is null or of another type keeps its current background.
		if (obj instanceof ExpBaseAux<?>) {
			ExpBaseAux<ExpOpRecordTruck> itm = (ExpBaseAux<ExpOpRecordTruck>)obj;
			row.setBackground(itm.getStatusColor());
			System.out.println(itm.getExpOpRecord().getWaybillNo());
		}

	}

}
