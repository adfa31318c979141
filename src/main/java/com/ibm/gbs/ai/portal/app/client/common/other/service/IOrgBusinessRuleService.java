/*
 * Declares organization-level business rule queries: a volume-weight calculation, an express
 * content rule, finance parameters by code and the full OrgBusinessRule list. Guice binds the
 * interface to OrgBusinessRuleServiceImpl.
 */
package com.ibm.gbs.ai.portal.app.client.common.other.service;

import cn.com.torbevik.coresystem.module.logic.mdmorganization.domain.OrgBusinessRule;

import com.google.inject.ImplementedBy;
import com.ibm.gbs.ai.portal.app.client.common.other.service.impl.OrgBusinessRuleServiceImpl;

import java.util.List;

@ImplementedBy(OrgBusinessRuleServiceImpl.class)
public interface IOrgBusinessRuleService {

	/**
	 * Length, width and height arrive as Strings and the result is a String, so any numeric
	 * parsing and formatting stays with the implementation and its callers.
	 */
	public String calVolumeWeight(String length, String width, String height, String orgCode);

	String expressContentRule(String expressContentCode, String orgCode);
	
	/**
	 * 请传入参数名
	 * <br>PAY_TYPE              -    结算方式
	 * <br>PAYMENT_METHOD        -     款项支付方式
	 * <br>DEPOSIT_RATIO         -     定金比例
	 * <br>PAYMENT_TERM          -     收款天数
	 * <br>PAYMENT_COMBINE_TYPE  -     账单合并方式
	 * <br>BATCH_IS_INCLUDE_FEE  -     账单是否包含其他费用
	 */
	String getFinanceParm(String code);

	List<OrgBusinessRule> listFinanceParm();
}
