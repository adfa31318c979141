/*
 * Gathers static helpers for the client: number formatting, pinyin head characters, deep copies
 * through Java serialization, SWT text and key-code checks, warnings on the active view,
 * server-synchronized time, and several string checks. A timing facility shares three static
 * fields. startPerformanceCheck sets the marks, getSystemTime logs the interval since the previous
 * mark, and endPerformanceCheck logs the time since the start and resets the marks. All three do
 * nothing unless the performanceflag property is "1", which is read once and cached. getSQLInfo
 * builds, truncates and caches a short host, database and version string.
 */
package com.talnelin.coresystem.module.expcommon.client.utils;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.app.client.common.exception.LocalDateTimeViolationException;
import com.ibm.gbs.ai.portal.app.client.common.logic.DateTimeSynchronizeService;
import com.ibm.gbs.ai.portal.framework.client.core.service.Toolkit;
import com.ibm.gbs.ai.portal.framework.client.properties.SQLServerConfigProperties;
import com.talnelin.coresystem.module.expcommon.client.base.ui.view.IExpRecordView;
import com.talnelin.coresystem.module.expcommon.client.common.SoundPlayer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;
import java.util.regex.Pattern;

import net.sourceforge.pinyin4j.PinyinHelper;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;

/**
 * 通用方法.
 * 
 */
@SuppressWarnings({ "restriction", "unchecked" })
public class ExpCommonUtils {
    
    /** The logger. */
    private static final Log logger = LogFactory.getLog(ExpCommonUtils.class);
    
    /**
     * 判断Double是否为空.
     * 
     * @param d 判断对象
     * 
     * @return true表示为空，否则不为空
     */
    public static boolean isDoubleNull(Double d) {

        // Values within 0.0001 of zero count as null too, so 0.00005 is treated like null while
        // 0.0002 is not.
        if (d == null)
            return true;

        if (d > 0.0001 || d < -0.0001)
            return false;

        return true;
    }
    
    /**
    * 将Double为空转换为空字符串.
    * 
    * @param d 判断对象
    * 
    * @return 转换后的字符串
    */

    public static String convertDoubleToString(Double d) {
        // Null or near-zero values give empty text; any other value gives two decimals, so 2.5
        // gives "2.50".
        if(isDoubleNull(d)) {
            return "";
        }
        return formatWeight(d);
    }
    
    public static String formatWeight(Double weight) {
        if(weight == null) {
            return "0.00";
        }
        // The pattern always shows two decimals and at least one integer digit, so 0.5 gives
        // "0.50" and 12 gives "12.00". The decimal separator follows the default locale.
        DecimalFormat df=new DecimalFormat("0.00");
        String convertStr = df.format(weight);  
        return convertStr;
    }
    
    /**
    * 将Integer为空转换为空字符串.
    * 
    * @param i 判断对象
    * 
    * @return 转换后的字符串
    */
    
    public static String convertIntegerToString(Integer i) {
        if(i == null) {
            return "";
        }
        return String.valueOf(i);
    }
    
    /**
     * Gets the pin yin head char.
     * 
     * @param str
     *            the str
     * 
     * @return the pin yin head char
     */
    public static String getPinYinHeadChar(String str) {
        
        String convert = "";

        // Each char maps to the first character of its first Hanyu pinyin reading, so polyphonic
        // chars use only one reading. Chars with no reading, such as Latin letters, digits and
        // punctuation, are kept as they are. A null str throws NullPointerException.
        for (int j = 0; j < str.length(); j++) {

            char word = str.charAt(j);

            String[] pinyinArray = PinyinHelper.toHanyuPinyinStringArray(word);

            if (pinyinArray != null) {

                convert += pinyinArray[0].charAt(0);

            } else {

                convert += word;

            }

        }

        return convert;
    }
    
