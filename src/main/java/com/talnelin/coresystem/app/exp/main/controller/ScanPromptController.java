/*
 * Contract for a scan-prompt controller: attach a ScanPromptView, initialise it, then start
 * scanning.
 */
package com.talnelin.coresystem.app.exp.main.controller;

import com.talnelin.coresystem.app.exp.main.ui.view.ScanPromptView;

public interface ScanPromptController {
	public void setUI(ScanPromptView view);

	public void init();

	public void startScan();
	
}
