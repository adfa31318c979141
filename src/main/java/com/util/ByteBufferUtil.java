/*
 * Builds and searches byte arrays. An instance appends little-endian shorts, ints and raw bytes
 * through a ByteBuffer over its own array, while static helpers pad strings and replace, find or
 * append byte sequences. indexInside is the search that bytesInside, bytesAllInside and
 * bytesReqest chain to pull values out of an XML-like request: bytesReqest cuts out the text
 * between the outer markers, gathers each leaf value into a 2048-byte buffer and trims it at the
 * first zero byte.
 */
package com.util;

import com.util.log.Log;

import java.nio.BufferOverflowException;
import java.nio.ByteBuffer;
import java.util.Arrays;

public class ByteBufferUtil {

	public static final int  BUFFER_SIZE_DEFAULT = 512;
	
	/**
	 * Counts put calls, not bytes: short, int and single-byte puts add one each, and a byte array
	 * adds its length.
	 */
	private int offset=0;
	private int length = 0;
	private ByteBuffer w_buff=null;
	private byte[] buffer=null;
	
	/**
	 * 构造方法
	 */
	public ByteBufferUtil(){
		offset = 0;
		length = BUFFER_SIZE_DEFAULT;
		buffer = new byte[BUFFER_SIZE_DEFAULT];
		w_buff = ByteBuffer.wrap(buffer);
	}
	/**
	 * 构造方法
	 * @param length 长度
	 */
	public ByteBufferUtil(int length){
		offset = 0;
		this.length = length;
		if(length>=0){
			this.buffer = new byte[length];
		}else{
			this.buffer = new byte[BUFFER_SIZE_DEFAULT];
		}
		w_buff = ByteBuffer.wrap(this.buffer);
	}
	
	/**
	 * 
	 * @param value short类型值
	 */
	public void putValue(short value){
		// Only the short overload grows the array. When fewer than two bytes remain, it adds
		// BUFFER_SIZE_DEFAULT bytes, rewraps the new array and restores the write position; the
		// other overloads throw BufferOverflowException once the array is full.
		if(w_buff.position()+2>buffer.length){
			buffer=grow(buffer,BUFFER_SIZE_DEFAULT);
			length = buffer.length;
			int pos = w_buff.position();
			w_buff = ByteBuffer.wrap(buffer);
			w_buff.position(pos);
		}
		
		// Reversing the bytes on the big-endian ByteBuffer stores the value little-endian, e.g.
		// 0x0102 becomes bytes 02 01.
		w_buff.putShort(Short.reverseBytes(value));
		offset++;
	}
	
	/**
	 * 
	 * @param value int类型值
	 */
	public void putValue(int value){
		w_buff.putInt(Integer.reverseBytes(value));
		offset++;
	}
	
	/**
	 * 
	 * @param value 字节数组
	 */
	public void putValue(byte[] value){
		w_buff.put(value);
		offset += value.length;
	}
	
	/**
	 * 
	 * @param value 字节值
	 */	
	public void putValue(byte value){
		w_buff.put(value);
		offset++;
	}
	
	/**
	 * 获取值
	 * @return byte数组
	 */
	public byte[] getValue(){
		// Returns the whole backing array, including the unwritten zero bytes after the current
		// position.
		return w_buff.array();
	}
	
	/**
	 * 动态扩容
	 * @param src 字节数组
	 * @param size 大小
	 * @return 字节数组
	 */
	public static byte[] grow(byte[] src, int size) {
	    byte[] tmp = new byte[src.length + size];
	    System.arraycopy(src, 0, tmp, 0, src.length);
	    return tmp;
	}
	
	public static final int LEFT_FILL = 0;
	public static final int RIGHT_FILL = 1;
	
	/**
	 * 字节补齐
	 * @param value Num
	 * @param fillType Num
	 * @param val Num
	 * @param fillLength Num
	 * @return 字节
	 */
	public static final String bytesFill(String value,int fillType,byte val,int fillLength){
		byte[] prefix = new byte[fillLength];
		Arrays.fill(prefix,val);
		// Any fillType other than LEFT_FILL or RIGHT_FILL returns value unchanged; main's call
		// pads AAA on the right with five Z bytes, giving AAAZZZZZ.
		if (fillType == LEFT_FILL){
			return new StringBuilder().append(new String(prefix)).append(value).toString();
		}else if (fillType == RIGHT_FILL){
			return new StringBuilder().append(value).append(new String(prefix)).toString();
		}else {
			return value;
		}
	}
	
	/**
	 * 字符补齐
	 * @param value Num
	 * @param fillType Num
	 * @param val Num
	 * @param fillLength Num
	 * @return 字符
	 */
	public static final String bytesFill(String value,int fillType,char val,int fillLength){
		char[] prefix = new char[fillLength];
		Arrays.fill(prefix,val);
		if (fillType == LEFT_FILL){
			return new StringBuilder().append(new String(prefix)).append(value).toString();
		}else if (fillType == RIGHT_FILL){
			return new StringBuilder().append(value).append(new String(prefix)).toString();
		}else {
			return value;
		}
	}
	
