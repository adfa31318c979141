package com.talnelin.coresystem.module.expcardswing.client.controller;

import com.google.inject.ImplementedBy;
import com.talnelin.coresystem.module.expcardswing.client.controller.impl.ExpVehicleBindController;
import com.talnelin.coresystem.module.expcardswing.client.ui.view.AbstractExpBaseView;
import com.talnelin.coresystem.module.expcommon.client.base.controller.IExpBaseRecordController;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;

/**
 * Guice injects ExpVehicleBindController wherever this interface is asked for with no explicit
 * binding.
 */
@ImplementedBy(ExpVehicleBindController.class)
public interface IAbstractExpBaseController extends IExpBaseRecordController{

	/**
	 * The view is given to the controller here, so it should be set before init or any button
	 * handler that touches the UI.
	 */
	public abstract void setUI(AbstractExpBaseView view);

	/**
	 * 初始化
	 */
	public abstract void init();
	
	
	/**
	 *开始扫描
	 */
	public abstract void startScan();
	
	/**
	 * save button click
	 */
	public abstract void saveButtonClick() ;
	
	/**
	 * update button click
	 */
	public abstract void updateButtonClick();
	
	/**
	 * delete button click
	 */
	public abstract void deleteButtonClick();
	
	/**
	 * cancel button click
	 */
	public abstract void cancelButtonClick() ;
	
	/**
	 * 表格双击
	 */
	public abstract void tableViewerDoubleClick(ExpBaseAux item) ;
	
	public abstract void dispose() ;

	public abstract void prepareForScanNextOne() ;
	
	/**
	 * checkedType is passed through without a check; its allowed values are those the
	 * implementation accepts.
	 */
	public abstract void allButtonClick(int checkedType);
	

}
