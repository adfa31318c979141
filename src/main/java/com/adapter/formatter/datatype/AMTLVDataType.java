/*
 * Converts length-prefixed amount fields: one leading byte gives the data length, followed by the
 * amount text in the configured charset, GB18030 if unset. On write a trailing letter p..y is
 * mapped to a digit, the sign is set aside, leading zeros are dropped and a point goes before the
 * last two digits; the text is then filled, measured and prefixed with its byte count. On read the
 * prefix byte is taken as unsigned, that many bytes are decoded and trimmed, and a single point is
 * removed.
 */
package com.adapter.formatter.datatype;

import com.adapter.formatter.BaseVO;
import com.adapter.formatter.DataProcUtil;
import com.adapter.formatter.IDataFormatter;
import com.adapter.formatter.IDataType;
import com.framework.config.ConfigManager;
import com.framework.dommsg.MsgObject;
import com.framework.exception.EsbException;
import com.util.CommonUtil;
import com.util.NumberUtil;
import com.util.log.Log;

import java.io.UnsupportedEncodingException;

/**
 * 该类完成 AMTLV 域类型与二进制之间的转化 AMTLV 表示前两位通过16进制的数来表示长度，然后是数据
 */

public class AMTLVDataType implements IDataType {
	/*
	 * 配置编码格式,用于BaseVO中String与byte[]互转
	 */
	private String encoding = (String) ConfigManager.getInstance().get(
			IDataFormatter.FORMATTER_ENCODING);
	
	public AMTLVDataType() throws EsbException{
		if(encoding==null)
			encoding = IDataFormatter.FORMAT_ENCODING_GB18030;
	}

	public int getValueLength(BaseVO basevo) throws EsbException{
		int length = 0;
		try{
			length = basevo.getValue().getBytes(encoding).length;
		}catch (UnsupportedEncodingException nfe) {
			Log.getInstance().stdError(nfe);
			throw new EsbException(
					"E000A326", nfe);
		}
        return length;
	}

	/**
	 * AMTLV类型数据格式检验，该类型数据需要是数字类型的,并且小数位长度直接由程序处理 1.是否为数字
	 */
	public void checkDataFormat(BaseVO basevo) throws EsbException {
		if (basevo == null || basevo.getMd() == null
				|| basevo.getField() == null)
			return;
		String money = basevo.getValue().toString().trim();
		// 直接判断是否是数字类型
		if (!NumberUtil.isNumeric(money)) {
			Log.getInstance().stdError(" it is not a AMTLV type!");
			throw new EsbException("E000A318",
					" it is not a AMTLV type!");
		}
	}

