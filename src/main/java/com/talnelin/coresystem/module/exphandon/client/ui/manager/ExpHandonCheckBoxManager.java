/*
 * Adapts the handover view's diff toggle to IExpCheckBoxManager.
 */
package com.talnelin.coresystem.module.exphandon.client.ui.manager;

import com.talnelin.coresystem.module.expcommon.client.base.ui.manager.IExpCheckBoxManager;
import com.talnelin.coresystem.module.exphandon.client.ui.view.ExpHandonBaseView;

public class ExpHandonCheckBoxManager implements IExpCheckBoxManager {

	private ExpHandonBaseView expHandonView;
	
	public ExpHandonCheckBoxManager(ExpHandonBaseView expHandonView){
		this.expHandonView = expHandonView;
	}
	
	private ExpHandonBaseView getUI(){
		return expHandonView;
	}
	/**
	 * Reports whether the diff button is selected. A null view or a null button yields false.
	 */
	@Override
	public boolean needDiff() {
		if(getUI()!=null&&getUI().getBtnControlDiff()!=null){
			return getUI().getBtnControlDiff().getSelection();
		}
		return false;
	}

}
