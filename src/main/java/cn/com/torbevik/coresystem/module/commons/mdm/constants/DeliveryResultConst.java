package cn.com.torbevik.coresystem.module.commons.mdm.constants;

/**
 * 派件结果常量
 */
public class DeliveryResultConst {
	/**
	 * 签收
	 */
	public static final String SUCCESS = "10";
	/**
	 * 拒收
	 */
	public static final String FAIL = "20";
}
