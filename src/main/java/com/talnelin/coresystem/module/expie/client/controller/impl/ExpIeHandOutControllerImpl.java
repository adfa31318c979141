/*
 * Runs the international-item hand-out scan screen. At init it fills the screen's combos and locks
 * the fields the user may not type into. Each scanned code is then routed by its type: it either
 * loads an invoice item into the form, selects an OP shift, or looks up a forwarder name. A loaded
 * invoice first clears the previous item's fields through prepareForScanNextOne, and the scale
 * reading is copied in when the first weight box is empty. getPrice builds an international price
 * query from the loaded item and the destination, carrier and forwarder boxes, then rounds the
 * result to two decimals.
 */
package com.talnelin.coresystem.module.expie.client.controller.impl;

import cn.com.torbevik.coresystem.module.commons.mdm.constants.FeeType;

import com.google.inject.Inject;
import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.app.client.common.other.exception.InvalidScanCodeException;
import com.ibm.gbs.ai.portal.framework.server.metadata.OptionObjectPair;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.common.SoundPlayer;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpComboCommonUtils;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpDialogOpenUtils;
import com.talnelin.coresystem.module.expie.client.BeanHolder;
import com.talnelin.coresystem.module.expie.client.biz.IExpIeHandOutBiz;
import com.talnelin.coresystem.module.expie.client.controller.IExpIeHandOutController;
import com.talnelin.coresystem.module.expie.client.domain.ExpIeHandOutItem;
import com.talnelin.coresystem.module.expie.client.ui.view.ExpIeHandOutView;
import com.talnelin.coresystem.module.mdmintprice.client.service.IIntPriceService;

import java.text.DecimalFormat;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.eclipse.swt.widgets.Combo;

public class ExpIeHandOutControllerImpl extends ExpIeBaseController implements IExpIeHandOutController {

    public static final String IO_TYPE_NORMAL = "01";//进出口类型   普通件

    // falls back to the bean holder while not set
    private IIntPriceService intPriceSvc;
    
    /**
     * Stores the biz in the inherited expIeBiz field, which getBiz casts back to IExpIeHandOutBiz,
     * so getBiz and init depend on this injection having run.
     */
    @Inject
    public void setExpBillBiz(IExpIeHandOutBiz balanceBiz) {
        this.expIeBiz = balanceBiz;
    }



    /**
     * Casts the base controller's shared view field; a different view type held there would raise
     * ClassCastException on the first call.
     */
    @Override
    protected ExpIeHandOutView getUI() {
        return (ExpIeHandOutView) expBillView;
    }

    @Override
    protected IExpIeHandOutBiz getBiz() {
        return (IExpIeHandOutBiz) expIeBiz;
    }
    
    /**
     * Order matters: the biz is initialised with the item class before anything else, the combos
     * are filled and the fields locked next, and super.init runs last so the base setup sees the
     * screen already configured.
     */
    public void init() {
        getBiz().initBiz(ExpIeHandOutItem.class);
        Combo comboType = getUI().getComboItemTimeType();
        ExpComboCommonUtils.fillCombo(comboType, efftype.getEffectiveTypeListOption(1),true);
        
        Combo comboIoType = getUI().getComboIoType();
        List<OptionObjectPair> lstIoType = null;
        lstIoType = datadict.listOptions("IO_TYPE");
        ExpComboCommonUtils.fillCombo(comboIoType, lstIoType,true);
        
        Combo comboExpressType = getUI().getComboItemDeliveryType();
        ExpComboCommonUtils.fillCombo(comboExpressType, expcon.getExpressContentListOption(), true);
        
        Combo comboOPFrequency = getUI().getCmbFrequency();
        ExpComboCommonUtils.fillCombo(comboOPFrequency, opFreqSvc.getOPFrequencyOption(super.getOrgId(), "40"), true);

        // On this screen the print button is hidden and the fee, destination, goods and weight
        // fields are read-only; only the three combos below stay enabled for the user to change.
        getUI().getBtnPrint().setVisible(false);
        getUI().getTxtHsNo().setEditable(false);
        getUI().getTxtExchangeNo().setEditable(false);
        getUI().getTxtReceReferAmt().setEditable(false);
        getUI().getTxtReceOilAmt().setEditable(false);
        getUI().getTxtPayReferAmt().setEditable(false);
        getUI().getTxtPayOilAmt().setEditable(false);
        
        //设置标签为货代号码
        getUI().getLblCarrierNo().setText("货代号码"); 
        getUI().getTxtDestCity().setEditable(false);
        getUI().getBtnDestCity().setEnabled(false);
        getUI().getTxtAddress().setEditable(false);
        getUI().getTxtGoods().setEditable(false);
        getUI().getTxtQuatity().setEditable(false);
        getUI().getTxtGoodsValue().setEditable(false);
        getUI().getTxtArriveFee().setEditable(false);
        getUI().getTxtHandInWeight().setEditable(false);
        getUI().getComboIoType().setEnabled(true);//进出口类型
        getUI().getComboItemDeliveryType().setEnabled(true); //发货内容
        getUI().getComboItemTimeType().setEnabled(true); //快递时效
        getUI().getLblExchangeNo().disableMustInput(false);
        
        super.init();
        
    }

