/*
 * Drives a truck sorting screen by placing an injected sorting business object into fields of the
 * ExpContainerController base class and reading the table, thread and checkbox managers from the
 * screen's view. Each value in the scan box first passes a full-width character check. The scan
 * service then classifies it, and the value either records a waybill item through scanItemID or
 * fills the next-organization ID and name fields. Failure paths show an error and select the scan
 * box text so the next scan replaces it. A completed scan plays a sound, clears the box and puts
 * the focus back on it.
 */
package com.talnelin.coresystem.module.expcontainer.client.controller.impl;

import com.google.inject.Inject;
import com.ibm.gbs.ai.portal.app.client.common.other.exception.InvalidScanCodeException;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.common.ExpConstants;
import com.talnelin.coresystem.module.expcommon.client.common.SoundPlayer;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpComboCommonUtils;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;
import com.talnelin.coresystem.module.expcontainer.client.biz.IExpTruckSortBiz;
import com.talnelin.coresystem.module.expcontainer.client.controller.IExpTruckSortController;
import com.talnelin.coresystem.module.expcontainer.client.domain.ExpTruckSortItem;
import com.talnelin.coresystem.module.expcontainer.client.thread.ExpContainerThreadManager;
import com.talnelin.coresystem.module.expcontainer.client.ui.manager.ExpContainerCheckBoxManager;
import com.talnelin.coresystem.module.expcontainer.client.ui.manager.ExpTableViewerManager;
import com.talnelin.coresystem.module.expcontainer.client.ui.view.ExpTruckSortView;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 卡车分拣控制实现类
 */
public class ExpTruckSortControllerImpl extends ExpContainerController implements IExpTruckSortController {
	protected final Log logger = LogFactory.getLog(this.getClass());

	// Biz层
	@Inject
	public void setExpTruckSortBiz(IExpTruckSortBiz expTruckSortBiz) {
		// Stores the business object in the inherited expContainerBiz field; getBiz casts that
		// field back, so an IExpTruckSortBiz must be injected here before init runs.
		this.expContainerBiz = expTruckSortBiz;
	}

	// Biz层
	@Override
	protected IExpTruckSortBiz getBiz() {
		return (IExpTruckSortBiz) this.expContainerBiz;
	}

	// UI层
	@Override
	protected ExpTruckSortView getUI() {
		return (ExpTruckSortView) this.expContainerView;
	}

	// 表管理类
	@Override
	protected ExpTableViewerManager getTableViewerManager() {
		// The table, thread and checkbox managers all come from the view held in expContainerView,
		// so these getters depend on that view being set.
		return this.expContainerView.getTableViewerMgr();
	}

	// 线程管理类
	@Override
	protected ExpContainerThreadManager getThreadManager() {
		return this.expContainerView.getThreadMgr();
	}

	// 复选框管理类
	@Override
	protected ExpContainerCheckBoxManager getCheckBoxManager() {
		return this.expContainerView.getCheckBoxMgr();
	}

	/**
	 * 初始化
	 */
	@Override
	public void init() {
		// The business layer receives the item class and managers before super.init runs, so the
		// base initialisation already sees a prepared business object.
		this.getBiz().initBiz(ExpTruckSortItem.class, getCheckBoxManager(),
				this.getThreadManager());
		// 加载部门频率
		ExpComboCommonUtils.fillCombo(getUI().getComboFrequency(),
				opFreqSvc.getOPFrequencyOption(getOrgId(),
						"40"), true);
		super.init();
	}


	/**
	 * 扫描下一件前的准备
	 */
	@Override
	public void prepareForScanNextOne() {
		// 清空运单号文本框
		getUI().getTextWayBillNumber().setText("");
	}

	/**
	 * 界面关闭事件处理方法
	 */
	public void dispose() {

		logger.debug(this.getClass() + "....Close....");

		// Closing the screen shuts down the thread manager; the log line before it has no other
		// effect.
		this.getThreadManager().dispose();

	}

	/**
	 * 开始扫描
	 */
	public String startScan(boolean flag) {
		// With flag true this only runs the base scan and returns an empty string; with flag false
		// it clears the error label, reads the scan box and returns its text unchanged.
		String sno = "";
		if (flag) {
			super.startScan();
		} else {
			// 清空错误提示信息
			showErrorMessage(ExpConstants.MESSAGE_LEVEL_NONE, null, null,
					getUI().getLblErrorMessage());

			// 得到扫描框里的值
			String scanValue = null;
			if (getUI().getTextScanDo() != null) {
				scanValue = getUI().getTextScanDo().getText();
				sno = scanValue;
			}
			if (!StringUtils.isBlank(scanValue)) {
				if (!ExpCommonUtils.checkEnoughChart(scanValue)) {
					// 扫描到全角字符，无法进行条码
					showErrorMessage(3, null,
							"扫描框内不能包含全角字符", getUI()
									.getLblErrorMessage());
					 ExpCommonUtils.selectTextAll(this.getUI().getTextScanDo());
					// The bare RuntimeException stops the scan; startScan() calls this outside its
					// try blocks, so the exception leaves startScan() and skips the sound and box
					// clearing.
					throw new RuntimeException();
				}
			}
		}
		return sno;
	}

