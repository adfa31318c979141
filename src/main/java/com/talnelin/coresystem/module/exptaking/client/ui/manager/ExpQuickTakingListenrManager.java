/*
 * Adapts the quick taking view to the shared base manager in the same way as the personality view.
 * All controls, including both combos, are handed over, and the count field gets a listener that
 * opens the quick child dialog. The base manager reads both hooks while it wires focus order and
 * listeners.
 */
package com.talnelin.coresystem.module.exptaking.client.ui.manager;

import com.talnelin.coresystem.module.expcommon.client.base.ui.view.IExpRecordView;
import com.talnelin.coresystem.module.exptaking.client.ui.listener.ExpQuickTakingChildDialogOpenFocusListener;
import com.talnelin.coresystem.module.exptaking.client.ui.view.ExpQuickTakingView;

import org.eclipse.swt.events.FocusListener;

/**
 * 快速收件界面Listener管理类
 */
public class ExpQuickTakingListenrManager extends ExpTakingListenrBaseManager {

	public ExpQuickTakingListenrManager(IExpRecordView view) {
		super(view);
	}

	@Override
	protected ExpQuickTakingView getUI() {
		// The view given to the constructor must be an ExpQuickTakingView. Otherwise this cast
		// throws on first use.
		return (ExpQuickTakingView) opRecordView;
	}

	@Override
	protected TakingControls getTakingControls() {
		ExpQuickTakingView ui = getUI();
		return new TakingControls(ExpQuickTakingView.ID,
				ui.getTextReceiverID(), ui.getTextReceiverName(), ui.getBtnGotSearch(),
				ui.getTextSenderID(), ui.getTextSenderName(), ui.getSendSearch(),
				ui.getTextToPointID(), ui.getTextToPointName(), ui.getToPointSearch(),
				ui.getComboFrequency(), ui.getComboAccountType(), ui.getComboTimeType(), ui.getComboDeliveryType(),
				ui.getTextCount(), ui.getBtnNoAirMark(),
				ui.getTextOrderNumber(), ui.getTextBackNumber(), ui.getTextWayBillNumber());
	}

	@Override
	protected FocusListener createCountFocusListener() {
		// A new listener is made on each call. The base manager asks for it once per listener
		// setup and adds it after the count check.
		return new ExpQuickTakingChildDialogOpenFocusListener(getUI());
	}
}
