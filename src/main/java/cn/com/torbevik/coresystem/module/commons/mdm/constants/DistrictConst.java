/*
 * Holds district constants: the China code, administrative levels numbered 1 (nation) to 4
 * (county), and a cache key declared as Object, so it isn't inlined.
 */
package cn.com.torbevik.coresystem.module.commons.mdm.constants;

public class DistrictConst {
	/**
	 * 中国代码
	 */
	public static final String CHINA_CODE = "086";
	/**
	 * 国家级别
	 */
	public static final int NATION__LEVEL = 1;
	
	/**
	 * 省级别
	 */
	public static final int PROVINCE__LEVEL = 2;
	/**
	 * 市级别
	 */
	public static final int CITY__LEVEL = 3;
	/**
	 * 县区级别
	 */
	public static final int COUNTRY__LEVEL = 4;
	/**
	 * 行政区域缓存key
	 */
	public static final  Object DISTRICT_KEY = "DISTRICT_KEY";
	
	public static final int SUBSTRING_LENGTH = 2;
	  
}
