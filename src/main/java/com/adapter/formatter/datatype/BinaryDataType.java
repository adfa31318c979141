/*
 * Converts a fixed-length binary field to and from hexadecimal text, two hex characters per byte.
 * checkDataFormat fits the text to twice Md().length by prepending '0' characters or by keeping
 * only the rightmost characters. Writing runs that check and parses each pair into a byte; reading
 * turns each byte into two lowercase hex digits and runs the check again.
 */
package com.adapter.formatter.datatype;

import com.adapter.formatter.BaseVO;
import com.adapter.formatter.IDataFormatter;
import com.adapter.formatter.IDataType;
import com.framework.config.ConfigManager;
import com.framework.dommsg.MsgObject;
import com.framework.exception.EsbException;
import com.util.log.Log;

import java.io.UnsupportedEncodingException;

/**
 * 该类完成二进制域类型与二进制之间的转化
 */

public class BinaryDataType implements IDataType {

	/*
	 * 配置编码格式,用于BaseVO中String与byte[]互转
	 */
	private String encoding = (String) ConfigManager.getInstance().get(
			IDataFormatter.FORMATTER_ENCODING);
	
	public BinaryDataType() throws EsbException{
		if(encoding==null)
			encoding = IDataFormatter.FORMAT_ENCODING_GB18030;
	}
	
	public int getValueLength(BaseVO basevo) throws EsbException{
		int length = 0;
		try{
			// Gives the value's byte count in the configured charset, capped at Md().length.
			int templength = basevo.getValue().getBytes(encoding).length;
			if(templength<=basevo.getMd().length)
				length =  templength;
			else
				length = basevo.getMd().length;
		}catch (UnsupportedEncodingException nfe) {
			Log.getInstance().stdError(nfe);
			throw new EsbException(
					"E000A326", nfe);
		}
        return length;
	}

	/**
	 * 二进制类型数据格式检验， 检验内容为: 当二进制数据类型的长度小于配置的长度时自动左填补；
	 * 否则，自动截取需要的长度
	 */
	public void checkDataFormat(BaseVO basevo) throws EsbException {
		if (basevo == null || basevo.getMd() == null
				|| basevo.getField() == null)
			return;
		// A configured length of zero leaves the value untouched.
		if(basevo.getMd().length==0)
			return;
		// Example with length 3: "abc" becomes "000abc", and "1122334455" keeps only "334455".
		if (basevo.getValue().length() < basevo.getMd().length*2) {
			//将二进制数据左补位到需要的长度
			int distance = (basevo.getMd().length*2) - basevo.getValue().length();
			String temp = basevo.getValue();
			for(int i=0;i<distance;i++){
				temp = "0"+temp;
			}
			basevo.setValue(temp);
		}else if(basevo.getValue().length() > basevo.getMd().length*2){
			//截取需要的长度
			basevo.setValue(basevo.getValue().substring(basevo.getValue().length() - basevo.getMd().length*2, basevo.getValue().length()));
		}
	}

	public void writeValueToByte(MsgObject msgObj, BaseVO basevo)
			throws EsbException {
		if (basevo == null || basevo.getMd() == null)
			return;
		if (basevo.getValue() == null)
			return;
		//先检查数据是否完整
		checkDataFormat(basevo);
		byte[] val = null;
		// 每两位16进制字符转换为一个字节
		val = new byte[basevo.getMd().length];
		for(int i =0;i<basevo.getMd().length;i++){
			// Each pair is parsed in base 16 and narrowed to a byte, so "ff" yields -1; a non-hex
			// pair throws NumberFormatException.
			String temp = basevo.getValue().substring(i*2,(i*2)+2);
			val[i] = Short.valueOf(temp, 16).byteValue();
		}
		basevo.setVal(val);
	}

	public int readValueFromByte(MsgObject msgObj, BaseVO basevo, byte[] reply,
			int currentPos) throws EsbException {
		if (basevo == null || basevo.getMd() == null || reply == null)
			return currentPos;
		String value_s = "";
		byte[] DataVal = null;
			DataVal = new byte[basevo.getMd().length];
			for (int i = 0; i < basevo.getMd().length; i++) {
				DataVal[i] = reply[currentPos++];
			}
			//每个字节转换为两位16进制字符
			for(int i=0;i < DataVal.length;i++){
				int tempvalue = 0;
				// Negative bytes are shifted by 256 before conversion, e.g. -1 becomes "ff"; a
				// single digit such as "a" is padded to "0a".
				if(DataVal[i] < 0){
					tempvalue+=(DataVal[i]+256);
				}else{
					tempvalue+=DataVal[i];
				}
				String temp = Integer.toHexString(tempvalue);
				if(temp.length()<2){
					temp = "0"+temp;
				}
				value_s+=temp;
			}
		basevo.setVal(DataVal);
		basevo.setValue(value_s);
		checkDataFormat(basevo);
		return currentPos;
	}
}
