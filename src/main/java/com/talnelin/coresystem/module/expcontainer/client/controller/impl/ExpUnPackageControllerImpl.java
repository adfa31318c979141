/*
 * Runs an SWT barcode scan screen: each scanned code gets a type from a scan service and is routed
 * to the organisation fields, the container number, item entry, the time-type combo, or a split
 * "code*rest" form. The class reuses the inherited view and biz fields, cast back to
 * ExpUnPackageView and IExpUnPackageBiz. init must run before scanning, since it sets up the biz
 * with the item class and the checkbox and thread managers and fills the combos before super.init.
 * Item insert, update and delete go through the biz and the table viewer manager, which also
 * checks for duplicates and for unuploaded rows before the container number may change.
 */
package com.talnelin.coresystem.module.expcontainer.client.controller.impl;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordContainer;

import com.google.inject.Inject;
import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.app.client.common.other.exception.InvalidScanCodeException;
import com.ibm.gbs.ai.portal.framework.server.metadata.OptionObjectPair;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.common.SoundPlayer;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpComboCommonUtils;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpDialogOpenUtils;
import com.talnelin.coresystem.module.expcontainer.client.biz.IExpUnPackageBiz;
import com.talnelin.coresystem.module.expcontainer.client.controller.IExpUnPackageController;
import com.talnelin.coresystem.module.expcontainer.client.domain.ExpUnPackageItem;
import com.talnelin.coresystem.module.expcontainer.client.ui.view.ExpUnPackageView;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.eclipse.swt.widgets.Combo;

public class ExpUnPackageControllerImpl extends ExpContainerDownController implements IExpUnPackageController {

    /**
     * Guice setter injection; the biz is stored in the inherited expContainerBiz field, which
     * getBiz later casts back, so any other biz type there would fail with a ClassCastException.
     */
    @Inject
    public void setExpUnPackageBiz(IExpUnPackageBiz expUnPackageBiz) {
        this.expContainerBiz = expUnPackageBiz;
    }

    /**
     * Narrows the inherited view field; it assumes expContainerView was set to an
     * ExpUnPackageView.
     */
    @Override
    protected ExpUnPackageView getUI() {
        return (ExpUnPackageView) expContainerView;
    }

    @Override
    protected IExpUnPackageBiz getBiz() {
        return (IExpUnPackageBiz) expContainerBiz;
    }

    /**
     * The biz is initialised first, and super.init runs last, after every combo has been filled.
     */
    @Override
    public void init() {
        this.getBiz().initBiz(ExpUnPackageItem.class, getCheckBoxManager(), getThreadManager());

        ExpComboCommonUtils.fillComboDefault(this.getUI().getComboItemTimeType(), efftype.getEffectiveTypeListOption(1));
        ExpComboCommonUtils.fillCombo(this.getUI().getCmbFrequency(), opFreqSvc.getOPFrequencyOption(this.getOrgId(), "30"), true);
        ExpComboCommonUtils.fillCombo(this.getUI().getComboItemDeliveryType(), expcon.getExpressContentListOption(), false);
        // The cost-control button decides the starting state: when selected, the delivery-type
        // combo is enabled and true goes to disableMustInput on the three labels; otherwise the
        // combo is disabled, false is passed, and any time-type selection is cleared.
        if (getUI().getBtnControlCost().getSelection()) {
        	getUI().getComboItemDeliveryType().setEnabled(true);
            getUI().getLblItemDeliveryType().disableMustInput(true);
            getUI().getLblLastOrg().disableMustInput(true);
            getUI().getLblToOrg().disableMustInput(true);
        } else {
        	getUI().getComboItemDeliveryType().setEnabled(false);
            getUI().getLblItemDeliveryType().disableMustInput(false);
            getUI().getLblLastOrg().disableMustInput(false);
            getUI().getLblToOrg().disableMustInput(false);
            getUI().getComboItemTimeType().deselectAll();
        }
        
        List<OptionObjectPair> lstIoType=null;
        Combo comboIoType=getUI().getComboIoType();
		// The IO type combo is filled from the "IO_TYPE" data dictionary list;
		// prepareForScanNextOne later resets it to its first entry.
		lstIoType = datadict.listOptions("IO_TYPE");
		ExpComboCommonUtils.fillCombo(comboIoType,lstIoType, true);
        
        super.init();

    }
    
