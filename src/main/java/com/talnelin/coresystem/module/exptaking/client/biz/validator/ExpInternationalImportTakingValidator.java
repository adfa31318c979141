/*
 * Validates an international import taking item before it is saved, using the same shape as the
 * export validator. It adds courier and sending-customer checks and a balance check. run applies
 * the field checks, then the balance check, then the duplicate check. The first two are skipped
 * for PDA-sourced items, while the duplicate check still applies to any record whose aux op code
 * is NEW. Each check throws on its first failure, with a code and a field label.
 */
package com.talnelin.coresystem.module.exptaking.client.biz.validator;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordTaking;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.app.client.common.other.service.ICustomerService;
import com.ibm.gbs.ai.portal.app.client.common.other.service.IEmployeeService;
import com.ibm.gbs.ai.portal.app.client.common.other.service.IOrgInfoService;
import com.talnelin.coresystem.module.expcommon.client.BeanHolder;
import com.talnelin.coresystem.module.expcommon.client.base.biz.validator.BaseExpValidator;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;
import com.talnelin.coresystem.module.exptaking.client.domain.ExpInternationalImportTakingItem;

import org.apache.commons.lang.StringUtils;

public class ExpInternationalImportTakingValidator extends BaseExpValidator {

	@Override
	public void run(ExpBaseAux item) throws ExpException {
		if(item == null) {
			return;
		}
		
		//解析成真正的类
		ExpInternationalImportTakingItem expInternationalImportTakingItem = (ExpInternationalImportTakingItem) item;
		if (!isComeFormPDA(item)) {
			checkItemInput(expInternationalImportTakingItem);
		}
		
		//余额不足不允许提交
	    if(!isComeFormPDA(item)){
	    	// The balance check runs after the field checks, so an item with bad input reports the
	    	// input error rather than the balance error.
	    	isFeeEnough();
	    }
	    //insert判断是否重复揽货
	    if("NEW".equals(expInternationalImportTakingItem.getExpOpRecord().getAuxOpCode())){
	    	isReInsert(expInternationalImportTakingItem);
	    }
	}

	/**
	 * 判断是否重复揽货
	 * @param item
	 * @throws ExpException
	 */
	protected void isReInsert(ExpInternationalImportTakingItem item) throws ExpException {
		if(isExistInSQlServer(item.getKey(), item.getExpOpRecord().getOpCode())){
			throw new ExpException("101", null, "重复揽收！");
		}
	}
	
	/**
	 * 方法： 判断网点的能否继续
	 * 
	 * @throws ExpException
	 */

	protected void isFeeEnough() throws ExpException{
		// The decision comes from the CommonConfig singleton, not from the item, so it blocks
		// every manual taking at this client while it is set.
		if(CommonConfig.getInstance().shouldTakingForbidden()){
			throw new ExpException("160", null, "账户余额不足，禁止揽收");
		}
	}

	
	/**
	 * 校验录入信息
	 * @param item
	 * @throws ExpException 
	 */
	public void checkItemInput(ExpInternationalImportTakingItem item)
			throws ExpException {
		if(StringUtils.isBlank(item.getItemNumber())){
			throw new ExpException("901", "运单号码", "请输入运单号码！");
		}
		if(!checkNumberType(item.getItemNumber(), "CODE0001")&&!checkNumberType(item.getItemNumber(), "CODE0027")){
			throw new ExpException("902", "运单号码", "运单号码不合法");
		}
		if(StringUtils.isBlank(item.getItemEmpCode())) {
			throw new ExpException("901", "收派员", "请输入收派员");
		}
		// The format is checked before the lookup, so the employee service is called only for
		// well-formed codes; a null result gives 930.
		if(!checkNumberType(item.getItemEmpCode(), "CODE0012")) {
			throw new ExpException("902", "收派员号码", "收派员不合法");
		}else{
			Object employee = BeanHolder.getBean(IEmployeeService.class).getEmployeeInfo(null,item.getItemEmpCode());
			if(employee == null){
				throw new ExpException("930", "收派员号码", "收派员号码不存在");
			}
		}
		if(StringUtils.isBlank(item.getItemCustomerCode())){
			throw new ExpException("901", "寄件客户", "请输入寄件客户！");
		}
		if(!checkNumberType(item.getItemCustomerCode(), "CODE0011")){
			throw new ExpException("902", "寄件客户号码", "寄件客户号码不合法");
		}else{
			// A null result from the customer service means an unknown customer and gives 932.
			Object customerTemp = BeanHolder.getBean(ICustomerService.class).getCustomerByCode(item.getItemCustomerCode());
			if(customerTemp == null){
				throw new ExpException("932", "寄件客户", "寄件客户不存在");
			}
		}
		if(StringUtils.isBlank(item.getItemDesOrgCode())){
			throw new ExpException("901", "目的网点", "请输入目的网点！");
		}
		if(!checkNumberType(item.getItemDesOrgCode(), "CODE0010")){
			throw new ExpException("902", "目的网点", "目的网点不合法");
		}
		if(!BeanHolder.getBean(IOrgInfoService.class).isOrgExists(item.getItemDesOrgCode())){
			throw new ExpException("931", "目的网点", "目的网点不存在");
		}
		
		if(StringUtils.isBlank(item.getItemTimeTypeCode())){
			throw new ExpException("901", "派送时效", "请选择派送时效！");
		}
		if(StringUtils.isBlank(item.getItemDeliveryTypeCode())){
			throw new ExpException("901", "快件类型", "请选择快件类型！");
		}
		// As in the export validator, only a blank count or the literal "0" is rejected here.
		if(StringUtils.isBlank(item.getItemCount()) || "0".equals(item.getItemCount())) {
			throw new ExpException("910", "件数必须大于0！");
		}
		
		// When weighing is needed, at least one of the three weights must pass
		// ExpCommonUtils.isDoubleNull as non-empty. The PKG rule below applies the same test
		// again, whether or not weighing is flagged.
		if(item.isNeeWeight() && ExpCommonUtils.isDoubleNull(item.getItemWeight1())
				&& ExpCommonUtils.isDoubleNull(item.getItemWeight2()) && ExpCommonUtils.isDoubleNull(item.getItemWeight3())){
			throw new ExpException("910", null, "称入重，体积重，输入重三个中必须有一个值");
		}
		//包裹类快件，三个重量中必须有一个不为零

		if("PKG".equals(item.getItemDeliveryTypeCode()) && ExpCommonUtils.isDoubleNull(item.getItemWeight1())
				&& ExpCommonUtils.isDoubleNull(item.getItemWeight2()) && ExpCommonUtils.isDoubleNull(item.getItemWeight3())){
			throw new ExpException("910", null, "称入重，体积重，输入重三个中必须有一个值！");
		}
	}

}
