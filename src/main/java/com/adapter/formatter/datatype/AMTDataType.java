/*
 * Converts amount fields between text values and fixed-length bytes in the configured charset,
 * which defaults to GB18030. On write it sets aside a leading minus, maps a trailing letter p..y
 * to the digit 0..9, drops leading zeros and inserts a point dec digits from the right, then fills
 * the text through DataProcUtil. On read it takes Md().length bytes, forces the fraction to dec
 * digits, removes the point and pads with zeros, keeping any minus in front. checkDataFormat only
 * tests that the trimmed value is numeric.
 */
package com.adapter.formatter.datatype;

import com.adapter.formatter.BaseVO;
import com.adapter.formatter.DataProcUtil;
import com.adapter.formatter.IDataFormatter;
import com.adapter.formatter.IDataType;
import com.framework.config.ConfigManager;
import com.framework.dommsg.MsgObject;
import com.framework.exception.EsbException;
import com.util.ByteBufferUtil;
import com.util.CommonUtil;
import com.util.NumberUtil;
import com.util.log.Log;

import java.io.UnsupportedEncodingException;

/**
 * 该类完成AMT域类型与二进制之间的转化
 */
public class AMTDataType implements IDataType {

	/*
	 * 配置编码格式,用于BaseVO中String与byte[]互转
	 */
	private String encoding = (String) ConfigManager.getInstance().get(
			IDataFormatter.FORMATTER_ENCODING);
	
	public AMTDataType() throws EsbException{
		if(encoding==null)
			encoding = IDataFormatter.FORMAT_ENCODING_GB18030;
	}

	/**
	 * Counts bytes in the configured charset, so non-ASCII text can measure longer than its
	 * character count.
	 */
	public int getValueLength(BaseVO basevo) throws EsbException {
		int length = 0;
		try {
			length = basevo.getValue().getBytes(encoding).length;
		} catch (UnsupportedEncodingException nfe) {
			Log.getInstance().stdError(nfe);
			throw new EsbException("E000A326",
					nfe);
		}
		return length;
	}

	/**
	 * AMT类型数据格式检验，该类型数据需要是数字类型的
	 */
	public void checkDataFormat(BaseVO basevo) throws EsbException {
		// A missing vo, metadata or field skips the check instead of failing it.
		if (basevo == null || basevo.getMd() == null
				|| basevo.getField() == null)
			return;
		String money = basevo.getValue().toString().trim();
		// 直接判断是否是数字类型
		if (!NumberUtil.isNumeric(money)) {
			Log.getInstance().stdError(" it is not a AMT type!");
			throw new EsbException("E000A318",
					" it is not a AMT type!");
		}
	}

	public void writeValueToByte(MsgObject msgObj, BaseVO basevo)
			throws EsbException {
		if (basevo == null || basevo.getMd() == null)
			return;
		if (basevo.getValue() == null)
			return;
		int MDDecLength = basevo.getMd().dec;
		if(!NumberUtil.isNumeric(String.valueOf(MDDecLength))) return;
		String money = "";
		byte[] val = null;
		try {
			// 金额数据处理开始
			money = basevo.getValue().toString();
			String signal = "";
			// The sign is split off first, so the letter mapping and the zero stripping see only
			// digits; it is added back after the point is placed.
			if(money.startsWith("-")){
				signal = "-";
				money = money.substring(1);
			}
			int length = 0;
			// 字符对应表
			String flagnum = "pqrstuvwxy";
			// 金额数据为空不设置
			if (money != null && (length = money.trim().length()) != 0) {
				String tmp1 = money.substring(length - 1, length);
				// A trailing letter is replaced by its index in flagnum, e.g. "1234s" becomes
				// "12343"; any other last character is kept.
				int pos = flagnum.indexOf(tmp1);
				// 当结尾可以在字符对应表中找到对应数字
				if (pos != -1) {
					money = money.substring(0, length - 1).concat(
							String.valueOf(pos));
				}
				// 去掉前面多余的0
				money = CommonUtil.removeLeftZero(money);
				length = money.length();
				// With dec=2, "5" becomes "0.05" because a value no longer than dec gets "0." plus
				// padding zeros, and "12345" becomes "123.45".
				if (length <= MDDecLength) {
					StringBuffer moneyBF = new StringBuffer("0.");
					for (int i = 0; i < (MDDecLength - length); i++) {
						moneyBF.append("0");
					}
					money = moneyBF + money;
				} else {
					money = money.substring(0, length - MDDecLength) + "."
							+ money.substring(length - MDDecLength, length);
				}
			} else {
				money = "";
			}
			// 金额数据处理完成
			if(signal.length()>0)
				money = signal + money;
			basevo.setValue(money);
			// Filling runs on the final signed decimal text, and the stored bytes are taken from
			// the filled value.
			DataProcUtil.fillValue(msgObj, basevo, encoding);
			val = basevo.getValue().getBytes(encoding);
		} catch (UnsupportedEncodingException nfe) {
			Log.getInstance().stdError(nfe);
			throw new EsbException("E000A326",
					nfe);
		}
		basevo.setVal(val);
	}

