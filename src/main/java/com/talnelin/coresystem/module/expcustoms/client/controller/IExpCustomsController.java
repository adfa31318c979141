package com.talnelin.coresystem.module.expcustoms.client.controller;

import com.talnelin.coresystem.module.expcommon.client.base.controller.IExpBaseContainerController;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcustoms.client.ui.view.ExpCustomsView;

/**
 * 海关基础信息接口
 */
public interface IExpCustomsController extends IExpBaseContainerController {

	/**
	 * 设置UI接口
	 * 
	 * @param customsView
	 */
	void setUI(ExpCustomsView customsView);

	/**
	 * 初始化
	 */
	void init();

	/**
	 * 获取组织名称
	 * 
	 * @param toOrg
	 * @return
	 */
	public String getOrgName(String toOrg);
	
	/**
	 * 根据编码获取线路名字
	 * @param lineCode
	 * @return
	 */
	public String getLineName(String lineCode);
	
	/**
	 * 获取重量
	 * 
	 * @return
	 */
	Double getWeight();

	/**
	 * 开始扫描
	 */
	void startScan();

	/**
	 * 新增点击事件
	 */
	void saveButtonClick();

	/**
	 * 修改点击事件
	 */
	void updateButtonClick();

	/**
	 * 删除点击事件
	 */
	void deleteButtonClick();

	/**
	 * 取消点击事件
	 */
	void cancelButtonClick();

	/**
	 * 提交点击事件
	 */
	void completeButtonClick();

	/**
	 * 双击tableViewer事件
	 */
	void tableViewerDoubleClick(ExpBaseAux aux);

	/**
	 * 关闭事件
	 */
	void dispose();
}
