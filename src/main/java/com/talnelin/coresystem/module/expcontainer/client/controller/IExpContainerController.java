package com.talnelin.coresystem.module.expcontainer.client.controller;

import com.talnelin.coresystem.module.expcommon.client.base.controller.IExpBaseContainerController;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcontainer.client.ui.view.ExpContainerView;

/**
 * 集装器操作控制层基类
 */
public interface IExpContainerController extends IExpBaseContainerController {

	/**
	 * 设置UI类
	 * 
	 * @param view
	 *            视图类
	 */
	public void setUI(ExpContainerView view);

	/**
	 * 初始化.
	 */
	public void init();

	/**
	 * 根据机构代码获得对应机构名称.
	 * 
	 * @param code
	 *            机构代码
	 * @return 机构名称
	 */
	public String getOrgName(String code);

	/**
	 * 根据线路代码获得对应线路名称.
	 * 
	 * @param code
	 *            代码
	 * @return 线路名称
	 */
	public String getLineName(String code);

	/**
	 * 获取重量或拓比重量.
	 * 
	 * @return 重量或拓比重量
	 */
	public Double getWeight();

	/**
	 * 开始扫描.
	 */
	public void startScan();

	/**
	 * 保存按钮点击事件.
	 */
	public void saveButtonClick();

	/**
	 * 修改按钮点击事件.
	 */
	public void updateButtonClick();

	/**
	 * 删除按钮点击事件.
	 */
	public void deleteButtonClick();

	/**
	 * 删除包号按钮点击事件.
	 */
	public void deletePackageButtonClick();

	/**
	 * 取消按钮点击事件.
	 */
	public void cancelButtonClick();

	/**
	 * 完成按钮点击事件.
	 */
	public void completeButtonClick();

	/**
	 * TableViewer双击事件.
	 * 
	 * @param entity
	 *            选择的ExpBaseAux
	 */
	public void tableViewerDoubleClick(ExpBaseAux entity);
	
	/**
	 * 释放资源
	 */
	public void dispose();
}
