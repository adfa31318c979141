/*
 * Answers the controller's option queries by reading the selection state of the customs view's
 * check buttons. Each query returns false, instead of failing, when no view was given or when the
 * view does not create that button, so a screen without an option reads it as switched off.
 */
package com.talnelin.coresystem.module.expcustoms.client.ui.manager;

import com.talnelin.coresystem.module.expcommon.client.base.ui.manager.IExpCheckBoxManager;
import com.talnelin.coresystem.module.expcustoms.client.ui.view.ExpCustomsView;

/***
 * 复选框操作类
 */
public class ExpCustomsCheckBoxManager implements IExpCheckBoxManager {

	private ExpCustomsView view;

	/**
	 * Leaves the view null, so every query below returns false.
	 */
	public ExpCustomsCheckBoxManager() {

	}

	/**
	 * The given view is read live on every query, so each answer reflects the check box state at
	 * call time.
	 */
	public ExpCustomsCheckBoxManager(ExpCustomsView containerView) {
		view = containerView;
	}

	/**
	 * 得到当前视图
	 * 
	 * @return
	 */
	private ExpCustomsView getUI() {
		return view;
	}

	@Override
	public boolean needCalCost() {
		// The same two null checks guard each query below; dropping them would break the
		// no-argument constructor and views that omit the button.
		if (getUI() != null && getUI().getBtnControlCost() != null) {
			return getUI().getBtnControlCost().getSelection();
		}
		return false;
	}

	@Override
	public boolean needDiff() {
		if (getUI() != null && getUI().getBtnControlDiff() != null) {
			return getUI().getBtnControlDiff().getSelection();
		}
		return false;
	}

	@Override
	public boolean needWeight() {
		if (getUI() != null && getUI().getBtnNeedWeight() != null) {
			return getUI().getBtnNeedWeight().getSelection();
		}
		return false;
	}

	@Override
	public boolean needVolume() {
		if (getUI() != null && getUI().getBtnNeedVolume() != null) {
			return getUI().getBtnNeedVolume().getSelection();
		}
		return false;
	}

	@Override
	public boolean needUnTrunk() {
		if (getUI() != null && getUI().getBtnNeedUnTrunk() != null) {
			return getUI().getBtnNeedUnTrunk().getSelection();
		}
		return false;
	}

	@Override
	public boolean needUnOpen() {
		if (getUI() != null && getUI().getBtnNeedUnOpen() != null) {
			return getUI().getBtnNeedUnOpen().getSelection();
		}
		return false;
	}

	@Override
	public boolean needRouting() {
		if (getUI() != null && getUI().getBtnNeedRouting() != null) {
			return getUI().getBtnNeedRouting().getSelection();
		}
		return false;
	}

	@Override
	public boolean backTruckDes() {
		if (getUI() != null && getUI().getBtnTruckDes() != null) {
			return getUI().getBtnTruckDes().getSelection();
		}
		return false;
	}

}
