/*
 * Hands the PDA taking view's controls to the shared base manager, which builds the Enter and
 * arrow-key order and the lookup and validation listeners from them. Null is passed for the
 * frequency and settlement combos, so the base manager builds the shorter focus rows. There is no
 * count focus listener, so the count field opens no child dialog.
 */
package com.talnelin.coresystem.module.exptaking.client.ui.manager;

import com.talnelin.coresystem.module.expcommon.client.base.ui.view.IExpRecordView;
import com.talnelin.coresystem.module.exptaking.client.ui.view.ExpPDATakingView;

/**
 * PDA收件界面Listener管理类
 */
public class ExpPDATakingListenrManager extends ExpTakingListenrBaseManager {

	public ExpPDATakingListenrManager(IExpRecordView view) {
		super(view);
	}

	@Override
	protected ExpPDATakingView getUI() {
		// The cast assumes the constructor was given an ExpPDATakingView. Any other view type
		// throws ClassCastException the first time the controls are read.
		return (ExpPDATakingView) opRecordView;
	}

	@Override
	protected TakingControls getTakingControls() {
		ExpPDATakingView ui = getUI();
		// this view has no frequency and settlement combos
		return new TakingControls(ExpPDATakingView.ID,
				ui.getTextReceiverID(), ui.getTextReceiverName(), ui.getBtnGotSearch(),
				ui.getTextSenderID(), ui.getTextSenderName(), ui.getSendSearch(),
				ui.getTextToPointID(), ui.getTextToPointName(), ui.getToPointSearch(),
				null, null, ui.getComboTimeType(), ui.getComboDeliveryType(),
				ui.getTextCount(), ui.getBtnNoAirMark(),
				ui.getTextOrderNumber(), ui.getTextBackNumber(), ui.getTextWayBillNumber());
	}
}
