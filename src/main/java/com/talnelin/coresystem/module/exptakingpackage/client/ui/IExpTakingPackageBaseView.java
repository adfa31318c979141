package com.talnelin.coresystem.module.exptakingpackage.client.ui;

import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.ui.view.IExpRecordView;
import com.talnelin.coresystem.module.exptakingpackage.client.controller.IExpTakingPackageBaseController;
import com.talnelin.coresystem.module.exptakingpackage.client.thread.ExpTakingPackageThreadManager;
import com.talnelin.coresystem.module.exptakingpackage.client.ui.manager.ExpTableViewerManager;
import com.talnelin.coresystem.module.exptakingpackage.client.ui.manager.ExpTakingPackageCheckBoxManager;

import org.eclipse.swt.widgets.Button;

/**
 * ClassName:IExpTakingPackageBaseView Function: 揽件基础界面
 */
public interface IExpTakingPackageBaseView extends IExpRecordView {

	/**
	 * 获取容器信息
	 * 
	 * @return
	 */
	ExpBaseAux getContainerInfo();

	/**
	 * 获取容器
	 * 
	 * @param container
	 * @return
	 */
	ExpBaseAux getContainerInfo(ExpBaseAux container);

	/**
	 * 设置容器是否可以手动输入
	 * 
	 * @param canManual
	 */
	void lockContainerInfo(boolean canManual);

	/**
	 * 重置容器信息
	 * 
	 * @param code
	 */
	void resetContainerInfo(String code);

	/**
	 * 设置容器自动目的地
	 * 
	 * @param container
	 */
	void setContainerInfo(ExpBaseAux container);

	/**
	 * 增加计数
	 * 
	 * @param count
	 */
	void addCount(int count);

	/**
	 * 在图标中新增相应的重量
	 * 
	 * @param weight
	 */
	void addWeight(Double weight);

	/**
	 * 返回tableViewer管理类
	 * 
	 * @return
	 */
	ExpTableViewerManager getTableViewerMgr();

	/**
	 * 获取线程管理类
	 * 
	 * @return
	 */
	ExpTakingPackageThreadManager getThreadMgr();

	/**
	 * 获取揽件功能复选框管理类
	 * 
	 * @return
	 */
	ExpTakingPackageCheckBoxManager getCheckBoxMgr();

	/**
	 * 获取界面控制层
	 * 
	 * @return
	 */
	IExpTakingPackageBaseController getController();

	/**
	 * 获取需要截重按钮的按钮对象
	 * 
	 * @return
	 */
	Button getBtnNeedWeight();

	/**
	 * 获取是否PDA揽件按钮的按钮对象
	 * 
	 * @return
	 */
	Button getCheckPdaTaking();

	/**
	 * 获取自动提取目的地按钮的按钮对象
	 * 
	 * @return
	 */
	Button getBtnAutoDest();

	/**
	 * 获取是否需要量方的按钮对象
	 * 
	 * @return
	 */
	Button getBtnNeedVolume();

	/**
	 * 获取是否需要核对目的地的按钮对象
	 * 
	 * @return
	 */
	Button getBtnCheckDest();

}
