/*
 * Runs the international import screen on top of the unloading-side container controller. `init`
 * fills the delivery-time, content, frequency and IO-type combos, hides the to-org controls and
 * relabels fields, all before the parent init. `startScan` routes each code by its type. The code
 * passed to `getOrgName` fills the last-org fields, and a new container code starts
 * `scanContainerID`. The three item code types are scanned against the container currently shown.
 * `beforeContainerIDChanged` decides whether the shown container may be replaced, and
 * `prepareForScanNextOne` keeps locked dimension and IO values between items.
 */
package com.talnelin.coresystem.module.expcontainer.client.controller.impl;

import com.google.inject.Inject;
import com.ibm.gbs.ai.portal.app.client.common.other.exception.InvalidScanCodeException;
import com.ibm.gbs.ai.portal.framework.server.metadata.OptionObjectPair;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.common.SoundPlayer;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpComboCommonUtils;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpDialogOpenUtils;
import com.talnelin.coresystem.module.expcontainer.client.biz.IExpInternationalImportBiz;
import com.talnelin.coresystem.module.expcontainer.client.controller.IExpInternationalImportController;
import com.talnelin.coresystem.module.expcontainer.client.domain.ExpInternationalImportItem;
import com.talnelin.coresystem.module.expcontainer.client.ui.view.ExpInternationalImportView;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.eclipse.swt.widgets.Combo;

public class ExpInternationalImportControllerImpl extends ExpContainerDownController implements IExpInternationalImportController {
	
	/**
	 * The injected biz goes into the inherited field that `getBiz` casts back.
	 */
	@Inject
	public void setExpInternationalImportBiz(IExpInternationalImportBiz expTruckUnLoadingBiz) {
		this.expContainerBiz = expTruckUnLoadingBiz;
	}
	
	protected ExpInternationalImportView getUI() {
		return (ExpInternationalImportView) expContainerView;
	}
	
	protected IExpInternationalImportBiz getBiz() {
		return (IExpInternationalImportBiz) expContainerBiz;
	}
	
	public void init() {
		getBiz().initBiz(ExpInternationalImportItem.class,
				this.getCheckBoxManager(), this.getThreadManager());
		
		
		//派送时效下拉框
		ExpComboCommonUtils.fillCombo(getUI().getComboItemTimeType(),
				efftype.getEffectiveTypeListOption(0), true);
		getUI().getComboItemTimeType().setEnabled(true);	
		
		// 快件内容下拉框
		ExpComboCommonUtils.fillCombo(getUI().getComboItemDeliveryType(),
				expcon.getExpressContentListOption(), false);
		
		// 默认选中文件
		ExpComboCommonUtils.selectCombo(getUI().getComboItemDeliveryType(), "DOC");
		
		//业务频次
		ExpComboCommonUtils.fillCombo(getUI().getCmbFrequency(),
				opFreqSvc.getOPFrequencyOption(getOrgId(), "30"), true);
		
		
		//进出类型下拉框赋值 
	    List<OptionObjectPair> lstIoType = null;
		Combo comboIoType = getUI().getComboIoType();
		// IO-type choices come from the "IO_TYPE" data dictionary entry.
		lstIoType = datadict.listOptions("IO_TYPE");
		ExpComboCommonUtils.fillCombo(comboIoType, lstIoType, true); 
		
		// 隐藏本页面不需要的控件
		getUI().getLblToOrg().setVisible(false); // 送入部门
		getUI().getTextToOrgID().setVisible(false); 
		getUI().getTextToOrgName().setVisible(false);
		getUI().getBtnToOrg().setVisible(false);
		
		getUI().getLblLastOrg().setText("上一网点"); // 从哪个部门过来的
		getUI().getLblItemTimeType().setText("派送时效");  
		
		//需要隐藏的复选框 
		getUI().getBtnControlCost().setVisible(false);	//是否控货
		getUI().getBtnNeedWeight().setVisible(false);	//是否需要称重
	
		super.init();
	}

