/*
 * Holds fixed effective-type codes: C-prefixed codes for delivery timing and the dedicated express
 * type, and T-prefixed codes for shifts, trunk transport and dedicated delivery. It also holds the
 * INNER and OUTTER use-range codes with their labels.
 */
package cn.com.torbevik.coresystem.module.commons.mdm.constants;

/**
 * 快件生效类型常量
 *
 */
public class ExpressEffectiveType {
	/**
	 * 今天送达
	 */
	public static final String TODAY = "C001";
	/**
	 * 次晨送达
	 */
	public static final String NEXT_MORNING = "C002";
	/**
	 * 次日送达
	 */
	public static final String NEXT_DAY = "C003";
	/**
	 * 普发品
	 */
	public static final String GENERAL =  "C004";
	
	/**
	 * 早班车
	 */
	public static final String EARLY_SHIFT =  "T001";
	/**
	 * 晚班车
	 */
	public static final String NIGHT_SHIFT =  "T002";
	/**
	 * 普通车
	 */
	public static final String NORMAL_SHIFT = "T003";
	
	/**
	 * 干线运输
	 */
	public static final String TRUNK	= "T004";
	
	
	/**
	 * 快递类型，专属
	 */
	public static final String EXP_SPL_CODE = "C008";
	
	/**
	 * 专属次晨配送
	 */
	public static final String EXP_SPL_2ND_MORNING_CODE = "T009";
	/**
	 * 专属次日配送
	 */
	public static final String EXP_SPL_2ND_DAY_CODE = "T010";
	
	/**
	 * 在使用范围里选择了‘内部‘（计费时效）
	 */
	public static final String USE_RANGE_INNER = "INNER";
	
	/**
	 * Label for USE_RANGE_INNER, paired with it by position only; nothing here maps a code to its
	 * label.
	 */
	public static final String USE_RANGE_INNER_VALUE = "计费时效";
	
	/**
	 * 在使用范围里选择了‘外部‘（营销时效）
	 */
	public static final String USE_RANGE_OUTTER = "OUTTER"; 
	
	/**
	 * Label for USE_RANGE_OUTTER, likewise paired with it only by position.
	 */
	public static final String USE_RANGE_OUTTER_VALUE = "营销时效";
}
