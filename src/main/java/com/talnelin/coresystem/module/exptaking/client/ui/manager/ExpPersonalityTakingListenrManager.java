/*
 * Adapts the personality taking view to the shared base manager. It hands over every taking
 * control, including both the frequency and settlement combos, so the base manager builds the full
 * focus rows. It also supplies a listener on the count field that opens the child dialog. Both
 * hooks are read while the base manager sets up focus order and listeners.
 */
package com.talnelin.coresystem.module.exptaking.client.ui.manager;

import com.talnelin.coresystem.module.expcommon.client.base.ui.view.IExpRecordView;
import com.talnelin.coresystem.module.exptaking.client.ui.listener.ExpPersonalityTakingChildDialogOpenFocusListener;
import com.talnelin.coresystem.module.exptaking.client.ui.view.ExpPersonalityTakingView;

import org.eclipse.swt.events.FocusListener;

/**
 * 个性化收件界面Listener管理类
 */
public class ExpPersonalityTakingListenrManager extends ExpTakingListenrBaseManager {

	public ExpPersonalityTakingListenrManager(IExpRecordView view) {
		super(view);
	}

	@Override
	protected ExpPersonalityTakingView getUI() {
		// The cast assumes the view passed to the constructor is an ExpPersonalityTakingView.
		// Otherwise every hook fails with ClassCastException.
		return (ExpPersonalityTakingView) opRecordView;
	}

	@Override
	protected TakingControls getTakingControls() {
		ExpPersonalityTakingView ui = getUI();
		return new TakingControls(ExpPersonalityTakingView.ID,
				ui.getTextReceiverID(), ui.getTextReceiverName(), ui.getBtnGotSearch(),
				ui.getTextSenderID(), ui.getTextSenderName(), ui.getSendSearch(),
				ui.getTextToPointID(), ui.getTextToPointName(), ui.getToPointSearch(),
				ui.getComboFrequency(), ui.getComboAccountType(), ui.getComboTimeType(), ui.getComboDeliveryType(),
				ui.getTextCount(), ui.getBtnNoAirMark(),
				ui.getTextOrderNumber(), ui.getTextBackNumber(), ui.getTextWayBillNumber());
	}

	/**
	 * Called from the base manager's text setup. The listener it returns is added to the count
	 * field after the field's own count check.
	 */
	@Override
	protected FocusListener createCountFocusListener() {
		return new ExpPersonalityTakingChildDialogOpenFocusListener(getUI());
	}
}
