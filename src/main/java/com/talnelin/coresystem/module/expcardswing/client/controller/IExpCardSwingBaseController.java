/*
 * Declares the operations of a card-swing screen controller. It takes its ExpCardSwingBaseView
 * through setUI and has init, scanning with or without a map of string values, weight reading, the
 * save, update, delete and cancel buttons, table double-clicks and disposal. It also looks up a
 * driver name by truck number and a line name by org code, and declares uploadFromSQLServer.
 */
package com.talnelin.coresystem.module.expcardswing.client.controller;

import com.google.inject.ImplementedBy;
import com.talnelin.coresystem.module.expcardswing.client.controller.impl.ExpCardSwingControllerImpl;
import com.talnelin.coresystem.module.expcardswing.client.ui.view.ExpCardSwingBaseView;
import com.talnelin.coresystem.module.expcommon.client.base.controller.IExpBaseRecordController;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;

import java.util.Map;

/**
 * When no explicit binding exists, Guice injects ExpCardSwingControllerImpl for this interface.
 */
@ImplementedBy(ExpCardSwingControllerImpl.class)
public interface IExpCardSwingBaseController extends IExpBaseRecordController{

	public abstract void setUI(ExpCardSwingBaseView view);

	/**
	 * 初始化
	 */
	public abstract void init();
	
	public abstract Double getWeight();
	
	/**
	 *开始扫描
	 */
	public abstract void startScan();
	
	/**
	 *开始扫描
	 */
	public abstract void startScan(Map<String, String> map);
	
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
	public abstract void tableViewerDoubleClick(final ExpBaseAux item) ;
	
	public abstract void dispose() ;

	public abstract void prepareForScanNextOne() ;

	public abstract String getDriverName(String truckNo) ;

	public abstract void uploadFromSQLServer() ;
	
	public abstract String getLineName(String confirmOrgCode) ;

}
