package cn.com.torbevik.coresystem.module.commons.mdm.constants;

/**
 * 更新不同类型业务的面单有效状态的常量
 * 
 */
public class BusinessDomainConst {

	/**
	 * 件重信息
	 */
	public static final String JZH_AREA = "10";
	/**
	 * 同城区
	 */
	public static final String SAME_CITY = "20";
	/**
	 * 大区
	 */
	public static final String DIFF_AREA = "30";
	/**
	 * 国际区
	 */
	public static final String INTERNATIONAL = "40";
	
	/**
	 * 同区
	 */
	public static final String SAME_AREA = "50";
	
	
}