    /**
     * Clone object.
     * 
     * @param obj
     *            the obj
     * 
     * @return the object
     */
    public static Object cloneObject(Object obj) {
        
        // This makes a deep copy by serializing to a byte array and reading it back, so obj and
        // everything it references must be Serializable. Any failure, including an unserializable
        // member, returns null instead of throwing. A null obj also comes back as null.
        try {
            
            // Write the object out to a byte array
            ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(byteOut);
            out.writeObject(obj);
            
            // Make an input stream from the byte array and read
            // a copy of the object back in.
            ByteArrayInputStream byteIn =
                    new ByteArrayInputStream(byteOut.toByteArray());
            ObjectInputStream in = new ObjectInputStream(byteIn);
            
            return in.readObject();
            
        } catch (Exception e) {
            
            return null;
            
        }
    }

    /**
     * 选中文本框中的所有文字.
     * 
     * @param text 文本框
     */
    public static void selectTextAll(Text text) {

        // Null or empty text leaves the selection unchanged; otherwise the range 0 to length
        // covers every character.
        if (text == null) {

            return;
        }
        String str = text.getText();
        if (!StringUtils.isEmpty(str)) {

            text.setSelection(0, str.length());
        }
    }

    /**
     * 判断是否按了enter键.
     * 
     * @param keyCode　按键值
     * 
     * @return true表示为制作了Enter键 
     */
    public  static boolean isEnterKeyCode(int keyCode) {

        // Both the main Enter key and the keypad Enter key count.
        if (keyCode == SWT.CR || keyCode == SWT.KEYPAD_CR) {

            return true;
        } else {

            return false;

        }
    }

    /**
     * 判断是否按了Up键.
     * 
     * @param keyCode　按键值
     * 
     * @return true表示为制作了 Up键 
     */
    public  static boolean isEnterUpCode(int keyCode) {

        // This matches either the literal 38 or the SWT arrow constant.
        if (keyCode == 38 || keyCode == SWT.ARROW_UP) {

            return true;
        } else {

            return false;

        }

    }

    /**
     * 判断是否按了DOWN键.
     * 
     * @param keyCode　按键值
     * 
     * @return true表示为制作了DOWN键 
     */
    public  static boolean isEnterDownCode(int keyCode) {

        // This matches either the literal 40 or the SWT arrow constant.
        if (keyCode == 40 || keyCode == SWT.ARROW_DOWN) {

            return true;
        } else {

            return false;

        }
    }

    /**
     * 判断是否按了LEFT键.
     * 
     * @param keyCode　按键值
     * 
     * @return true表示为制作了LEFT键 
     */
    public  static boolean isEnterLeftCode(int keyCode) {

        // This matches either the literal 37 or the SWT arrow constant.
        if (keyCode == 37 || keyCode == SWT.ARROW_LEFT) {

            return true;
        } else {

            return false;

        }
    }

    /**
     * 判断是否按了RIGHT键.
     * 
     * @param keyCode　按键值
     *  
     * @return true表示为制作了RIGHT键 
     */
    public  static boolean isEnterRightCode(int keyCode) {

        // This matches either the literal 39 or the SWT arrow constant.
        if (keyCode == 39 || keyCode == SWT.ARROW_RIGHT) {

            return true;
        } else {

            return false;

        }
    }
    
    /**
     * 判断是否按了F4键.
     * 
     * @param keyCode　按键值
     * @return true表示为按了F4键
     */
    public  static boolean isF4KeyCode(int keyCode) {

        if(keyCode == SWT.F4) {
            return true;
        }else{
            return false;
        }
        
    }
    
    /**
     * Gets the formula for volume.
     * 
     * @return the formula for volume
     */
    public static String getFormulaForVolume(){
        
        // The divisor is read from CommonConfig on each call, so a config change shows up in the
        // next text built.
        return "长 X 宽 X 高 / " + CommonConfig.getInstance().getVolumeRatio();
        
    }
    
    /**
     * Add warning message.
     * 
     * @param message
     *            the message
     */
    public static void addWarningMessage(final String message) {
        
        // This needs an active workbench window and page, and the active part must implement
        // IExpRecordView for the cast below to succeed.
        IWorkbenchPage page = PlatformUI.getWorkbench().
            getActiveWorkbenchWindow().getActivePage();
    
        IExpRecordView currentView = (IExpRecordView) page.getActivePart();
        currentView.getTableViewerMgr().addWarningMessage(message);
    
        //系统错误声音提示
        SoundPlayer.palyWaring();
        
    }
    
    
    
