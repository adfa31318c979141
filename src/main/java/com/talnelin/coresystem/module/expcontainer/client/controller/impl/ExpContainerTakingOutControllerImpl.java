/*
 * Runs the taking-out screen's scan flow on top of the shared container controller. The injected
 * taking-out biz is stored in the inherited `expContainerBiz` field, and `getBiz`/`getUI` cast the
 * inherited fields back to the taking-out types. `init` must run after injection because it sets
 * up that biz before the parent init. Each scan is routed by its type: item numbers are scanned
 * with no container, container numbers only fill the container field, and any other code shows an
 * error. The counter and pause hooks do nothing here.
 */
package com.talnelin.coresystem.module.expcontainer.client.controller.impl;

import com.google.inject.Inject;
import com.ibm.gbs.ai.portal.app.client.common.other.exception.InvalidScanCodeException;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;
import com.talnelin.coresystem.module.expcontainer.client.biz.IExpContainerTakingOutBiz;
import com.talnelin.coresystem.module.expcontainer.client.controller.IExpContainerTakingOutController;
import com.talnelin.coresystem.module.expcontainer.client.domain.ExpContainerTakingOutItem;
import com.talnelin.coresystem.module.expcontainer.client.ui.view.ExpContainerTakingOutView;

public class ExpContainerTakingOutControllerImpl extends ExpContainerController implements IExpContainerTakingOutController {

	/**
	 * Setter injection puts the biz into the inherited field; `getBiz` casts it back, so only an
	 * `IExpContainerTakingOutBiz` may be stored there.
	 */
	@Inject
	public void setExpCageBiz(IExpContainerTakingOutBiz expContainerTakingOutBiz) {
		this.expContainerBiz = expContainerTakingOutBiz;
	}
	
	protected ExpContainerTakingOutView getUI() {
		return (ExpContainerTakingOutView) expContainerView;
	}	
	
	protected IExpContainerTakingOutBiz getBiz() {
		return (IExpContainerTakingOutBiz) expContainerBiz;
	}
	
	/**
	 * The biz gets the item class and the shared checkbox and thread managers first; the parent
	 * `init` runs last.
	 */
	public void init() {
		getBiz().initBiz(ExpContainerTakingOutItem.class,
				this.getCheckBoxManager(), this.getThreadManager());
		super.init();
	}
	
	
	/**
	 * Only the item field is cleared between scans; the container number stays on screen.
	 */
	protected void prepareForScanNextOne() {
		getUI().getTextItemNumber().setText("");		
	}
	
	@Override
	public void startScan() {

			// 扫描邮件数据
			super.startScan();

			String scanNumber = expContainerView.getTextScanDo().getText();

			String scanNumberType = "";
			
			// An unrecognised code shows the scan error and selects the scanned text so the next
			// scan overwrites it; returning skips the clear-and-focus at the end.
			try{
				scanNumberType = scanNewSvc.getScanNumberType(scanNumber);
			}catch(InvalidScanCodeException  e){
				scanNumberError();
				ExpCommonUtils.selectTextAll(getUI().getTextScanDo());
				return;
			}	
			
			try {
				// 如果是邮件单号或外单
				if ("CODE0001".equals(scanNumberType) || "CODE0027".equals(scanNumberType)) {
					getUI().getTextItemNumber().setText(scanNumber);
					// Items on this screen are scanned with a null container ID, not with the
					// container field's value.
					scanItemID(null, scanNumber);
				}
				// 如果是容器单号
				else if ("CODE0004".equals(scanNumberType)
						|| "CODE0003".equals(scanNumberType)
						|| "CODE0002".equals(scanNumberType)) {
					// A container code is only written to the field; no container lookup is made.
					getUI().getTextContainerNumber().setText(scanNumber);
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
			// Only a successful scan reaches here; every error path returns earlier, which leaves
			// the bad text selected.
			getUI().getTextScanDo().setText("");
			getUI().getTextScanDo().forceFocus();
	}
	
	public void updateViewCounter(){
		//不需要统计信息，空实现
	}
	public void pauseScanBySystem(boolean opFlag){
		//不需要，空实现
	}
}
