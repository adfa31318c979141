/*
 * Writes byte buffers, maps, message objects and string arrays to the shared Log. Calls with a
 * message object go to the business log methods; calls without one go to the standard ones. A
 * static flag, read from configuration when the class loads and again on refresh, decides whether
 * printBuffer writes a 16-byte-per-row hex dump or passes the raw array to the log.
 * formatBinaryString16 builds a similar hex dump as a string, with a column width the caller
 * picks. The two echo overloads write labelled debug snapshots of a message object, a map of
 * BaseVO values and request or reply bytes.
 */
package com.util;

import com.adapter.formatter.BaseVO;
import com.framework.config.ConfigManager;
import com.framework.dommsg.MsgObject;
import com.util.log.Log;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class PublicPrint {
	private final static String ADAPTER_PRINT16 = "Adapter.Print16";
	private static String validYes = "Y";;
	private static String validNO = "N";
	
	/**
	 * Becomes false only when the config value equals "N", ignoring case; a missing key or any
	 * other value turns the hex dump on. If the config lookup throws, the empty catch leaves it at
	 * false.
	 */
	private static boolean Print16Valid = false;
	static {
		try {
			String Print16 = (String) ConfigManager.getInstance().get(
					ADAPTER_PRINT16 );
			if (Print16 != null && validNO.equalsIgnoreCase(Print16)) {
				Print16Valid = false;
				Log.getInstance().stdDebug("Print16 is:" + Print16Valid);
			}else {
				Print16Valid = true;
				Log.getInstance().stdDebug("Print16 is:" + Print16Valid);
			}
		} catch (Exception e) {
		}
	}
	/**
	 * Repeats the static initializer's lookup, so a changed config value only takes effect after
	 * this is called.
	 */
	public static void refresh() {
		try {
			String Print16 = (String) ConfigManager.getInstance().get(
					ADAPTER_PRINT16 );
			if (Print16 != null && validNO.equalsIgnoreCase(Print16)) {
				Print16Valid = false;
				Log.getInstance().stdDebug("Print16 is:" + Print16Valid);
			}else {
				Print16Valid = true;
				Log.getInstance().stdDebug("Print16 is:" + Print16Valid);
			}
		} catch (Exception e) {
		}
	}
	public static void printStackTrace(Exception ex) {
		Log.getInstance().stdError(ex);
	}

	/*
	 * Logs the buffer as a hex dump: address, hex bytes and printable ASCII per row.
	 */
	public static void printSubBuffer16(Object mo, byte[] abBufferData, int iOffset, int iBufferSize) {
		if (abBufferData == null )
			return;

		String sAddress = null;
		String sHex     = null;
		String sAscii   = null;
		String sTemp    = null;
		int    iByteIndex = 0;
		byte   b = 0;
		//Print 16 bytes every row
		int	iBytesPerRow = 16;
		int	iByteInRow = 0;
		
		// Reads abBufferData[iOffset] through abBufferData[iOffset + iBufferSize - 1], so that
		// range must lie inside the array. Each loop pass adds one byte to the current row.
		for ( iByteIndex = 0; iByteIndex < iBufferSize; ) {
			iByteInRow = iByteIndex % iBytesPerRow;
			if ( iByteInRow == 0 ) {
				sAddress = "";
				sHex     = "";
				sAscii   = "";
				// The address counts from iOffset, not from the start of the array. It is padded
				// or cut to 4 hex digits, so index 0x10010 prints as "0010".
				sTemp = Integer.toHexString(iByteIndex).toUpperCase();
				while ( sTemp.length() < 4 ) {
					sTemp = "0" + sTemp;
				}
				while ( sTemp.length() > 4 ) {
					sTemp = sTemp.substring(sTemp.length()-4);
				}
				sAddress = sTemp;
			}
			
			b = abBufferData[iByteIndex + iOffset];
			
			// A negative byte sign-extends, so -1 becomes "FFFFFFFF"; the loop below keeps only
			// the last two digits, "FF".
			sTemp = Integer.toHexString(new Byte(b).intValue()).toUpperCase();
			while ( sTemp.length() < 2 ) {
				sTemp = "0" + sTemp;
			}
			while ( sTemp.length() > 2 ) {
				sTemp = sTemp.substring(sTemp.length()-2);
			}
			sHex += sTemp + " ";
			
			// Only printable ASCII shows as itself; negative bytes and control codes print as '.'.
			if (b >= 32 && b <= 126) {
				sAscii += (""+(char)b);				
			} else {
				sAscii += ".";
			}
			//update index
			iByteIndex++;
		
			// A row is flushed after its 16th byte or after the last byte. A short last row is
			// padded with three spaces per missing byte so the ASCII column lines up: 5 bytes
			// leave iByteInRow at 4, which adds 11 pads.
			if (iByteInRow == (iBytesPerRow-1) || ( iByteIndex == iBufferSize )) {
				for ( int i = 0; i < (iBytesPerRow - 1) - iByteInRow; i++ ) {
					sHex += "   ";
				}
				// When mo is null but info logging is off, control falls through to bizInfo with a
				// null mo.
				if (null == mo && Log.getInstance().isInfoEnabled()) {
					Log.getInstance().stdInfo("        " + sAddress + ": " + sHex + " " + sAscii);
				} else if (Log.getInstance().isBizInfoEnabled()) {
					Log.getInstance().bizInfo("        " + sAddress + ": " + sHex + " " + sAscii, mo);
				}
			}
			
		}
	}

	/**
	 * Passes the whole array to the log; iOffset and iBufferSize are not read here.
	 */
	public static void printSubBuffer(Object mo, byte[] abBufferData, int iOffset, int iBufferSize) {
		if (abBufferData == null )
			return;
		
		if (null == mo && Log.getInstance().isInfoEnabled()) {
			// Arrays of 800000 bytes or more are replaced by a short notice.
			if (abBufferData != null && abBufferData.length < 800000) {
			Log.getInstance().stdInfo(abBufferData);
			} else {
				Log.getInstance().stdInfo("bytes is too big - ignore printSubBuffer");
			}
		} else if (Log.getInstance().isBizInfoEnabled()) {
			if (abBufferData != null && abBufferData.length < 800000) {
			Log.getInstance().bizInfo(abBufferData,mo);
			} else {
				Log.getInstance().bizInfo("bytes is too big - ignore printSubBuffer",mo);
			}
		}
	}
	
	/**
	 * The outer check matches the inner methods' own checks, so nothing is formatted when no log
	 * level would accept it. Dumping always starts at offset 0.
	 */
	public static void printBuffer(Object mo, byte[] abBufferData, int iBufferSize) {
		if ((null == mo && Log.getInstance().isInfoEnabled()) 
				|| Log.getInstance().isBizInfoEnabled()) {
			if (Print16Valid) {
				printSubBuffer16(mo,abBufferData, 0, iBufferSize);
			} else {				
				printSubBuffer(mo,abBufferData, 0, iBufferSize);
			}
		}
	}

	public static String formatBinaryString16(byte[] bytes, int column) {
		if (bytes == null) return null;
		if (bytes.length > 800000) return "bytes is too big - ignore formatBinaryString" ;
		StringBuffer buf = new StringBuffer();		
		buf.append("\n");
		// The loop runs rows + 1 times. When the length divides evenly, the last pass has rowLen 0
		// and adds a blank padded line: 32 bytes at column 16 gives passes 0, 1 and 2. A column of
		// 0 makes this division throw.
		int rows = bytes.length / column ;
		for(int i = 0;i<= rows ;i ++){
			StringBuffer byteBuf = new StringBuffer();
			StringBuffer textBuf = new StringBuffer();
			
			// Takes whichever is smaller, column or the bytes left: 20 bytes at column 16 gives
			// rows of 16 and then 4.
			int rowLen = (column < bytes.length - i*column)?column:bytes.length - i*column;			
			for(int j = 0;j < rowLen ;j ++){
				int intVal = bytes[i*column + j] ;				
				// Digits are lower case here, unlike printSubBuffer16. Negative values give eight
				// hex digits, of which the last two are kept.
				String hexString = Integer.toHexString(intVal);
				if(hexString.length() == 1){
					hexString = "0" + hexString;
				}
				else if(hexString.length() > 2){
					hexString = hexString.substring(hexString.length() - 2);
				}
				byteBuf.append(hexString + " ");
				if( intVal <= 127 && intVal >= 32 ){
					textBuf.append((char)intVal);
				}
				else{
					textBuf.append('.');
				}				
			}
			// Pads the hex part to three characters per column, so the text part starts at the
			// same place on every row.
			if(byteBuf.length() < column*3){
				int spacesLen = column*3 - byteBuf.length();
				for(int k =0;k< spacesLen; k++){
					byteBuf.append(' ');
				}
			}
			if(textBuf.length() < column ){
				int spacesLen = column - textBuf.length();
				for(int k =0;k< spacesLen; k++){
					textBuf.append(' ');
				}
			}
			buf.append(byteBuf.toString() + "   " + textBuf.toString()+ System.getProperty("line.separator"));
		}		
		return buf.toString();
	}
	
	/**
	 * Ignores column and decodes the bytes with the platform default charset.
	 */
	public static String formatBinaryString(byte[] bytes, int column) {
		if (bytes == null) return null;
		if (bytes.length > 800000) return "bytes is too big - ignore formatBinaryString" ;
		return new String(bytes);
	}
	
	
	public static void printBufferString(Object mo, byte[] abBufferData) {
		int i = 0;
		// Stops at the first zero byte, so {0x41, 0x42, 0, 0x43} prints two bytes. An array with
		// no zero byte prints in full.
		for (i = 0; i < abBufferData.length; i++) {
			if (abBufferData[i] == 0)
				break;
		}
		printBuffer(mo,abBufferData, i);
	}

	public static void printHashMap(MsgObject mo,HashMap<String, String> hashmap) {		
		if (Log.getInstance().isDebugEnabled()) {
			// A null key or value makes toString throw; the catch skips that entry and goes on.
			Iterator<Map.Entry<String, String>> it = hashmap.entrySet().iterator();
			while (it.hasNext()) {
				try {
					Map.Entry<String, String> pairs = it.next();     
					Log.getInstance().bizDebug(
							pairs.getKey().toString() + ":" + pairs.getValue().toString(),mo);
				} catch ( Exception e ) {
				}
			}
		}else {
			return ;
		}
	}
	
	public static void printMsgObject(MsgObject mo){
		
		if ( null == mo ) return ;
		// Checks the info level but writes with bizInfo. The message object is serialized with
		// write2Bytes and decoded as UTF-8, and any failure is logged as a business error between
		// the separator lines.
		if (Log.getInstance().isInfoEnabled()) {
			Log.getInstance().bizInfo("MO:--------------------------------------",mo);
			try{
				Log.getInstance().bizInfo(""+new String(mo.write2Bytes(),"UTF-8"),mo);
			}catch(UnsupportedEncodingException e){
				Log.getInstance().bizError(e,mo);
			}catch(Exception e){
				Log.getInstance().bizError(e,mo);
			}
			Log.getInstance().bizInfo("-----------------------------------------",mo);
		}
	}
	
	public static void printStringArray(String [] content){
		if(null == content )  return ;		
		if (Log.getInstance().isDebugEnabled()) {
			StringBuffer strBuffer = new StringBuffer();
			// Produces one line such as " Parameter[0]=a Parameter[1]=b".
			for(int i = 0;i < content.length;i ++){
				strBuffer.append(" Parameter["+i+"]="+content[i]);
			}
			Log.getInstance().stdDebug(strBuffer.toString());
		}else {
			return ;
		}
	}
	
	public static void sleep(int iSeconds){
		try{
	    	// Converts seconds to milliseconds. An interruption is logged and swallowed, so the
	    	// call can return early without signalling it.
	    	Thread.sleep(iSeconds * 1000);
	    }catch(InterruptedException ie){
	    	Log.getInstance().stdInfo("InterruptedException: "+ie);
	    }
	}
	
	public static byte[] writeValueToByte(String str)
	{
		// Spaces are removed, then each pair of hex digits becomes one byte: "0A FF" gives {10,
		// -1}, since 255 wraps in byteValue. An odd last digit is dropped, and a non-hex pair
		// throws NumberFormatException.
		str = str.replaceAll(" ", "");
		byte[] val = (byte[]) null;	
		int length = str.length() /2; 
		val = new byte[length];
		String temp = null;
		for(int i=0;i<length;i++)
		{		
			temp = str.substring(i*2,i*2+2); 
			val[i] = Short.valueOf(temp,16).byteValue();
		}
		return val;

	}
	
	/** for debug **/
	public static void echo(MsgObject mo,HashMap<String, Object> hashmap,
	ByteArrayOutputStream requestDataBtArrOS,
	ByteArrayOutputStream requestHeaderBtArrOS,
	ByteArrayOutputStream requestBodyBtArrOS,
	String encoding,boolean onOff) {
	// Logs only when debug is on and onOff is true. Each section has a header, its content and a
	// blank line.
	if (Log.getInstance().isDebugEnabled()) {
	try{
		if(onOff){
			
			Log.getInstance().bizDebug("step begin---------------------------------------",mo);
			Log.getInstance().bizDebug("mo:-------------------------------------------",mo);
			if(null!=mo)Log.getInstance().bizDebug(new String(mo.write2Bytes(),encoding),mo);
			Log.getInstance().bizDebug("",mo);
		
			Log.getInstance().bizDebug("hashmap:--------------------------------------",mo);
			if(null!=hashmap){
				Iterator<Map.Entry<String, Object>> it = hashmap.entrySet().iterator();
				while (it.hasNext()) {
					try {
						Map.Entry<String, Object> pairs = it.next();    
						// Every map value is cast to BaseVO. An entry whose value is not a BaseVO,
						// or whose parts are null, is skipped by the inner catch.
						Log.getInstance().bizDebug(pairs.getKey() + " = "+((BaseVO) pairs.getValue()).getField().toString(),mo);
						Log.getInstance().bizDebug("           = "
								+((BaseVO) pairs.getValue()).getMd().toString(),mo);
						Log.getInstance().bizDebug("           = value("
								+((BaseVO) pairs.getValue()).getValue()+")",mo);
					} catch ( Exception e ) {
					}
				}
			}
			Log.getInstance().bizDebug("",mo);
		
			Log.getInstance().bizDebug("requestDataBtArrOS:--------------------------------------",mo);
			// Decodes the stream's current contents with the caller's encoding. An unknown
			// encoding throws, and the outer catch ends the dump with no message.
			if(null!=requestDataBtArrOS)Log.getInstance().bizDebug(""+new String(requestDataBtArrOS.toByteArray(),encoding),mo);
			Log.getInstance().bizDebug("",mo);
		
			Log.getInstance().bizDebug("requestHeaderBtArrOS:--------------------------------------",mo);
			if(null!=requestHeaderBtArrOS)Log.getInstance().bizDebug(""+new String(requestHeaderBtArrOS.toByteArray(),encoding),mo);
			Log.getInstance().bizDebug("",mo);
		
			Log.getInstance().bizDebug("requestBodyBtArrOS:--------------------------------------",mo);
			if(null!=requestBodyBtArrOS)Log.getInstance().bizDebug(""+new String(requestBodyBtArrOS.toByteArray(),encoding),mo);
			Log.getInstance().bizDebug("",mo);
			
			Log.getInstance().bizDebug("step end-----------------------------------------",mo);
		}
	}catch(Exception e){
		
	}
	}
	}
	
	
/** for debug **/
public static void echo(MsgObject mo,HashMap<String, Object> hashmap,byte[] reply, int currentPos,String encoding,boolean onOff){
	// Same layout as the other overload, but with a single reply section in place of the three
	// request streams.
	if (Log.getInstance().isDebugEnabled()) {
	try{
		if(onOff){		
			Log.getInstance().bizDebug("step begin---------------------------------------",mo);
			Log.getInstance().bizDebug("mo:-------------------------------------------",mo);
			if(null!=mo)Log.getInstance().bizDebug(new String(mo.write2Bytes(),encoding),mo);
			Log.getInstance().bizDebug("",mo);
			
			Log.getInstance().bizDebug("hashmap:--------------------------------------",mo);
			
			if(null!=hashmap){
				Iterator<Map.Entry<String, Object>> it = hashmap.entrySet().iterator();
				while (it.hasNext()) {
					try {
						Map.Entry<String, Object> pairs = it.next();     
						Log.getInstance().bizDebug(pairs.getKey() + " = "+((BaseVO) pairs.getValue()).getField().toString(),mo);
						Log.getInstance().bizDebug("           = "+((BaseVO) pairs.getValue()).getMd().toString(),mo);
						Log.getInstance().bizDebug("           = value("+((BaseVO) pairs.getValue()).getValue()+")",mo);
					} catch ( Exception e ) {
					}
				}
			}
			Log.getInstance().bizDebug("",mo);
			
			
			Log.getInstance().bizDebug("reply:--------------------------------------",mo);
			// currentPos is applied to the decoded string, so it counts characters, not bytes. An
			// offset past the end throws, and the outer catch silently drops the rest of the dump.
			if(null!=reply)Log.getInstance().bizDebug(new String(reply,encoding).substring(currentPos),mo);
			Log.getInstance().bizDebug("",mo);
			
			Log.getInstance().bizDebug("step end-----------------------------------------",mo);
		}
	}catch(Exception e){
		
	}
	}
	}
		
}
