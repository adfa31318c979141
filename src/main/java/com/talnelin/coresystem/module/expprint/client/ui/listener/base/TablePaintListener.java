/*
 * Colors each table row by the status color of the ExpBaseAux bound to it, as each cell is
 * painted.
 */
package com.talnelin.coresystem.module.expprint.client.ui.listener.base;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordTruck;

import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;

import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.TableItem;

public class TablePaintListener implements Listener {

	public void handleEvent(Event event) {
		 // Each cell fires its own event, so only column 0 is handled; the row background is then
		 // set once per row.
		 if ( event.index != 0 )
	            return;
		 TableItem row = (TableItem)event.item;
		 
		 Object obj=row.getData();
		 // Rows whose data is not an ExpBaseAux keep their current background.
		 if(obj instanceof ExpBaseAux){
			 ExpBaseAux<ExpOpRecordTruck> itm = (ExpBaseAux<ExpOpRecordTruck>)obj;
			 row.setBackground(itm.getStatusColor());
			 System.out.println(itm.getExpOpRecord().getWaybillNo());
		 }
		
	}

}
