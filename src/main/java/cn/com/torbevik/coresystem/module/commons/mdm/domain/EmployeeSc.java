/*
 * A User subtype that adds no fields or methods, only a serialVersionUID and two key/display
 * constant pairs for gender: MALE/男 and FEMALE/女.
 */
package cn.com.torbevik.coresystem.module.commons.mdm.domain;

public class EmployeeSc extends User {
	private static final long serialVersionUID = 540464822814826907L;

	/*
	 * 员工性别
	 */
	/** 员工性别：男 key值 */
	public static final String EMPLOYEE_GENDER_MALE = "MALE";

	/** 员工性别：男 显示值 */
	public static final String EMPLOYEE_GENDER_MALE_VALUE = "男";

	/** 员工性别：女 key值 */
	public static final String EMPLOYEE_GENDER_FEMALE = "FEMALE";

	/** 员工性别：女 显示值 */
	public static final String EMPLOYEE_GENDER_FEMALE_VALUE = "女";

}
