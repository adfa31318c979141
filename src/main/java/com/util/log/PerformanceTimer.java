/*
 * Collects wall-clock checkpoints for one piece of work into a text buffer and hands it to the
 * performance log. The calls are meant to run in order: counterStart, any number of counter calls,
 * counterEnd, then show. setMO may be called at any point to add the transaction's service ID,
 * serial number and time, and show puts these before the timing lines.
 */
package com.util.log;

import com.framework.dommsg.MsgObject;

/**
 * <p>标题:com.util.log.PerformanceTimer</p>
 */
public class PerformanceTimer {
    //性能记录器名称
    private String title = null;

    //开始时间
    private long timeStart = 0L;

    //上一计时点时间
    private long time = 0L;

    //结束时间
    private long timeEnd = 0L;

    /**
     * Holds the timing lines; show sets it to null, so no method that appends to it may run after
     * show.
     */
    private StringBuffer result = new StringBuffer();

    //服务信息
    private StringBuffer info = new StringBuffer();

    /**
     * 构造函数
     *
     * @param title 性能记录器名称
     */
    public PerformanceTimer(String title) {
        this.title = title;
    }

    /**
     * 开始
     */
    public void counterStart() {
        time = System.currentTimeMillis();
        timeStart = time;

        result.append("\n");
        result.append("-----------------------------------------------------------------\n");
        result.append(title + ": counterStart  " + time + "\n");
    }

    /**
     * 每个点
     */
    public void counter(String desc) {
        long timeCurrent = System.currentTimeMillis();

        // The delta is measured from the previous checkpoint, not from the start: for a start at
        // 1000 and a checkpoint at 1250 it prints 250. Without counterStart the previous value is
        // 0, so the delta equals the raw timestamp.
        result.append(title + ":" + desc + "  " + timeCurrent +
                      "  --与上步处理时间差为" + (timeCurrent - time) +
                      "\n");

        time = timeCurrent;
    }

    /**
     * 结束
     */
    public void counterEnd() {
        time = System.currentTimeMillis();
        timeEnd = time;

        result.append(title + ": counterEnd  " + time + "  --总处理时间差为" +
                      (timeEnd - timeStart) + "\n");
        result.append("-----------------------------------------------------------------\n");
        result.append("\n");
    }

    /**
     * 设置服务信息
     *
     * @param mo MsgObject
     */
    public void setMO(MsgObject mo) {
        String serviceId = null;
        String serviceSn = null;
        String serviceDT = null;
        try {
            // A null message or a failing getter is swallowed, and any value not read is printed
            // as an empty string.
            serviceId = mo.getServiceID();
            serviceSn = mo.getServiceSN();
            serviceDT = mo.getServiceDateTime();
        } catch (Exception e) {

        }

        //报文信息
        info.append("\n当前处理的交易：service_id=");
        info.append(serviceId != null ? serviceId : "");
        info.append(",service_sn=");
        info.append(serviceSn != null ? serviceSn : "");
        info.append(",service_time=");
        info.append(serviceDT != null ? serviceDT : "");
    }

    public void show() {
        Log.getInstance().performance(info.toString() + result.toString());

        //释放对象，使之撤消
        title = null;
        timeStart = 0L;
        time = 0L;
        timeEnd = 0L;
        result = null;
    }
}
