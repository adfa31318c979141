package com.ibm.gbs.ai.portal.framework.client.core.sysinitial;

import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 系统初始化抽象类
 * 系统 子类初始化的抽象类
 */
public abstract class AbstractSystemInitialize {
    //日志记录初始化
    private static Log log = LogFactory.getLog(AbstractSystemInitialize.class);
    //定义客户端状态
    protected boolean isconnection = false;
    /**
     * 初始化方法，实现系统初始化过程：先登录，再执行初始化任务
     * initialize method, implement initialize of system
     *
     * @param configs
     * @throws Exception 系统初始化问题
     */
    public void initialize(Properties configs) throws Exception {
        // Login always runs first and tasks start only after callLogin returns, so an exception
        // from login skips every task. The configs argument is not read here.
        callLogin();
        callInitilizeTasks();
    }
    /**
     * 系统登录
     */
    public abstract void callLogin();
    /**
     * 执行任务
     */
    public abstract void callInitilizeTasks();
}
