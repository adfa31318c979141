/*
 * Contract for reading and maintaining scan prompt entries keyed by destination and org code; add,
 * update and delete also take the maintenance view, so the implementation can show errors and
 * refresh the view's table.
 */
package com.talnelin.coresystem.app.exp.main.service;

import com.talnelin.coresystem.app.exp.main.ui.view.ScanPromptMaintenanceView;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ScanPromptItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;

import java.util.List;

public interface ScanPromptService {

	public List<ScanPromptItem> getAll() throws ExpException;

	/**
	 * The implementation returns null when the lookup fails instead of throwing.
	 */
	public ScanPromptItem getScanByDestination(String destination,
			String orgCode);

	public void addScan(ScanPromptItem item, ScanPromptMaintenanceView UI)
			throws ExpException;

	public void updateScan(ScanPromptItem item, ScanPromptMaintenanceView UI);

	public void delScan(ScanPromptItem item, ScanPromptMaintenanceView UI);
}
