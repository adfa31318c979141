/*
 * Base class for scan-prompt controllers that holds one ScanPromptView. setView and both setUI
 * overloads replace that one reference, and getUI and scanPromptView return it. The IExpRecordView
 * variants cast their argument, so the view passed in must really be a ScanPromptView or the cast
 * throws ClassCastException.
 */
package com.talnelin.coresystem.app.exp.main.controller;

import com.talnelin.coresystem.app.exp.main.ui.view.ScanPromptView;
import com.talnelin.coresystem.module.expcommon.client.base.ui.view.IExpRecordView;

public abstract class ScanPromptBaseController{
	protected ScanPromptView scanPromptView;
	public ScanPromptView scanPromptView(){
		return scanPromptView;
	}
	public void setView(IExpRecordView view) {
		this.scanPromptView = (ScanPromptView) view;
	}
	
	/**
	 * @param scanPromptView the scanPromptView to set
	 */
	public void setUI(IExpRecordView scanPromptView) {
		this.scanPromptView = (ScanPromptView) scanPromptView;
	}

	public void setUI(ScanPromptView view) {
		this.scanPromptView = view;
	}

	/**
	 * @return the scanPromptView
	 */
	protected ScanPromptView getUI() {
		return scanPromptView;
	}
	
}
