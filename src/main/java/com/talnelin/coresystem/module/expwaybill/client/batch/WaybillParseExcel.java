/*
 * Turns one spreadsheet row of waybill entry data into a WaybillImport object, filling blank cells
 * from records already stored for the same waybill number, and supplies the column keys, titles,
 * file name and title that the base class uses for the result output. Cells map to properties by
 * position: cell i goes to the property named colmunsList[i], and colmunsTitleList holds the
 * matching heading. Before copying cells, parse looks up a check item and the first download info
 * record for the waybill number in cell 0. Which fallbacks apply depends on which of those two
 * records was found.
 */
package com.talnelin.coresystem.module.expwaybill.client.batch;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.framework.client.ioc.BeanHolder;
import com.talnelin.coresystem.module.expcommon.client.base.dao.IExpWayBillCheckItemQueryDao;
import com.talnelin.coresystem.module.expcommon.client.base.dao.IExpWaybillDownloadInfoItemDao;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpWayBillCheckItem;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpWaybillDownloadInfoItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.service.IExpScaleService;
import com.talnelin.coresystem.module.expcommon.client.utils.AbstractParseExcel;

import java.util.List;

import jxl.Cell;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.lang.StringUtils;

public class WaybillParseExcel extends AbstractParseExcel{
    private static final String outputTitle = "录单结果数据";
    
    /**
     * Null until setOutputFileName runs; getOutputFileName returns it as stored.
     */
    private String outputFileName = null;
    
    public static final String SUCCESS = "_成功";
	
	public static final String FAIL = "_失败";

    public void setOutputFileName(String outputFileName) {
        this.outputFileName = outputFileName;
    }

    @Override
    public String[] getOutputColmuns() {
        return colmunsList;
    }

    @Override
    public String[] getOutputColmunsTitle() {
        return colmunsTitleList;
    }
    
    @Override
    public String getOutputFileName() {
        return outputFileName;
    }

    @Override
    public String getOutputTitle() {
        return outputTitle;
    }

