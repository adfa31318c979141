/*
 * Drives the international export taking screen. init ties the biz to the export item type, fills
 * the time-type and delivery-type combos, reloads cached items into the table, and then runs the
 * base init. startScan classifies each scanned code and routes it: an org code fills the sender
 * point and then the destination, a waybill code goes to scanItemID, and a time code selects the
 * time-type combo. On success it plays a sound and clears the scan field; on failure it selects
 * the scan text for re-entry. prepareForScanNextOne clears the per-item fields but keeps the
 * delivery type.
 */
package com.talnelin.coresystem.module.exptaking.client.controller.impl;

import com.google.inject.Inject;
import com.ibm.gbs.ai.portal.app.client.common.other.exception.InvalidScanCodeException;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.common.SoundPlayer;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpComboCommonUtils;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;
import com.talnelin.coresystem.module.exptaking.client.biz.IExpInternationalExportTakingBiz;
import com.talnelin.coresystem.module.exptaking.client.controller.IExpInternationalExportTakingController;
import com.talnelin.coresystem.module.exptaking.client.domain.ExpInternationalExportTakingItem;
import com.talnelin.coresystem.module.exptaking.client.ui.view.ExpInternationalExportTakingView;

import java.util.List;

import org.apache.commons.lang.StringUtils;

