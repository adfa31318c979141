/*
 * Reads the option check boxes of a taking view or child dialog and answers each option query from
 * them. Every query goes through the same test: the view must exist, and its button must exist,
 * not be disposed, and be selected. A missing dialog or a closed one therefore reads as not
 * checked instead of failing.
 */
package com.talnelin.coresystem.module.exptaking.client.ui.manager;

import com.talnelin.coresystem.module.expcommon.client.base.ui.manager.IExpCheckBoxManager;
import com.talnelin.coresystem.module.exptaking.client.ui.IExpTakingBaseView;

import org.eclipse.swt.widgets.Button;

/**
 * Check-box options of the taking views and child dialogs; a missing view or check box reads as
 * not checked.
 */
public class ExpTakingCheckBoxManager implements IExpCheckBoxManager {

	/**
	 * Fixed at construction with no setter, so each manager answers for one view only.
	 */
	private IExpTakingBaseView expTakingView;

	public ExpTakingCheckBoxManager(IExpTakingBaseView mainView) {
		super();
		this.expTakingView = mainView;
	}

	private IExpTakingBaseView getUI() {
		return this.expTakingView;
	}

	private static boolean isSelected(Button button) {
		// isDisposed is tested before getSelection, because SWT throws when a disposed widget is
		// read.
		return button != null && !button.isDisposed() && button.getSelection();
	}

	/* 是否称重 */
	@Override
	public boolean needWeight() {
		// Each option re-reads the button state on every call, so the answer follows the live
		// check box and nothing is cached.
		return getUI() != null && isSelected(getUI().getBtnNeedWeight());
	}

	/* 是否量方 */
	@Override
	public boolean needVolume() {
		return getUI() != null && isSelected(getUI().getBtnNeedVolume());
	}

	/* 是否PDA收揽 */
	@Override
	public boolean checkPDATaking() {
		return getUI() != null && isSelected(getUI().getCheckPdaTaking());
	}

	/* 自动到件 */
	@Override
	public boolean autoDestOrg() {
		return getUI() != null && isSelected(getUI().getBtnAutoDest());
	}

	/* 自动声音（分层） */
	public boolean autoSoundsFloor() {
		return getUI() != null && isSelected(getUI().getBtnAutoSounds());
	}

	/* 打印底单 */
	public boolean printOrderData() {
		return getUI() != null && isSelected(getUI().getBtnPrintOrderData());
	}

	/* 复用旧重量 */
	public boolean UseOldWeight() {
		return getUI() != null && isSelected(getUI().getBtnUseOldWeight());
	}
}
