/*
 * Stateless static helpers for material transfer: a ten-day partition id from a millisecond
 * timestamp, a string tail taken by negative offset, the first regex match, and a digit from 0 to
 * 9 derived from a salted SHA-1 digest.
 */
package cn.com.torbevik.coresystem.module.logic.matactivate.util;

import com.ibm.gbs.ai.portal.framework.util.DateUtils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * OpExpExtendFunctionUtil
 * 配送迁移共用方法工具类
 */
public class OpExpExtendFunctionUtil {

    /**
     * FuncExpGetPartionId
     * 返回分区id：年月 + 旬（01/02/03）
     */
    public static String FuncExpGetPartionId(Long updTime) {
        // A null updTime fails here with a NullPointerException on unboxing.
        Date      date    = new Date(updTime);

        String    v_mon   = DateUtils.convert(date, "yyyyMM");
        String    v_xn    = "";
        Calendar  cal     = Calendar.getInstance();
        cal.setTime(date);
        int       day     = cal.get(Calendar.DAY_OF_MONTH);
        // Day 15 gives yyyyMM plus 02, and days 21 to 31 give 03; the day is read in the default
        // time zone.
        if (day <= 10) {
            v_xn = "01";
        } else if (day <= 20) {
            v_xn = "02";
        } else {
            v_xn = "03";
        }

        return v_mon + v_xn;
    }



    public static String getLastNoStr(String source, int startAt) {
        // -3 on 12345678 gives 678; an offset reaching past the start of the string throws.
        return  source.substring(source.length() + startAt);
    }

    /*e.g. pattern:"^[a-zA-Z]+" */
    public static String getMatcherStr(String pattern, String strValue) {
        //找到初始物料前缀

        Pattern p = Pattern.compile(pattern);
        // find takes the first match anywhere, so only a ^ in the pattern anchors it; no match
        // yields an empty string.
        Matcher m = p.matcher(strValue);
        if(m.find()){
            return m.group();
        }
        return  "";
    }

    /**
     * encrypt
     *
     * @param text
     *            参与计算的数字
     * @Return 加盐SHA-1摘要前3字节取模10后的结果
     */
    public static int encrypt(Long text) throws NoSuchAlgorithmException,
            UnsupportedEncodingException {
        // 盐，用于混交SHA-1
        String salt = "SALT_PLACEHOLDER";
        MessageDigest md = MessageDigest.getInstance("SHA-1");
        md.update((text + "{" + salt + "}").getBytes("UTF-8"));
        byte[] hashs = md.digest();
        StringBuffer sBuffer = new StringBuffer();
        // Adding 0x100 and then dropping the first character keeps leading zeros: bytes 0a ff 03
        // give 0aff03, which is 720643, so the result is 3.
        for (int i = 0; i < 3; i++) {
            sBuffer.append(Integer.toString((hashs[i] & 0xff) + 0x100, 16)
                    .substring(1));
        }
        int result = Integer.parseInt(sBuffer.toString(), 16);

        return result % 10;
    }

}
