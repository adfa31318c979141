/*
 * Controls a scan-fed taking screen. init hands the effective-time options to the
 * ComboEffectiveUtil singleton, fills the time and content combos and then runs the base init;
 * unlike a restore screen it loads no earlier items. startScan accepts a plain code, a code
 * followed by a comma and a weight, or a destination*time pair. Plain codes are classified by the
 * scan service and routed by type code to fields, combos or scanItemID. The scanItemID and
 * updateItem overrides clear the weight and size fields when the base call fails, then rethrow so
 * startScan's catch still reports the error.
 */
package com.talnelin.coresystem.module.exptaking.client.controller.impl;

import com.google.inject.Inject;
import com.ibm.gbs.ai.portal.app.client.common.other.exception.InvalidScanCodeException;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.common.SoundPlayer;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpComboCommonUtils;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;
import com.talnelin.coresystem.module.exptaking.client.biz.IExpPDATakingBiz;
import com.talnelin.coresystem.module.exptaking.client.common.ComboEffectiveUtil;
import com.talnelin.coresystem.module.exptaking.client.controller.IExpPDATakingController;
import com.talnelin.coresystem.module.exptaking.client.domain.ExpTakingItem;
import com.talnelin.coresystem.module.exptaking.client.ui.view.ExpPDATakingView;

import org.apache.commons.lang.StringUtils;