	@Override
	public void startScan() {
		ExpCommonUtils.startPerformanceCheck("2.0+++++++++++++++++++++++++++++++++++++++++++++++ 分拣扫描开始");

		String scanValue;
		scanValue = this.startScan(false);
		// An empty result means the scan box was empty or absent, so the text is read again
		// directly from the view.
		if ("".equals(scanValue)) {
			scanValue = expContainerView.getTextScanDo().getText();
		}
			//扫描条码
		String codeType = "";
		try {
			codeType = scanNewSvc.getScanNumberType(scanValue);
		} catch (InvalidScanCodeException eBase) {
			// 条码错误，弹出错误框，并选择扫描框内文本
			scanNumberError();
			ExpCommonUtils.selectTextAll(getUI().getTextScanDo());
			return;
		}
		try {
			// These four code types are handled as waybill numbers: the waybill field is filled
			// first, then the item is recorded with a null first argument.
			if("CODE0001".equals(codeType)
			|| "CODE0003".equals(codeType)
			|| "CODE0002".equals(codeType)
			|| "CODE0027".equals(codeType)) {
				getUI().getTextWayBillNumber().setText(scanValue);
				scanItemID(null, scanValue);
			} else if("CODE0010".equals(codeType)) {
				// 扫描下一网点处理
			
				String toOrgName = getOrgName(scanValue);
				this.getUI().getTextToOrgID().setText(scanValue);
				// A null or empty name from getOrgName marks an unknown organization, while the ID
				// field still keeps the scanned value.
				if(!StringUtils.isEmpty(toOrgName)){
					this.getUI().getTextToOrgName().setText(toOrgName);
				} else {
					this.showErrorMessage(3, "下一网点","无效的下一网点", getUI().getLblErrorMessage());
					this.getUI().getTextToOrgName().setText("");
				}
				
				
			}
			else{
				this.showErrorMessage(3, null,"页面无对应条码", getUI().getLblErrorMessage());
				ExpCommonUtils.selectTextAll(getUI().getTextScanDo());
				return;
			}
		
		}catch (ExpException e) {
			showErrorMessage(e, null);
			ExpCommonUtils.selectTextAll(getUI().getTextScanDo());
			return;
		} catch (Throwable t) {
			// Unexpected failures are logged at debug level, with each stack frame on its own
			// line, and shown to the user with the scan text reselected and no success sound.
			logger.debug(t);
			StackTraceElement[] stackTrace = t.getStackTrace();
			for (StackTraceElement element : stackTrace) {
				logger.debug(element);
			}
			this.showErrorMessage(null, t.toString());
			ExpCommonUtils.selectTextAll(getUI().getTextScanDo());
			return;
		}
		// This line is also reached after a next-organization scan whose name lookup came back
		// empty, because that branch shows its error without returning.
		SoundPlayer.palySuccess();
		// 清空扫描框文字
		getUI().getTextScanDo().setText("");
		// 焦点重新定位到扫描框
		getUI().getTextScanDo().forceFocus();
	}

	/**
	 * 扫描托盘时候的业务操作
	 */
	@Override
	protected void scanContainerID(String scanValue) throws ExpException {

		// 重置容器信息
		getUI().resetContainerInfo(scanValue);

		// 默认已经扫描件数为0
		getUI().setScaned(0);
		// The counter label is refreshed right after the count is set to 0, so it shows 0 before
		// the container data loads.
		getUI().setlblScaned();

		try {
			// 获得坨数据
			getAllContainerData(getUI().getContainerInfo(), false);
		} catch (ExpException e) {
			// Load errors are rethrown unchanged for the caller to report.
			throw e;
		}

	}

	/**
	 * 分拣数据重新获取数据时处理
	 */
	@Override
	protected void containerIDChanged(String oldContainerID) {
		// 删除上传发生异常的运单信息
		try {
			getBiz().deleteErrorUpLoadingItem(oldContainerID);
		} catch (ExpException e) {
			showErrorMessage(e, null);
		}
		try {
			List<ExpBaseAux> containerList = getBiz().getContainers(
					oldContainerID, false);
			// The stored container is removed only when exactly one record matches the old ID;
			// with no match or several matches, storage is left untouched.
			if (containerList != null && containerList.size() == 1) {
				getBiz().deleteContainer(oldContainerID, false);
			}
		} catch (ExpException e) {
			// Unlike the upload cleanup above, this failure is only logged and is not shown to the
			// user.
			logger.debug("删除DB4O里面的容器数据失败！");
		}
	}

	@Override
	protected void insertItem(ExpBaseAux containerInfo,
			ExpBaseAux expItemInfo) throws ExpException {
		super.insertItem(containerInfo, expItemInfo);
	}

	@Override
	protected void deleteItem(ExpBaseAux expItemInfo) throws ExpException {
		super.deleteItem(expItemInfo);
	}

	/**
	 * 取得提示重量框中内容
	 */
	public Double getExpItemWeight(String expItemNo) {
		// Always returns null; no weight is read from the screen.
		return null;
	}

	public void pauseScanBySystem(boolean op) {

	}

	public void updateViewCounter() {
		
	}

}
