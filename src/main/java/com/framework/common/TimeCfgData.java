/*
 * Heartbeat settings: two configuration key names, an interval in seconds and the text to log.
 */
package com.framework.common;

/**
 * 心跳日志线程的配置信息
 */
public class TimeCfgData
{
    public static final String HEART_LOGINTERVAL = "Heart.LogInterval";

    public static final String HEART_LOGCONTENT = "Heart.LogContent";

    public int logInterval = 5; // 记录心跳日志的时间间隔，单位：秒

    public String logContent = null; // 记录心跳的日志内容

}
