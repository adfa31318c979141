/*
 * Outbound handover view that keeps ExpHandonView's behaviour and only swaps in
 * ExpHandonOutListenrManager, built on this view, as its listener setup.
 */
package com.talnelin.coresystem.module.exphandon.client.ui.view;

import com.talnelin.coresystem.module.exphandon.client.ui.manager.ExpHandonOutListenrManager;

/**
* 快件交接出库 
*/
public class ExpHandonOutView extends ExpHandonView {
	public static final String ID="com.talnelin.coresystem.module.exphandon.client.ui.view.ExpHandonOutView";	// 快件交接出库View的ID
	public static int secondaryId = -1;									// 窗口数量计算器
	
	@Override
	protected void addListener() {
		new ExpHandonOutListenrManager(this);
	}

}
