/*
 * Base class for work-record services that decides from an upload time whether a record belongs to
 * the odd-day or the even-day side, using the day of month in the default time zone. Near the end
 * of each day a turnover window makes both checks true.
 */
package cn.com.torbevik.coresystem.module.logic.exptransferupload.service.impl;

import com.ibm.gbs.ai.portal.framework.server.service.BaseService;

import java.util.Calendar;
import java.util.Date;

/**
 * Service公共方法抽象类 主要是工作单的公共方法
 * 
 *
 */
public abstract class AbstractExpWkRecordPersistService extends BaseService{

    
    /**
     * Compared with the day of month masked with 1, which gives 1 for odd days and 0 for even
     * days.
     */
    public static final int ODD_DAY = 1;
    public static final int EVEN_DAY = 0;

    /**每天进行奇偶轮转的时分，23:50之后开始轮转*/
    public static final int TURNS_HOUR = 23;
    public static final int TURNS_MINUTE = 50;
    
    /**
     * True on odd days or inside the turnover window; for example, day 14 at 10:00 gives false,
     * and day 14 at 23:55 gives true.
     */
    protected static boolean isPersistOdd(Date uploadTime) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(uploadTime);
        //0表示范围是偶数
        if (ODD_DAY == (cal.get(Calendar.DAY_OF_MONTH)&1)){
            return true;
        }
        
        //每天23:50之后轮转到奇数表
        return isTurns(cal.get(Calendar.HOUR_OF_DAY),cal.get(Calendar.MINUTE));
    }

    protected static boolean isPersistEven(Date uploadTime) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(uploadTime);
        //0表示范围是偶数
        if (EVEN_DAY == (cal.get(Calendar.DAY_OF_MONTH)&1)){
            return true;
        }
        
        //每天23:50之后轮转到偶数表
        return isTurns(cal.get(Calendar.HOUR_OF_DAY),cal.get(Calendar.MINUTE));
    }

    /**
     * 是否是转换时间
     * @param hour
     * @param minute
     * @return
     */
    protected static boolean isTurns(int hour, int minute)
    {
        // The comparison is strict, so 23:50 itself falls outside the window and 23:51 through
        // 23:59 fall inside it.
        if (TURNS_HOUR==hour && TURNS_MINUTE<minute){
            return true;
        }
        
        return false;
    }

    public static void main(String args[]){

        int N = 29;
        Date date = new Date();
        long st = System.currentTimeMillis();
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        //0表示范围是偶数
        N = cal.get(Calendar.DAY_OF_MONTH);
        int h = cal.get(Calendar.HOUR_OF_DAY);
        int m = cal.get(Calendar.MINUTE);
        System.out.println("N=" + N + ", is:" +(N&1)+ ",t=" + (System.currentTimeMillis()- st) );
        System.out.println("HOUR_OF_DAY=" + h + ",MINUTE="+m);
        
    }
}