	public int readValueFromByte(MsgObject msgObj, BaseVO basevo, byte[] reply,
			int currentPos) throws EsbException {
		if (basevo == null || basevo.getMd() == null || reply == null)
			return currentPos;
		String value_s = "";
		byte[] DataVal = null;
		try {
			// The reply must hold Md().length bytes from currentPos, or the copy throws
			// ArrayIndexOutOfBoundsException.
			DataVal = new byte[basevo.getMd().length];
			for (int i = 0; i < basevo.getMd().length; i++) {
				DataVal[i] = reply[currentPos++];
			}
			value_s = new String(DataVal, encoding);
			value_s = value_s.trim();
			if (!value_s.equals("")) {
				 // 检测数据
	            int firstIndex = value_s.indexOf(".");
	            int lastIndex = value_s.lastIndexOf(".");
				   //if have more two '.'
			     if (firstIndex != lastIndex) {
			    	  Log.getInstance().stdError(" it is not a AMT type!");
					  throw new EsbException("E000A318",
								" the value have more than one decimal");
			     }
				int MDDecLength = basevo.getMd().dec;
				// 0.00的小数部分
				String decValue = firstIndex == -1 ? "" : value_s.substring(firstIndex + 1);
				decValue = decValue.trim();
				//小数位小于设置
				if(decValue.length() < MDDecLength){
					int distance = MDDecLength - decValue.length();
					decValue = ByteBufferUtil.bytesFill(decValue, 1, (byte) "0".charAt(0), distance);
				}
				//小数位大于设置
				else if(decValue.length() > MDDecLength){
					decValue = decValue.substring(0,MDDecLength);
				}
				value_s = (firstIndex == -1 ? value_s : value_s.substring(0, firstIndex)) + decValue;
				// 判断是否有负号,若有就去掉,根据交易域的长度进行填充
				if (value_s.indexOf("-") != -1) {
					value_s = value_s.replace("-", "0");
					if (value_s.length() < basevo.getMd().length - 1) {
						value_s = ByteBufferUtil.bytesFill(value_s, 0, "0"
								.getBytes()[0], basevo.getMd().length - 2
								- value_s.length());
					}
					//将负号添加进去
					value_s = "-" + value_s;
				} else {
					if (value_s.length() < basevo.getMd().length - 1) {
						value_s = ByteBufferUtil.bytesFill(value_s, 0, "0"
								.getBytes()[0], basevo.getMd().length - 1
								- value_s.length());
					}
				}
			}
		} catch (UnsupportedEncodingException nfe) {
			Log.getInstance().stdError(nfe);
			throw new EsbException("E000A326",
					nfe);
		}
		// val keeps the raw reply bytes, while value holds the normalised text.
		basevo.setVal(DataVal);
		basevo.setValue(value_s);
		// Returns the position just past this field, so the caller can read the next one.
		return currentPos;
	}

}