   // clears the item fields before the next scan.
    public void prepareForScanNextOne() {
        // empty all fields that possibly have fell value.
        getUI().getTextItemNumber().setText("");
        
        getUI().getTxtHsNo().setText("");
        getUI().getTxtExchangeNo().setText("");
        getUI().getTxtReceReferAmt().setText("");
        getUI().getTxtReceOilAmt().setText("");
        getUI().getTxtPayReferAmt().setText("");
        getUI().getTxtPayOilAmt().setText("");
        getUI().getTxtReceCertAmt().setText("");
        getUI().getTxtPayCertAmt().setText("");
        getUI().getTxtCarrierNo().setText("");
        getUI().getTxtCarrierName().setText("");
        getUI().getTxtDestCity().setText("");
        getUI().getTxtDestCityName().setText("");
        getUI().getTxtAddress().setText("");
        getUI().getTxtGoods().setText("");
        getUI().getTxtQuatity().setText("");
        getUI().getTxtGoodsValue().setText("");
        getUI().getTxtArriveFee().setText("");
        
        getUI().getTxtHandInWeight().setText("");
        
        
        // Combos are cleared through setText, so no option stays selected from the previous item.
        getUI().getComboIoType().setText("");
        getUI().getComboItemDeliveryType().setText("");
        getUI().getComboItemTimeType().setText("");
        
        getUI().getTextScanDo().setText("");
        getUI().getTxtTakingOrg().setText("");
        getUI().getTxtCarrier().setText("");//承运
        getUI().getTxtCarrierN().setText("");//承运
        
        getUI().getRemark().setText("");

        // Focus returns to the scan box so the next scan lands there; the remaining clears below
        // do not move the focus.
        getUI().getTextScanDo().setFocus(); 
        
        getUI().getTextWeight1().setText("");
        getUI().getTextWeight2().setText("");
        getUI().getTextWeight3().setText("");
        
        // keep the dimensions while the volume type is locked
        boolean isLock = getUI().getBtnBlockVolumnType().getSelection();
        // When the volume-type lock button is selected, length, width and height are left as they
        // are and carry over to the next item; only the three weight boxes are always emptied.
        if (!isLock) {
        getUI().getTextLength().setText("");//long
        getUI().getTextWidth().setText("");//width
        getUI().getTextHeight().setText("");//high
        }
        
        
        
        
    }

    
    // override the super method.
    public void startScan() {
        // The base scan handling runs first; the scan box text is read only after it returns.
        super.startScan();

        String scanNumber = getUI().getTextScanDo().getText();
        String scanNumberType = "";
        // An unparseable code shows an error, empties and refocuses the scan box, and returns
        // before any dispatch, so no success sound plays.
        try {
            scanNumberType = scanSvc.getScanNumberType(scanNumber);
        } catch (InvalidScanCodeException e) {
            showErrorMessage(3, "扫描区",
                    "条码格式错误", getUI().getLblErrorMessage());
            getUI().getTextScanDo().setText("");
            getUI().getTextScanDo().setFocus();
            ExpCommonUtils.selectTextAll(getUI().getTextScanDo());
            return;
        }
        
        // Three scan types are handled, following the existing comments: invoice, OP shift and
        // forwarder company; any other recognised type shows a "no matching barcode" error and
        // leaves the text selected rather than cleared.
        try {
        	// invoice
      		if ("CODE0001".equals(scanNumberType)) {           // Check the scan type is an invoice
      			this.checkInvoice(scanNumber);        // check invoice
      		} else if("CODE0026".equals(scanNumberType)){  //OP班次
      			ExpComboCommonUtils.selectCombo(this.getUI().getCmbFrequency(),scanNumber);
	  		}else if("CODE0028".equals(scanNumberType)){  //货代公司
	  			// The forwarder number is shown before the name lookup; if the name comes back
	  			// blank, both boxes are emptied again and an error is shown.
	  			getUI().getTxtCarrierNo().setText(scanNumber);
	  			String carrierName = super.getForwarderName(scanNumber);
	  			if(!StringUtils.isBlank(carrierName)){
	  				getUI().getTxtCarrierName().setText(carrierName);
  				} else {
  					showErrorMessage(3, "货代",
                            "无效的货代", getUI().getLblErrorMessage());
  					getUI().getTxtCarrierNo().setText("");
  					getUI().getTxtCarrierName().setText("");
  				}
      		} else {
          		showErrorMessage(3, null, "页面无对应条码", getUI().getLblErrorMessage());
          		ExpCommonUtils.selectTextAll(getUI().getTextScanDo());
          		return;
          	}
		} catch (ExpException e) {
			showErrorMessage( e,null);
      		ExpCommonUtils.selectTextAll(getUI().getTextScanDo());
      		return;
		} catch (Throwable e) {
			logger.debug(e);
			for(StackTraceElement element : e.getStackTrace()) {
				logger.debug(element);
			}
			ExpCommonUtils.selectTextAll(getUI().getTextScanDo());
			return;
		}

		// The success sound and the clearing of the scan box are reached only when one of the
		// three handled branches completes without throwing.
		SoundPlayer.palySuccess();

        // focus goes back to textScanDo, which must be emptied.
		getUI().getTextScanDo().setText("");
		getUI().getTextScanDo().forceFocus();

    }

