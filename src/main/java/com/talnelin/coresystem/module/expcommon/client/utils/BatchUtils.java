/*
 * Static lookups that turn codes and IDs into display names, plus small converters for yes/no
 * text, dates and volume weight. Each service is fetched from BeanHolder on first use by its
 * getter and cached in a static field shared by all callers. Every name lookup returns an empty
 * string for blank input without calling its service. All of them except getDistrictName strip the
 * service result, so a null result comes back as an empty string.
 */
package com.talnelin.coresystem.module.expcommon.client.utils;

import cn.com.torbevik.coresystem.module.commons.mdm.domain.District;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.app.client.common.other.service.ICustomerService;
import com.ibm.gbs.ai.portal.app.client.common.other.service.IDataDictService;
import com.ibm.gbs.ai.portal.app.client.common.other.service.IDistrictService;
import com.ibm.gbs.ai.portal.app.client.common.other.service.IEffectiveTypeService;
import com.ibm.gbs.ai.portal.app.client.common.other.service.IEmployeeService;
import com.ibm.gbs.ai.portal.app.client.common.other.service.IExpressContentService;
import com.ibm.gbs.ai.portal.app.client.common.other.service.IOrgInfoService;
import com.ibm.gbs.ai.portal.app.client.common.other.service.IScanRuleService;
import com.talnelin.coresystem.module.expcommon.client.BeanHolder;
import com.talnelin.coresystem.module.expcommon.client.service.IExpScaleService;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class BatchUtils {
	
	public static final String YES_NO_Y = "是";
	public static final String YES_NO_N = "否";

	/**
	 * Filled lazily by the matching getter. Methods here read these fields only through those
	 * getters, and a getter keeps any non-null value already set, including one a subclass
	 * assigns.
	 */
	protected static IEffectiveTypeService efftype;
	protected static IExpressContentService expcon;
	protected static IOrgInfoService orginfo;
	protected static IEmployeeService emp;
	protected static ICustomerService customer;
	protected static IScanRuleService scanSvc;
	protected static IDataDictService datadict;
	protected static IDistrictService districtSvc;

	protected static IExpScaleService scaleSvc;

	/**
	 * 把 “是” -> true “否”->false
	 * 
	 * @param input
	 */
	public static boolean covertBoolean(String input) {
		// Null, or any text other than the two constants, also yields false; StringUtils.equals
		// compares null-safely.
		if (StringUtils.equals(input, YES_NO_Y))
			return true;
		else if (StringUtils.equals(input, YES_NO_N))
			return false;
		else
			return false;
	}

	/**
	 * 转换为日期类型，解析失败时返回当前时间
	 * 
	 * @param date
	 * @param format
	 */
	public static Date covertDate(String date, String format) {

		// An invalid pattern throws IllegalArgumentException here, which is not caught.
		// DateFormat.parse may stop before the end of the text, so trailing characters after a
		// valid date are ignored.
		SimpleDateFormat dateFormat = new SimpleDateFormat(format);

		try {
			return dateFormat.parse(date);
		} catch (ParseException e) {
			return Calendar.getInstance().getTime();
		}

	}

	/**
	 * 转换日期为字符串
	 * 
	 * @param date
	 * @param format
	 * @throws ParseException
	 */
	public static String covertDate(Date date, String format)
			throws ParseException {

		// A new formatter on each call means no SimpleDateFormat instance, which is not
		// thread-safe, is shared between callers.
		SimpleDateFormat dateFormat = new SimpleDateFormat(format);
		return dateFormat.format(date);

	}

	/**
	 * 计算体积重量
	 * 
	 * @param length
	 * @param width
	 * @param height
	 */
	public static Double calVolumeWeight(String length, String width,
			String height) {

		// Any blank dimension gives 0 without calling the service, while non-numeric text makes
		// Double.parseDouble throw NumberFormatException to the caller. The weight itself is
		// computed by IExpScaleService from the volume ratio in CommonConfig.
		if (StringUtils.isBlank(length) || StringUtils.isBlank(width)
				|| StringUtils.isBlank(height))
			return 0D;

		return getScaleSvc().calVolumeWeight(Double.parseDouble(length),
				Double.parseDouble(width), Double.parseDouble(height),
				CommonConfig.getInstance().getVolumeRatio());
	}

	/**
	 * 根据ID获取机构名称
	 * 
	 * @param orgId
	 */
	public static String getOrgName(final String orgId) {

		// The blank check skips the service call; for example, "  " returns an empty string at
		// once.
		if (StringUtils.isBlank(orgId))
			return "";

		return StringUtils.stripToEmpty(getOrginfo().getOrgName(orgId));
	}

	/**
	 * 根据编码获取快件性质
	 * 
	 * @param typeCode
	 */
	public static String getEffectiveTypeName(final String typeCode) {

		if (StringUtils.isBlank(typeCode))
			return "";

		return StringUtils.stripToEmpty(getEfftype().getEffectiveTypeName(
				typeCode));
	}

	/**
	 * 获取快件内容
	 * 
	 * @param exprressContentCode
	 */
	public static String getExpressContentNameByCode(
			final String exprressContentCode) {
		if (StringUtils.isBlank(exprressContentCode))
			return "";

		return StringUtils.stripToEmpty(getExpcon()
				.getExpressContentNameByCode(exprressContentCode));

	}

	/**
	 * 取得客户名称
	 * 
	 * @param customerId
	 */
	public static String getCustomerName(final String customerId) {

		if (StringUtils.isBlank(customerId))
			return "";

		// The customer lookup is scoped by the value of CommonConfig's getOpOrgCode.
		return StringUtils.stripToEmpty(getCustomer().getCustomerName(
				customerId, CommonConfig.getInstance().getOpOrgCode()));
	}

	/**
	 * 取得员工姓名
	 * 
	 * @param employessId
	 */
	public static String getEmployeeName(final String employessId) {

		if (StringUtils.isBlank(employessId))
			return "";

		return StringUtils.stripToEmpty(getEmp().getEmployeeName(null,
				employessId));
	}

	/**
	 * 取得字典的名称
	 * 
	 * @param type
	 * @param code
	 */
	public static String getDictName(final String type, final String code) {

		// Both the dictionary type and the code must be non-blank, otherwise no lookup is made.
		if (StringUtils.isBlank(type) || StringUtils.isBlank(code))
			return "";

		return StringUtils.stripToEmpty(getDatadict().getCodeName(type, code));
	}

	/**
	 * 获取省市县名称
	 * 
	 * @param districtCode
	 */
	public static String getDistrictName(final String districtCode) {
		if (StringUtils.isBlank(districtCode))
			return "";
		// Only the first returned District is used. Its name is returned as the service gives it,
		// without stripping, so a null name yields null.
		List<District> districts = getDistrictSvc().getDistrictList(
				districtCode, null, null);
		if (districts != null && districts.size() > 0) {
			District district = districts.get(0);
			if (district != null) {
				return district.getName();
			}
		}
		return "";

	}

	/**
	 * @return the scaleSvc
	 */
	public static IExpScaleService getScaleSvc() {

		// All the service getters follow this pattern: look the bean up through BeanHolder while
		// the field is null, then reuse it. If the holder returns null, the next call asks again.
		if (scaleSvc == null)
			scaleSvc = BeanHolder.getBean(IExpScaleService.class);

		return scaleSvc;
	}

	/**
	 * @return the datadict
	 */
	public static IDataDictService getDatadict() {
		if (datadict == null)
			datadict = BeanHolder.getBean(IDataDictService.class);
		return datadict;
	}

	/**
	 * @return the efftype
	 */
	public static IEffectiveTypeService getEfftype() {
		if (efftype == null)
			efftype = BeanHolder
					.getBean(IEffectiveTypeService.class);
		return efftype;
	}

	/**
	 * @return the expcon
	 */
	public static IExpressContentService getExpcon() {
		if (expcon == null)
			expcon = BeanHolder
					.getBean(IExpressContentService.class);
		return expcon;
	}

	/**
	 * @return the orginfo
	 */
	public static IOrgInfoService getOrginfo() {
		if (orginfo == null)
			orginfo = BeanHolder
					.getBean(IOrgInfoService.class);
		return orginfo;
	}

	/**
	 * @return the emp
	 */
	public static IEmployeeService getEmp() {
		if (emp == null)
			emp = BeanHolder.getBean(IEmployeeService.class);
		return emp;
	}

	/**
	 * @return the customer
	 */
	public static ICustomerService getCustomer() {
		if (customer == null)
			customer = BeanHolder
					.getBean(ICustomerService.class);
		return customer;
	}

	public static IScanRuleService getScanSvc() {
		if (scanSvc == null)
			scanSvc = BeanHolder
					.getBean(IScanRuleService.class);

		return scanSvc;
	}

	public static IDistrictService getDistrictSvc() {
		if (districtSvc == null)
			districtSvc = BeanHolder.getBean(IDistrictService.class);

		return districtSvc;
	}

}