    /////////////////////////////////////////////////////////////////////
    //内部性能检测方法
    /**
     * 系统当前时间
     */
    private static  long currentTimeMillis = 0;
    /**
     * 系统开始时间
     */
    private static  long startTimeMillis = 0;
    
    /**
     * 系统是否开启性能测试标志。
     * -1是表示还未获取。
     * 0表示 系统没有开启性能测试。
     * 1表示 系统开启性能测试。
     */
    private static int performanceFlag = -1;
     
     /**
      * 系统是否开启性能测试标志。
      * @return是 显示
      */
     private static boolean isPerformanceCheck() {
         
         // The flag is read only once. A missing or empty value is written back as "0", only
         // exactly "1" enables checks, and the cached result then holds for the rest of the run.
         if(performanceFlag == -1) {
             
             String flag = SQLServerConfigProperties.getInstance().getProperty("performanceflag");
             
             if(StringUtils.isEmpty(flag)) {
                 SQLServerConfigProperties.getInstance().setProperty("performanceflag", "0");
                 performanceFlag = 0;
             }else if(StringUtils.equals(flag, "1")) {
                 performanceFlag = 1;
             }else {
                 performanceFlag = 0;
             }
             
         }
         
         return (performanceFlag == 1);
     }
        
     
    /**
     * 获取执行的系统时间。
     * @param message 提示信息字符串。
     */
 
    public static void startPerformanceCheck(String message) {
        
        //系统未开启性能测试时返回。
        if(!isPerformanceCheck()) {
            return;
        }
        
        // Both marks start at now, so the getSystemTime call below logs about 0 ms, and each later
        // call measures from the call before it.
        currentTimeMillis = System.currentTimeMillis();
        startTimeMillis = currentTimeMillis;
        getSystemTime(message);
  
    }
    
    /**
     * 获取执行的系统时间，
     * 同时最后结束该函数的调用，
     * @param message 提示信息字符串。
     */
    public static void endPerformanceCheck(String message) {
        
      //系统未开启性能测试时返回。
        if(!isPerformanceCheck()) {
            return;
        }
        
        long current =  System.currentTimeMillis();
        // Time is measured from startPerformanceCheck, not from the last getSystemTime. If start
        // was never called, startTimeMillis is 0 and diff equals the current epoch milliseconds.
        long diff = current - startTimeMillis;
        logger.debug(message + " 当前时间:" + current + "  执行时间：" + diff);
        // Both marks are reset, so the next cycle needs a new startPerformanceCheck.
        startTimeMillis = 0;
        currentTimeMillis = 0;
    }
    
    /**
     * 获取执行的系统时间。
     * @param message 提示信息字符串。
     */
    public static void getSystemTime(String message) {
        
      //系统未开启性能测试时返回。
        if(!isPerformanceCheck()) {
            return;
        }
        
        long current =  System.currentTimeMillis();
        // The interval since the previous mark is logged and the mark moves to now; marks at 1000
        // and 1250 log 250.
        long diff = current - currentTimeMillis;
        currentTimeMillis = current;
        logger.debug(message + " 当前时间:" + current + "  执行时间：" + diff);
    }

    /**
     * Gets the current time.
     * 
     * @return the current time
     */
    public static Date getCurrentTime() {
        try {
            // The time comes from the synchronization service rather than the local clock.
            Date date = DateTimeSynchronizeService.getInstance().getCurrentDateTime();
            Calendar c = Calendar.getInstance();
            c.setTime(date);
            
            // Milliseconds are truncated to tens, so 987 ms becomes 980.
            c.set(Calendar.MILLISECOND,c.get(Calendar.MILLISECOND)/10*10);
            
            return c.getTime();
        } catch (LocalDateTimeViolationException e) {
            
            //本机时间不准。
            ExpDialogOpenUtils.openErrorNoFocus(null, "错误", "请校准本机时间");
            // The error dialog opens first, then a RuntimeException aborts the caller, so no
            // unchecked time is ever returned.
            throw new RuntimeException("请校准本机时间");
        }
       
    }
    
