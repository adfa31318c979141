/*
 * Base for the truck screen controllers: holds the view and biz shared by subclasses, which inject
 * their own biz into the biz field and narrow getUI and getBiz by casting. The table viewer and
 * thread managers are read from the view, so setUI must come first. scanItemID adds a step before
 * the inherited handling: on the closed-door view it looks the scanned value up as a container
 * number and fills the line field.
 */
package com.talnelin.coresystem.module.exptruck.client.controller.impl;

import com.talnelin.coresystem.module.expcommon.client.base.controller.BaseExpRecordController;
import com.talnelin.coresystem.module.expcommon.client.base.domain.SeriesLineDownloadInfoItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.exptruck.client.biz.IExpTruckBaseBiz;
import com.talnelin.coresystem.module.exptruck.client.controller.IExpTruckBaseController;
import com.talnelin.coresystem.module.exptruck.client.thread.ExpTruckThreadManager;
import com.talnelin.coresystem.module.exptruck.client.ui.manager.ExpTableViewerManager;
import com.talnelin.coresystem.module.exptruck.client.ui.view.ExpTruckBaseView;
import com.talnelin.coresystem.module.exptruck.client.ui.view.ExpTruckClosedView;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Controller层抽象类
 *
 */
public abstract class ExpTruckBaseControllerImpl extends BaseExpRecordController implements IExpTruckBaseController{

	/**
	 * Set only through setUI; subclasses cast it to their own view type.
	 */
	protected ExpTruckBaseView expTruckView;
	
	protected IExpTruckBaseBiz biz;

	/** 日志对象 */
	protected final Log logger = LogFactory.getLog(this.getClass());

	/**
	 * 设定与Controller对应的UI类
	 */
	public void setUI(ExpTruckBaseView view) {
		this.expTruckView = view;
	}

	/**
	 * 取得与之对应的UI类
	 */
	@Override
	protected ExpTruckBaseView getUI() {
		return expTruckView;
	}

	/**
	 * 取得与之对应的Biz类
	 */
	@Override
	protected IExpTruckBaseBiz getBiz() {
		return biz;
	}
	
	/**
     * 返回列表管理器（唯一）
     * 
     * @return 列表管理器
     */
    @Override
    protected ExpTableViewerManager getTableViewerManager() {
        // Delegates to the view, so this throws NullPointerException if setUI has not been called.
        return expTruckView.getTableViewerMgr();
    }
    
    /**
     * 返回多线程管理器（唯一实例）
     * 
     * @return 多线程管理器
     */
    @Override
    protected ExpTruckThreadManager getThreadManager() {
        return expTruckView.getThreadMgr();
    }

	/**
	 * 扫描“车签条码号”
	 * @param itemID itemID
	 * @throws ExpException e
	 */
	@Override
	protected void scanItemID(String itemID) throws ExpException {
		// Other screens skip the lookup and go straight to the inherited handling.
		if (this.getUI() instanceof ExpTruckClosedView) {
			//如果是拖车关门处理
			SeriesLineDownloadInfoItem item = getSeriesLineInfo(itemID);
			// A null lookup leaves the line field as it was; the inherited scanItemID still runs.
			if (item != null) {
				//设置线路代码　
				((ExpTruckClosedView) this.getUI()).getTextLineID().setText(item.getLineNo());
			}
		}
		//调用父类的scanItemID()
		super.scanItemID(itemID);
	}
	
	/**
	 * 获取拖车明细AUX数据
	 * @param itemID itemID
	 * @return item 拖车明细AUX数据
	 * @throws ExpException ExpException
	 */
	protected SeriesLineDownloadInfoItem getSeriesLineInfo(String itemID) throws ExpException {
		return getTruckLoadingDownloadInfoItemDao().selectByContainerNo(itemID);
	}
}
