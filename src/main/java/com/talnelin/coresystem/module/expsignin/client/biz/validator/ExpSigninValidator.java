/*
 * Validates a sign-in scan before it is accepted. run trims a "R02T" prefix from the item number
 * and checks that the electronic waybill exists. When isComeFormPDA is false it also checks the
 * waybill number, the courier and, for op code 740, the signer and amounts. The amount check
 * compares the entered amounts with receivable amounts fetched from a remote summary, asks the
 * user to confirm any mismatch and marks the record's route code. The remaining checks look up the
 * big-number-range store and, for BRANCH organizations, whether the branch has suspended collect
 * and agency business.
 */
package com.talnelin.coresystem.module.expsignin.client.biz.validator;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordSignature;
import cn.com.torbevik.coresystem.module.commons.exp.domain.TMatMaterialCompress;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.app.client.common.CommonConst;
import com.ibm.gbs.ai.portal.app.client.common.other.service.IEmployeeService;
import com.ibm.gbs.ai.portal.app.client.common.other.service.IExpCodExpcontrolService;
import com.talnelin.coresystem.module.expcommon.client.BeanHolder;
import com.talnelin.coresystem.module.expcommon.client.base.biz.validator.BaseExpValidator;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpWayBillCheckItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.common.SoundPlayer;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpDialogOpenUtils;
import com.talnelin.coresystem.module.expsignin.client.domain.ExpSigninItem;