    /**
     * Sets the current time.
     * 
     * @param date the current time
     */
    public static void setCurrentTime(Date date) {
        // A null date is ignored and nothing is synchronized.
        if(date != null) {
            DateTimeSynchronizeService.getInstance().dateTimeRandomSynchronize(date);
        }
        
    }
    
    /**   
     * 判断字符串是否是数字   
     */    
    public static boolean isNumberFormat(String inputString) {    
        // The * quantifier allows zero digits, so "" returns true. Only ASCII digits match, with
        // no sign or decimal point, and a null input throws.
        Pattern p = Pattern.compile("^[0-9]*$");    
        
        return p.matcher(inputString).matches();
    }
    
    /**   
     * 输出异常信息到日志文件。
     */
    public static void logThrowableToFile(Throwable e){
        
        // Logging is at debug level: the throwable itself, then one line per stack frame. Causes
        // are not walked.
        logger.debug(e);

        for(StackTraceElement element : e.getStackTrace()){
            logger.debug(element);
        }
    }
    
    /**   
     * 得到车牌号码.
     * @return 车牌号码
     */   
    public static String getRandomTruckNo() {
        //已生成的字符数
        int count = 0;
        //Sting类型的字符数组
        char[] str = { 'A', 'B' , 'C' , 'D' , 'E' , 'F' , 'G' , 'H' ,'I' ,
                       'J' , 'K' , 'L' , 'M' , 'N' , 'P' , 'Q' , 'R' , 'S' ,
                       'T' , 'U' , 'V' , 'W' , 'X' , 'Y' , 'Z', '0' , '1' ,
                       '2' , '3', '4', '5', '6', '7', '8', '9' };
        StringBuffer pwd = new StringBuffer("");
        Random r = new Random();

        //从数组中随机挑选7位字符作为车牌号码
        while(count < 7){
         //随机产生数字，并确保不越界（0~数字长度）
         int i = Math.abs(r.nextInt(35));
         if (i >= 0 && i < str.length) {
          pwd.append(str[i]);
          count ++;
         }
        }
        return pwd.toString();
    }
    
    /**   
     * 判断字符串中是否有"全角"字符
     */   
    public static boolean checkEnoughChart(String str) {
        
        // Char count is compared to byte count in the platform default charset, so the result
        // depends on that charset. Any char that encodes to more than one byte makes the method
        // return false, and true means every char is a single byte.
        int length = str.length();
        
        int bytLength = str.getBytes().length;
        
        if(length != bytLength) {
            return false;
        }
        return true;
    }
    
    /** The sql info. */
    private static String sqlInfo = "";
    
    /**
     * Gets the sQL info.
     * 
     * @return the sQL info
     */
    public static String getSQLInfo() {
        
        // The string is built only while the cache is empty, and a failure resets it to empty so
        // the next call retries. A version.number shorter than two chars, or a missing property,
        // throws and is caught here.
        if(StringUtils.isEmpty(sqlInfo)) {
            //填写SQLINFO 使用的信息。
            try {
            
            //一、获取服务器的信息
            sqlInfo = sqlInfo + SQLServerConfigProperties.getInstance().getProperty("host");
            sqlInfo = sqlInfo + ":";
            sqlInfo = sqlInfo + SQLServerConfigProperties.getInstance().getProperty("databaseName");
            sqlInfo = sqlInfo + ":";
            
            //二、版本信息
            String vesionNumber = Toolkit.getConfigs("__system.config__").getProperty("version.number");
            
            // Only the last two characters of version.number are appended; "1.2.15" gives "15",
            // giving host:databaseName:15.
            sqlInfo = sqlInfo + vesionNumber.substring(vesionNumber.length() - 2, vesionNumber.length());
            
            } catch (Exception e) {
                sqlInfo = "";
            }
        }
        
        // The result is capped at 30 characters, and the cut value stays cached.
        if(sqlInfo.length() > 30) {
            sqlInfo = sqlInfo.substring(0,30);
        }
        
        return sqlInfo;
    }
}
