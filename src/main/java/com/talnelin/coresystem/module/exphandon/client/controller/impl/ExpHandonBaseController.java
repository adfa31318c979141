/*
 * Shared base for the scan panel controllers. It holds the view and biz that subclasses fill and
 * narrow, and it passes the view's table viewer, thread and checkbox managers to
 * BaseExpRecordController through the overridden getters. setUI has to run before any manager
 * getter, because each getter dereferences the stored view and throws NullPointerException while
 * it is null.
 */
package com.talnelin.coresystem.module.exphandon.client.controller.impl;

import com.talnelin.coresystem.module.expcommon.client.base.controller.BaseExpRecordController;
import com.talnelin.coresystem.module.exphandon.client.biz.IExpHandonBaseBiz;
import com.talnelin.coresystem.module.exphandon.client.controller.IExpHandonBaseController;
import com.talnelin.coresystem.module.exphandon.client.thread.ExpHandonThreadManager;
import com.talnelin.coresystem.module.exphandon.client.ui.manager.ExpHandonCheckBoxManager;
import com.talnelin.coresystem.module.exphandon.client.ui.manager.ExpTableViewerManager;
import com.talnelin.coresystem.module.exphandon.client.ui.view.ExpHandonBaseView;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * @ClassName: ExpHandonBaseController
 * @Description: 上传处理.包裹交接类型的面板的基础实现类。<br>
 *               【到达上传】【发出上传】【正面录单】【负面录单】【异常件收发】【因地发件】【退货件操作】7个面板都会从这个类进行继承。
 */
public abstract class ExpHandonBaseController extends BaseExpRecordController implements IExpHandonBaseController {

	protected ExpHandonBaseView expHandonView;

	/**
	 * Not set here; subclasses assign it, as the delivery controller does from its injected
	 * setter.
	 */
	protected IExpHandonBaseBiz expHandonBiz;

	/**
	 * Named after the runtime class, so each subclass logs under its own name.
	 */
	protected final Log logger = LogFactory.getLog(this.getClass());

	/**
	 * 构造函数
	 */
	public ExpHandonBaseController() {
	}

	public void setUI(ExpHandonBaseView baseView) {
		this.expHandonView = baseView;
	}

	/**
	 * 方法名称:getUI()<br>
	 * 功能描述:获取UI CLASS<br>
	 * @return ExpHandonBaseView UI CLASS
	 */
	@Override
	protected ExpHandonBaseView getUI() {
		return expHandonView;
	}

	/**
	 * 方法名称:getBiz()<br>
	 * 功能描述:获取BIZ CLASS<br>
	 * @return IExpHandonBaseBiz BIZ CLASS
	 */
	@Override
	protected IExpHandonBaseBiz getBiz() {
		return expHandonBiz;
	}

	/**
	 * 方法名称:getTableViewerManager()<br>
	 * 功能描述:获取TableViewer的Manager<br>
	 * @return ExpTableViewerManager TableViewer的Manager
	 */
	@Override
	protected ExpTableViewerManager getTableViewerManager() {
		// The three manager getters read from the view on every call instead of caching, so they
		// follow whatever view setUI last stored.
		return expHandonView.getTableViewerMgr();
	}

	/**
	 * 6.方法编号:
	 * 方法名称:getThreadManager
	 * 功能描述:获取ThreadManager
	 * @return ExpHandonThreadManager ThreadManager
	 */
	@Override
	protected ExpHandonThreadManager getThreadManager() {
		return expHandonView.getThreadMgr();
	}

	/**
	 * 7.方法编号:
	 * 方法名称:getCheckBoxManager
	 * 功能描述:获取CheckBoxManager
	 * @return ExpHandonCheckBoxManager CheckBoxManager
	 */
	@Override
	protected ExpHandonCheckBoxManager getCheckBoxManager() {
		return expHandonView.getCheckBoxMgr();
	}

}
