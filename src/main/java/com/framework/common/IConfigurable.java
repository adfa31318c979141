package com.framework.common;

import com.framework.exception.EsbException;

/**
 * 可配置组件接口
 * 
 * 实现该接口的组件能够刷新配置信息以及检查组件状态等。
 */
public interface IConfigurable
{
    /**
     * 刷新组件信息
     * @throws EsbException
     */
    public void refresh() throws EsbException;

    /**
     * 检查组件状态
     * @return IStatus 检查结果状态
     * @throws EsbException
     */
    public IStatus checkStatus() throws EsbException;

    /**
     * 补偿操作
     * @throws EsbException 异常
     */
    public void compensate() throws EsbException;

    /**
     * 资源释放
     */
    public void release();
}
