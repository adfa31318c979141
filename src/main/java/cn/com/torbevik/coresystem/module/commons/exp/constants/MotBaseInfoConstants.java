/*
 * Defines shared constants for vehicle and driver base data and holds no logic. They are int codes
 * for vehicle type (1 for a single head, 2 for a head with trailer) and for driver type, the SJ
 * driver-number prefix, and string GPS states "0" to "2". Uppercase words name the variables of a
 * mileage and fuel formula.
 */
package cn.com.torbevik.coresystem.module.commons.exp.constants;

public class MotBaseInfoConstants {

    /**
     * 代表车头
     */
    public static final int VEHICLE_TYPE_SINGLE = 1;

    /**
     * 代表车头和车尾的组合
     */
    public static final int VEHICLE_TYPE_UNIT = 2;
    
    public static final String DRIVER_NO_PREFIX="SJ";

    /**
     * Driver types are given here only as the numbers 1 and 2.
     */
    public static final int DRIVER_TYPE_1 = 1;
    public static final int DRIVER_TYPE_2 = 2;
    
    /**
     * GPS正常
     */
    public static final String GPS_OK="0";
    /**
     * GPS黑匣子
     */
    public static final String GPS_FIX="1";
    /**
     * 无GPS
     */
    public static final String GPS_NOT="2";
    
    /**
     * 计算公式：LENGTH
     */
    public static final String FORMULA_LENGTH = "LENGTH";
    /**
     * 里程：STANDARD
     */
    public static final String FORMULA_STANDARD = "STANDARD";
    /**
     * 实际里程：ACTUAL_LENGTH
     */
    public static final String FORMULA_ACTUAL_LENGTH = "ACTUAL_LENGTH";
    /**
     * 经验系数：COEFFICIENT
     */
    public static final String FORMULA_COEFFICIENT = "COEFFICIENT";
    /**
     * 标准油：STANDARD_OIL
     */
    public static final String FORMULA_STANDARD_OIL = "STANDARD_OIL";
    /**
     * 采用油价：ADOPT_OIL_PRICE
     */
    public static final String FORMULA_ADOPT_OIL_PRICE = "ADOPT_OIL_PRICE";
    /**
     * 基准油价：BASE_OIL_PRICE
     */
    public static final String FORMULA_BASE_OIL_PRICE = "BASE_OIL_PRICE";
    
}