public class ExpPDATakingControllerImpl extends ExpTakingBaseController 
	implements IExpPDATakingController {
	
	/**
	 * The injected biz is stored in the inherited expTakingBiz field and cast back by getBiz;
	 * likewise getUI casts expTakingView to ExpPDATakingView.
	 */
	@Inject
	public void setExpTakingBiz(IExpPDATakingBiz expTakingBiz) {
		this.expTakingBiz = expTakingBiz;
	}
	
	@Override
	protected ExpPDATakingView getUI() {
		return (ExpPDATakingView)this.expTakingView;
	}

	@Override
	protected IExpPDATakingBiz getBiz() {
		return (IExpPDATakingBiz)this.expTakingBiz;
	}
//---------------------------添加基类其他方法------------------------------------------
    public void init() {
        // The time combo is filled with fillComboDefault instead of fillCombo, after the same
        // option list is given to the ComboEffectiveUtil singleton.
        getBiz().initBiz(ExpTakingItem.class,
                getCheckBoxManager());

        //时效类型列表
        ComboEffectiveUtil.getInstance().setTakingEffectiveList(
            this.efftype.getEffectiveTypeListOption(0));
        
        //取件时效类型列表 初始化默认
        ExpComboCommonUtils.fillComboDefault(this.getUI().getComboTimeType(),
                this.efftype.getEffectiveTypeListOption(0));
        
        //货件内容列表
        ExpComboCommonUtils.fillCombo(this.getUI().getComboDeliveryType(), this.expcon
                .getExpressContentListOption(),true);
        
        //预存数量默认为1
        this.getUI().getTextCount().setText("1");
        // super.init() is called after the combos and the default count are set.
        super.init();
	}
	  //保存准备扫描下一单时的一些参数
	   @Override
	    public void prepareForScanNextOne() {
	        // The content value is captured before clearing and reselected at the end so it
	        // survives to the next order; receiver, time, settlement and frequency are not reset
	        // here.
	        String deliverytypeid = ExpComboCommonUtils.getComboValue(this.getUI()
	                .getComboDeliveryType());

	        //上次运单号
	        this.getUI().getTextWayBillNumber().setText("");

	        //重量
	        this.getUI().getTextWeight1().setText("");
	        this.getUI().getTextWeight2().setText("");
	        this.getUI().getTextWeight3().setText("");
	        this.getUI().getTextLength().setText("");
	        this.getUI().getTextWidth().setText("");
	        this.getUI().getTextHeight().setText("");
	        
	        //清空封签号
	        this.getUI().getTextSealNumber().setText("");
	        //清空无飞行标志 
        	this.getUI().getBtnNoAirMark().setSelection(false);
	        //清空预约单号
	        this.getUI().getTextOrderNumber().setText("");
	        
	        //上次预存数量默认为1
	        this.getUI().getTextCount().setText("1");

	        //上次回单号
	        this.getUI().getTextBackNumber().setText("");

	        //上次目的网点
	        this.getUI().getTextToPointID().setText("");
	        this.getUI().getTextToPointName().setText("");

	        //上次客户
	        this.getUI().getTextSenderID().setText("");
	        // Destination and sender are cleared as well, so each order needs them scanned again.
	        this.getUI().getTextSenderName().setText("");

	        //货件内容
	        ExpComboCommonUtils.selectCombo(this.getUI()
	                .getComboDeliveryType(), deliverytypeid);
	    }

    /**
     * Empty body, as is pauseScanBySystem below: neither call changes this screen.
     */
    public void updateViewCounter() {

    }
    
    public void pauseScanBySystem(boolean status) {

    }
      public void startScan(){
    	ExpCommonUtils.startPerformanceCheck("2.0+++++++++++++++++++++++++++++++++++++++++++++++ 揽收扫描开始");
		String scanNumber = this.getUI().getTextScanDo().getText();
        // A code,weight scan puts the second field into weight1 and keeps only the code: "123,2.5"
        // splits to ["123","2.5"], the tail from the last comma is ",2.5" of length 4, so weight1
        // becomes "2.5" and the code "123".
        if(scanNumber.contains(",")){
            String[] arg = scanNumber.split(",");
            // For "123," the tail is just "," (length 1) and split drops the trailing empty field,
            // so this check keeps arg[1] from being read on a one-element array.
            int strNum = scanNumber.substring(scanNumber.lastIndexOf(","),scanNumber.length()).length();
            if(strNum > 1){
                this.getUI().getTextWeight1().setText(arg[1]);
            }
             
            scanNumber = arg[0];
        }
        String scanNumberType = "";
        try {
            // A code containing "*" skips super.startScan() and the scan service, so
            // scanNumberType stays "" and the scan falls through to the destination*time branch.
            if(!scanNumber.contains("*")){
                super.startScan();
            scanNumberType = this.scanNewSvc.getScanNumberType(scanNumber);
            }

        } catch (InvalidScanCodeException e) {
              //显示错误信息
            scanNumberError();
            //选中
            ExpCommonUtils.selectTextAll(this.getUI().getTextScanDo());
             return;
        }

        try {
        	// CODE0012 also needs isNumberFormat; a non-numeric receiver code drops to the final
        	// else and is reported as having no matching field.
        	if ("CODE0001".equals(scanNumberType) || "CODE0027".equals(scanNumberType)) {
          
       	        this.getUI().getTextWayBillNumber().setText(scanNumber);
			       // 扫描运单号
			       scanItemID(scanNumber);

            } else if ("CODE0012".equals(scanNumberType)
                    && ExpCommonUtils.isNumberFormat(scanNumber)) {
                String name = getEmployeeName(scanNumber);

                this.getUI().getTextReceiverID().setText(scanNumber);

                //收件员不存在时
                if (!StringUtils.isBlank(name)) {
                    this.getUI().getTextReceiverName().setText(name);
                } else {
                    // As with the other lookups, a missing receiver shows an error but the scan
                    // still ends with the success sound.
                    showErrorMessage(3, "收件员", "不存在该收件员",
                        getUI().getLblErrorMessage());
                    this.getUI().getTextReceiverName().setText("");
                }
            } else if ("CODE0011".equals(scanNumberType)) { //客户
                String name = getCustomerName(scanNumber);
                this.getUI().getTextSenderID().setText(scanNumber);
                this.getUI().getTextSenderName().setText(name);
            } else if ("CODE0010".equals(scanNumberType)) {
                //目的网点
                String nextOrgName = getOrgName(scanNumber);
                this.getUI().getTextToPointID().setText(scanNumber);

                if (!StringUtils.isEmpty(nextOrgName)) {
                    this.getUI().getTextToPointName().setText(nextOrgName);
                } else {
                    showErrorMessage(3, "目的网点", "无效的目的网点",
                        getUI().getLblErrorMessage());
                    this.getUI().getTextToPointName().setText("");
                }
            } else if ("CODE0019".equals(scanNumberType)) { //回单号
                this.getUI().getTextBackNumber().setText(scanNumber);
            }  else if ("CODE0015".equals(scanNumberType)) { //结算方式
                ExpComboCommonUtils.selectCombo(this.getUI().getComboAccountType(),
                        scanNumber);
            }else if ("CODE0024".equals(scanNumberType)) {
                ExpComboCommonUtils.selectCombo(this.getUI().getComboTimeType(),
                        scanNumber);
            }
            else if ("CODE0026".equals(scanNumberType)) {
                //揽件班次类型
                ExpComboCommonUtils.selectCombo(this.getUI().getComboFrequency(),
                        scanNumber);
            }else { 
            	// Without "*" an unmatched type is an error and the input is selected for
            	// rescanning.
            	if(!scanNumber.contains("*")){
                    String msg = "页面无对应条码"; 
                    showErrorMessage(3, null, msg,
                        getUI().getLblErrorMessage());
                   //选中
                ExpCommonUtils.selectTextAll(getUI().getTextScanDo());
                return;
            	}else{
                    //格式：目的网点代码*时效代码
                    int i = scanNumber.indexOf("*");
                    // The split is at the first "*": for "ABC*T1" i is 3, giving destination "ABC"
                    // and time "T1"; an empty side, as in "*T1" or "ABC*", is rejected, and any
                    // later "*" stays in the time part.
                    if(scanNumber.substring(0, i) == null
                            ||scanNumber.substring(0, i).equals("")
                            ||scanNumber.substring(i+1, scanNumber.length()) == null
                            ||scanNumber.substring(i+1, scanNumber.length()).equals("")){
                        String msg = "页面对应条码有误"; 
                        showErrorMessage(3, null, msg,
                            getUI().getLblErrorMessage());
                       //选中
                        ExpCommonUtils.selectTextAll(getUI().getTextScanDo());
                        return;
                    } else {
                        //目的网点
                        String nextOrgName = getOrgName(scanNumber.substring(0, i).trim());
                        // The destination ID is set from the trimmed left part whether or not a
                        // name is found.
                        this.getUI().getTextToPointID().setText(scanNumber.substring(0, i).trim());
                        if (!StringUtils.isEmpty(nextOrgName)) {
                            this.getUI().getTextToPointName().setText(nextOrgName);
                            // When the destination resolves, ComboEffectiveUtil refills the time
                            // combo for that destination before the scanned time code is selected.
                            ComboEffectiveUtil.getInstance().fillComboDefaultWithRutEffective(this.getUI().getComboTimeType(), 
                                scanNumber.substring(0, i).trim(), null,"扫描目的网点代码", null);
                        } else {
                            showErrorMessage(3, "目的网点", "无效的目的网点",
                                getUI().getLblErrorMessage());
                            this.getUI().getTextToPointName().setText("");
                        }
                        // The time code is selected even when the destination lookup failed.
                        ExpComboCommonUtils.selectCombo(this.getUI().getComboTimeType(), scanNumber.substring(i+1, scanNumber.length()).trim());
                        
                    }
            	}
            }
         
        } catch (ExpException eee) {
            // Besides reporting, a failed scan clears weight2; when the ExpException came from
            // scanItemID, its override has already cleared weight3 and the dimensions.
            showErrorMessage(eee, null);
            //扫描失败时清空重量信息
            this.getUI().getTextWeight2().setText("");
            //选中
            ExpCommonUtils.selectTextAll(this.getUI().getTextScanDo());
            return;
        } catch (Throwable th) {
        	// Other failures are only logged at debug level, frame by frame, with no message
        	// shown.
        	logger.debug(th); 
            StackTraceElement[] stackTrace = th.getStackTrace();
            int length = stackTrace.length;

            for (int i = 0; i < length; i++) {
                StackTraceElement st = stackTrace[i];
                logger.debug(st);
            }

            //选中
            ExpCommonUtils.selectTextAll(this.getUI().getTextScanDo());
            return;
        }
        
        SoundPlayer.palySuccess();

        //清空当前扫描输入框
        this.getUI().getTextScanDo().setText("");

        //获取焦点
        this.getUI().getTextScanDo().forceFocus();

        // Reached only on success, since every failure returns earlier; the logged number is the
        // code left after any comma split.
        ExpCommonUtils.endPerformanceCheck("2.0+++++++++++++++++++++++++++++++++++++++++++++++++++++++++++ 取件扫描结束，扫描单号" + scanNumber);
    } 
      /**
       * On ExpException this clears weight3, length, width and height and rethrows, so startScan's
       * catch still shows the error and clears weight2.
       */
      @Override
      protected void scanItemID(String itemID) throws ExpException{
    	  try{
    		  super.scanItemID(itemID);
    	  }catch(ExpException eee){
    		  this.getUI().getTextWeight3().setText("");
    		  this.getUI().getTextLength().setText("");
    		  this.getUI().getTextWidth().setText("");
    		  this.getUI().getTextHeight().setText("");  
    		  throw eee;
    	  }
    	  
      }
      /**
       * Clears the same fields when the base update fails and rethrows the same exception to the
       * caller.
       */
      @Override
      protected void updateItem(ExpBaseAux item)throws ExpException{
    	  try{
    		  super.updateItem(item);
    	  }catch(ExpException eee){
    		  this.getUI().getTextWeight3().setText("");
    		  this.getUI().getTextLength().setText("");
    		  this.getUI().getTextWidth().setText("");
    		  this.getUI().getTextHeight().setText("");  
    		  throw eee;
    	  }
      }
}
