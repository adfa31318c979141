/*
 * String helpers for building fixed-width backend messages, plus request, body and header
 * map-copying helpers like those in ServiceUtil. encode and decode convert between a string's
 * default-charset bytes and a two-character-per-byte hex form using one shared lookup string. The
 * fill methods pad to a width measured in bytes of the configured Formatter.Encoding, defaulting
 * to GB18030, so multi-byte characters count by their encoded size.
 */
package com.util;

import com.framework.config.ConfigManager;
import com.framework.dommsg.MsgObject;
import com.framework.exception.EsbException;
import com.util.log.Log;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

/**
 * 字符串处理类
 */
public class StringUtil {

	/**
	 * Lookup table shared by encode and decode: a nibble value is used as an index into it, and
	 * indexOf reverses that.
	 */
	private static String hexString="0123456789ABCDEF ";
	
	/**
	 * 接入系统的请求mo转换为对应的后台
	 * IBS中的Key---->cbod中的key
	 * @param mo
	 * @param bodyMap
	 */
	public static void mapKeySetMoBody(MsgObject mo, Map<String,String> bodyMap)
	{
		Iterator<Entry<String, String>> i = bodyMap.entrySet().iterator();
		while(i.hasNext())
		{
			Entry<String, String> obj = i.next();
			Log.getInstance().bizDebug("完成 IBS中"+bodyMap.get(obj.getKey())+"字段到"+obj.getKey()+"映射",mo);
			// Copies the value as is: no trimming, and a missing source value is passed on as null
			// rather than "".
			mo.setRequestParameter(bodyMap.get(obj.getKey()), mo.getRequestParameter(obj.getKey()) );
		}
	}
	
	/**
	 * 设置子交易的body部分mo field
	 * @param mo
	 * @param bodymap
	 */
	public static void mapSetMoBoby(MsgObject mo, HashMap<String,String> bodymap)
	{
		if(bodymap == null){
			Log.getInstance().bizError("HashMap对象为空",mo);
		}
		if(bodymap != null){
			Iterator<Entry<String, String>> i = bodymap.entrySet().iterator();
			while(i.hasNext())
			{
				Entry<String, String> obj = i.next();
				mo.setRequestParameter(obj.getKey(), obj.getValue());
			}
		}
	}
	
	/**
	 * 设置子交易的报文头
	 * @param mo
	 * @param headmap
	 */
	public static void mapSetMohead(MsgObject mo, HashMap<String,String> headmap)
	{
		if(headmap == null){
			Log.getInstance().bizError("HashMap对象为空",mo);
		}
		if(headmap != null){
			Iterator<Entry<String, String>> i = headmap.entrySet().iterator();
			while(i.hasNext())
			{
				Entry<String, String> obj = i.next();
				mo.setCurrentExtAttribute(obj.getKey(), obj.getValue());
			}
		}
	}
	
	
	
	/**
	 * 判断字符串是否以指定字符串开头
	 * @param sourcestring
	 * @param regstring
	 * @return 
	 */
	public static boolean isStrInclude(String sourcestring,String regstring)
	{
		// A null sourcestring throws NullPointerException.
		if(sourcestring.startsWith(regstring))
		{
			return true;
		}
		return false;
	}
	
	
	public static String encode(String str) {
		// According to HEX table, each byte presents as two HEX char.
		if (str == null)
			return (null);
		// Uses the platform default charset, so encode and decode only round-trip on the same
		// platform setting.
		byte[] bytes = str.getBytes();
		StringBuilder sb = new StringBuilder(bytes.length * 2);
		// Use a loop and shift to handle byte one by one
		for (int i = 0; i < bytes.length; i++) {
			// High nibble first, then low; e.g. 'A' is byte 0x41 and yields "41". The masks make
			// negative bytes map to indexes 0..15.
			sb.append(hexString.charAt((bytes[i] & 0x0f0) >> 4));
			sb.append(hexString.charAt((bytes[i] & 0x00f) >> 0));
		}
		return sb.toString();
	}

	public static String decode(String bytes) {
		// Use HEX string as a lookup table and calculate each two HEX char to a
		// byte.
		if (bytes == null)
			return (null);
		ByteArrayOutputStream baos = new ByteArrayOutputStream(bytes.length() / 2);
		// Processing based on HEX pairs.
		for (int i = 0; i < bytes.length(); i += 2)
			baos.write((hexString.indexOf(bytes.charAt(i)) << 4 | hexString.indexOf(bytes.charAt(i + 1))));
		return new String(baos.toByteArray());
	}
	
