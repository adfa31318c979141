package cn.com.torbevik.coresystem.module.commons.mdm.constants;

/**
 * 业务类型常量 
 */
public class BusinessTypeConst {
	/**快件业务*/
	public static final String EXPRESS =  "EXP";
	/**货运业务*/
	public static final String CARGO = "CAG";
	
}
