/*
 * Drives a scan screen for cages and items: it fills the view's combos, then routes each scanned
 * code by the type the scan service reports. The codes can fill the previous or next billing org,
 * set the cage number, scan an item, or pick the time-type combo. The setter puts the injected biz
 * into the inherited field, and getUI and getBiz cast the inherited fields back, so injection must
 * come before init. Failed item scans clear the dimension fields and rethrow, and startScan then
 * shows the error and selects the scan text. A successful scan plays a sound, clears the scan box
 * and refocuses it.
 */
package com.talnelin.coresystem.module.expcontainer.client.controller.impl;

import com.google.inject.Inject;
import com.ibm.gbs.ai.portal.app.client.common.other.exception.InvalidScanCodeException;
import com.ibm.gbs.ai.portal.framework.server.metadata.OptionObjectPair;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.common.SoundPlayer;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpComboCommonUtils;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpDialogOpenUtils;
import com.talnelin.coresystem.module.expcontainer.client.biz.IExpUnCageBiz;
import com.talnelin.coresystem.module.expcontainer.client.controller.IExpUnCageController;
import com.talnelin.coresystem.module.expcontainer.client.domain.ExpUnCageItem;
import com.talnelin.coresystem.module.expcontainer.client.ui.view.ExpUnCageView;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.eclipse.swt.widgets.Combo;

/**
 * 拆笼扫描控制器
 */
@SuppressWarnings("restriction")
public class ExpUnCageControllerImpl extends ExpContainerDownController implements IExpUnCageController {
	
	@Inject
	public void setExpUnCageBiz(IExpUnCageBiz expUnCageBiz) {
		// getBiz casts this inherited field back to IExpUnCageBiz, so it relies on the value
		// stored here.
		super.expContainerBiz = expUnCageBiz;
	}

	@Override
	protected ExpUnCageView getUI() {
		// The inherited view must be an ExpUnCageView, or this cast throws ClassCastException.
		return (ExpUnCageView) super.expContainerView;
	}
	
	@Override
	protected IExpUnCageBiz getBiz() {
		return (IExpUnCageBiz) expContainerBiz;
	}
	
	@Override
	public void init() {
		// The biz gets the item class and the parent's managers before any combo is filled.
		getBiz().initBiz(ExpUnCageItem.class, getCheckBoxManager(), getThreadManager());
		
		//时效
		ExpComboCommonUtils.fillComboDefault(getUI().getComboItemTimeType(), efftype.getEffectiveTypeListOption(1));
		
		//快件内容
		ExpComboCommonUtils.fillCombo(getUI().getComboItemDeliveryType(), expcon.getExpressContentListOption(), false);
		
		//填充接驳频次
        ExpComboCommonUtils.fillCombo(getUI().getCmbFrequency(), opFreqSvc.getOPFrequencyOption(getOrgId(),"30"), true);
        
        //判断进出港
		List<OptionObjectPair> lstIoType = null;
		Combo comboIoType = getUI().getComboIoType();
		lstIoType = datadict.listOptions("IO_TYPE");
		ExpComboCommonUtils.fillCombo(comboIoType, lstIoType, true);
        
		// The parent's init runs last, after every combo here is filled.
		super.init();
	}
	
