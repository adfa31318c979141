package com.talnelin.coresystem.module.expcardswing.client.controller;

import com.google.inject.ImplementedBy;
import com.talnelin.coresystem.module.expcardswing.client.controller.impl.ExpFacilityBindController;
import com.talnelin.coresystem.module.expcardswing.client.ui.view.ExpVehivleFacilityBindBaseView;
import com.talnelin.coresystem.module.expcommon.client.base.controller.IExpBaseRecordController;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;

/**
 * With no explicit binding Guice supplies ExpFacilityBindController for this interface.
 */
@ImplementedBy(ExpFacilityBindController.class)
public interface IExpFacilityBindBaseController extends IExpBaseRecordController{

	public abstract void setUI(ExpVehivleFacilityBindBaseView view);

	/**
	 * 初始化
	 */
	public abstract void init();
	

	/**
	 * 通过网点代码取得网点名称
	 * @param orgCode
	 */
	public abstract String getOrgName(String orgCode);
	
	
	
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
	public abstract void tableViewerDoubleClick(final ExpBaseAux item) ;
	
	public abstract void dispose() ;

	public abstract void prepareForScanNextOne() ;

	public abstract void allButtonClick(int checkedType);
	

}