    /**
     * Loads the invoice item for the scanned number, passing null as the second argument. A found
     * item replaces the previous form contents, while a missing one only opens an error dialog and
     * returns normally. In both cases the scale step below still runs.
     */
    private void checkInvoice(String waybillNo) throws ExpException {
    
        ExpIeHandOutItem expIeHandOutItem = getBiz().loadInvoiceData(waybillNo,null);

        if (expIeHandOutItem != null) {
            this.prepareForScanNextOne();
           
            this.getUI().getTextItemNumber().setText(waybillNo);
            
            this.getUI().setItemInfo(expIeHandOutItem);
        } else {
        	ExpDialogOpenUtils.openErrorNoFocus(null, "错误", "国际件发票数据不存在，请先下载国际件发票数据");
        }
        
        //DigitalWeight自动称重
		if (StringUtils.isBlank(getUI().getTextWeight1().getText()) || ExpCommonUtils.isDoubleNull(Double.parseDouble( getUI().getTextWeight1().getText()))){
	    	Double digitalWeight = super.scaleSvc.getWeight();
	       	// A null scale reading leaves the weight box unchanged.
	       	if (digitalWeight!=null){
	       		getUI().getTextWeight1().setText(String.valueOf(digitalWeight));
	       		logger.debug("digitalWeight电子秤2："+digitalWeight);
	        }
		}
       	
    }
    
    public void updateButtonClick() {
    	// The hand-in weight and taking organisation are cleared before the base update logic
    	// runs.
    	getUI().getTxtHandInWeight().setText("");
    	getUI().getTxtTakingOrg().setText("");
    	super.updateButtonClick();
    }

    public void updateViewCounter(){
    }


    public void pauseScanBySystem(boolean opFlag) {
    }
    