    /**
     * super.startScan runs first, then the scan text is read. A code without "*" is typed by
     * scanNewSvc; a code with "*" keeps an empty type and so falls to the last branch. Only a full
     * pass through the dispatch plays the success sound, clears the scan field and ends the
     * performance check, and any early return leaves the text in place.
     */
    @Override
	public void startScan() {   	
    	ExpCommonUtils.startPerformanceCheck("2.0+++++++++++++++++++++++++++++++++++++++++++++++ 拆包扫描开始");
    	super.startScan();
        String scanNumber = expContainerView.getTextScanDo().getText();
        String scanNumberType = "";
        try {
    		if(!scanNumber.contains("*")){//双条码
    			scanNumberType=scanNewSvc.getScanNumberType(scanNumber);
    		}            
		} catch (InvalidScanCodeException e) {
			// An unrecognised code stops the scan here, with the text selected so the next scan
			// replaces it.
			scanNumberError();
			ExpCommonUtils.selectTextAll(getUI().getTextScanDo());
			return;
		}

        //清空成功提示
        if(!StringUtils.isEmpty(getUI().getRutContent())){
            getUI().setRutContent("");
            getUI().setLblRut();

        }
        try {
            // "000000" is compared as literal text and empties both last-organisation fields.
            if("000000".equals(scanNumber)){
                this.getUI().getTextLastOrgID().setText("");
                this.getUI().getTextLastOrgName().setText("");
            }else if ("CODE0010".equals(scanNumberType)){
                // The name lookup runs before the fields are filled. The first organisation scan
                // fills the last-organisation fields; once a last-organisation name is present,
                // the next one fills the to-organisation fields and then goes through
                // checkOrgCodeType.
                String nextOrgName = getOrgName(scanNumber);
                if (StringUtils.isBlank(this.getUI().getTextLastOrgName().getText())){

                    if(!this.getUI().getTextLastOrgID().isEnabled()) {
                        showErrorMessage(3, "计费上一网点", "计费上一网点不可修改",
                                getUI().getLblErrorMessage());
                        return;
                    }
                    getUI().getTextLastOrgID().setText(scanNumber);
                    // The scanned ID stays in the field even when no name is found; only the name
                    // is blanked.
                    if (StringUtils.isEmpty(nextOrgName)){
                        showErrorMessage(3, "计费上一网点", "无效的计费上一网点",
                                getUI().getLblErrorMessage());
                        getUI().getTextLastOrgName().setText("");
                        return;
                    }
                    getUI().getTextLastOrgName().setText(nextOrgName);
                }else {
                    if(!getUI().getTextLastOrgID().isEnabled()){
                        showErrorMessage(3, "计费下一网点", "计费下一网点不可修改",
                                getUI().getLblErrorMessage());
                        return;
                    }
                    getUI().getTextToOrgID().setText(scanNumber);
                    if (StringUtils.isEmpty(nextOrgName)){
                        showErrorMessage(3, "计费下一网点", "无效的计费下一网点",
                                getUI().getLblErrorMessage());
                        getUI().getTextToOrgName().setText("");
                        return;
                    }
                    getUI().getTextToOrgName().setText(nextOrgName);
                    checkOrgCodeType(scanNumber,false, getUI().getTextToOrgName());
                }

            }else if ("CODE0002".equals(scanNumberType)) {
				// Scanning the container already shown does nothing, so data is not reloaded. A
				// new number clears the item number, loads the table for it, then goes to
				// scanContainerID.
				String oldContainerID = getUI().getTextContainerNumber().getText();

				if (!StringUtils.equals(oldContainerID, scanNumber)) {
					getUI().getTextContainerNumber().setText(scanNumber);
					getUI().getTextItemNumber().setText("");
					getTableViewerManager().diffDataLoading(scanNumber);
					scanContainerID(scanNumber);
				}
			}else if ("CODE0001".equals(scanNumberType)||
					"CODE0019".equals(scanNumberType)||
						"CODE0027".equals(scanNumberType)) {
				// These three item code types take the same path, paired with whatever container
				// number the screen shows.
				getUI().getTextItemNumber().setText(scanNumber);
				scanItemID(getUI().getTextContainerNumber().getText(), scanNumber);
            }else if ("CODE0007".equals(scanNumberType)) {
                if(!getUI().getComboItemTimeType().isEnabled()){
                    showErrorMessage(3, "时效", "时效不可修改",
                            getUI().getLblErrorMessage());
                    return;
                }
                // A time-type code is blocked when the combo is disabled, as it is after init
                // without cost control.
                ExpComboCommonUtils.selectCombo(this.getUI().getComboItemTimeType(), scanNumber);
            }else{
            	// A code with no "*" and an unmatched type is reported as not belonging to this
            	// page.
            	if(!scanNumber.contains("*")){
	                showErrorMessage(3, null, "页面无对应条码",
	                        getUI().getLblErrorMessage());
	                ExpCommonUtils.selectTextAll(getUI().getTextScanDo());
	                return;
            	}
            	else{
            		// Split on the first "*" only: "A*B*C" gives toOrgCode "A" and rest "B*C". Only
            		// toOrgCode is used after the empty checks; rest must just be non-empty.
            		int i=scanNumber.indexOf("*");
            		String toOrgCode=scanNumber.substring(0, i);
            		String rest=scanNumber.substring(i+1, scanNumber.length());
            		if(toOrgCode==null||toOrgCode.equals("")||rest==null||rest.equals("")){//格式不对
            			showErrorMessage(3, null, "页面对应条码有误",
    	                        getUI().getLblErrorMessage());
    	                ExpCommonUtils.selectTextAll(getUI().getTextScanDo());
    	                return;
            		}
            		
            		// The organisation code is trimmed before lookup and display; an unknown code
            		// still fills the ID field, and the error is shown without stopping the scan,
            		// so the success steps at the end still run.
            		String toOrgName = getOrgName(toOrgCode.trim());
            		getUI().getTextToOrgID().setText(toOrgCode.trim());
            		if (!StringUtils.isEmpty(toOrgName)) {
            			getUI().getTextToOrgName().setText(toOrgName);
            		} else {
            			showErrorMessage(3, "目的网点", "无效的目的网点",
            					getUI().getLblErrorMessage());
            			getUI().getTextToOrgName().setText("");
            		}
            	}
            }

        } catch (ExpException e) {
            showErrorMessage(e, null);
            ExpCommonUtils.selectTextAll(getUI().getTextScanDo());
            if (e.getErrorCode().equals("100")) {
                getUI().getTextContainerNumber().setText("");
            }

            return;
        } catch (Throwable e) {
        	logger.debug(e);
            for(StackTraceElement s: e.getStackTrace()){
            	logger.debug(s);
            }
            showErrorMessage(null, e.toString());
            ExpCommonUtils.selectTextAll(getUI().getTextScanDo());
            return;
        }
        SoundPlayer.palySuccess();
        getUI().getTextScanDo().setText("");
        getUI().getTextScanDo().forceFocus();
        ExpCommonUtils.endPerformanceCheck("2.0+++++++++++++++++++++++++++++++++++++++++++++++++++++++++++ 拆包扫描结束，扫描单号"+scanNumber);
    }