	public void writeValueToByte(MsgObject msgObj, BaseVO basevo)
			throws EsbException {
		if (basevo == null)
			return;
		byte[] val = null;
		try {
			String money = "";
			if (basevo.getValue() != null) {
				// 金额数据处理开始
				money = basevo.getValue().toString();
				int fieldlength = 0;
				// 字符对应表
				String flagnum = "pqrstuvwxy";
				// 金额数据为空不设置
				if (money != null && (fieldlength = money.trim().length()) != 0) {
					String tmp1 = money.substring(fieldlength - 1, fieldlength);
					// The letter is mapped before the sign is split off, e.g. "-0012r" becomes
					// "-00122".
					int pos = flagnum.indexOf(tmp1);
					// 当结尾可以在字符对应表中找到对应数字
					if (pos != -1) {
						money = money.substring(0, fieldlength - 1).concat(
								String.valueOf(pos));
					}
					// 去掉前面多余的0
					String sign = "";
					if (money.startsWith("-")) {
						sign = "-";
						money = money.substring(1);
					}
					money = CommonUtil.removeLeftZero(money);
					fieldlength = money.length();
					// The point is placed two digits from the right whatever Md().dec is: "12345"
					// gives "123.45", "45" gives "0.45" and "5" gives "0.05".
					if (fieldlength > 2) {
						money = money.substring(0, fieldlength - 2) + "."
								+ money.substring(fieldlength - 2, fieldlength);
					} else if (fieldlength == 2) {
						money = "0." + money;
					} else {
						money = "0.0" + money;
					}
					money = sign + money;
				} else {
					money = "";
				}
				basevo.setValue(money);
				DataProcUtil.fillValue(msgObj, basevo, encoding);
				//获取数据的字节长度
				String length = Integer.toHexString(basevo.getValue().getBytes(encoding).length);
				if(length.length()<2){
					int distance = 2-length.length();
					for(int i=0;i<distance;i++){
						length = "0"+length;
					}
				}else if(length.length()>2){
					throw new EsbException(IDataFormatter.FORMATTER_EXT,"AMTLV格式数据转换失败,数据长度超长");
				}
				byte[] lengthVal = null;
				lengthVal = new byte[1];
				// Counts from 128 to 255 are stored as negative bytes, e.g. 200 becomes -56, which
				// readValueFromByte restores by adding 256.
				lengthVal[0] = Short.valueOf(length,16).byteValue();
				byte[] dataVal = basevo.getValue().getBytes(encoding);
				  int k = 0;
				  // The output is the single prefix byte followed by the data bytes, so its length
				  // is the data length plus one.
				  val = new byte[lengthVal.length+dataVal.length];
				  int s=lengthVal.length;
				  for(int i=0;i<s;i++){
				   val[k]= lengthVal[i];
				   k=k+1;
				  }
				  int s1 = dataVal.length;
				  for(int i=0;i<s1;i++){
				   val[k]=dataVal[i];
				   k=k+1;
				  }
			}else{
				// A null value is written as a single zero length byte, like an empty value.
				val = new byte[1];
				val[0] = Short.valueOf(String.valueOf(0),16).byteValue();
			}
		} catch (UnsupportedEncodingException nfe) {
			Log.getInstance().stdError(nfe);
			throw new EsbException(
					"E000A326", nfe);
		}
		basevo.setVal(val);
	}

	public int readValueFromByte(MsgObject msgObj, BaseVO basevo, byte[] reply,
			int currentPos) throws EsbException {
		if (basevo == null || reply == null)
			return currentPos;
		String value_s = "";
		byte[] DataVal = null;
		try {
			//		 读取长度
			byte[] lengthVal = new byte[1];
			// Only one length byte is read, so a field body holds at most 255 bytes.
			for(int i=0;i<1;i++){
				lengthVal[i] = reply[currentPos++];
			}
			// 将长度字节转为无符号整数
	        int length = 0;
	        // Example: a prefix byte of -56 gives a length of 200.
	        if(lengthVal[0] < 0){
	            length+=(lengthVal[0]+256);
	        }else{
	            length+=lengthVal[0];
	        }
	        // 获取域val
	        DataVal = new byte[length];
			for(int i=0;i<length;i++){
				DataVal[i] = reply[currentPos++];
			}
			value_s = new String(DataVal, encoding);
			value_s = value_s.trim();
			int firstIndex = value_s.indexOf(".");
			int lastIndex = value_s.lastIndexOf(".");
			// if have more two '.'
			if (firstIndex != -1){
				if(firstIndex != lastIndex){
					Log.getInstance().stdError(" it is not a AMTLV type!");
					throw new EsbException("E000A318",
					"the value have more than one decimal");
				}else{
					value_s = value_s.substring(0,firstIndex).concat(value_s.substring(firstIndex+1));
				}
			}
		} catch (UnsupportedEncodingException nfe) {
			Log.getInstance().stdError(nfe);
			throw new EsbException("E000A326",
					nfe);
		}
		basevo.setVal(DataVal);
		basevo.setValue(value_s);
		// Returns the position after the prefix and the data, which is the starting position plus
		// one plus length.
		return currentPos;
	}
}
