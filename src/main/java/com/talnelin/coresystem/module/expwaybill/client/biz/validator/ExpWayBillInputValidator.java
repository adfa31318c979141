/*
 * Checks a waybill entry before it is accepted and throws ExpException at the first rule it
 * breaks. The run method casts the generic item and calls the checks in a fixed order: field
 * format and existence, money limits, send date, material existence for the operating
 * organization, the status-310 record, and, for NEW entries only, the absence of a status-350
 * record. Because each check stops at its first failure, that order decides which message the user
 * sees. The lookups go through helpers inherited from BaseExpValidator (checkNumberType,
 * isExistInSQlServer, getItemFormSQLServer, materialCheck, isCustomerAudit, getScanNewSvc) and
 * through services fetched from BeanHolder.
 */
package com.talnelin.coresystem.module.expwaybill.client.biz.validator;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.app.client.common.other.service.ICustomerService;
import com.ibm.gbs.ai.portal.app.client.common.other.service.IEmployeeService;
import com.ibm.gbs.ai.portal.app.client.common.other.service.IOrgInfoService;
import com.talnelin.coresystem.module.expcommon.client.BeanHolder;
import com.talnelin.coresystem.module.expcommon.client.base.biz.validator.BaseExpValidator;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpWayBillCheckItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;
import com.talnelin.coresystem.module.expwaybill.client.domain.ExpWayBillInputItem;

import java.util.Calendar;
import java.util.Date;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.math.NumberUtils;

/**
 * Keeps no fields of its own, so all state comes from the item passed in and from the inherited
 * helpers and services.
 */
public class ExpWayBillInputValidator extends BaseExpValidator{

