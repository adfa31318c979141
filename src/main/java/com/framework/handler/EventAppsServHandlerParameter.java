/*
 * Reads a handler pool's worker class name, worker count and stop wait time from ConfigManager and
 * stores them in fields inherited from BaseEasHandlerParameter. Each key is the prefix plus a
 * suffix constant, for example "EventAppsServHandlerPool.HandlerNum". The no-argument initCfgData
 * always passes the literal pool prefix, not the service name given to the constructor.
 */
package com.framework.handler;

import com.framework.config.ConfigManager;
import com.framework.exception.EsbException;
import com.util.log.Log;

/**
 * @brief 在eventappsservhandlerpool中初始化handler池时所需要的数据
 * 
 */
public class EventAppsServHandlerParameter extends BaseEasHandlerParameter {
    /**
     * 类静态常量，处理线程类名称
     */
    public static final String HANDLER_CLASS_NAME = ".HandlerClassName";
    /**
     * 类静态常量，处理线程个数
     */
    public static final String HANDLER_NUMBER = ".HandlerNum";
    /**
     * 类静态常量，等待处理线程停止最大时间
     */
    public static final String HANDLER_STOP_WAIT_TIME = ".StopWaitTime";

    /**
     * 构造函数，提供EservHandler的名称，通过该名称可得到数据
     * 
     * @param serviceName
     * @throws EsbException
     */
    public EventAppsServHandlerParameter(String serviceName) throws EsbException {
        super(serviceName);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.framework.handler.BaseEasHandlerParameter#initCfgData()
     * 根据EservHandler的名称，得到EservHandler的配置信息
     */
    protected void initCfgData() throws EsbException {
        initCfgData("EventAppsServHandlerPool");

    }

    protected void initCfgData(String prefixname) throws EsbException {

        try {
            handlerClassName = (String) ConfigManager.getInstance().get(prefixname + HANDLER_CLASS_NAME);
            // A missing key gives parseInt a null and a non-numeric value throws too; the catch
            // below turns either case into an EsbException.
            handlerNumber = Integer.parseInt((String) ConfigManager.getInstance().get(prefixname + HANDLER_NUMBER));
            handlerStopWaitTime = Integer.parseInt((String) ConfigManager.getInstance().get(prefixname + HANDLER_STOP_WAIT_TIME));
        } catch (Exception ae) {
            Log.getInstance().stdTrace(ae);
            // Any lookup, cast or parse failure is logged with its stack trace and rethrown as the
            // single code E000A203.
            throw new EsbException("E000A203");
        }
    }
}