    /**
     * Checks the container number in the screen field rather than the containerID argument. Any
     * ExpException, this check or one from super, clears weight and size fields before being
     * rethrown.
     */
    @Override
    protected void scanItemID(String containerID, String itemID) throws ExpException {
        try {

            if (StringUtils.isBlank(getUI().getTextContainerNumber().getText()))
                throw new ExpException("请先输入包签号码！");
            super.scanItemID(containerID, itemID);

        } catch (ExpException e) {
            getUI().getTextWeight3().setText("");
            getUI().getTextLength().setText("");
            getUI().getTextWidth().setText("");
            getUI().getTextHeight().setText("");
            throw e;
        }

    }

    /**
     * The duplicate check runs before the biz insert, so a repeated item throws without being
     * stored. getSystemTime calls only bracket each step for timing.
     */
    @Override
    protected void insertItem(ExpBaseAux container, ExpBaseAux item) throws ExpException {
    	ExpCommonUtils.getSystemTime("重复操作判断");
    	if(getTableViewerManager().isExist(item))
    		throw new ExpException("重复操作！");
    	ExpCommonUtils.getSystemTime("重复操作判断结束");
    	ExpCommonUtils.getSystemTime("getBiz().insertItem");
        getBiz().insertItem(container, item, false);
        ExpCommonUtils.getSystemTime("getBiz().insertItem结束");
        // When the balance type is "DYN" and the record's op code is 171, the item is only queued
        // on the weight list; it is not added to the table, not counted, and the destination label
        // is unchanged.
        if((CommonConfig.getInstance().getBalanceType().equals("DYN")&&171==item.getExpOpRecord().getOpCode().intValue())){//动态称
        	logger.debug("是动态称，开启获取重量线程");
        	getTableViewerManager().addToWeightList(item);
        }else{
        	logger.debug("不是动态称，开始加入到table view中并执行上传逻辑");
        	ExpCommonUtils.getSystemTime("开始getTableViewerManager().add");
        	getTableViewerManager().add(item);
        	ExpCommonUtils.getSystemTime("getTableViewerManager().add结束");
        	changeScannedInfo(1);
        	// The cast assumes every item here is an ExpUnPackageItem, the class given to initBiz
        	// in init.
        	ExpUnPackageItem unpackageitem = (ExpUnPackageItem) item;
			getUI().setDestion(unpackageitem.getExpOpRecord().getDestationNo());
			getUI().setlblDes();
        }
    }
    

