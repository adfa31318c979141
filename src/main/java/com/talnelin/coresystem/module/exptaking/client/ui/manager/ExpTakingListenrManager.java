/*
 * Specializes the taking-screen listener manager for ExpTakingView. It hands that view's controls
 * and a count focus listener to the base manager, and adds a scan-box listener that passes
 * sorting-line input to the controller's scan.
 */
package com.talnelin.coresystem.module.exptaking.client.ui.manager;

import com.talnelin.coresystem.module.expcommon.client.base.ui.view.IExpRecordView;
import com.talnelin.coresystem.module.exptaking.client.thread.NativeMethod_HK;
import com.talnelin.coresystem.module.exptaking.client.ui.listener.ExpTakingChildDialogOpenFocusListener;
import com.talnelin.coresystem.module.exptaking.client.ui.view.ExpTakingView;

import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;

/**
 * 收件界面Listener管理类
 */
public class ExpTakingListenrManager extends ExpTakingListenrBaseManager {

	public ExpTakingListenrManager(IExpRecordView view) {
		super(view);
	}

	@Override
	protected ExpTakingView getUI() {
		// Throws ClassCastException if the view given to the constructor is not an ExpTakingView.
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

	@Override
	protected void textListener() {
		super.textListener();
		// 集成分拣: HaiKangThread writes "number,weight;" into the scan box; the part before ';'
		// is scanned, then the thread may read the next package.
		getUI().getTextScanDo().addModifyListener(new ModifyListener() {
			@Override
			public void modifyText(ModifyEvent event) {
				String text = getUI().getTextScanDo().getText().trim();
				// Returns when there is no ';' (-1) or when ';' comes first (0). The setText below
				// fires this listener again, and the cut text has no ';', so that second call also
				// stops here.
				if (text.indexOf(";") <= 0) {
					return;
				}
				try {
					// For example, "1234567890,2.5;" becomes "1234567890,2.5" before startScan
					// runs.
					getUI().getTextScanDo().setText(text.substring(0, text.indexOf(";")).trim());
					getUI().getController().startScan();
				} finally {
					// It sits in finally, so the flag is set even when startScan throws.
					NativeMethod_HK.IsGetWayBillWeight = true;
				}
			}
		});
	}
}
