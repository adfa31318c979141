package com.talnelin.coresystem.module.expcommon.client.base.ui.view;

import com.talnelin.coresystem.module.expcommon.client.base.controller.IExpBaseRecordController;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.thread.IExpThreadManager;
import com.talnelin.coresystem.module.expcommon.client.base.ui.manager.ExpTableViewerBaseManager;
import com.talnelin.coresystem.module.expcommon.client.base.ui.manager.IExpCheckBoxManager;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.Text;

/**
 * 实现ExpBaseView公共方法基本接口
 */
public interface IExpRecordView {
	
	/**
	 * 获取item相关信息
	 * @return 获取item相关信息
	 */
	ExpBaseAux getItemInfo();
	
	/**
	 * 获取item相关信息
	 * @param itemInfo 快件的基本信息
	 * @return 获取item相关信息
	 */
	ExpBaseAux getItemInfo(ExpBaseAux itemInfo);
	
	/**
	 * 设置item信息
	 * @param itemInfo 快件的基本信息
	 */
	void setItemInfo(ExpBaseAux itemInfo);
	
	/**
	 * 获取表格管理机
	 * @return 表格管理机
	 */
	ExpTableViewerBaseManager getTableViewerMgr();
	
	/**
	 * 获取线程管理机
	 * @return 线程管理机
	 */
	IExpThreadManager  getThreadMgr();
	
	/**
	 * 
	 * 获取CheckBox管理机
	 * @return 管理机
	 */
	IExpCheckBoxManager getCheckBoxMgr();
	
	/**
	 * 设置已扫描条目数描述
	 */
	public void setlblScaned();
	
	/**
	 * 获取已扫描件数
	 * @return 件数
	 */
	public int getScaned();
	
	/**
	 * 全部扫描件数
	 * @return 件数
	 */
	public int getScanAll();
	
	/**
	 * 设置已扫描件数
	 * @param scaned 件数
	 */
	public void setScaned(int scaned);
	
	/**
	 * 设置全部扫描件数
	 * @param scanAll 件数
	 */
	public void setScanAll(int scanAll);
	
	/**
	 * 获取Tab页
	 * @return Tab页
	 */
	public TabFolder getBottomTabFolder();
	
	/**
	 * 获取表格
	 * @return 表格
	 */
	public TableViewer getTableViewer();
	
	/**
	 * 获取扫描编辑
	 * @return 扫描编辑
	 */
	public Text getTextScanDo();
	
	/**
	 * 获取总体的业务对象Controller
	 * @return 总体的业务对象Controller
	 */
	public IExpBaseRecordController getController();
	
	/**
	 * 获取错误信息标签
	 * @return 错误信息标签
	 */
	public Label getLblErrorMessage();
}
