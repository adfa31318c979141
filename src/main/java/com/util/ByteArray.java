/*
 * Holds a byte array together with its length and offers static helpers to slice, zero, copy into
 * another array and append to a file. When input is null, empty, non-positive or out of range,
 * every constructor falls back to a fresh zeroed buffer of BUFFER_SIZE_DEFAULT (1024) bytes rather
 * than throwing. The main method shows a bitmap choosing fixed-width fields, which readFromBytes
 * then cuts out of a byte stream.
 */
package com.util;

import com.util.log.Log;

import java.io.FileOutputStream;
import java.io.IOException;

public class ByteArray {

	public static final int BUFFER_SIZE_MAX = 8*1024;
	public static final int BUFFER_SIZE_DEFAULT = 1024;
	
	/**
	 * Every constructor keeps this equal to value.length.
	 */
	private int length = 0;
	private byte[] value = null;

	/**
	 * 构造方法
	 */
	public ByteArray()
	{
		this.length = BUFFER_SIZE_DEFAULT;
		this.value = new byte[BUFFER_SIZE_DEFAULT];
	}

	/**
	 * 构造方法
	 * 
	 * @param values
	 *            Num
	 */
	public ByteArray(byte[] values)
	{
		if (values == null || values.length <= 0)
		{
			this.length = BUFFER_SIZE_DEFAULT;
			this.value = new byte[BUFFER_SIZE_DEFAULT];
		}
		else
		{
			this.length = values.length;
			// The caller's array is stored as is, so later changes to it show through getValue.
			this.value = values;
		}
	}

	/**
	 * 构造方法
	 * 
	 * @param length
	 *            Num
	 */
	public ByteArray(int length)
	{
		this.length = length;
		if (this.length > 0)
		{
			this.value = new byte[length];
		}
		else
		{
			this.length = BUFFER_SIZE_DEFAULT;
			this.value = new byte[BUFFER_SIZE_DEFAULT];
		}
	}

	/**
	 * 构造方法
	 * 
	 * @param values
	 *            Num
	 * @param length
	 *            Num
	 */
	public ByteArray(byte[] values, int length)
	{
		// Only the first length bytes are copied; if values is shorter than length, the default
		// buffer is used instead.
		if (values == null || values.length <= 0 || length <= 0 || values.length < length)
		{
			this.length = BUFFER_SIZE_DEFAULT;
			this.value = new byte[BUFFER_SIZE_DEFAULT];
		}
		else
		{
			this.length = length;
			this.value = new byte[length];

			for (int i = 0; i < length; i++)
			{
				this.value[i] = values[i];
			}
		}
	}

	/**
	 * 构造方法
	 * 
	 * @param values
	 *            Num
	 * @param offset
	 *            Num
	 * @param length
	 *            Num
	 */
	public ByteArray(byte[] values, int offset, int length)
	{
		// offset+length must lie within values; e.g. with 10 bytes, offset 4 and length 6 copy
		// bytes 4..9, while length 7 falls back to the default buffer.
		if (values == null || values.length <= 0 || length <= 0 || offset < 0 || values.length < (offset + length))
		{
			this.length = BUFFER_SIZE_DEFAULT;
			this.value = new byte[BUFFER_SIZE_DEFAULT];
		}
		else
		{
			this.length = length;
			this.value = new byte[length];

			for (int i = 0; i < length; i++)
			{
				this.value[i] = values[i+offset];
			}
		}
	}
	
	/**
	 * 获取值
	 * 
	 * @return byte 数组
	 */
	public byte[] getValue()
	{
		return this.value;
	}

	public int getLength() {
		return length;
	}

	/**
	 * 打印信息
	 * 
	 * @return String
	 */
	public String toString()
	{
		return PublicPrint.formatBinaryString(this.value, 16);
	}