	@Override
	public void startScan() {
		// The parent's scan handling runs before the scan text is read from the view.
		super.startScan();
		
		String scanNumber = expContainerView.getTextScanDo().getText();
		String scanNumberType = "";
		try {
			// An invalid code shows the error, selects the text so the next scan overwrites it,
			// and returns before any field changes.
			scanNumberType = scanNewSvc.getScanNumberType(scanNumber);
		} catch (InvalidScanCodeException err) {
			scanNumberError();//添加错误提示
			ExpCommonUtils.selectTextAll(getUI().getTextScanDo());
			return;
		}
		
		// Route content shown from an earlier scan is cleared on each valid scan.
		if (!StringUtils.isEmpty(getUI().getRutContent())) {
			getUI().setRutContent("");
			getUI().setLblRut();
		}
		
		try {
			// The literal "000000" clears the previous billing org ID and name instead of being
			// routed by type.
			if ("000000".equals(scanNumber)) {
				getUI().getTextLastOrgID().setText("");
				getUI().getTextLastOrgName().setText("");
			} else if ("CODE0010".equals(scanNumberType)) { // 扫描邮编条码
				// The name is looked up once and used for whichever org field is filled below.
				String nextOrgName = getOrgName(scanNumber);
				// Example: the first postal-code scan with a blank previous name fills the
				// previous org, and the next one fills the next org. If the lookup gives an empty
				// name, the ID stays set, the name is cleared and an error is shown.
				if (StringUtils.isBlank(getUI().getTextLastOrgName().getText())) { //计费上一网点为空时先填上一网点，否则填下一网点
					if (!getUI().getTextLastOrgID().isEnabled()) {
						showErrorMessage(3, "计费上一网点","计费上一网点不可修改", getUI().getLblErrorMessage());
						return;
					}
					getUI().getTextLastOrgID().setText(scanNumber);
					if (StringUtils.isEmpty(nextOrgName)) {
						showErrorMessage(3, "计费上一网点","无效的计费上一网点", getUI().getLblErrorMessage());
						getUI().getTextLastOrgName().setText("");
						return ;
					}
					getUI().getTextLastOrgName().setText(nextOrgName);
					
					
				} else {
					if (!getUI().getTextToOrgID().isEnabled()) {
						showErrorMessage(3, "计费下一网点","计费下一网点不可修改", getUI().getLblErrorMessage());
						return;
					}
					getUI().getTextToOrgID().setText(scanNumber);
					if (StringUtils.isEmpty(nextOrgName)) {
						showErrorMessage(3, "计费下一网点","无效的计费下一网点", getUI().getLblErrorMessage());
						getUI().getTextToOrgName().setText("");
						return ;
					}
					getUI().getTextToOrgName().setText(nextOrgName);
					
					//校验计费下一网点
					checkOrgCodeType(scanNumber, false, getUI().getTextToOrgName());
					
				}
			} else if ("CODE0003".equals(scanNumberType)) { // 扫描笼签条码
				String oldContainerID = getUI().getTextContainerNumber().getText();
				// Rescanning the current cage does nothing. A new cage clears the item number and
				// fires diffDataLoading before scanContainerID.
				if (!StringUtils.equals(oldContainerID, scanNumber)) {
					getUI().getTextContainerNumber().setText(scanNumber);
					getUI().getTextItemNumber().setText("");
					getTableViewerManager().diffDataLoading(scanNumber);//触发条码变更的事件
					scanContainerID(scanNumber);
				}
			} else if ("CODE0002".equals(scanNumberType)) {//扫描子单条码
				
				getUI().getTextItemNumber().setText(scanNumber);
				// The item is scanned against whatever cage number the view holds, and scanItemID
				// rejects a blank one.
				scanItemID(getUI().getTextContainerNumber().getText(), scanNumber);
				
			}else if ("CODE0001".equals(scanNumberType) || "CODE0019".equals(scanNumberType) || "CODE0027".equals(scanNumberType)) {//扫描主单条码
				getUI().getTextItemNumber().setText(scanNumber);
				scanItemID(getUI().getTextContainerNumber().getText(), scanNumber);
				
			}else if ("CODE0007".equals(scanNumberType)) {
				if (!getUI().getComboItemTimeType().isEnabled()) {
					showErrorMessage(3, "时效","时效不可修改", getUI().getLblErrorMessage());
					return;
				}
				// The scanned value picks the matching time-type entry, but only while that combo
				// is enabled.
				ExpComboCommonUtils.selectCombo(getUI().getComboItemTimeType(), scanNumber);
			}else{
				// Unknown code types show an error and return without the success sound.
				showErrorMessage(3,null,"页面无对应条码", getUI().getLblErrorMessage());
				ExpCommonUtils.selectTextAll(getUI().getTextScanDo());
				return ;
			}

		} catch (ExpException err) {
			showErrorMessage(err,null);
			ExpCommonUtils.selectTextAll(getUI().getTextScanDo());
			return;
		} catch (Throwable err) {
			// Other throwables are logged at debug level with each stack frame, then shown as
			// text.
			logger.debug(err);
			for (StackTraceElement ele : err.getStackTrace()) {
				logger.debug(ele);
			}
			showErrorMessage(null, err.toString());
			ExpCommonUtils.selectTextAll(getUI().getTextScanDo());
			return;
		} 
		// This is reached only when no branch returned early or threw.
		SoundPlayer.palySuccess();
		getUI().getTextScanDo().setText("");
		getUI().getTextScanDo().forceFocus();
	}
	