    /**
     * Modify info is added before the biz delete, and isRemote(item) decides the biz call. Then
     * the table row goes, the scanned count drops by one, the destination label is reset to fixed
     * text, and super.deleteItem runs last.
     */
    @Override
    protected void deleteItem(ExpBaseAux item) throws ExpException {
        item.addModifyInfo();
        getBiz().deleteItem(item, isRemote(item));
        getTableViewerManager().delete(item);
        changeScannedInfo(-1);
        getUI().setDestion("无");
        getUI().setlblDes();
        super.deleteItem(item);
    }

    /**
     * Same clearing as scanItemID: a failed update empties weight and size fields before
     * rethrowing.
     */
    @Override
    protected void updateItem(ExpBaseAux container, ExpBaseAux item) throws ExpException {
        try {
            super.updateItem(container, item);
        } catch (ExpException e) {
            getUI().getTextWeight3().setText("");
            getUI().getTextLength().setText("");
            getUI().getTextWidth().setText("");
            getUI().getTextHeight().setText("");
            throw e;
        }

    }

    /**
     * Blocks the change when the table reports an unuploaded row (position 0 or above). Close
     * status 1 is refused, status 2 asks for confirmation, and any other status passes. An allowed
     * change on a locked container with a non-blank old number runs containerIDChanged before
     * returning true.
     */
    protected boolean beforeContainerIDChanged(String oldContainerID) {
        if (this.getTableViewerManager().getUnUpLoadingPosition() >= 0) {
            showErrorMessage(null, "还有未上传的数据，不可以拆新包！");
            return false;
        }

        int closeStatus = getUI().getCloseStatus();
        int rtnCode = 0;

        if (closeStatus == 1) {
            ExpDialogOpenUtils.openErrorNoFocus(null, "错误", "数据还未全部上传到服务器，不可以改变包签号码");
            rtnCode = 2;
        } else {
            if (closeStatus == 2) {
                boolean isClose = ExpDialogOpenUtils.openConfirmNoFocus(null, "确认", "有上传出错的数据，您确认要关闭该视图？强行改变包签标签后将删除上传出错数据)");
                if (isClose) {
                    rtnCode = 0;
                } else {
                    rtnCode = 2;
                }
            }
        }

        if ((rtnCode == 0) && StringUtils.isNotBlank(oldContainerID) && getUI().getContainerInfo().isLocked()) {
            containerIDChanged(oldContainerID);
        }

        if (rtnCode == 0) {
            return true;
        }
        return false;
    }

    /**
     * The delivery type is read after super runs, then selected again after the fields are
     * cleared, so it carries over to the next item.
     */
    @Override
    protected void prepareForScanNextOne() {
        super.prepareForScanNextOne();
        String deliverytypeid = ExpComboCommonUtils.getComboValue(this.getUI().getComboItemDeliveryType());
        getUI().getTextItemNumber().setText("");
        getUI().getTextWeight1().setText("");
        getUI().getTextWeight2().setText("");
        ExpComboCommonUtils.selectCombo(this.getUI().getComboItemDeliveryType(), deliverytypeid);
        
        // The IO type goes back to its first entry unless the block button is selected or the
        // combo has no items.
        if (getUI().getComboIoType().getItemCount()!=0&& 
    			!this.getUI().getBtnBlockIoType().getSelection()) {
        	
    		getUI().getComboIoType().select(0);
    	}

    }

    /**
     * Empty body, so calls have no effect here; scanned counts in this class change only through
     * changeScannedInfo.
     */
    public void updateViewCounter() {
    }

	/**
	 * Empty body; opFlag is ignored.
	 */
	public void pauseScanBySystem(boolean opFlag) {
	}
}
