/*
 * Declares what a truck screen's controller offers its view: binding the view, initialising,
 * handling scan, save, update, delete, cancel and list double-click events, clearing fields before
 * the next scan, and looking up driver and line names. The @ImplementedBy default is the
 * arrive-screen class, so injecting this base type without another binding yields that class.
 */
package com.talnelin.coresystem.module.exptruck.client.controller;

import com.google.inject.ImplementedBy;
import com.talnelin.coresystem.module.expcommon.client.base.controller.IExpBaseRecordController;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.exptruck.client.controller.impl.ExpTruckArriveControllerImpl;
import com.talnelin.coresystem.module.exptruck.client.ui.view.ExpTruckBaseView;

/**
 * Controller层接口
 *
 */
@ImplementedBy(ExpTruckArriveControllerImpl.class)
public interface IExpTruckBaseController extends IExpBaseRecordController{

	/**
	 * Implementations keep this view and read their widgets from it while scanning, so it must be
	 * set before startScan runs.
	 */
	public void setUI(ExpTruckBaseView view);

    /**
     * 初始化
     */
    public void init();
    
	/**
	 * 获取重量
	 */
	public Double getWeight();

    
    /**
     * 点击“开始扫描”按钮或在扫描框中按回车时调用
     */
    public void startScan();
    
    /**
     * 点击“保存”按钮时调用
     */
    public void saveButtonClick();
    
    /**
     * 点击“修改”按钮时调用
     */
    public void updateButtonClick();
    
    /**
     * 点击“删除”按钮时调用
     */
    public void deleteButtonClick();
    
    /**
     * 点击“取消”按钮时调用
     */
    public void cancelButtonClick();
    
    /**
     * 列表控件上双击某一个子项目时调用
     * 
     * @param item item
     */
    public void tableViewerDoubleClick(ExpBaseAux item);

    /**
     * 画面被销毁时调用
     */
    public void dispose();
    
	/**
	 * 扫描下一个数据之前
	 */
	public void prepareForScanNextOne();
	
	/**
	 * 根据工号获取名字
	 * @param id 工号
	 * @return name 姓名
	 */
	public String getDriverName(String id);
	
	/**
	 * 根据线路编号获取线路名称
	 * @param lineNo 线路编号
	 * @return lineName 线路名称
	 */
	public String getLineName(String lineNo);
}