    @Override
    public Object parse(Cell[] colnumnValues) {
        WaybillImport importData = new WaybillImport();
        // Both DAOs are fetched from the bean holder on every call to parse, so once per row.
        IExpWayBillCheckItemQueryDao checkitemdao = BeanHolder.getBean(IExpWayBillCheckItemQueryDao.class);
        IExpWaybillDownloadInfoItemDao downinfodao = BeanHolder.getBean(IExpWaybillDownloadInfoItemDao.class);
        ExpWayBillCheckItem item = null;
        ExpWaybillDownloadInfoItem downInfo = null;
        // Both lookups key on the text of cell 0, the waybillNo column. If either throws
        // ExpException, the trace is printed and any reference still null stays null, so the row
        // is copied with fewer fallbacks or none.
        try {
        	item = checkitemdao.selectById(colnumnValues[0].getContents(),310);
        	List<?> downInfoList = downinfodao.selectByWaybillNo(colnumnValues[0].getContents());
        	// When several download info records come back, only the first is used.
        	if(downInfoList != null && downInfoList.size() > 0) {
        		downInfo= (ExpWaybillDownloadInfoItem)downInfoList.get(0);
        	}
        }catch(ExpException e1) {
        	e1.printStackTrace();
        }
        // The loop ends at the second-to-last column name or at the row's cell count, whichever
        // comes first. With 39 names, indices 0 to 37 are read, so the result column is never
        // copied from the sheet. A 10-cell row stops after index 9 and leaves all later properties
        // unset.
        for(int i=0;i<colmunsList.length-1 && i != colnumnValues.length;i++){
            // Each column has its own try, so a cell that fails to convert is logged and skipped
            // while the rest of the row is still copied.
            try {
            	// With a check item, a blank cell in column 1, 2, 3 or 6 takes the stored value
            	// (extend2, destination org code, content type, extend3).
            	if(item != null) {
            		if("takingEmpCode".equals(colmunsList[i])) { //揽件员编码
            			if(StringUtils.isEmpty(colnumnValues[i].getContents())) {
            				importData.setTakingEmpCode(item.getExtend2());
            			}else {
            				BeanUtils.setProperty(importData, colmunsList[i], colnumnValues[i].getContents());
            			}
            		}else if("desOrgCode".equals(colmunsList[i])) { //目的网点编码
            			if(StringUtils.isEmpty(colnumnValues[i].getContents())) {
            				importData.setDesOrgCode(item.getDesOrgCode());
            			}else {
            				BeanUtils.setProperty(importData, colmunsList[i], colnumnValues[i].getContents());
            			}
            		}else if("expressContentCode".equals(colmunsList[i])) { //快件类型
            			if(StringUtils.isEmpty(colnumnValues[i].getContents())) {
            				importData.setExpressContentCode(item.getExpressContentCode());
            			}else {
            				BeanUtils.setProperty(importData, colmunsList[i], colnumnValues[i].getContents());
            			}
            		}else if("senderCustomerCode".equals(colmunsList[i])) { //寄件客户编码
            			if(StringUtils.isEmpty(colnumnValues[i].getContents())) {
            				importData.setSenderCustomerCode(item.getExtend3());
            			}else {
            				BeanUtils.setProperty(importData, colmunsList[i], colnumnValues[i].getContents());
            			}
            		}else if("inputWeight".equals(colmunsList[i])) { //订正重量
            			if(StringUtils.isEmpty(colnumnValues[i].getContents())) {
            				importData.setExpressContentCode(item.getExpressContentCode());
            				importData.setInputWeight(String.valueOf(item.getWeight()));
            			}else {
            				// A non-numeric weight throws NumberFormatException here, before the
            				// type or weight is set, so both keep their earlier values and the
            				// catch below logs it.
            				Double weight = Double.valueOf(colnumnValues[i].getContents());
            				IExpScaleService service = BeanHolder.getBean(IExpScaleService.class);
                			// The content type comes from the scale service, given the parsed
                			// weight and the configured file package threshold.
                			String deliverytypeid = service.getExpContentTypeByWeight(weight, CommonConfig.getInstance().getFilePackagethreshold());
            				importData.setExpressContentCode(deliverytypeid);
            				BeanUtils.setProperty(importData, colmunsList[i], colnumnValues[i].getContents());
            			}
            		}else if("receiverProv".equals(colmunsList[i])) { //收件人省
            			// The receiver area falls back only when download info exists too. A blank
            			// cell with no download info is copied as the empty string.
            			if(StringUtils.isEmpty(colnumnValues[i].getContents()) && downInfo != null) {
            				importData.setReceiverProv(downInfo.getRecipientProvCode());
            			}else {
            				BeanUtils.setProperty(importData, colmunsList[i], colnumnValues[i].getContents());
            			}
            		}else if("receiverCity".equals(colmunsList[i])) { //收件人地级市
            			if(StringUtils.isEmpty(colnumnValues[i].getContents()) && downInfo != null) {
            				importData.setReceiverCity(downInfo.getRecipientCityCode());
            			}else {
            				BeanUtils.setProperty(importData, colmunsList[i], colnumnValues[i].getContents());
            			}
            		}else if("receiverTown".equals(colmunsList[i])) { //收件人区/县
            			if(StringUtils.isEmpty(colnumnValues[i].getContents()) && downInfo != null) {
            				importData.setReceiverTown(downInfo.getRecipientCountryCode());
            			}else {
            				BeanUtils.setProperty(importData, colmunsList[i], colnumnValues[i].getContents());
            			}
            		}else {
            			BeanUtils.setProperty(importData, colmunsList[i], colnumnValues[i].getContents());
            		}
            	}else if(downInfo != null) {
            		if("receiverProv".equals(colmunsList[i])) { //收件人省
            			if(StringUtils.isEmpty(colnumnValues[i].getContents())) {
            				importData.setReceiverProv(downInfo.getRecipientProvCode());
            			}else {
            				BeanUtils.setProperty(importData, colmunsList[i], colnumnValues[i].getContents());
            			}
            		}else if("receiverCity".equals(colmunsList[i])) { //收件人地级市
            			if(StringUtils.isEmpty(colnumnValues[i].getContents())) {
            				importData.setReceiverCity(downInfo.getRecipientCityCode());
            			}else {
            				BeanUtils.setProperty(importData, colmunsList[i], colnumnValues[i].getContents());
            			}
            		}else if("receiverTown".equals(colmunsList[i])) { //收件人区/县
            			if(StringUtils.isEmpty(colnumnValues[i].getContents())) {
            				importData.setReceiverTown(downInfo.getRecipientCountryCode());
            			}else {
            				BeanUtils.setProperty(importData, colmunsList[i], colnumnValues[i].getContents());
            			}
            		}else {
            			BeanUtils.setProperty(importData, colmunsList[i], colnumnValues[i].getContents());
            		}
            		
            	}else{
            		BeanUtils.setProperty(importData, colmunsList[i], colnumnValues[i].getContents());
            	}
            } catch (Exception e) {
                logger.debug("拷贝excel数据异常");
                e.printStackTrace();
            }
        }
        return importData;
    }
    
    /**
     * Parallel to colmunsList: both hold 39 entries, and the title at index i heads the column
     * whose property is colmunsList[i].
     */
    private static final String[] colmunsTitleList =
            new String[]{"运单号码", "收件员编码", "目的网点", "快件类型", "寄件日期", "时效", "寄件人客户编码", "寄件人姓名", "寄件人手机",
            "寄件人固话", "寄件地址省", "寄件地址市县", "寄件地址区镇", "寄件地址", "收件人客户编码", "收件人姓名", "收件人手机", "收件人固话",
             "收件地址省","收件地址市县", "收件地址区镇", "收件地址", "长", "宽", "高", "重量", "托寄物内容", "托寄物数量", "备注", "是否要求回复",
            "是否到付", "是否代收", "是否民航到付", "结算方式", "运费", "到付费", "保价金额", "代收金额", "处理结果"};
    
    /**
     * This order fixes the sheet layout that parse expects. Cell 0 must hold the waybill number,
     * and the last entry, result, is only written out and never read by parse.
     */
    private static final String[] colmunsList = new String[]{"waybillNo", "takingEmpCode", "desOrgCode", "expressContentCode",
        "sendTime", "effectiveTypeCode", "senderCustomerCode", "senderName", "senderMobilePhone", 
        "senderTel", "senderProv", "senderCity", "senderTown", "senderApp", "receiverCustomerCode",
        "receiverName", "receiverMobilePhone", "receiverTel", "receiverProv",  "receiverCity","receiverTown", "receiverApp", 
        "pkgLength", "pkgWidth",  "pkgHeight","inputWeight", "goods", "goodsNumber", "remark", "smsFlag", "isArrivePay", "isAengtPay",
        "isAirWaybillPostPay", "payType", "transAmt", "arrivedPayServiceAmt", "protectServiceAmt", "agencyPaymentAmt", "result"};
}