	@Override
	protected void scanItemID(String containerID, String itemID) throws ExpException {
		try {
			// This checks the view's cage field rather than the argument, and startScan passes
			// that same field's text.
			if (StringUtils.isBlank(getUI().getTextContainerNumber().getText())) {
				throw new ExpException("请先输入笼签号码！");
			}
			super.scanItemID(containerID, itemID);
		} catch (ExpException err) {
			//清空尺寸
			getUI().getTextWeight3().setText("");
			getUI().getTextLength().setText("");
			getUI().getTextWidth().setText("");
			getUI().getTextHeight().setText("");
			// The error is rethrown so the caller's catch in startScan shows it.
			throw err;
		} 
	}
	
	@Override
	protected void updateItem(ExpBaseAux container, ExpBaseAux item) throws ExpException {
		try {
			super.updateItem(container, item);
		} catch (ExpException err) {
			//清空尺寸
			getUI().getTextWeight3().setText("");
			getUI().getTextLength().setText("");
			getUI().getTextWidth().setText("");
			getUI().getTextHeight().setText("");
			throw err;
		}
	}
	
	protected boolean beforeContainerIDChanged(String oldContainerID) {
		// A non-negative position means some rows are not uploaded yet, and the cage change is
		// refused at once.
		if (getTableViewerManager().getUnUpLoadingPosition() >= 0) {
			showErrorMessage( null, "还有未上传的数据，不可以拆新笼！");
			return false;
		}
		// Close status 1 always refuses after an error dialog, 2 asks for confirmation, and any
		// other value allows the change.
		int closeStatus = getUI().getCloseStatus();
		int rtnCode = 0;
		if (closeStatus == 1) {
			ExpDialogOpenUtils.openErrorNoFocus(null, "错误", "数据还未全部上传到服务器，不可以改变笼签号码");
			rtnCode = 2;
		} else if (closeStatus == 2) {
			boolean isClose = ExpDialogOpenUtils.openConfirmNoFocus(null, "确认", "有上传出错的数据，您确认要关闭该视图？强行改变笼签标签后将删除上传出错数据)");
			if (isClose) {
				rtnCode = 0;
			} else {
				rtnCode = 2;
			}
		}
		// The old cage's containerIDChanged runs only when the change is allowed, an old ID
		// exists, and its container is locked.
		if (rtnCode == 0 && StringUtils.isNotBlank(oldContainerID)) { // 旧笼签处于锁定状态时，触发笼签变更
			if (getUI().getContainerInfo().isLocked()) {
				containerIDChanged(oldContainerID);
			}
		}
		if (rtnCode == 0) {
			return true;
		}
		return false;
	}
	
	@Override
	protected void prepareForScanNextOne() {
		super.prepareForScanNextOne();
		// The delivery type is read before the fields are reset and selected again afterwards, so
		// it carries over to the next item.
		String deliverytypeid = ExpComboCommonUtils.getComboValue(getUI().getComboItemDeliveryType());
		getUI().getTextItemNumber().setText("");
		getUI().getTextWeight1().setText("");
		getUI().getTextWeight2().setText("");
		getUI().getTextItemNumber().setText("");
		ExpComboCommonUtils.selectCombo(getUI().getComboItemDeliveryType(), deliverytypeid);
		
		// The IO type goes back to its first entry unless the combo is empty or the block button
		// is selected.
		if(getUI().getComboIoType().getItemCount()!=0) {
			if(!getUI().getBtnBlockIoType().getSelection()) {
				getUI().getComboIoType().select(0);
			}
		}
	}
	/**
	 * Both overrides are empty and do nothing.
	 */
	public void pauseScanBySystem (boolean opFlag){}
	public void updateViewCounter(){}
}
