package com.framework.common;

/**
 * 用于管理和监控组件的基本状态类，该类是IStatus接口的基本实现类
 * 
 * 该类的实例作为组件状态检查方法checkStatus()的返回结果，当组件状态异常时，
 * 该类的错误信息属性能够定位故障组件，便于维护人员解决。
 * 
 * 不同的组件可以从该类继承来扩展状态对象，能存放不同的状态信息。
 */
public class BasicStatus implements IStatus
{
    /**
     * Defaults to healthy, so an instance built with the no-argument constructor reports a normal
     * status until a subclass or constructor says otherwise.
     */
    private boolean status = true;
    private String detail = null;
    /**
     * Error code and message stay null unless the four-argument constructor is used; callers must
     * allow null for a healthy status.
     */
    private String errCode = null;
    private String errMsg = null;

    /**
     * 默认构造方法
     */
    public BasicStatus()
    {

    }

    /**
     * 构造方法
     * @param status 状态
     */
    public BasicStatus(boolean status)
    {
        this.status = status;
    }

    /**
     * 构造方法
     * @param status 状态
     * @param detail 说明
     */
    public BasicStatus(boolean status, String detail)
    {
        this.status = status;
        this.detail = detail;
    }

    /**
     * 构造方法
     * @param status 状态
     * @param detail 说明
     * @param errCode 故障代码
     * @param errMsg 故障信息
     */
    public BasicStatus(boolean status, String detail, String errCode,
            String errMsg)
    {
        this.status = status;
        this.detail = detail;
        this.errCode = errCode;
        this.errMsg = errMsg;
    }

    /**
     * True means the component is normal; false means the error fields should locate the fault.
     */
    public boolean getStatus()
    {
        return status;
    }

    public String getDetail()
    {
        return detail;
    }

    public String getErrCode()
    {
        return errCode;
    }

    public String getErrMsg()
    {
        return errMsg;
    }
}
