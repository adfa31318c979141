/*
 * Declares start, stop and reset lifecycle calls and two status-message constants.
 */
package com.evnomex.trigger;

public interface ITrigger{
	public final static String CHECK_RUN_SUCCESS = "触发器组件运行良好";
	public final static String CHECK_RUN_FAIL = "触发器组件未运行";
    public void start();
    public void stop();
    public void reset();
}
