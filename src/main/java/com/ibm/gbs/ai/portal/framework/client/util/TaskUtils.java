/*
 * Keeps one lazily created shared instance that holds a java.util.Timer; building it prints
 * today's 09:00:00 time.
 */
package com.ibm.gbs.ai.portal.framework.client.util;

import java.util.Calendar;
import java.util.Date;
import java.util.Timer;

public class TaskUtils {
    
    private static TaskUtils task = null;
    Timer timer;
    public static TaskUtils getInstance()
    {
    	System.out.println("进入定时任务");
        // The null check is not synchronized, so the single instance holds only for callers on one
        // thread.
        if (task == null) task = new TaskUtils();
        return task;
    }
    
    public TaskUtils()
    {
        Date time = getTime();
      
        
        System.out.println("指定时间time="+time);
        
        // A Timer created with the no-argument constructor runs a non-daemon thread.
        timer = new Timer();
        
        
    }

    /**
     * Only hour, minute and second are set, so milliseconds and the date stay current. Called at
     * 14:35:20.123, it returns today at 09:00:00.123, which can be in the past.
     */
    public Date getTime()
    {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY,9);
        calendar.set(Calendar.MINUTE,0);
        calendar.set(Calendar.SECOND,0);
        Date time = calendar.getTime();
        return time;
    }
}
