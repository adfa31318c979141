/*
 * Validates an international export taking item before it is saved. Items not marked as coming
 * from a PDA go through checkItemInput. Each of its checks throws on the first failure, with a
 * code and a field label: 901 for missing input, 902 for bad format, 931 for an unknown org and
 * 910 for count or weight. Any item whose record aux op code is NEW is then rejected with 101 if
 * the store already holds a record with the same key and op code.
 */
package com.talnelin.coresystem.module.exptaking.client.biz.validator;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordTaking;

import com.ibm.gbs.ai.portal.app.client.common.other.service.IOrgInfoService;
import com.talnelin.coresystem.module.expcommon.client.BeanHolder;
import com.talnelin.coresystem.module.expcommon.client.base.biz.validator.BaseExpValidator;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;
import com.talnelin.coresystem.module.exptaking.client.domain.ExpInternationalExportTakingItem;

import org.apache.commons.lang.StringUtils;

public class ExpInternationalExportTakingValidator extends BaseExpValidator {

	@Override
	public void run(ExpBaseAux item) throws ExpException {
		// A null item passes without error, so callers cannot rely on this validator to catch it.
		if(item == null) {
			return;
		}
		
		ExpInternationalExportTakingItem expInterExportTaking = (ExpInternationalExportTakingItem)item;
		// PDA-sourced items skip the field checks but still go through the duplicate check below.
		if (!isComeFormPDA(expInterExportTaking)) {
			checkItemInput(expInterExportTaking);
		}

	    //insert判断是否重复揽货
		if("NEW".equals(expInterExportTaking.getExpOpRecord().getAuxOpCode())){
	    	isReInsert(expInterExportTaking);
	    }
	}

	/**
	 * 判断是否重复揽货
	 * @param item
	 * @throws ExpException
	 */
	protected void isReInsert(ExpInternationalExportTakingItem item) throws ExpException {
		// A duplicate means the same item key under the same op code, so the same key under
		// another op code is allowed.
		if(isExistInSQlServer(item.getKey(), item.getExpOpRecord().getOpCode())){
			throw new ExpException("101", null, "重复揽收");
		}
	}
	
	
	/**
	 * 校验录入信息
	 * @param item
	 * @throws ExpException 
	 */
	public void checkItemInput(ExpInternationalExportTakingItem item)
			throws ExpException {
		if(StringUtils.isBlank(item.getItemNumber())){
			throw new ExpException("901", "运单号码", "请输入运单号码！");
		}
		// A waybill number is accepted if it matches either of the two number rules.
		if(!checkNumberType(item.getItemNumber(), "CODE0001")&&!checkNumberType(item.getItemNumber(), "CODE0027")){
			throw new ExpException("902", "运单号码", "运单号码不合法");
		}
		// The source org is optional: it is looked up only when filled in, while the destination
		// org below is required.
		if(!StringUtils.isBlank(item.getItemSourceOrgCode())
					&& !BeanHolder.getBean(IOrgInfoService.class).isOrgExists(item.getItemSourceOrgCode())){
			throw new ExpException("901", "发件网点", "发件网点不存在！");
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
		// The count is compared as text, so this line rejects only a blank count and the exact
		// string "0".
		if(StringUtils.isBlank(item.getItemCount()) || "0".equals(item.getItemCount()) ){
			throw new ExpException("910", "件数", "件数必须大于0！");
		}
		
		//需要称重时，三个重量中必须有一个不为零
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
