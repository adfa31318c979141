/*
 * Inbound handover view: reuses ExpHandonView, stamps op code 235 on container info and 236 on
 * item info, and installs ExpHandonInListenrManager as its listener setup.
 */
package com.talnelin.coresystem.module.exphandon.client.ui.view;

import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.exphandon.client.domain.ExpHandonItem;
import com.talnelin.coresystem.module.exphandon.client.ui.manager.ExpHandonInListenrManager;

/**
* 快件交接入库 
*/
public class ExpHandonInView extends ExpHandonView {
	public static final String ID="com.talnelin.coresystem.module.exphandon.client.ui.view.ExpHandonInView";	// 快件交接入库View的ID
	public static int secondaryId = -1;									// 窗口数量计算器
	
	@Override
	public ExpBaseAux getContainerInfo(ExpBaseAux expContainer) {
		// The cast requires the superclass to return an ExpHandonItem; any other type throws
		// ClassCastException.
		ExpHandonItem expHandonItem=(ExpHandonItem)super.getContainerInfo(expContainer);
		expHandonItem.setOpCode(235);
		return expHandonItem;
	}

	@Override
	public ExpBaseAux getItemInfo(ExpBaseAux expBaseAux){
		ExpHandonItem expHandonItem=(ExpHandonItem)super.getItemInfo(expBaseAux);
		expHandonItem.setOpCode(236);
		return expHandonItem;
	}
	
	@Override
	protected void addListener() {
		new ExpHandonInListenrManager(this);
	}
}