	@Override
	public void run(ExpBaseAux item) throws ExpException {
		
		// A null item passes without any check. A non-null item that is not an ExpWayBillInputItem
		// fails with ClassCastException on the cast below.
		if(item == null){
			return;
		}
		
		ExpWayBillInputItem expWayBillInputItem = (ExpWayBillInputItem)item;
		//校验录单项目输入内容
		checkItemInput(expWayBillInputItem);
		//校验运单金额上限
		checkMoneyLimit(expWayBillInputItem);
		//校验寄件时间是否在录单有效范围内
		checkSendTime(expWayBillInputItem);
		//校验是否存在
		ExpCommonUtils.getSystemTime("运单激活/运单物料中存在检查");
		// Passes the item key and the operating organization code from the CommonConfig singleton.
		// The getSystemTime calls on either side only carry labels for the start and end of this
		// check.
		materialCheck(item.getKey(),CommonConfig.getInstance().getOpOrgCode(),"运单号码");
		ExpCommonUtils.getSystemTime("运单激活/运单物料中存在检查结束");
		//校验是否揽收
		isTaking(item);
		//如果是新建，校验是否重复录单
		if("NEW".equals(expWayBillInputItem.getAuxOpCode())){
			// Only new entries are checked for duplicates, so saving an existing entry again is
			// not rejected by the status-350 record it already has.
			isReInsert(expWayBillInputItem);
		}
	}
	
	
	/**
	 * 校验是否揽收
	 * @param item
	 * @throws ExpException
	 */
	protected void isTaking(ExpBaseAux item) throws ExpException{
		// Rejects with code "105" when no record with status 310 exists for the key. run calls
		// this after materialCheck.
		if(!isExistInSQlServer(item.getKey(), 310)){
			throw new ExpException("105",null, "未揽收,请检查");
		}
	}
	/**
	 * 校验是否重复录单
	 * @param item
	 * @throws ExpException
	 */
	protected void isReInsert(ExpWayBillInputItem item) throws ExpException{
		// This is the inverse of isTaking: if a status-350 record already exists for the key, the
		// waybill has already been entered.
		if(isExistInSQlServer(item.getKey(), 350)){
			throw new ExpException("重复录单");
		}
	}
	/**
	 * 校验录单时间是否有效范围内
	 * @param item
	 * @throws ExpException
	 */
	protected void checkSendTime(ExpWayBillInputItem item) throws ExpException{
		Date sendTime = item.getSendTime();
		if(sendTime == null){
			throw new ExpException("901", "寄件日期", "请输入寄件日期");
		}
		// The cutoff is the current moment minus DEFAULT_EXP_INPUT_WAYBILL_DEATLINE days, and the
		// time of day is kept. With a deadline of 3 and now at the 10th 14:00, the cutoff is the
		// 7th 14:00. A send time of the 7th 13:59 is rejected, while exactly 14:00 passes because
		// before() is strict.
		Calendar cl = Calendar.getInstance();
		cl.setTime(new Date());
		cl.add(Calendar.DAY_OF_YEAR, -CommonConfig.DEFAULT_EXP_INPUT_WAYBILL_DEATLINE.intValue());
		if(sendTime.before(cl.getTime())){
			throw new ExpException("寄件日期不在录单有效时间范围内,请检查");
		}
	}
	/**
	 * 校验运单金额上限
	 * @param item
	 * @throws ExpException
	 */
	protected void checkMoneyLimit(ExpWayBillInputItem item) throws ExpException{
		//金额上限
		if(!ExpCommonUtils.isDoubleNull(item.getArriveMoneyLimit())&&!StringUtils.isBlank(item.getArrivedPayServiceAmt())){
			// Applies only when the limit is set and the amount is non-blank. The comparison is
			// strict: with a limit of 500, "500" passes and "500.01" throws. parseDouble depends
			// on checkItemInput, which run calls first, having already checked the number format.
			if(Double.parseDouble(item.getArrivedPayServiceAmt())>item.getArriveMoneyLimit()){
				throw new ExpException(new StringBuilder()
				.append("该网点到付上限金额为:")
				.append(item.getArriveMoneyLimit())
				.append(" 实际输入金额为:")
				.append(item.getArrivedPayServiceAmt()).toString());
			}
		}
		//金额上限
		if(!ExpCommonUtils.isDoubleNull(item.getAgencyMoneyLimit())&&!StringUtils.isBlank(item.getAgencyPaymentAmt())){
			// Same rule as the arrive-pay limit, applied to the collection amount and its own
			// limit.
			if(Double.parseDouble(item.getAgencyPaymentAmt())>item.getAgencyMoneyLimit()){
				throw new ExpException(new StringBuilder()
				.append("该网点代收上限金额为:")
				.append(item.getAgencyMoneyLimit())
				.append(" 实际输入金额为:")
				.append(item.getAgencyPaymentAmt()).toString());
			}
		}
		// A positive collection amount requires a sender customer code that passes the audit
		// check. "0" or a negative amount skips this block, and "12.5" enters it.
		if(item.getAgencyPaymentAmt().trim().length() > 0 && Double.valueOf(item.getAgencyPaymentAmt()) >0 ){
			if(item.getSenderCustomerCode() == null ||item.getSenderCustomerCode().trim().length() ==0){
				throw new ExpException("选择了代收服务，请输入客户编号！") ;
			}else{
				String custCode = item.getSenderCustomerCode();
				// The error message shows the sender customer name, not the code that was checked.
				if(!isCustomerAudit(custCode)){
					throw new ExpException(new StringBuilder()
					.append("[")
					.append(item.getSenderCustomerName())
					.append("] 该客户没有通过审核代收货款权限！").toString());
				}
			}
		}		
	}
	/**
	 * 输入内容验证
	 */
	protected void checkItemInput(ExpWayBillInputItem item) throws ExpException{

		//验证运单号码
		if(StringUtils.isBlank(item.getWaybillNo())){
			// Codes used below: "901" means missing or non-numeric, "902" means the number format
			// is invalid, and "930"–"932" mean the value was not found by the lookup service.
			throw new ExpException("901", "运单号码", "请输入运单号码");
		}
		// The waybill number is accepted if it matches either of the two number types.
		if(!checkNumberType(item.getWaybillNo(), "CODE0001")&&!checkNumberType(item.getWaybillNo(), "CODE0027")){
			throw new ExpException("902", "运单号码", "运单号码不合法");
		}
		
		//验证收派员
		if(StringUtils.isBlank(item.getTakingEmpCode())){
			throw new ExpException("901", "收派员", "请输入收派员号码");
		}
		if(!checkNumberType(item.getTakingEmpCode(), "CODE0012")){
			throw new ExpException("902", "收派员", "收派员号码不合法");
		}
		// Looks the employee up by code, with null as the first argument. A null result counts as
		// not existing.
		if(BeanHolder.getBean(IEmployeeService.class).getEmployeeInfo(null, item.getTakingEmpCode()) == null){
			throw new ExpException("930", "收派员", "收派员不存在");
		}
		//验证始发网点
		if(StringUtils.isBlank(item.getSourceOrgCode())){
			throw new ExpException("901", "始发网点", "请输入始发网点");
		}
		if(!checkNumberType(item.getSourceOrgCode(), "CODE0010")){
			throw new ExpException("902", "始发网点", "始发网点条码不合法");
		}
		// The origin must pass the format check and also exist in the organization service. The
		// same is required of the destination below.
		if(!BeanHolder.getBean(IOrgInfoService.class).isOrgExists(item.getSourceOrgCode())){
			throw new ExpException("931", "始发网点", "始发网点不存在");
		}
		//验证目的网点
		if(StringUtils.isBlank(item.getDesOrgCode())){
			throw new ExpException("901", "目的网点", "请输入目的网点");
		}
		if(!checkNumberType(item.getDesOrgCode(), "CODE0010")){
			throw new ExpException("902", "目的网点", "目的网点条码不合法");
		}
		if(!BeanHolder.getBean(IOrgInfoService.class).isOrgExists(item.getDesOrgCode())){
			throw new ExpException("931", "目的网点", "目的网点不存在");
		}
		//验证收件客户
		if(!StringUtils.isBlank(item.getReceiverCustomerCode())){
			// The receiver customer code is optional, but a non-blank code must resolve to a
			// customer.
			if(BeanHolder.getBean(ICustomerService.class).getCustomerByCode(item.getReceiverCustomerCode()) == null){
				throw new ExpException("932", "收件客户", "收件客户不存在");
			}
		}
		//验证寄件人姓名
		if(StringUtils.isBlank(item.getSenderName())){
			throw new ExpException("901", "寄件人姓名", "请输入寄件人姓名");
		}
		//验证寄件省份
		if(StringUtils.isBlank(item.getSenderProv())){
			throw new ExpException("901", "寄件地址(省)", "请输入寄件地址(省)");
		}
		//验证收件人姓名
		if(StringUtils.isBlank(item.getReceiverName())){
			throw new ExpException("901", "收件人姓名", "请输入收件人姓名");
		}
		//验证收件省份
		if(StringUtils.isBlank(item.getReceiverProv())){
			throw new ExpException("901", "收件地址(省)", "请输入收件地址(省)");
		}
		//验证收件人手机
		if(!StringUtils.isBlank(item.getReceiverMobilePhone())){
			// NumberUtils.isNumber accepts any Java numeric literal, including a sign, a decimal
			// point, an exponent or a hex prefix. So this confirms a numeric form, not digits
			// only.
			if(!NumberUtils.isNumber(item.getReceiverMobilePhone())){
				throw new ExpException("901", "收件人手机", "收件人手机不是数字");
			}
		}
		//验证收件人固话收件人手机
		if(StringUtils.isBlank(item.getReceiverTel()) && StringUtils.isBlank(item.getReceiverMobilePhone()) ){
			// At least one receiver contact is required. The field label is left empty because no
			// single field is to blame.
			throw new ExpException("901", "", "收件人手机/固话必须输入一个");
		}
		//验证托寄物数量
		if(!StringUtils.isBlank(item.getGoodsNumber())){
			if(!NumberUtils.isNumber(item.getGoodsNumber())){
				throw new ExpException("901", "托寄物数量", "托寄物数量不是数字");
			}
		}
		//验证高
		if(!StringUtils.isBlank(item.getPkgHeight())){
			if(!NumberUtils.isNumber(item.getPkgHeight())){
				throw new ExpException("901", "货物高", "货物高不是数字");
			}
		}
		//验证宽
		if(!StringUtils.isBlank(item.getPkgWidth())){
			if(!NumberUtils.isNumber(item.getPkgWidth())){
				throw new ExpException("901", "货物宽", "货物宽不是数字");
			}
		}
		//验证长
		if(!StringUtils.isBlank(item.getPkgLength())){
			if(!NumberUtils.isNumber(item.getPkgLength())){
				throw new ExpException("901", "货物长", "货物长不是数字");
			}
		}
		//验证体积
		if(!StringUtils.isBlank(item.getVolume())){
			if(!NumberUtils.isNumber(item.getVolume())){
				throw new ExpException("901", "体积", "体积不是数字");
			}
		}
		//验证重量
		if(!StringUtils.isBlank(item.getInputWeight())){
			if(!NumberUtils.isNumber(item.getInputWeight())){
				throw new ExpException("901", "重量", "重量不是数字");
			}
		}
				
		//如果是包裹，重量不能为0
		if("PKG".equals(item.getExpressContentCode()) && ExpCommonUtils.isDoubleNull(item.getItemMaxWeight())){
			throw new ExpException("901", "重量", "快件类型为包裹，重量不能为0，请输入重量");
		}
		
		//运费验证
		if(!StringUtils.isBlank(item.getTransAmt())){
			if(!NumberUtils.isNumber(item.getTransAmt())){
				throw new ExpException("901", "运费", "运费不是数字");
			}
		}
		//增值费验证
		if(!StringUtils.isBlank(item.getIncrementAmt())){
			if(!NumberUtils.isNumber(item.getIncrementAmt())){
				throw new ExpException("901", "增值服务费用", "增值服务费用不是数字");
			}
		}
		//总计验证
		if(!StringUtils.isBlank(item.getToatalAmt())){
			if(!NumberUtils.isNumber(item.getToatalAmt())){
				throw new ExpException("901", "资费总计", "资费总计不是数字");
			}
		}
				 
		//保价金额验证
		if(!StringUtils.isBlank(item.getProtectGoodsAmt())){
			if(!NumberUtils.isNumber(item.getProtectGoodsAmt())){
				throw new ExpException("901", "保价金额", "保价金额不是数字");
			}
		}
		//服务费验证
		if(!StringUtils.isBlank(item.getProtectServiceAmt())){
			if(!NumberUtils.isNumber(item.getProtectServiceAmt())){
				throw new ExpException("901", "服务费", "服务费不是数字");
			}
		}
		//到付服务费
		if(!StringUtils.isBlank(item.getArrivedPayServiceAmt())){
			if(!NumberUtils.isNumber(item.getArrivedPayServiceAmt())){
				throw new ExpException("901", "到付服务费", "到付服务费不是数字");
			}
		}
		//代收金额
		if(!StringUtils.isBlank(item.getAgencyPaymentAmt())){
			if(!NumberUtils.isNumber(item.getAgencyPaymentAmt())){
				throw new ExpException("901", "代收金额", "代收金额不是数字");
			}
		}
		
		//代收服务费
		if(!StringUtils.isBlank(item.getAgencyPaymentServiceAmt())){
			if(!NumberUtils.isNumber(item.getAgencyPaymentServiceAmt())){
				throw new ExpException("901", "代收服务费", "代收服务费不是数字");
			}
		}
		//到付代收金额
		boolean isArrivePay = false ;
    	//是否是到付
		if("10010002".equals(getScanNewSvc().getScanNumberDeatilType(item.getWaybillNo())) ||
				("CODE0027".equals(getScanNewSvc().getScanNumberType(item.getWaybillNo())) && item.isAirWaybillPostPay() )){
			isArrivePay = true ;
		}
		if(isArrivePay){
			// For arrive-pay waybills, the check fails only when all three amounts are blank or
			// reported empty by isDoubleNull. Any one non-empty amount passes. These fields were
			// already checked as numeric above, before parseDouble runs.
			if((StringUtils.isBlank(item.getArrivedPayServiceAmt()) || ExpCommonUtils.isDoubleNull(Double.parseDouble(item.getArrivedPayServiceAmt()))) 
					&& (StringUtils.isBlank(item.getAgencyPaymentServiceAmt()) || ExpCommonUtils.isDoubleNull(Double.parseDouble(item.getAgencyPaymentServiceAmt())))
					&& (StringUtils.isBlank(item.getAgencyPaymentAmt()) || ExpCommonUtils.isDoubleNull(Double.parseDouble(item.getAgencyPaymentAmt()))) ){
				throw new ExpException("901", "到付代收金额", "请到付和代收金额必输一个");
			}
		}
		
		//验证发件人客户编号
		if(!StringUtils.isBlank(item.getSenderCustomerCode())){
			if(BeanHolder.getBean(ICustomerService.class).getCustomerByCode(item.getSenderCustomerCode()) == null){
				throw new ExpException("932", "寄件人", "寄件人不存在");
			}
		}
		
		//验证寄件人手机
		if(!StringUtils.isBlank(item.getSenderMobilePhone())){
			if(!NumberUtils.isNumber(item.getSenderMobilePhone())){
				throw new ExpException("901", "寄件人手机", "寄件人手机不是数字");
			}
		}
        
        // Fetches the same status-310 record that isTaking checks for. When the record is absent,
        // the effective-type rule is skipped here and isTaking rejects the item later.
        ExpWayBillCheckItem expWayBillCheckItem = getItemFormSQLServer(item.getKey(), 310);
        if(expWayBillCheckItem != null){
            // Effective type "C008" makes the sender mobile mandatory. This runs before the
            // general rule that the sender needs a mobile or a landline.
            if(expWayBillCheckItem.getEffectiveTypeCode().equals("C008") && StringUtils.isBlank(item.getSenderMobilePhone())){
                throw new ExpException("901", "", "专机件寄件人手机必须输入");
            }
        }
        
		//寄件人手机/固话必输一个
		if(StringUtils.isBlank(item.getSenderTel()) && StringUtils.isBlank(item.getSenderMobilePhone())){
			throw new ExpException("901", "", "寄件人手机/固话必须输入一个");
		}
		
		//验证短信标记和发件人手机号
		if(StringUtils.equals(item.getSmsFlag(),"1") && StringUtils.isBlank(item.getSenderMobilePhone())){
			throw new ExpException("901", "", "选择短信回复,寄件人手机必须输入");
		}
		
		//验证托寄物数量
		if( !StringUtils.isBlank(item.getGoodsNumber())){
			if(!NumberUtils.isNumber(item.getGoodsNumber())){
				throw new ExpException("901", "托寄物数量", "托寄物数量不是数字");
			}
		}
		//验证高
		if(!StringUtils.isBlank(item.getPkgHeight())){
			if(!NumberUtils.isNumber(item.getPkgHeight())){
				throw new ExpException("901", "货物高", "货物高不是数字");
			}
		}
		//验证宽
		if(!StringUtils.isBlank(item.getPkgWidth())){
			if(!NumberUtils.isNumber(item.getPkgWidth())){
				throw new ExpException("901", "货物宽", "货物宽不是数字");
			}
		}
		//验证长
		if(!StringUtils.isBlank(item.getPkgLength())){
			if(!NumberUtils.isNumber(item.getPkgLength())){
				throw new ExpException("901", "货物长", "货物长不是数字");
			}
		}
		//验证体积
		if(!StringUtils.isBlank(item.getVolume())){
			if(!NumberUtils.isNumber(item.getVolume())){
				throw new ExpException("901", "体积", "体积不是数字");
			}
		}
		//验证重量
		if(!StringUtils.isBlank(item.getInputWeight())){
			if(!NumberUtils.isNumber(item.getInputWeight())){
				throw new ExpException("901", "重量", "重量不是数字");
			}
		}
				
		//如果是包裹，重量不能为0
		if("PKG".equals(item.getExpressContentCode()) && ExpCommonUtils.isDoubleNull(item.getItemMaxWeight())){
			throw new ExpException("901", "重量", "快件类型为包裹，重量不能为0，请输入重量");
		}
		
	}


}
