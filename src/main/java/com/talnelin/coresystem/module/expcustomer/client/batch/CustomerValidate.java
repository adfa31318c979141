/*
 * Checks one imported CustomerImport row and returns the first error message found, or null when
 * every check passes. validate runs the checks in a fixed order: required fields, waybill number
 * rule, customer code and name, weight, then destination province. It stops at the first check
 * that returns text, so a row with several problems reports only one. The customer and waybill
 * checks call out through BatchUtils, and any failure there is turned into a message rather than
 * thrown.
 */
package com.talnelin.coresystem.module.expcustomer.client.batch;

import com.talnelin.coresystem.module.expcommon.client.utils.BatchUtils;

import java.math.BigDecimal;

import org.apache.commons.lang.StringUtils;

public class CustomerValidate {

	/**
	 * 
	 * 校验规则如下：1.必输项校验 2.规则校验 3.数据校验
	 * 
	 * @param customerImport
	 */
	public static String validate(CustomerImport customerImport) {

		String ret = null;
		// 必输项校验
		ret = checkMustInput(customerImport);
		if (StringUtils.isNotEmpty(ret)) {
			return ret;
		}

		// 规则校验
		ret = checkScanRule(customerImport);
		if (!StringUtils.isBlank(ret)) {
			return ret;
		}

		// 客户校验
		ret = checkCustomer(customerImport);
		if (!StringUtils.isBlank(ret)) {
			return ret;
		}
		ret = checkWeight(customerImport);
		if (!StringUtils.isBlank(ret)) {
			return ret;
		}

		ret = checkDesProv(customerImport);
		return ret;

	}

	private static String checkDesProv(CustomerImport customerImport) {
		if (StringUtils.isBlank(customerImport.getDesProv())) {
			return "目的地省份必须输入";
		}
		return null;
	}

	private static String checkWeight(CustomerImport customerImport) {
		if (customerImport.getWeight() == null) {
			return "重量必须输入";
		}
		try {
			// Only parseability is checked: after trimming, "12.5" passes while "12kg" makes
			// BigDecimal throw and yields the illegal-weight message.
			new BigDecimal(customerImport.getWeight().trim());
		} catch (Exception e) {
			return "非法的重量";
		}
		return null;
	}

	private static String checkCustomer(CustomerImport customerImport) {
		if (StringUtils.isEmpty(customerImport.getCustomerCode())) {
			return "客户代码必须输入";
		}
		if (StringUtils.isEmpty(customerImport.getCustomerName())) {
			return "客户名称必须输入";
		}
		String customerName = null;
		try {
			customerName = BatchUtils.getCustomerName(customerImport
					.getCustomerCode());
		} catch (Exception e) {
			return "非法客户代码";
		}

		if (StringUtils.isEmpty(customerName)) {
			return "无效客户代码";
		}

		// The looked-up name must equal the trimmed input exactly, so any spelling or case
		// difference rejects the row.
		if (!customerName.equals(customerImport.getCustomerName().trim())) {
			return "无效的客户名称";
		}

		return null;
	}

	private static String checkScanRule(CustomerImport customerImport) {
		if (StringUtils.isBlank(customerImport.getWaybillNo())) {
			return "运单号码必须输入";
		}
		String scanNumberType = null;
		try {
			scanNumberType = BatchUtils.getScanSvc().getScanNumberType(
					customerImport.getWaybillNo());

		} catch (Throwable e) {
			return "非法的运单条码";
		}
		// Only the two listed number types are accepted; a null type from the lookup also fails
		// here.
		if (!"CODE0001".equals(scanNumberType)
				&& !"CODE0027".equals(scanNumberType)) {
			return "无效运单号码";
		}

		return null;
	}

	private static String checkMustInput(CustomerImport customerImport) {

		// isEmpty lets a whitespace-only value pass here; the waybill and province checks later
		// use isBlank and reject it.
		if (StringUtils.isEmpty(customerImport.getWaybillNo())) {
			return "运单号码不能为空！";
		}

		if (StringUtils.isEmpty(customerImport.getCustomerCode())) {
			return "客户代码不能为空！";
		}

		if (StringUtils.isEmpty(customerImport.getCustomerName())) {
			return "客户名称不能为空！";
		}

		if (StringUtils.isEmpty(customerImport.getDesProv())) {
			return "目的地省份不能为空！";
		}

		if (StringUtils.isEmpty(customerImport.getWeight())) {
			return "重量不能为空！";
		}

		return null;
	}
}
