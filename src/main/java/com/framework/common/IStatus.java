/*
 * Contract for a component's check result: success flag, error code, message and detail.
 */
package com.framework.common;

/**
 * 监控组件状态的接口
 */
public interface IStatus
{
    public boolean getStatus();

    public String getErrCode();

    public String getErrMsg();

    public String getDetail();
}
