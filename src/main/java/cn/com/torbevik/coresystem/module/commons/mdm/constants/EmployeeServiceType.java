/*
 * Defines four employee service-status codes with their Chinese labels and maps a code to its
 * label. getEmployeeServiceName compares without case, so "dimission" returns the resigned label.
 * Null or an unknown code returns null, so callers must handle a missing label.
 */
package cn.com.torbevik.coresystem.module.commons.mdm.constants;

/**
 * 员工在职状态类型(在职、离职、退休、停薪留职)
 * */
public class EmployeeServiceType {
	
	/**
	 * 在职
	 */
	public static final String IN_SERVICE_ACTIVE = "ACTIVE";
	public static final String IN_SERVICE_ACTIVE_VALUE = "在职";
	/**
	 * 离职
	 */
	public static final String IN_SERVICE_DIMISSION = "DIMISSION";
	public static final String IN_SERVICE_DIMISSION_VALUE = "离职";
	/**
	 * 退休
	 */
	public static final String IN_SERVICE_RETIRE = "RETIRE";
	public static final String IN_SERVICE_RETIRE_VALUE = "退休";
	/**
	 * 停薪留职
	 */
	public static final String IN_SERVICE_SUSPEND = "SUSPEND";
	public static final String IN_SERVICE_SUSPEND_VALUE = "停薪留职";
	
	/**
	 * Calling equalsIgnoreCase on the constants means a null serviceType fails each test instead
	 * of throwing.
	 */
	public static String getEmployeeServiceName(String serviceType) {
		if (IN_SERVICE_ACTIVE.equalsIgnoreCase(serviceType)) {
			return IN_SERVICE_ACTIVE_VALUE;
		} else if(IN_SERVICE_DIMISSION.equalsIgnoreCase(serviceType)){
			return IN_SERVICE_DIMISSION_VALUE;
		} else if(IN_SERVICE_RETIRE.equalsIgnoreCase(serviceType)){
			return IN_SERVICE_RETIRE_VALUE;
		} else if(IN_SERVICE_SUSPEND.equalsIgnoreCase(serviceType)){
			return IN_SERVICE_SUSPEND_VALUE;
		}
		return null;
		
	}
	
}
