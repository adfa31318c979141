/*
 * Writes a heartbeat line to the daemon log at a configured interval, and stops itself once the
 * parent thread given to the constructor is neither running nor waiting. The constructor and
 * refresh both read the Heart.* keys from ConfigManager into a new TimeCfgData and put it in
 * cfgData. run reads that object at the start of each pass, so a refresh takes effect on the next
 * pass. run sets its own status to 2, loops while it stays 2, and sets 0 on exit.
 */
package com.framework.common;

import com.framework.config.ConfigManager;
import com.framework.exception.EsbException;
import com.util.log.Log;

/**
 * 心跳日志线程
 * 
 * 该线程的特点是在固定间隔时间后向日志文件写一次消息，代表心跳消息，
 * 能在日志文件从侧面反应出程序运行状态，本线程能检测父组件的状态
 * ，保证在组件处理正常时本线程能正常运行。
 */
public class TimeLogger extends AbstractMultiThread implements IConfigurable
{
    private TimeCfgData cfgData = null;

    private String id = "TimeLoggerThread"; // 记录组件的标识，以多加区分本线程所在的组件

    /**
     * 构造方法
     * @param brd AbstractMultiThread对象
     * 
     * @param theid String
     * @throws EsbException 异常
     */
    public TimeLogger(AbstractMultiThread brd, String theid) throws EsbException
    {
        mtc = brd;
        id = theid;
        // The interval is parsed here, so text that is not an integer makes parseInt throw
        // NumberFormatException out of the constructor.
        initCfgData();
    }

    /**
     * 初始化配置信息
     * 
     * @throws EsbException 
     */
    private void initCfgData() throws EsbException
    {
        TimeCfgData para = new TimeCfgData();
        para.logInterval = Integer.parseInt((String) ConfigManager
                .getInstance().get(TimeCfgData.HEART_LOGINTERVAL));

        para.logContent = (String) ConfigManager.getInstance().get(
                TimeCfgData.HEART_LOGCONTENT);
        // Assigned only after both values are read, so run never sees a half-filled object.
        cfgData = para;
    }

    /**
     * 负责处理工作的缺省方法。
     * 
     * 该线程的主工作方法为，写日志，并在主程序中约定好的间隔时间后再次写日志。
     * 在处理工作之前检查父线程的运行状态，如果父线程在运行状态，则继续处理，如果
     * 父线程不在运行状态，则本线程停止处理，防止在父线程停止的情况下本线程没有终
     * 止影响软件的运行。
     */
    public void run()
    {
        // 状态值：2 运行，1 等待，0 停止
        setStatus(2);

        while ((getStatus() == 2))
        {
            // 检查父线程的状态
            if (2 != mtc.getStatus()
                    && 1 != mtc.getStatus())
            {
                askStop();
                break;
            }
            try
            {
                TimeCfgData para = cfgData;
                // Seconds become milliseconds: 5 gives 5000. 0 gives 1000 rather than a zero wait,
                // which join would treat as waiting forever. A negative value makes join throw,
                // which is caught below and stops the thread.
                long interval = (long) para.logInterval;
                // 如果监控间隔时间指定为0，本线程于1秒监控一次
                if (interval == 0)
                {
                    interval = 1000;
                }
                else
                {
                    // 因为本线程的配置时间单位为秒，转换为毫秒来实现
                    interval = 1000 * interval;
                }
                String content = this.id + " " + para.logContent;

                // 心跳日志的工作方法
                Log.getInstance().daemon(content);

                // A thread joining itself never completes, so this just waits out the interval. An
                // interrupt ends the wait early and is ignored, and the loop then re-checks both
                // statuses.
                Thread.currentThread().join(interval);
            }
            catch (InterruptedException ie)
            {

            }
            catch (Exception e)
            {
                Log.getInstance().daemon("心跳日志异常！");
                askStop();
                break;
            }
        }
        setStatus(0);
    }

    /**
     * 停止处理工作的缺省方法
     */
    protected void stop()
    {

    }

    public void refresh() throws EsbException
    {
        initCfgData();
    }

    public void release()
    {

    }

    public IStatus checkStatus() throws EsbException
    {
        return new BasicStatus(true);
    }

    public void compensate() throws EsbException
    {
    
    }
}