    /**
	 * 根据费用类型获取价格
	 * @param feeType 费用类型
	 * @param transAmt 交易金额
	 * @return 价格，保留两位小数；查询失败时为null
	 */
	public Double getPrice(String feeType,Double transAmt) {
		ExpIeHandOutItem expIeHandOutItem = (ExpIeHandOutItem)getUI().getItemInfo();
		String wayBillNo = expIeHandOutItem.getKey();
		// A blank waybill returns 0, not null, so callers get null only when the price service
		// fails or finds no price.
		if(StringUtils.isBlank(wayBillNo)) {
			logger.debug("运单号码为空");
			return new Double(0);
		}
		
		// The operating org comes from global config, while the origin and item attributes come
		// from the loaded item. Destination, carrier and forwarder are read from the screen boxes,
		// so edits there change the price.
		String orgCode = CommonConfig.getInstance().getOpOrgCode();
		String ioType = (expIeHandOutItem.getItemIoType());
		String scanRuleType = null;
		String carryType = "10";
		String contentType = expIeHandOutItem.getItemDeliveryTypeCode();//物品
		String effectiveType = expIeHandOutItem.getItemTimeTypeCode();//收件时效
		String bussinessType = "EXP";
		Date effectiveDate = expIeHandOutItem.getRecord().getCreateTime();
		Double effectiveWeight = expIeHandOutItem.getItemMaxWeight();
		Double effectivePrice = null;
		String fromOrgCode =  expIeHandOutItem.getTakingOrg();
		String toOrgCode =  getUI().getTxtDestCity().getText();
		String carrierCode =  getUI().getTxtCarrier().getText();
		String forwarderCode =  getUI().getTxtCarrierNo().getText();
		
		//非油费验证
		if(!FeeType.INT_OIL_FEE.getCode().equals(feeType)) {
			if(ExpCommonUtils.isDoubleNull(effectiveWeight)) {
				logger.debug("有效重量为空或者为零");
				return new Double(0);
			}
			if(StringUtils.isBlank(fromOrgCode)) {
				logger.debug("揽收网点为空");
				return new Double(0);
			}
			if(StringUtils.isBlank(toOrgCode)) {
				logger.debug("目的国家区域为空");
				return new Double(0);
			}
			if(StringUtils.isBlank(forwarderCode)) {
				logger.debug("货代为空");
				return new Double(0);
			}
		}
		
		logger.debug("orgCode:"+orgCode);
		logger.debug("feeType:"+feeType);
		logger.debug("ioType:"+ioType);
		logger.debug("scanRuleType:"+scanRuleType);
		logger.debug("carryType:"+carryType);
		logger.debug("contentType:"+contentType);
		logger.debug("effectiveType:"+effectiveType);
		logger.debug("bussinessType:"+bussinessType);
		logger.debug("effectiveDate:"+effectiveDate);
		logger.debug("effectiveWeight:"+effectiveWeight);
		logger.debug("effectivePrice:"+effectivePrice);
		logger.debug("fromOrgCode:"+fromOrgCode);
		logger.debug("toOrgCode:"+toOrgCode);
		logger.debug("carrierCode:"+carrierCode);
		logger.debug("forwarderCode:"+forwarderCode);
		logger.debug("transAmt:"+transAmt);
		
		Double price = null;
		try {
			// The uncached service call is used, so every call queries fresh. Any Throwable is
			// only printed, and price then stays null.
			price = this.getIIntPriceService().getIntPriceWithNodesWithoutCache(orgCode, feeType, ioType, scanRuleType, carryType, contentType, effectiveType, bussinessType, effectiveDate, effectiveWeight, effectivePrice, fromOrgCode, toOrgCode, carrierCode, forwarderCode, transAmt);
		} catch (Throwable e) {
			e.printStackTrace();
		}
		
		if(price != null){
			// Rounds through a string; for example, 7.456 formats as "7.46" and parses back to
			// 7.46, and 12.3 formats as "12.30" and parses to 12.3.
			DecimalFormat df2 = new DecimalFormat("###.00");
			price = Double.parseDouble(df2.format(price));
		}
		
		return price;
		
	}
	
	private IIntPriceService getIIntPriceService() {
		// The bean-holder lookup is not stored back into intPriceSvc, so it repeats on every call
		// while the field is null.
		if (intPriceSvc == null) {
			return BeanHolder.getBean(IIntPriceService.class);
		}
		return intPriceSvc;
	}

}