	@Override
	public void startScan() {

			// 扫描邮件数据
			super.startScan();

			String scanNumber = expContainerView.getTextScanDo().getText();

			String scanNumberType = StringUtils.EMPTY;
			
			try{
				scanNumberType = scanNewSvc.getScanNumberType(scanNumber);
			}catch(InvalidScanCodeException  e){
				scanNumberError();
				ExpCommonUtils.selectTextAll(getUI().getTextScanDo());
				return;
			}	
			try {
				if ("CODE0010".equals(scanNumberType)) {
					String nextOrgName=getOrgName(scanNumber);
					
					getUI().getTextLastOrgID().setText(scanNumber); // 上一网点
					getUI().getTextLastOrgName().setText(nextOrgName);
				} else if ("CODE0004".equals(scanNumberType)) { // 容器号码
					String oldContainerID = getUI().getTextContainerNumber().getText();
					// Rescanning the container already shown changes nothing, but it still counts
					// as success and clears the input.
					if (!StringUtils.equals(oldContainerID, scanNumber)) {
						getUI().getTextContainerNumber().setText(scanNumber);
						// The item field is cleared before the new container is loaded, so no item
						// stays tied to the old container.
						getUI().getTextItemNumber().setText("");
						scanContainerID(scanNumber);
					} else {
						//重复扫描
					}
				} else if ("CODE0003".equals(scanNumberType)) { // TMS青岛调度回告条码号
					getUI().getTextItemNumber().setText(scanNumber);
					
					// Items use the container field as shown, which may be blank if no container
					// was scanned yet.
					scanItemID(getUI().getTextContainerNumber().getText(), scanNumber);
				} else if ("CODE0002".equals(scanNumberType)) { // 新卸车明细条码号
					getUI().getTextItemNumber().setText(scanNumber);
					scanItemID(getUI().getTextContainerNumber().getText(), scanNumber);
				} else if ("CODE0001".equals(scanNumberType)) { // 邮件单号
					getUI().getTextItemNumber().setText(scanNumber);
					scanItemID(getUI().getTextContainerNumber().getText(), scanNumber);
				} else {
					showErrorMessage(3, null, "页面无对应条码",getUI().getLblErrorMessage());
					ExpCommonUtils.selectTextAll(getUI().getTextScanDo());
					return;
				}
			} catch (ExpException e) {
				showErrorMessage(e, null);
				ExpCommonUtils.selectTextAll(getUI().getTextScanDo());
				return;
			}
			// The success sound plays only after a branch completes without error.
			SoundPlayer.palySuccess();
			getUI().getTextScanDo().setText("");
			getUI().getTextScanDo().forceFocus();
	}
	
	
	
	/**
	 * Clears the container info, the scanned count and the table diff first. Without local data it
	 * tries the remote store; if that is also empty, a background download thread starts for the
	 * container key.
	 */
	protected void scanContainerID(String containerID) throws ExpException {
		getUI().resetContainerInfo(containerID);
		
		getUI().setScaned(0);
		getUI().setlblScaned();
		getTableViewerManager().clearDiff();
		try {
			// 国际进口资源无数据需下载 考虑有手工作业场景
			if (!getAllContainerData(getUI().getContainerInfo(), false)) { 
				ExpInternationalImportItem containerItem = (ExpInternationalImportItem) getUI().getContainerInfo();
				ExpInternationalImportItem remoteContainer = (ExpInternationalImportItem) getContainerFromSQlServer(containerItem); // 如果有手动作业的情况
				if (remoteContainer == null) {
					getThreadManager().startContainerDownDataLoadingThread(containerItem.getKey());
				}
			}
		} catch (ExpException e) {
			throw e;
		}
	}
	
	@Override
	protected void scanItemID(String containerID, String itemID)
			throws ExpException {
		super.scanItemID(containerID, itemID);
	}
	
	
	
	/**
	 * Blocks the change while any row is still not uploaded. A close status of 1 blocks it with an
	 * error. A status of 2 asks for confirmation and proceeds only on yes. Any other status
	 * proceeds.
	 */
	protected boolean beforeContainerIDChanged(String oldContainerID) {
		if (getTableViewerManager().getUnUpLoadingPosition() >= 0) {
			showErrorMessage(null, "还有未上传的数据，不可以下新车！");
			return false;
		}
		int closeStatus = getUI().getCloseStatus();
		int rtnCode = 0;

		if (closeStatus == 1) {
			ExpDialogOpenUtils.openErrorNoFocus(null, "错误", "数据还未全部上传到服务器，不可以改变车签号码");

			rtnCode = 2;
		} else if (closeStatus == 2) {
			boolean isClose = ExpDialogOpenUtils.openConfirmNoFocus(null,
					"确认", "有上传出错的数据，您确认要改变车签号码？强行改变车签标签后将删除上传出错数据)");
			if (isClose == true) {
				rtnCode = 0;
			} else {
				rtnCode = 2;
			}
		}

		// The old container is handed to `containerIDChanged` only when the change is allowed, the
		// old ID is non-blank and the current container is locked.
		if (rtnCode == 0 && StringUtils.isNotBlank(oldContainerID) && getUI().getContainerInfo().isLocked()) {
			containerIDChanged(oldContainerID);
		}

		if (rtnCode == 0) {
			return true;
		} else {
			return false;
		}

	}
	
	/**
	 * The item number and the first two weights are always cleared. Dimensions and the third
	 * weight survive only while the volume lock is checked. The IO type returns to the first
	 * option unless its lock is checked.
	 */
	protected void prepareForScanNextOne() {
		getUI().getTextItemNumber().setText("");
		getUI().getTextWeight1().setText("");
		getUI().getTextWeight2().setText("");		
		
														
			boolean isLock = getUI().getBtnBlockVolumnType().getSelection();
			boolean isIoLock = getUI().getBtnBlockIoType().getSelection();
			if (!isLock) {
				getUI().getTextLength().setText("");
				getUI().getTextWidth().setText("");
				getUI().getTextHeight().setText("");
				getUI().getTextWeight3().setText("");
			}
			if (!isIoLock) {
				getUI().getComboIoType().select(0);
			}
	}
	
	
	public void updateViewCounter(){
		//不需要统计信息，空实现
	}
	public void pauseScanBySystem(boolean opFlag){
		//不需要，空实现
	}

}
