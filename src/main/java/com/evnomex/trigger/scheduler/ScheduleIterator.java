package com.evnomex.trigger.scheduler;

import java.util.Date;

/**
 * 计划迭代
 */
public interface ScheduleIterator
{
   /** 
    * 下一次调度时间
    */
   public Date next();
   
}