	/**
	 * 替换字节
	 * @param bytes Num
	 * @param replaceBytes Num
	 * @param start Num
	 * @param length Num
	 * @return 字节数组
	 * @throws Exception
	 */
	public static final byte[] bytesReplace(byte[] bytes,byte[] replaceBytes,int start,int length) throws Exception{
		// The replacement must be exactly length bytes long; bytes is changed in place and the
		// same array is returned.
		if(replaceBytes.length!=length){
			throw new IndexOutOfBoundsException(
					new StringBuilder().append("[Error Replace Bytes]").
					append("[Expected Length: ").append(length).append("]").
					append("[Actual Length: ").append(length).append("]").
					append("[Actual Length: ").append(replaceBytes.length).append("]").toString());
		}
		System.arraycopy(replaceBytes, 0, bytes, start, length);			
		return bytes;
	}
	
	/**
	 * 替换字节
	 * @param bytes Num
	 * @param fromValue Num
	 * @param toValue Num
	 * @return 字节数组
	 */
	public static final byte[] byteReplace(byte[] bytes,byte fromValue,byte toValue){
		for(int i=0,j = bytes.length;i < j ; i++){
			if(bytes[i] == fromValue){
				bytes[i] = toValue;
			}
		}
		return bytes;
	}
	
	/**
	 * 判断是否包含字节序列
	 * @param bytes Num
	 * @param includeBytes  Num
	 * @return boolean
	 */
	public static final boolean bytesInclude(byte[] bytes,byte[] includeBytes){
		// Tries each start position where the whole pattern still fits; includeBytes must not be
		// empty.
		for(int i=0,s = bytes.length;i<s - includeBytes.length + 1;i++){
			if(bytes[i]==includeBytes[0]){
				if(includeBytes.length == 1){
					return true;
				}
				for(int k=1,m=includeBytes.length;k<m;k++){
					if(bytes[i+k] != includeBytes[k]){
						break;
					}
					if(k == m-1){
						return true;
					}
				}
			}
		}
		return false;
	}
	
	/**
	 * 字节追加
	 * @param bytes Num
	 * @param addBytes Num
	 * @return 字节数组
	 */
	public static final byte[] bytesAdd(byte[] bytes,byte[] addBytes){
		int off = bytes.length;
		int length = addBytes.length;
		bytes = grow(bytes,length);
		System.arraycopy(addBytes, 0, bytes, off, length);
		return bytes;
	}
	
	/**
	 * 提取请求报文中各标签的内容
	 * @param souce Num
	 * @param star Num
	 * @param end Num
	 * @return 字节数组
	 */
	public static final byte[] bytesReqest(byte[] souce,byte[] star,byte[] end){
		// Example: for <request><A>12</A><B/><C>3</C></request> the result is 123, since B is
		// self-closing and closing tags carry no value.
		if (souce == null || end == null) {
			return null;
		}
		String start=">";
		String ends="<";
		byte[] tsouce = bytesInside(souce,star,end);
		if (tsouce == null) {
			return null;
		}
		byte[] redata = bytesAllInside(tsouce,start.getBytes(),ends.getBytes());
		// Searching for a zero byte with isEndMatch false gives the index of the last collected
		// byte, so i+1 bytes are kept. If nothing was collected, or no zero byte exists, -1 comes
		// back and the untrimmed 2048-byte buffer is returned.
		int i = indexInside(redata,new byte[1],false);
		if(i == -1){
			return redata;
		}
		byte[] bytesReqest = new byte[i+1];
		System.arraycopy(redata, 0, bytesReqest, 0, bytesReqest.length);
		return bytesReqest;
	}
	
	/**
	 * 提取所有起止标记之间的字节
	 * @param souce Num
	 * @param star Num
	 * @param end Num
	 * @return 字节数组
	 */
	public static final byte[] bytesAllInside(byte[] souce,byte[] star,byte[] end){
		ByteBuffer byteBuffer = ByteBuffer.allocate(2048);
		// Starts just after the first '<', so tsouce begins with a tag name.
		int ai = indexInside(souce,new byte[]{"<".getBytes()[0]},true);
		if(ai == -1){
			return byteBuffer.array();
		}
		byte[] tsouce = new byte[souce.length - ai];
		System.arraycopy(souce, ai, tsouce, 0, tsouce.length);
		int bi = 0;
		int bk = indexInside(tsouce,end,false);
		int ak = 0;
		while(bk!=-1){
			ai = indexInside(tsouce,star,true);
			bi = indexInside(tsouce,star,false);
			ak = indexInside(tsouce,end,true);
			byte[] temp = null;
			// As called from bytesReqest (star '>', end '<'), ai..bk is the text between a tag's
			// '>' and the next '<'. It is kept only when the tag does not start with '/', the byte
			// before '>' is not '/', and the next tag starts with '/', i.e. it is a leaf value.
			if(bk >= ai  && ai>-1){
				temp = new byte[bk-ai + 1];
				if( tsouce [0] != "/".getBytes()[0] && tsouce[bi] != "/".getBytes()[0] && tsouce[ak] == "/".getBytes()[0] ){
					System.arraycopy(tsouce, ai, temp, 0, temp.length);
					try {
						byteBuffer.put(temp);
					} catch (BufferOverflowException e) {
						// A value that no longer fits ends the scan; the buffer keeps what was
						// collected before it.
						break;
					}
				}
			}
			// Cuts tsouce to the bytes after the next end marker, so each pass moves one tag
			// forward.
			temp = new byte[tsouce.length-ak];
			System.arraycopy(tsouce, ak, temp, 0, temp.length);
			tsouce = temp;
			bk = indexInside(tsouce ,end, false);
		}
		return byteBuffer.array();
	}
	
