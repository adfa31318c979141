package com.talnelin.coresystem.module.exptaking.client.ui.manager;

import com.talnelin.coresystem.module.expcommon.client.base.ui.view.IExpRecordView;
import com.talnelin.coresystem.module.exptaking.client.ui.listener.ExpTakingChildDialogOpenFocusListener;
import com.talnelin.coresystem.module.exptaking.client.ui.view.ExpTakingView;

import org.eclipse.swt.events.FocusListener;

/**
 * 收件界面Listener管理类
 */
public class ExpTakingListenrManager extends ExpTakingListenrBaseManager {

	public ExpTakingListenrManager(IExpRecordView view) {
		super(view);
	}

	@Override
	protected ExpTakingView getUI() {
		return (ExpTakingView) opRecordView;
	}

	@Override
	protected TakingControls getTakingControls() {
		ExpTakingView ui = getUI();
		return new TakingControls(ExpTakingView.ID,
				ui.getTextReceiverID(), ui.getTextReceiverName(), ui.getBtnGotSearch(),
				ui.getTextSenderID(), ui.getTextSenderName(), ui.getSendSearch(),
				ui.getTextToPointID(), ui.getTextToPointName(), ui.getToPointSearch(),
				ui.getComboFrequency(), ui.getComboAccountType(), ui.getComboTimeType(), ui.getComboDeliveryType(),
				ui.getTextCount(), ui.getBtnNoAirMark(),
				ui.getTextOrderNumber(), ui.getTextBackNumber(), ui.getTextWayBillNumber());
	}

	@Override
	protected FocusListener createCountFocusListener() {
		return new ExpTakingChildDialogOpenFocusListener(getUI());
	}
}
