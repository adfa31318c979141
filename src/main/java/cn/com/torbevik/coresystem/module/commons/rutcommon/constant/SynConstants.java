/*
 * SYN_MAX_COUNT is a compile-time int constant inlined into callers; its FromDict default repeats
 * 5000.
 */
package cn.com.torbevik.coresystem.module.commons.rutcommon.constant;

import cn.com.torbevik.coresystem.module.commons.rutcommon.annotation.FromDict;

public class SynConstants {
    @FromDict(defaultValue = "5000")
    public static final int SYN_MAX_COUNT = 5000;
}
