package com.talnelin.coresystem.module.expstay.client.controller;

import com.talnelin.coresystem.module.expcommon.client.base.controller.IExpBaseRecordController;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expstay.client.ui.view.ExpStayBaseView;

/**
 * Controller contract for the stay screen, covering scanning, button actions and table
 * interaction.
 */
public interface IExpStayBaseController extends IExpBaseRecordController {
	
	public void setUI(ExpStayBaseView ui);
	
	public void init();
	
	/**
	 * May return null, since the type is a boxed Double.
	 */
	public Double getWeight();
	
	public void startScan();
	/**
	 * Save Button Listener
	 */
	public void saveButtonClick();
	/**
	 * Update button listener
	 */
	public void updateButtonClick();
	/**
	 * Delete button listener
	 */
	public void deleteButtonClick();
	/**
	 * Cancel button listener
	 */
	public void cancelButtonClick();
	/**
	 * doubleClick table item Listener
	 * @param handonItem
	 */
	public void tableViewerDoubleClick(ExpBaseAux handonItem);
	/**
	 * page dispose
	 */
	public void dispose();
	/**
	 * Prepares the view for scanning the next item.
	 */
	public void prepareForScanNextOne();
	
	/**
	 * Resolves an organisation code to its display name; the stay controller treats an empty
	 * result as an invalid code.
	 */
	public String getOrgName(String orgCode);
}
