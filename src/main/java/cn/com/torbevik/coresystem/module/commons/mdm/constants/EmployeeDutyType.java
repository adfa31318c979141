/*
 * Defines the four employee duty codes with their Chinese labels and turns a code into its label.
 * getDutyName ignores case, so "sales" and "SALES" both give the sales label. A code it doesn't
 * recognise yields null rather than a default.
 */
package cn.com.torbevik.coresystem.module.commons.mdm.constants;

/**
 * 员工职务类型(只包含4种：收派件、客服、销售、管理)
 * */
public class EmployeeDutyType {
	
	/**
	 * 收派件
	 */
	public static final String DUTY_TYPE_TAKING = "PICKUP";
	public static final String DUTY_TYPE_TAKING_VALUE = "收派件";
	/**
	 * 客服
	 */
	public static final String DUTY_TYPE_CUSTOMER_SERVICE = "CUSTOMER_SERVICE";
	public static final String DUTY_TYPE_CUSTOMER_SERVICE_VALUE = "客服";
	/**
	 * 销售
	 */
	public static final String DUTY_TYPE_SALES = "SALES";
	public static final String DUTY_TYPE_SALES_VALUE = "销售";
	/**
	 * 管理
	 */
	public static final String DUTY_TYPE_MANAGE = "MANAGE";
	public static final String DUTY_TYPE_MANAGE_VALUE = "管理";
	
	/**
	 * Each equalsIgnoreCase is called on the constant, so a null duty fails every test and falls
	 * through to null instead of throwing.
	 */
	public static String getDutyName(String duty) {
		if (DUTY_TYPE_TAKING.equalsIgnoreCase(duty)) {
			return DUTY_TYPE_TAKING_VALUE;
		} else if(DUTY_TYPE_CUSTOMER_SERVICE.equalsIgnoreCase(duty)){
			return DUTY_TYPE_CUSTOMER_SERVICE_VALUE;
		} else if(DUTY_TYPE_SALES.equalsIgnoreCase(duty)){
			return DUTY_TYPE_SALES_VALUE;
		} else if(DUTY_TYPE_MANAGE.equalsIgnoreCase(duty)){
			return DUTY_TYPE_MANAGE_VALUE;
		}
		return null;
		
	}
	
}
