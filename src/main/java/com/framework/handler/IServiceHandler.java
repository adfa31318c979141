package com.framework.handler;

import com.framework.common.IConfigurable;

/**
 * 线程处理接口，所有接口都继承该标准接口
 */
public interface IServiceHandler extends IConfigurable {
    /**
     * 处理线程的具体处理方法
     */
    public void execute();

    /**
     * 请求线程停止运行
     */
    public void askStop();

    /**
     * 中断该线程
     */
    public void interruptThread();

    /**
     * 线程是否在工作
     * 
     * @return 0:线程停止工作 1:线程正常工作
     */
    public int getStatus();

    /**
     * 该处理线程是否正在处理交易
     * 
     * @return true:正在处理交易 false:没有在处理交易
     */
    public boolean getProcessFlag();
}