	/**
	 * 写文件
	 * 
	 * @param bytes
	 *            Num
	 * @param fileName
	 *            Num
	 */
	public static void writeToBytes(byte[] bytes, String fileName)
	{
		FileOutputStream fos = null;
		try
		{
			// The second argument opens the file in append mode, so repeated calls add to its end;
			// failures are logged, not thrown.
			fos = new FileOutputStream(fileName, true);
			fos.write(bytes);
			fos.flush();
		}
		catch (Exception e)
		{
			Log.getInstance().stdError(e);
		}
		finally
		{
			try
			{
				if (fos != null)
				{
					fos.close();
				}
			}
			catch (IOException e)
			{

			}
		}
	}

	/**
	 * 截取字节流
	 * 
	 * @param source
	 *            Num
	 * @param point
	 *            Num
	 * @param length
	 *            Num
	 * @return byte数组
	 */
	public static byte[] readFromBytes(byte[] source, int point, int length)
	{
		// A length of zero or less leaves result null and skips the loop, so null is returned;
		// point+length must not exceed source.length.
		byte[] result = null;
		if (length > 0)
			result = new byte[length];
		for (int i = 0; i < length; i++)
		{
			result[i] = source[point++];
		}

		return result;
	}

	public static void clearBytes(byte[] source, int point, int length)
	{
		for (int i = 0; i < length; i++)
		{
			source[point++] = 0;
		}
	}

	/**
	 * Copies all of source into target from point on; target needs room for point+source.length
	 * bytes.
	 */
	public static void writeToBytes(byte[] source, byte[] target, int point)
	{
		for (int i = 0; i < source.length; i++)
		{
			target[point++] = source[i];
		}
	}

	/**
	 * main
	 * @param args  String[]
	 */
	public static void main(String[] args)
	{
		/**********************解析请求报文转换成map开始**********************/
		byte[] cbodReqByte = "                            ..801010101002..66E66054A9DDC742>  TCCB0030 ..801010101A01002CM00030000001801010101002....14....                   220090417........                            ..801010101002..66E66054A9DDC742>".getBytes();
		byte[] bCbodBitMap = new byte[4];
		// Bitmap bytes 8, 4, 0, 0 become 00001000 00000100 and sixteen zeros, so only fields 4 and
		// 13 are present.
		bCbodBitMap[0] = 8;
		bCbodBitMap[1] = 4;
		
		
		/* 字节流位图转换二进制，以字符串方式存储 */
		String sCbodBitMap = "";
		String tmp;

		for (int i = 0; i < 4; i++) {
			tmp = Integer.toBinaryString(bCbodBitMap[i]);
			while (tmp.length() < 8) {
				tmp = "0" + tmp;
			}
			sCbodBitMap += tmp;
		}
		System.out.println(sCbodBitMap);
		/* 字段长度数组 */
		final int[] optimalFieldLenArray = new int[] { 12, 12, 20, 20, 12, 19,
				129, 8, 4, 4, 7, 1, 32, 16, 3, 8, 2, 2, 4 };		
		
		/* 字段起始位置数组 */
		int[] optimalFieldPosArray = new int[sCbodBitMap.length()];
		/* 读取字段起始位置 */
		int iNowPos = 0;

		// Set bits get consecutive start offsets: field 4 starts at 0 with length 12, so field 13
		// starts at 12 and spans 16 bytes; unset fields get -1.
		for (int i = 0; i < sCbodBitMap.length(); i++) {
			if (sCbodBitMap.charAt(i) == '1') {
				optimalFieldPosArray[i] = iNowPos;
				iNowPos += optimalFieldLenArray[i];
			} else{
				optimalFieldPosArray[i] = -1;
			}
		}
		
		for (int i = 0; i < sCbodBitMap.length(); i++) {
			if(optimalFieldPosArray[i]!=-1){
				String value = new String(
						readFromBytes(cbodReqByte,
								optimalFieldPosArray[i],
								optimalFieldLenArray[i]));
				System.out.println("i="+i+" 32+i="+(32+i)+"  value=["+value+"]");
			}
		}
		
	}

}