	/*
	 * 将字符串中增加0，使字符串长度达到指定大小比如 35 ，字符串中欠缺0，要在左侧补充为0
	 */
	public static String fillZeroLeft(String string,int length)
	{
		if(string==null)
			string="";
		StringBuffer str=new StringBuffer();
		// Pads only the shortfall; e.g. ("7", 3) gives "007", a string already at or over length
		// is returned as is, and null becomes length zeros.
		for(int i=0;i<length-string.length();i++)
			str.append("0");		
		str.append(string);
		return str.toString();	
	}
	
	
	/**
	 * 字符串大写化
	 * @param str
	 * @return String 返回大写化结果
	 */
	public static String toUpperCase(String str) {
		// Uses the default locale and throws on null.
		return str.toUpperCase();
	}
	public static String formatString(String string) {
		if (string == null)
			return "";
		else
			return string;
	}
	public static String trimString(String string) {
		if (string != null)
			return string.trim();
		else
			return string;
	}

	/**
	 * 补空格
	 * 
	 * @param string
	 * @param len
	 * @return
	 */
	public static String fillBlankString(String string, int len) {
		// A non-null string is returned unchanged; only null produces len spaces, via a "%<len>s"
		// format of one space.
		if (string != null) {
			return string;
		}
		StringBuilder blem = new StringBuilder();
		blem.append("%").append(len).append("s");
		return String.format(blem.toString(), " ");
	}
	
	/**
	 * 按配置的编码计算字节长度，用空格填充指定字符串 左对齐
	 * @param string
	 * @param len
	 * @return
	 * @throws EsbException 
	 */
	public static String fillStringC(String string, int len) throws EsbException {
		    if (string == null) {
		    	string="";
		        // A null input returns "" without padding, unlike fillStringLC and fillStringRC,
		        // which pad an empty string.
		        return "";
		    }
		    Object obj=null;
		    obj=ConfigManager.getInstance().get("Formatter.Encoding");
		    String encoding="";
		    if(obj==null)
		    	encoding="GB18030";
		    else
		    	encoding=(String)obj;    
		    int length=0;
		    try{
		    	// An unsupported encoding name in configuration surfaces as E000A326.
		    	length=string.getBytes(encoding).length;
		    }catch(Exception e){
		    	throw new EsbException("E000A326",e);
		    }	
		    // Reduces the character width by the extra bytes, so the result is len bytes long. For
		    // example, with GB18030 "中a" is 3 bytes in 2 chars; len 10 becomes 9, giving "中a" plus
		    // 7 spaces, which is 10 bytes.
		    len=len-(length-string.length());
		    // A string already at or over the byte width is returned untruncated.
		    if(len<=0)
		    	return string;
		    return String.format("%-"+len+"s", string);
	}
	
	/**
	 * 按配置的编码计算字节长度，用空格填充指定字符串 左对齐
	 * @param string
	 * @param len
	 * @return
	 * @throws EsbException 
	 */
	public static String fillStringLC(String string, int len) throws EsbException {
			if (string == null) {
		    	string="";
		    }
		    Object obj=null;
		    obj=ConfigManager.getInstance().get("Formatter.Encoding");
		    String encoding="";
		    if(obj==null)
		    	encoding="GB18030";
		    else
		    	encoding=(String)obj;    
		    int length=0;
		    try{
		    	length=string.getBytes(encoding).length;
		    }catch(Exception e){
		    	throw new EsbException("E000A326",e);
		    }	
		    len=len-(length-string.length());
		    if(len<=0)
		    	return string;
		    return String.format("%-"+len+"s", string);
	}
	
	
	/**
	 * 按配置的编码计算字节长度，用空格填充指定字符串 右对齐
	 * @param string
	 * @param len
	 * @return
	 * @throws EsbException 
	 */
	public static String fillStringRC(String string,  int len) throws EsbException {
		if (string == null) {
		    	string="";
		    }
		    Object obj=null;
		    obj=ConfigManager.getInstance().get("Formatter.Encoding");
		    String encoding="";
		    if(obj==null)
		    	encoding="GB18030";
		    else
		    	encoding=(String)obj;    
		    int length=0;
		    try{
		    	length=string.getBytes(encoding).length;
		    }catch(Exception e){
		    	throw new EsbException("E000A326",e);
		    }
		    len=len-(length-string.length());	
		    if(len<=0)
		    	return string;
			// Same byte-width arithmetic as fillStringLC, but without the minus flag, so spaces go
			// on the left and the text is right-aligned.
			return String.format("%"+len+"s", string);
	}
}
