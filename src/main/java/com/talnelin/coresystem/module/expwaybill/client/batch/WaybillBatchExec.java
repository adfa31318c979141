/*
 * Drives a batch import of waybills from a spreadsheet file. Each parsed row is validated, then
 * passed to the batch controller, which calls back into getItemInfo to build a new table item or
 * refresh an existing one; the row then goes into the success or failure list. After the last row,
 * each non-empty list is exported to its own file named after the input. The controller bound at
 * construction and the two result lists are shared by every call on one instance. District
 * defaults, amounts and payment limits are filled from the operating and destination organisations
 * while the item is built.
 */
package com.talnelin.coresystem.module.expwaybill.client.batch;

import cn.com.torbevik.coresystem.module.commons.mdm.domain.District;
import cn.com.torbevik.coresystem.module.commons.mdm.domain.OrgInfo;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.utils.BatchUtils;
import com.talnelin.coresystem.module.expcommon.client.utils.ExcelExporter;
import com.talnelin.coresystem.module.expcommon.client.utils.ExcelImporter;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;
import com.talnelin.coresystem.module.expwaybill.client.BeanHolder;
import com.talnelin.coresystem.module.expwaybill.client.controller.IExpWayBillBatchController;
import com.talnelin.coresystem.module.expwaybill.client.domain.ExpWayBillInputItem;
import com.talnelin.coresystem.module.expwaybill.client.ui.view.ExpWayBillInputView;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class WaybillBatchExec {
	/**
	 * Package-visible and assigned only in init; every save and every district lookup in this
	 * class goes through it.
	 */
	IExpWayBillBatchController controller;
	private List<Object> succList = null;
	private List<Object> failList = null;
	/**
	 * Serves as both the import parser and the export descriptor, and its output file name is
	 * reset before each export.
	 */
	private WaybillParseExcel waybillParseExcel = null;
	
	/**
	 * The controller is bound to the view before the result lists and parser are created; all rows
	 * of one file share this controller.
	 */
	public WaybillBatchExec(ExpWayBillInputView view){
		init(view);
		succList = new ArrayList<Object>();
		failList = new ArrayList<Object>();
		waybillParseExcel = new WaybillParseExcel();
	}
	
	/**
	 * Because the constructor calls this before the lists and parser are assigned, an override
	 * sees those fields as null.
	 */
	protected void init(ExpWayBillInputView view){
		// The controller must know the view before batchSave runs, since the batch controller in
		// this module finds and changes rows in that view's table.
		this.controller = BeanHolder.getBean(IExpWayBillBatchController.class);
		this.controller.setUI(view);
	}
	
	public String getOutputFileDirectory(){
		return this.waybillParseExcel.getOutputFileDirectory();
	}
	
	/**
	 * The success and failure lists are never cleared, so calling this twice on one instance
	 * exports earlier rows again.
	 */
	public void batchExec(File file){
		// Each element of the returned list is cast to WaybillImport in the loop below, so the
		// parser must yield only that type.
		List<Object> list = ExcelImporter.importFile(file, this.waybillParseExcel);
		// Takes the name up to the first dot; a name without a dot makes indexOf return -1 and
		// substring throws.
		String outFileName = file.getName().substring(0,file.getName().indexOf("."));
		// This base name is set before any export; the loop itself does not use it.
		waybillParseExcel.setOutputFileName(outFileName);
		
		List<Object> checkNoAppOrOK = new ArrayList<Object>();
		checkNoAppOrOK = list;
		//执行导入
		for(Object obj : checkNoAppOrOK){
			WaybillImport waybillImport = (WaybillImport)obj;
			if(execRow(waybillImport)){
				// Only successful rows get their result text here; failed rows already carry the
				// validation or save message set in execRow.
				waybillImport.setResult("处理成功");
				succList.add(waybillImport);
			}else{
				failList.add(waybillImport);
			}
		}
		
		//导出执行结果
		if(succList!=null && succList.size()>0){
			waybillParseExcel.setOutputFileName(outFileName + "_成功");
			ExcelExporter.exportToFile(succList, waybillParseExcel);
		}
		if(failList!=null && failList.size()>0){
			waybillParseExcel.setOutputFileName(outFileName + "_失败");
			ExcelExporter.exportToFile(failList, waybillParseExcel);
		}
	}
	
	/**
	 * Validation runs first so an invalid row never reaches the controller; any non-blank message
	 * marks the row failed.
	 */
	private boolean execRow(WaybillImport waybillImport) {
		String ret = null;
        
		//校验Excel导入的数据，如果校验不通过，直接返回
        ret = WaybillBatchValidate.validate(waybillImport);
        if (!StringUtils.isBlank(ret)) {
        	waybillImport.setResult(ret);
            return false;
        }
        
        // The controller calls getItemInfo on this instance to build the item.
        // ExpWayBillBatchControllerImpl.batchSave returns null on success and catches every
        // Throwable, turning it into a message, so a failing row does not stop the loop.
        ret = controller.batchSave(waybillImport, this);
        if (!StringUtils.isBlank(ret)) {
        	waybillImport.setResult(ret);
            return false;
        }
        
        return true;
    }
	
	/**
	 * Passing null builds a new item; passing an existing item overwrites its fields in place. The
	 * key is the waybill number, which the controller uses to find an existing table row.
	 */
	public ExpBaseAux getItemInfo(ExpBaseAux info, WaybillImport waybillImport){
		if(null == info){
			info = new ExpWayBillInputItem();
		}
		
		// The cast assumes that any item passed in is an ExpWayBillInputItem, such as a row taken
		// from the controller's own table.
		ExpWayBillInputItem item = (ExpWayBillInputItem)info;
		item.setKey(waybillImport.getWaybillNo());
		item.getWaybillInput().setOpCode(351);   //JOB导入入口
		item.setWaybillNo(waybillImport.getWaybillNo());
		Date date = BatchUtils.covertDate(StringUtils.trimToEmpty(waybillImport.getSendTime()), "yyyy-MM-dd");
		item.setSendTime(date);
		
		//查找此运单的始发网点的区域
		setDistrictInfo(waybillImport, item);
		
		//时效类型
		item.setEffectiveTypeCode(StringUtils.trimToEmpty(waybillImport.getEffectiveTypeCode()));
		item.setEffectiveTypeName(BatchUtils.getEffectiveTypeName(StringUtils.trimToEmpty(waybillImport.getEffectiveTypeCode())));
		//内容代码
		item.setExpressContentCode(waybillImport.getExpressContentCode());
		item.setExpressContentName(BatchUtils.getExpressContentNameByCode(waybillImport.getExpressContentCode()));
		
		//开票信息
		item.setSourceOrgName(BatchUtils.getOrgName(CommonConfig.getInstance().getOpOrgCode()));
		// The source organisation always comes from the operating organisation in the shared
		// config, never from a spreadsheet column.
		item.setSourceOrgCode(CommonConfig.getInstance().getOpOrgCode());
		item.setTakingEmpCode(StringUtils.trimToEmpty(waybillImport.getTakingEmpCode()));
		item.setTakingEmpName(BatchUtils.getEmployeeName(StringUtils.trimToEmpty(waybillImport.getTakingEmpCode())));
		item.setDesOrgCode(StringUtils.trimToEmpty(waybillImport.getDesOrgCode()));
		item.setDesOrgName(BatchUtils.getOrgName(StringUtils.trimToEmpty(waybillImport.getDesOrgCode())));
		
		//发件人
		item.setSenderCustomerName(BatchUtils.getCustomerName(StringUtils.trimToEmpty(waybillImport.getSenderCustomerCode())));
		item.setSenderName(StringUtils.trimToEmpty(waybillImport.getSenderName()));
		// By this point setDistrictInfo has already filled province, city and town codes from the
		// operating organisation. A non-blank cell replaces the code and sets its name; a blank
		// cell keeps the default code and sets no name here.
		if(!StringUtils.isBlank(waybillImport.getSenderProv())){
			item.setSenderProv(waybillImport.getSenderProv());
			item.setSenderProvName(BatchUtils.getDistrictName(waybillImport.getSenderProv()));
		}
		item.setSenderCustomerCode(StringUtils.trimToEmpty(waybillImport.getSenderCustomerCode()));
		if(!StringUtils.isBlank(waybillImport.getSenderCity())){
			item.setSenderCity(waybillImport.getSenderCity());
			item.setSenderCityName(BatchUtils.getDistrictName(waybillImport.getSenderCity()));
		}
		if(!StringUtils.isBlank(waybillImport.getSenderTown())){
		item.setSenderTown(waybillImport.getSenderTown());
		item.setSenderTownName(BatchUtils.getDistrictName(waybillImport.getSenderTown()));}
		item.setSenderApp(StringUtils.trimToEmpty(waybillImport.getSenderApp()));
		item.setSenderMobilePhone(StringUtils.trimToEmpty(waybillImport.getSenderMobilePhone()));
		item.setSenderTel(StringUtils.trimToEmpty(waybillImport.getSenderTel()));
		
		//收件人
		item.setReceiverCustomerName(BatchUtils.getCustomerName(StringUtils.trimToEmpty(waybillImport.getReceiverCustomerCode())));
		item.setReceiverName(StringUtils.trimToEmpty(waybillImport.getReceiverName()));		
		item.setReceiverCustomerCode(StringUtils.trimToEmpty(waybillImport.getReceiverCustomerCode()));	
		// The receiver side follows the same rule, with defaults taken from the destination
		// organisation.
		if(!StringUtils.isBlank(waybillImport.getReceiverProv())){
			item.setReceiverProv(waybillImport.getReceiverProv());
			item.setReceiverProvName(BatchUtils.getDistrictName(waybillImport.getReceiverProv()));
		}
		if(!StringUtils.isBlank(waybillImport.getReceiverCity())){
			item.setReceiverCity(waybillImport.getReceiverCity());
			item.setReceiverCityName(BatchUtils.getDistrictName(waybillImport.getReceiverCity()));
		}
		if(!StringUtils.isBlank(waybillImport.getReceiverTown())){
			item.setReceiverTown(waybillImport.getReceiverTown());
			item.setReceiverTownName(BatchUtils.getDistrictName(waybillImport.getReceiverTown()));
		}
		item.setReceiverApp(StringUtils.trimToEmpty(waybillImport.getReceiverApp()));
		item.setReceiverMobilePhone(StringUtils.trimToEmpty(waybillImport.getReceiverMobilePhone()));
		item.setReceiverTel(StringUtils.trimToEmpty(waybillImport.getReceiverTel()));
		
		//包装尺寸、重量与货物
		item.setPkgLength(StringUtils.trimToEmpty(waybillImport.getPkgLength()));
		item.setPkgWidth(StringUtils.trimToEmpty(waybillImport.getPkgWidth()));
		item.setPkgHeight(StringUtils.trimToEmpty(waybillImport.getPkgHeight()));
		item.setInputWeight(StringUtils.trimToEmpty(waybillImport.getInputWeight()));
		item.setGoods(StringUtils.trimToEmpty(waybillImport.getGoods()));
		item.setGoodsNumber(StringUtils.trimToEmpty(waybillImport.getGoodsNumber()));
		// The flag is stored as the string "1" or "0", depending on what covertBoolean makes of
		// the trimmed cell.
		item.setSmsFlag(BatchUtils.covertBoolean(StringUtils.trimToEmpty(waybillImport.getSmsFlag())) ? "1" : "0");
		item.setRemark(StringUtils.trimToEmpty(waybillImport.getRemark()));
		// The volume is only set when the calculator returns a value, so an existing volume on an
		// updated item is kept otherwise.
		Double weight  = BatchUtils.calVolumeWeight(StringUtils.trimToEmpty(waybillImport.getPkgLength()), StringUtils.trimToEmpty(waybillImport.getPkgWidth()), StringUtils.trimToEmpty(waybillImport.getPkgHeight()));
		if(weight != null){
			item.setVolume(String.valueOf(weight));
		}
		
		//结算类型
		item.setPayType(StringUtils.trimToEmpty(waybillImport.getPayType()));
		// The name is looked up in the SETTLEMENT_TYPE dictionary with the trimmed code already
		// stored on the item.
		item.setPayTypeName(BatchUtils.getDictName("SETTLEMENT_TYPE", item.getPayType()));
		
		//调整金额
		adjustTotalAmt(waybillImport, item);	
		
		//代收货款与到付限额
		setAegecyAndArriveLimit(waybillImport, item);
		
		//航单后付
		item.setAirWaybillPostPay(BatchUtils.covertBoolean(StringUtils.trimToEmpty(waybillImport.getIsAirWaybillPostPay())));
		// The same object is returned, so on an update the caller's table row object itself has
		// been changed.
		return item;
	}
	
	/**
	 * Any amount that is blank or not a number counts as 0. The agency amount is the collected
	 * goods amount, not a charge. Example: transport 10, protection 2, agency 3, arrival 1 gives
	 * increment 2 and total 13.
	 */
	private void adjustTotalAmt(WaybillImport waybillImport, ExpWayBillInputItem item){
		Double transAmt = null;
		try{
			// Double.valueOf on an empty string throws NumberFormatException, and the catch turns
			// that into 0; for example, a blank cell is stored on the item as "0.0".
			transAmt = Double.valueOf(StringUtils.trimToEmpty(waybillImport.getTransAmt()));
		}catch(Exception ex){
			transAmt = new Double(0);
		}
		item.setTransAmt(String.valueOf(transAmt));
		
		Double protectServiceAmt = null;
		try{
			protectServiceAmt = Double.valueOf(StringUtils.trimToEmpty(waybillImport.getProtectServiceAmt()));
		}catch(Exception ex){
			protectServiceAmt = new Double(0);
		}
		item.setProtectServiceAmt(String.valueOf(protectServiceAmt));
		
		Double arrivedPayServiceAmt = null;
		try{
			arrivedPayServiceAmt = Double.valueOf(StringUtils.trimToEmpty(waybillImport.getArrivedPayServiceAmt()));
		}catch(Exception ex){
			arrivedPayServiceAmt = new Double(0);
		}
		item.setArrivedPayServiceAmt(String.valueOf(arrivedPayServiceAmt));
		
		Double agencyPaymentAmt = null;
		try{
			agencyPaymentAmt = Double.valueOf(StringUtils.trimToEmpty(waybillImport.getAgencyPaymentAmt()));
		}catch(Exception ex){
			agencyPaymentAmt = new Double(0);
		}
		item.setAgencyPaymentAmt(String.valueOf(agencyPaymentAmt));
		// The agency service charge is always reset to 0, whatever value the item held before.
		item.setAgencyPaymentServiceAmt(String.valueOf(new Double(0)));
		
		// The increment is only the protection amount; the arrival-pay charge is added to the
		// total but not to the increment.
		Double valueAdded = protectServiceAmt;
		item.setIncrementAmt(String.valueOf(valueAdded));
		Double totalAmt = transAmt + valueAdded + arrivedPayServiceAmt;
		item.setToatalAmt(String.valueOf(totalAmt));
	}
	
	
	/**
	 * Sender defaults come from the operating organisation's district and receiver defaults from
	 * the destination organisation's; levels other than 2, 3 and 4 set nothing.
	 */
	private void setDistrictInfo(WaybillImport waybillImport, ExpWayBillInputItem item){
		District district = null;
		// The district id is looked up for the operating organisation; a blank id or a missing
		// district leaves every sender default unset.
		String districtId = controller.getOrgDistrictId(CommonConfig.getInstance().getOpOrgCode());
		if(!StringUtils.isBlank(districtId)){
			district = controller.getDistrictInfo(districtId);
		}
		if(district != null){
			// Example: a level 3 district with code C and parent code P gives province P and city
			// C, and sets nothing when the parent code is blank.
			if(district.getLevel() == 2){ //区域的级别是2，则设置始发省份
				item.setSenderProv(district.getCode());
			}else if(district.getLevel() == 3){ //区域的级别是3，则设置始发省份和始发城市
				if(!StringUtils.isBlank(district.getParentCode())){
					item.setSenderProv(district.getParentCode());
					item.setSenderCity(district.getCode());
				}
			}else if(district.getLevel() == 4){ //区域的级别是4，则设置始发省份、始发城市和始发区县
				// At level 4 the province is the grandparent code, which needs a second lookup
				// through the parent id; without it nothing is set for that side.
				if(!StringUtils.isBlank(district.getParentId())){
					District parentDistrict = controller.getDistrictInfo(district.getParentId());
					if(parentDistrict != null && !StringUtils.isBlank(parentDistrict.getParentCode())){
						item.setSenderProv(parentDistrict.getParentCode());
						if(!StringUtils.isBlank(district.getParentCode())){
							item.setSenderCity(district.getParentCode());
						}
						// The town is set only inside the grandparent check. A blank parent code
						// leaves only the city unset.
						item.setSenderTown(district.getCode());
					}
				}
			}
		}
		// The destination side uses the same level rules, keyed by the row's destination
		// organisation code.
		String destDistrictId = controller.getOrgDistrictId(waybillImport.getDesOrgCode());
		District destDistrict = null;
		if(!StringUtils.isBlank(destDistrictId)){
			destDistrict = controller.getDistrictInfo(destDistrictId);
		}
		if(destDistrict != null){
			if(destDistrict.getLevel() == 2){ //区域的级别是2，则设置目的省份
				item.setReceiverProv(destDistrict.getCode());
			}else if(destDistrict.getLevel() == 3){ //区域的级别是3，则设置目的省份和目的城市
				if(!StringUtils.isBlank(destDistrict.getParentCode())){
					item.setReceiverProv(destDistrict.getParentCode());
					item.setReceiverCity(destDistrict.getCode());
				}
			}else if(destDistrict.getLevel() == 4){//区域的级别是4，则设置目的省份、目的城市和目的区县
				if(!StringUtils.isBlank(destDistrict.getParentId())){
					District parentDistrict = controller.getDistrictInfo(destDistrict.getParentId());
					if(parentDistrict != null && !StringUtils.isBlank(parentDistrict.getParentCode())){
						item.setReceiverProv(parentDistrict.getParentCode());
						if(!StringUtils.isBlank(destDistrict.getParentCode())){
							item.setReceiverCity(destDistrict.getParentCode());
						}
						item.setReceiverTown(destDistrict.getCode());
					}
				}
			}
		}
	}
	
	/**
	 * Limits are read from the destination organisation only when one of the three payment flags
	 * is set, and only when both organisations and their extra info exist; null or empty limits
	 * leave the item unchanged.
	 */
	private void setAegecyAndArriveLimit(WaybillImport waybillImport, ExpWayBillInputItem item){
		//如果是航单后付，代收货款，到付的不是以上三种类型，则不用去数据库读取
		if(BatchUtils.covertBoolean(waybillImport.getIsAengtPay()) || BatchUtils.covertBoolean(waybillImport.getIsArrivePay()) ||
			BatchUtils.covertBoolean(waybillImport.getIsAirWaybillPostPay())){
			OrgInfo destOrgInfo = BatchUtils.getOrginfo().getOrgInfo(waybillImport.getDesOrgCode());
			OrgInfo sourceOrgInfo = BatchUtils.getOrginfo().getOrgInfo(CommonConfig.getInstance().getOpOrgCode());
			if((destOrgInfo != null) && (sourceOrgInfo != null)){
				if((destOrgInfo.getOrgAddInfo() != null) && (sourceOrgInfo.getOrgAddInfo() != null)){
					// Each limit is set on its own; for example, an agency upper of 500 with no
					// post-pay upper sets only the agency limit.
					Double agencyUpper = destOrgInfo.getOrgAddInfo().getAgencyFundUpper();//目标网点的agencyFundUpper
					Double postUpper = destOrgInfo.getOrgAddInfo().getPostPayUpper();//目标网点的postPayUpper
					if((agencyUpper != null) && (!ExpCommonUtils.isDoubleNull(agencyUpper))){
						item.setAgencyMoneyLimit(agencyUpper);
					}
					if((postUpper != null) && (!ExpCommonUtils.isDoubleNull(postUpper))){
						item.setArriveMoneyLimit(postUpper);
					}
				}
			}
		}
	}

	/**
	 * Returns the field itself, so callers see the accumulated rows and any change they make
	 * affects later exports on this instance.
	 */
	public List<Object> getSuccList() {
		return succList;
	}

	public List<Object> getFailList() {
		return failList;
	}
	
}