public class ExpInternationalExportTakingControllerImpl extends
		ExpTakingBaseController implements
		IExpInternationalExportTakingController {

	/**
	 * Guice injects the export biz into the shared expTakingBiz field. getBiz casts it back, so
	 * the bound instance must implement IExpInternationalExportTakingBiz.
	 */
	@Inject
	public void setExpTakingBiz(IExpInternationalExportTakingBiz biz) {
		this.expTakingBiz = biz;
	}
	
	@Override
	protected ExpInternationalExportTakingView getUI() {
		// Narrows the base view field to the export view. The cast throws if this controller is
		// paired with another view type.
		return (ExpInternationalExportTakingView) this.expTakingView;
	}

	@Override
	protected IExpInternationalExportTakingBiz getBiz() {
		return (IExpInternationalExportTakingBiz) this.expTakingBiz;
	}

	public void init() {

		//设置实体类型
		getBiz().initBiz(ExpInternationalExportTakingItem.class,getCheckBoxManager());
  
	   
		//初始化部分下拉列表项
		ExpComboCommonUtils.fillCombo(this.getUI().getComboTimeType(),efftype.getEffectiveTypeListOption(0),true);
		ExpComboCommonUtils.fillCombo(this.getUI().getComboDeliveryType(),expcon.getExpressContentListOption(),true);
		
		//设置默认值
		this.getUI().getTextCount().setText("1");

		
		//加载缓存交易单号到表格中
    	List<ExpInternationalExportTakingItem> oldItems = null;
    	// A failed cache read is ignored, so the table simply starts empty rather than stopping
    	// init.
    	try{
    		oldItems = (List<ExpInternationalExportTakingItem>) getBiz().getItems(false);
    	}catch(ExpException ex){
    	}
    	if( oldItems !=null){
	    	for(ExpInternationalExportTakingItem item : oldItems){
	    		this.getTableViewerManager().add(item);
	    	}		
    	}
    	// Base init runs last, after the biz knows its item type and the table holds the cached
    	// rows.
    	super.init();		
	
	}

	@Override
	public void prepareForScanNextOne() {
		// The delivery type is read before clearing and re-selected at the end, so back-to-back
		// items keep the same choice. The count resets to 1.
		String deliverytypeid = ExpComboCommonUtils.getComboValue(this.getUI().getComboDeliveryType());
		this.getUI().getTextWayBillNumber().setText("");
		this.getUI().getTextWeight1().setText("");
		this.getUI().getTextWeight2().setText("");
		this.getUI().getTextWeight3().setText("");
		this.getUI().getTextLength().setText("");
		this.getUI().getTextWidth().setText("");
		this.getUI().getTextHeight().setText("");
		this.getUI().getTextCount().setText("1");
		this.getUI().getTextGoods().setText("");
		this.getUI().getTextReferValue().setText("");
		this.getUI().getTextValue().setText("");
		ExpComboCommonUtils.selectCombo(this.getUI().getComboDeliveryType(),deliverytypeid);
	}
	
	/**
	 * Does nothing on this screen.
	 */
	public void updateViewCounter() {
	}

	/**
	 * Scanning is not paused on this screen.
	 */
	public void pauseScanBySystem(boolean opFlag) {
	}

	@Override
	public void startScan() {
		super.startScan();
		String scanNumber = this.getUI().getTextScanDo().getText();
		
		String scanNumberType="";
		// An InvalidScanCodeException means the text matches no known code type. The error is
		// reported and the text is selected so the next scan overwrites it.
		try {
			scanNumberType = scanNewSvc.getScanNumberType(scanNumber);
		} catch (InvalidScanCodeException e1) {
			//扫描码无效
			scanNumberError();
			ExpCommonUtils.selectTextAll(this.getUI().getTextScanDo());
			return;
		}
		try{	
			// Org scans fill the sender first. Once the sender name field is non-blank, later org
			// scans go to the destination. Example: the first scan sets the sender, the second
			// sets the destination, and a third overwrites the destination.
			if ("CODE0010".equals(scanNumberType)){
				String nextOrgName = this.getOrgName(scanNumber);
				if( StringUtils.isNotBlank(this.getUI().getTextSenderPointName().getText())){
					//扫描到目的网点
					this.getUI().getTextToPointID().setText(scanNumber);
					// If the lookup finds no name, an error is shown and the name is cleared, but
					// the ID field keeps the scanned value.
					if( !StringUtils.isEmpty(nextOrgName)){	
						this.getUI().getTextToPointName().setText(nextOrgName);
					}else{
						showErrorMessage(3,"目的网点","无效的目的网点",this.getUI().getLblErrorMessage());
						this.getUI().getTextToPointName().setText("");	
					}
				}else{
					//扫描到发件网点
					this.getUI().getTextSenderPointID().setText(scanNumber);

					if( !StringUtils.isEmpty(nextOrgName)){
						this.getUI().getTextSenderPointName().setText(nextOrgName);
						
					}else{
						showErrorMessage(3,"发件网点","无效的发件网点",this.getUI().getLblErrorMessage());
						this.getUI().getTextSenderPointName().setText("");
					}					
				}
			}else if ("CODE0001".equals(scanNumberType)||"CODE0027".equals(scanNumberType)){
				//扫描到条码
				this.getUI().getTextWayBillNumber().setText(scanNumber);
				// The waybill number is placed in its field before scanItemID processes the item.
				scanItemID(scanNumber);
				
			}
			else if ("CODE0007".equals(scanNumberType)){
				//扫描到时效条码
				ExpComboCommonUtils.selectCombo(this.getUI().getComboTimeType(),scanNumber);
			}
			else {
				// A valid code type that this screen does not handle is reported and left selected
				// for rescanning.
				showErrorMessage(3,null,"页面无对应条码",this.getUI().getLblErrorMessage());
				ExpCommonUtils.selectTextAll(this.getUI().getTextScanDo());
				return;
			}
		}catch(ExpException ex){
			showErrorMessage(ex,null);
			ExpCommonUtils.selectTextAll(this.getUI().getTextScanDo());
			return;
		}catch(Throwable e){
			// Any other Throwable is only logged with its stack trace and shows no message; like
			// the branch above, it skips the success sound.
			logger.debug(e);
			for( StackTraceElement traces : e.getStackTrace()){
				logger.debug(traces);
			}
			ExpCommonUtils.selectTextAll(this.getUI().getTextScanDo());
			return;
		}

		// Reached only when a branch finished without returning early.
		SoundPlayer.palySuccess();
		this.getUI().getTextScanDo().setText("");
		this.getUI().getTextScanDo().forceFocus();
	}
}
