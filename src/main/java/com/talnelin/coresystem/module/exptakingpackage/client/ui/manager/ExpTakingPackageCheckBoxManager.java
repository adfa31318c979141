/*
 * Answers the IExpCheckBoxManager questions by reading the selection state of buttons on the
 * taking-package view. Each method returns false when the view or its button is null; otherwise it
 * returns the button's current getSelection().
 */
package com.talnelin.coresystem.module.exptakingpackage.client.ui.manager;

import com.talnelin.coresystem.module.expcommon.client.base.ui.manager.IExpCheckBoxManager;
import com.talnelin.coresystem.module.exptakingpackage.client.ui.IExpTakingPackageBaseView;

/**
 * Title: ExpTakingPackageCheckBoxManager
 * 
 */

public class ExpTakingPackageCheckBoxManager implements IExpCheckBoxManager {
	
	/**
	 * The view whose buttons are read; it may be null, and each method checks for that.
	 */
	private IExpTakingPackageBaseView expTakingView;
	
	public ExpTakingPackageCheckBoxManager(IExpTakingPackageBaseView mainView) {
		super();
		this.expTakingView = mainView;
	}
	private IExpTakingPackageBaseView getUI() {
		return this.expTakingView;
	}	
	/* 是否称重 
	 * @see com.talnelin.coresystem.module.expcommon.client.base.ui.manager.IExpCheckBoxManager#needWeight()
	 */
	@Override
	public boolean needWeight() {
		// A missing view or button counts as "not selected".
		if ( getUI() == null || getUI().getBtnNeedWeight() == null) {
			return false;
		}
		return getUI().getBtnNeedWeight().getSelection();
	}

	/* 是否量方 
	 * @see com.talnelin.coresystem.module.expcommon.client.base.ui.manager.IExpCheckBoxManager#needVolume()
	 */
	@Override
	public boolean needVolume() {
		if ( getUI() == null || getUI().getBtnNeedVolume() == null) {
			return false;
		}
		return getUI().getBtnNeedVolume().getSelection();
	}

	/* 是否PDA扫描
	 * @see com.talnelin.coresystem.module.expcommon.client.base.ui.manager.IExpCheckBoxManager#checkPDATaking()
	 */
	@Override
	public boolean checkPDATaking() {
		if ( getUI() == null || getUI().getCheckPdaTaking() == null) {
			return false;
		}
		return getUI().getCheckPdaTaking().getSelection();
	}

	/**
	 * Same null handling as above, for the auto destination button.
	 */
	@Override
	public boolean autoDestOrg() {
		if ( getUI() == null || getUI().getBtnAutoDest() == null) {
			return false;
		}
		return getUI().getBtnAutoDest().getSelection();
	}

	/**
	 * Same null handling as above, for the check destination button.
	 */
	@Override
	public boolean checkDestOrg() {
		if ( getUI() == null || getUI().getBtnCheckDest() == null) {
			return false;
		}
		return getUI().getBtnCheckDest().getSelection();
	}
}