	/**
	 * 截取起止标记之间的字节
	 * @param souce Num
	 * @param star Num
	 * @param end Num
	 * @return 字节数组
	 */
	public static final byte[] bytesInside(byte[] souce,byte[] star,byte[] end){
		int startbyte = indexInside(souce,star,true);
		int endbyte = indexInside(souce,end,false);
		// startbyte is just past star and endbyte just before end, so the inclusive copy is the
		// content between them. For example, <r>ab</r> gives 3 and 4 and returns ab, while content
		// of one byte or none fails the strict test and returns null.
		if(startbyte <endbyte && startbyte>0 && endbyte> 0){
			byte[] bytesInside = new byte[endbyte-startbyte + 1];
			System.arraycopy(souce, startbyte, bytesInside, 0, bytesInside.length);
			return bytesInside;
		}else{
			return null;
		}
	}
	
	/**
	 * 字节位置
	 * @param souce Num
	 * @param match Num
	 * @param isEndMatch Num
	 * @return int
	 */
	public static final int indexInside(byte[] souce,byte[] match,boolean isEndMatch){
		// Returns the index just after the first full match when isEndMatch is true, otherwise the
		// index just before it; e.g. for a<b>c and <b> that is 4 or 0. No match gives -1, and so
		// does a match at index 0 with isEndMatch false. A partial match running past the end
		// throws; the exception is logged and turned into -1.
		int indexInside = -1;
		try {
			for(int i = 0; i < souce.length;i++){
				if(souce[i] == match[0]){
					indexInside=i;
					if(match.length >1){
						for(int k = 1; k<match.length;k++){
							if(souce[i+k] != match[k]){
								indexInside=-1;
								break;
							}
							if(k == match.length -1){
								return isEndMatch?i+k+1:indexInside-1;
							}
						}
					}else{
						return isEndMatch?indexInside+1:indexInside-1;
					}
				}
			}
		} catch (Exception e) {
			indexInside = -1;
			Log.getInstance().stdError("ByteBufferUtil:indexInside -> 解析字节流失败");
			Log.getInstance().stdError(e);
		}
		return indexInside;
	}
	
	/**
	 * 打印
	 * @return String 字符
	 */
	public String toString()
	{
		return PublicPrint.formatBinaryString(this.w_buff.array(), 16);
	}
	
	public static byte[] removeMacUselessData(byte[] src, int Mac_LL)
	{
		byte[] temp = new byte[Mac_LL];
		
		int curr = 0;
		for(int i = 0; i < Mac_LL; i++)
		{
			// Keeps only printable ASCII 0x20..0x7E from the first Mac_LL bytes, so zero, control
			// and negative bytes are dropped; e.g. 41 00 42 gives AB.
			if(src[i] >= 0x20  && src[i] <= 0x7E)
				temp[curr++] = src[i];
		}
		
		byte[] ret = new byte[curr];
		System.arraycopy(temp, 0, ret, 0, curr);
		return ret;
	}
	public static void main(String args[])
	{
		System.out.println(ByteBufferUtil.bytesFill("AAA",
				ByteBufferUtil.RIGHT_FILL,(byte)'Z',5));
		
		String request = " <request>            <CRD-NO>6200000000000000   </CRD-NO>"
			+"            <STRT-DT/>            <END-DT/>            <FUN-CODE>1</FUN-CODE>"
			+"            <CURR-COD>01</CURR-COD>"
			+"            <CURR-IDEN>0</CURR-IDEN>"
			+"            <CNSPN-ACCT-NO>0</CNSPN-ACCT-NO>"
			+"            <PSWD/>   </request> ";
		
		byte[] requestbyes=null;
		try {
			requestbyes = ByteBufferUtil.bytesReqest(request.getBytes(),"<request>".getBytes(), "</request>".getBytes());
			System.out.println(new String(ByteBufferUtil.
					removeMacUselessData(requestbyes,requestbyes.length)));
			System.out.println(new String(requestbyes).length());
		} catch (Exception e) {
		}
		
	}
}