import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class ExpSigninValidator extends BaseExpValidator {

	private static final int failReason = 255;
	// 查询应收到付款/代收款汇总的URL
	public static final String URL_GET_INCREMENT_AMT_SUMMARY = "expwaybill/getIncrementAmtSummaryWithOrgCode";
	public static final String URL_SAVE_ISSUE="expissue/guiissueSave";
	
		
	@Override
	public void run(ExpBaseAux item) throws ExpException {
		// The base checks run first, so the null return below only skips this class's own checks.
		super.run(item);
		//如果为空直接返回
		if(null == item){
			return;
		}
		
		// The cast requires a sign-in item; any other subtype of ExpBaseAux throws
		// ClassCastException here.
		ExpSigninItem expSigninItem = (ExpSigninItem) item;
		// The org code is copied onto the item because ifNeedCheckedCod and checkItemCod read it
		// from the item, not from the record.
		expSigninItem.setOrgCode(item.getExpOpRecord().getOrgCode());

		// 去掉R02T前缀，截取运单号
		if (expSigninItem.getItemNumber().contains("R02T")) {
			// The end index comes from the op record's waybill number, not from the item number
			// being cut.
			String waybillNo = expSigninItem.getItemNumber().substring(4,
					expSigninItem.getExpOpRecord().getWaybillNo().length());
			expSigninItem.setItemNumber(waybillNo);
		}

		// 判断电子面单基本信息是否存在
		super.checkElectronicSurface(item.getKey());
		
		//判断不是pda消息点的信息
		if("NEW".equals(item.getExpOpRecord().getAuxOpCode())){
			// The duplicate check runs before the delivery check, so an item that is already
			// signed reports code 101 rather than 107.
			isReInsert(expSigninItem);
			isDeliveryed(expSigninItem);
		}

		//判断是否来自PDA，PDA不做校验
		if(!isComeFormPDA(item)){
			//签收检查
			checkSigninItemInput(expSigninItem);
		}
		//檢驗面單庫是否存在
		if (CommonConfig.getInstance().shouldCheckActivedStoreDB()) {
			// Numbers starting with "8" or "D" after trimming skip the big-number-range lookup.
			if (!expSigninItem.getItemNumber().trim().startsWith("8") && !expSigninItem.getItemNumber().trim().startsWith("D")) {
				if (!activedStoreSideCheck(expSigninItem)) {
        			SoundPlayer.payNoYTO();
        			// The sound and the remote call happen before the exception, so they run on
        			// every rejected scan.
        			this.connectRemoteActivedStore(item.getExpOpRecord());
					throw new ExpException("150",
							null, "非圆通有效面单，请换单！");}
			}
		}

		//网点相关签收检查
		if (ifNeedCheckedCod(expSigninItem)) {
			checkItemCod(expSigninItem);
		}
	}

	/**
	 * 签收时判断是否在sqlserver中存在 存在则报错 
	 * @param item
	 * @throws ExpException
	 */
	protected void isReInsert(ExpSigninItem item) throws ExpException{
		// A 740 (signoff) record already stored for this key means the item was signed before, and
		// the scan is refused.
		if(isExistInSQlServer(item.getKey(),740)){
			throw new ExpException("101",null,"已经成功签收过");
		}
	}
	
	/**
	 * 签收时判断是否做过派件 没做过进行提示 
	 * @param item
	 * @throws ExpException
	 */
	protected void isDeliveryed(ExpSigninItem item) throws ExpException{
		// Signoff requires an existing 710 record for the key; without one it is refused with code
		// 107.
		if(!isExistInSQlServer(item.getKey(),710)){
			throw new ExpException("107",null,"未做派送扫描");
		}
	}




	/**
	 * 大号段存在性判断,单号在大号段库中存在时返回true
	 */
	public boolean activedStoreSideCheck(ExpSigninItem expTakingItem) throws ExpException {
		ExpCommonUtils.getSystemTime("大号段DB4O查询开始");
		List<TMatMaterialCompress> activedMaterials = getActivedStoreSide(expTakingItem.getKey());
		ExpCommonUtils.getSystemTime("大号段DB4O查询结束");
		// A null result and an empty list both count as not found.
		if (null != activedMaterials && activedMaterials.size() > 0) {
			return true;
		}else{
			return false;
		}
	}


	/**
	 * @param item
	 * @throws ExpException 签收录入检查
	 */
	private void checkSigninItemInput(ExpSigninItem item) throws ExpException {
		if (StringUtils.isBlank(item.getItemNumber())) {
			throw new ExpException("901", "运单号码", "请输入运单号码");
		} else {
			// The number is rejected only when all three number types fail to match it.
			if (!checkNumberType(item.getItemNumber(), "CODE0001") 
					&& !checkNumberType(item.getItemNumber(), "CODE0019") 
						&& !checkNumberType(item.getItemNumber(), "CODE0027")) {

				throw new ExpException("902", "运单号码",
						"运单号码不合法");
			}
			
		}
	

		// Courier checks go in order (blank, CODE0012 format, then lookup by code), and the first
		// one that fails is thrown.
		if (StringUtils.isBlank(item.getItemEmpCode())) {
			throw new ExpException("901", "收派员", "请输入收派员");
		}else if (!checkNumberType(item.getItemEmpCode(),"CODE0012")) {
			throw new ExpException("902", "收派员", "收派员号码不合法");
		}else if(BeanHolder.getBean(IEmployeeService.class).getEmployeeInfo(null,item.getItemEmpCode()) == null){
			throw new ExpException("902", "收派员", "收派员不存在");
		}

		// 740为签收，741为签收失败
		if (740 == item.getRecord().getOpCode().intValue()) {
			
				if (StringUtils.isBlank(item.getReceiverSignoff())) {
					throw new ExpException("901", "签收人姓名", "请输入签收人姓名");
				}
				
				Object scanSvc;
				// Any exception from the detail-type lookup is turned into a 901 barcode error.
				try{
					scanSvc = this.getScanNewSvc().getScanNumberDeatilType(item.getKey());
				
				}catch (Exception e) {
					throw new ExpException("901", "条码错误", "请重新输入条码");
				}

				// For detail type "10010002" with a contact result other than 747, at least one of
				// the two amounts must be entered; both blank fails.
				if ("10010002".equals(scanSvc) && !"747".equals(item.getContactResult())) {
					String agencyPay = item.getAmountAgency();
					String postPay = item.getAmountCollected();
					if (StringUtils.isBlank(agencyPay) && StringUtils.isBlank(postPay)) {
						throw new ExpException("901", "到付代收", "实收到付款/实收代收款必须输入其中一个");
					}
				}
				// 联系结果不为747时，比对实收与应收金额
				if (!"747".equals(item.getContactResult()) 
						&& ("10010002".equals(this.getScanNewSvc().getScanNumberDeatilType(item.getKey())) ||
								"CODE0027".equals(this.getScanNewSvc().getScanNumberType(item.getKey()))))
					checkAmountAgency(item);
		} else {
			// Only for 741 is a non-blank failure reason limited to 85 characters. An 86-character
			// reason fails with a message reporting 86. Other op codes get no further checks here.
			if (741 == item.getRecord().getOpCode().intValue() &&
					!StringUtils.isBlank(item.getRecord().getDeliveryFailReason())) {
				if (item.getRecord().getDeliveryFailReason().length() > 85) {
					throw new ExpException("902", "输入内容超出限制", "备注内容长度不能大于85，您已经输入了" + item.getRecord().getDeliveryFailReason().length() + "个字");
				}
			}
		}
		
		
	}
	
	
	/**
	 * 是否需要校验网点是否支持代收 和 到付业务
	 * @return boolean : true 需要校验 ; false 不需要校验
	 */
	public boolean ifNeedCheckedCod(ExpSigninItem item){
		String orgType = CommonConst.getInstance().getOrgType(item.getOrgCode());
		if ("BRANCH".equals(orgType)) {
			return true;
		} else {
			return false;
		}
	}
	
	
	/**
	 * 校验网点是否支持 代收 和 到付业务
	 * @param item
	 */
	public void checkItemCod(ExpSigninItem item) throws ExpException{
		// 只校验D开头的单号
		if(StringUtils.isNotBlank(item.getItemNumber()) && item.getItemNumber().startsWith("D") ){
			  IExpCodExpcontrolService expCodExpcontrolService = BeanHolder.getBean(IExpCodExpcontrolService.class);
			  // A blank org code fails with 931 before the COD settings are looked up.
			  if(!StringUtils.isNotBlank(item.getOrgCode()))
				  throw  new ExpException("931", "此网点", "此网点不存在");
			  String codData = expCodExpcontrolService.getCodInfos(item.getOrgCode());
			  if (StringUtils.isNotBlank(codData)) {
				  // The COD data is split on "-", and its first and second flags are read as
				  // agency-fund and post-pay. "Y-N" throws 951, because either "N" blocks signoff.
				  // Blank COD data skips the check.
				  String canAgencyFund = codData.split("-")[0];
				  String canPostPay = codData.split("-")[1];
				  if(StringUtils.equals("N", canAgencyFund) || StringUtils.equals("N", canPostPay))
					   throw  new ExpException("951", "操作网点", item.getOrgCode() + ","+"此网点已暂停代收/到付业务，禁止签收");
			  }
		}
	}
	
	private void checkAmountAgency(ExpSigninItem item) throws ExpException{
		// The remote summary supplies PAY (compared with amountCollected), COLLECT (compared with
		// amountAgency) and the waybill's org code.
		Map<String, Object> amount = (Map<String, Object>)super.connectRemote(item.getKey(), URL_GET_INCREMENT_AMT_SUMMARY);
		Double amountCollected = item.getRecord().getAmountCollected();
		Double amountAgency = item.getRecord().getAmountAgency();
		Double dueAmountCollectedItem = (Double)amount.get("PAY");
		Double dueAmountAgencyItem = (Double)amount.get("COLLECT");
		String takingOrgCode=(String)amount.get("WAYBILL_ORG_CODE");
		String collectIssueString="";
		String agencyIssueString="";
		String defaultErrorMessage="";
		// Differences of up to 1 pass. With 100.0 due, 98.5 collected differs by 1.5 and is
		// flagged, while 99.2 differs by 0.8 and passes.
		if (amountCollected != null && dueAmountCollectedItem != null && Math.abs(dueAmountCollectedItem-amountCollected)>1) {
			collectIssueString = "应收到付款:["+dueAmountCollectedItem+"], 实收到付款:["+amountCollected+"]有差异";
		}
		// Each later match overwrites the message set before it. Here a nonzero collected amount
		// against a missing or null-like due amount is reported as due 0.0.
		if (amountCollected != null && 0.0 != amountCollected && (dueAmountCollectedItem == null || ExpCommonUtils.isDoubleNull(dueAmountCollectedItem))) {
			collectIssueString = "应收到付款:[0.0], 实收到付款:["+amountCollected+"]有差异";
		}
		
		if (amountAgency != null && dueAmountAgencyItem != null && Math.abs(dueAmountAgencyItem-amountAgency)>1) {
			agencyIssueString = "应收代收款:["+dueAmountAgencyItem+"], 实收代收款:["+amountAgency+"]有差异";
		}
		if (amountAgency != null && 0.0 != amountAgency && (dueAmountAgencyItem == null || ExpCommonUtils.isDoubleNull(dueAmountAgencyItem))) {
			agencyIssueString = "应收代收款:[0.0], 实收代收款:["+amountAgency+"]有差异";
		}
		// 代收单未录入金额或录入0时，与应收金额比对
		if ("10010002".equals(this.getScanNewSvc().getScanNumberDeatilType(item.getKey())) ||
				"CODE0027".equals(this.getScanNewSvc().getScanNumberType(item.getKey() ) ) ){
			// For these number types, a missing or zero entered amount against a nonzero due
			// amount overrides the earlier message for the same field.
			if ( (amountCollected == null || amountCollected == 0.0 ) && dueAmountCollectedItem != null && !ExpCommonUtils.isDoubleNull(dueAmountCollectedItem))
				collectIssueString = "应收到付款:["+dueAmountCollectedItem+"], 实收到付款:[0.0]有差异";
			if ( (amountAgency == null || amountAgency == 0.0 ) && dueAmountAgencyItem != null && !ExpCommonUtils.isDoubleNull(dueAmountAgencyItem) )
				agencyIssueString = "应收代收款:["+dueAmountAgencyItem+"], 实收代收款:[0.0]有差异";
		}
		// The dialog path runs only when at least one of the two amounts has a message.
		if (!StringUtils.isBlank(collectIssueString) || !StringUtils.isBlank(agencyIssueString)) {
			this.showErrorMessageByType(item, collectIssueString, agencyIssueString, defaultErrorMessage, takingOrgCode);
		}
	}
	
	private void showErrorMessageByType(ExpSigninItem item,String collectIssueString, String agencyIssueString, String defaultErrorMessage, String takingOrgCode) throws ExpException{
		//判断是否来自PDA，PDA不做校验
		if(!isComeFormPDA(item)){
			String errorMessage="";
			if (StringUtils.isBlank(collectIssueString)) {
				errorMessage = agencyIssueString+",请核实,系统将自动上报问题件";
			}
			else if (StringUtils.isBlank(agencyIssueString)) {
				errorMessage = collectIssueString+",请核实,系统将自动上报问题件";
			}
			else {
				// When both amounts differ, the two messages are joined with " ; ".
				errorMessage = collectIssueString+" ; "+agencyIssueString + ",请核实,系统将自动上报问题件";
			}
			if (!StringUtils.isBlank(defaultErrorMessage)) {
				 ExpDialogOpenUtils.openWarningNoFocus(null, "确认", defaultErrorMessage);
			}
			else {
				// When the default message is blank, a fixed fallback text is used as the
				// exception message if the user declines.
				if (StringUtils.isBlank(defaultErrorMessage))
						defaultErrorMessage = "实收和应收金额不一致,请核实";
				// A false result from the confirm dialog is treated as declining, and the scan is
				// rejected with code 200.
				boolean isClose=ExpDialogOpenUtils.openConfirmNoFocus(null, "确认", errorMessage);
				if(!isClose){
					// 用户未确认则拦截
					throw new ExpException("200", null, defaultErrorMessage);
				}
				else {
					// 到付款有差异时ROUTE_CODE置成1，代收款有差异时置成2
					if ( !StringUtils.isBlank(collectIssueString)) {
						item.getExpOpRecord().setRouteCode(1);
					}
					// When both amounts differ, route code 1 is set first and then overwritten by
					// 2, so 2 is what remains.
					if (!StringUtils.isBlank(agencyIssueString)) {
						item.getExpOpRecord().setRouteCode(2);
					}
				}
			}
		}
	}
	
	//--------------设置签收、打印专用字段----------------------------
	private void setDeliveryInfo(ExpSigninItem expSigninItem) throws ExpException {
		// The rows are the delivery records (op 710) that the DAO returns for this key.
		List<ExpWayBillCheckItem> items=getWayBillCheckItemDao().selectLatestDelivery(expSigninItem.getKey(),710);
		if(items!=null && items.size() >0){
			// The id and time come from the first row, while the day comparison below uses the
			// last row.
			expSigninItem.setDeliveryId(items.get(0).getId());
			expSigninItem.setDeliveryTime(items.get(0).getCreateTime());

			Calendar deliveryDay = Calendar.getInstance();
			deliveryDay.setTime(items.get(items.size()-1).getCreateTime());//派件时间
			// Only year, month and date are compared below, so clearing these fields does not
			// affect the result.
			deliveryDay.set(Calendar.HOUR, 0);
			deliveryDay.set(Calendar.MINUTE, 0);
			deliveryDay.set(Calendar.SECOND, 0);

			Calendar signinDay = Calendar.getInstance();
			signinDay.setTime(expSigninItem.getRecord().getCreateTime());//签收时间
			signinDay.set(Calendar.HOUR, 0);
			signinDay.set(Calendar.MINUTE, 0);
			signinDay.set(Calendar.SECOND, 0);

			// The flag is "1" when delivery and signin fall on the same calendar date, whatever
			// the times, and "0" when they fall on different dates.
			if( deliveryDay.get(Calendar.YEAR) == signinDay.get(Calendar.YEAR) &&
					deliveryDay.get(Calendar.MONTH) == signinDay.get(Calendar.MONTH) &&
					deliveryDay.get(Calendar.DATE) == signinDay.get(Calendar.DATE)){
				expSigninItem.setFstSuccessSiginoff("1");//首次签收
			}else{
				expSigninItem.setFstSuccessSiginoff("0");//非首次签收
			}
		}else{
			expSigninItem.setFstSuccessSiginoff("0");//无派送记录，非首次签收
		}
	}

}
