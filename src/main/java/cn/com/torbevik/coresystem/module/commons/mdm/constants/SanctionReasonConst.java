/*
 * Lists sanction reasons as code and label pairs. Each code repeats its constant name, and each
 * _VALUE field holds the Chinese label shown for it.
 */
package cn.com.torbevik.coresystem.module.commons.mdm.constants;

public class SanctionReasonConst {

    public static final String PEN_REASON = "PEN_REASON";
    public static final String PEN_REASON_VALUE = "记号笔不规范";
    public static final String PARENTCHILD_REASON = "PARENTCHILD_REASON";
    public static final String PARENTCHILD_REASON_VALUE = "子母件违规";
    public static final String PACKAGE_REASON = "PACKAGE_REASON";
    public static final String PACKAGE_REASON_VALUE = "建包不规范";
    public static final String OVERPROOF_REASON = "OVERPROOF_REASON";
    public static final String OVERPROOF_REASON_VALUE = "超标件";
}
