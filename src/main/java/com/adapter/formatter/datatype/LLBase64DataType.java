/*
 * Carries binary data as Base64 text on the object side and as a length-prefixed block in the byte
 * stream. Writing decodes the Base64 value and prepends its byte count as a two-byte big-endian
 * number. A null or empty value writes just 0x00 0x00. Reading takes the two-byte prefix at
 * currentPos, copies that many bytes and re-encodes them as Base64. It returns the position after
 * them, so the field length comes from the data, not from getMd().
 */
package com.adapter.formatter.datatype;

import com.adapter.formatter.BaseVO;
import com.adapter.formatter.IDataType;
import com.framework.config.ConfigManager;
import com.framework.dommsg.MsgObject;
import com.framework.exception.EsbException;
import com.util.encode.base64.Base64Decoder;
import com.util.encode.base64.Base64Encoder;
import com.util.encode.base64.Base64Exception;
import com.util.log.Log;

/**
 * LLBase64 取数据模式
 */
public class LLBase64DataType implements IDataType {
	private String encoding = (String) ConfigManager.getInstance().get(
			"Formatter.Encoding");

	public LLBase64DataType() throws EsbException {
		if (encoding == null) encoding = "GB18030";
	}

	public int getValueLength(BaseVO basevo) throws EsbException {
		// Reports getMd().length whatever the value holds.
		return basevo.getMd().length;
	}

	public void checkDataFormat(BaseVO basevo) throws EsbException {

	}

	public void writeValueToByte(MsgObject mo, BaseVO basevo)
			throws EsbException {
		if (basevo == null) return;

		byte[] val = null;

		if (basevo.getValue() == null || "".equals(basevo.getValue())) {
			val = new byte[2];
			val[0] = Short.valueOf(String.valueOf(0), 16).byteValue();
			val[1] = Short.valueOf(String.valueOf(0), 16).byteValue();
		} else {
			byte[] dataVal = null;
			try {
				// A malformed value is logged and rethrown as EsbException E000A326.
				dataVal = Base64Decoder.decode(basevo.getValue());
			} catch (Base64Exception e) {
				Log.getInstance().stdError(e);
				throw new EsbException("E000A326",
						e);
			}
			
			// two-byte length prefix followed by the decoded bytes
			String length = Integer.toHexString(dataVal.length);
			// Decoded data longer than 65535 bytes needs more than four hex digits and throws.
			if (length.length() < 4) {
				int distance = 4 - length.length();
				for (int i = 0; i < distance; i++)
					length = "0" + length;
			} else if (length.length() > 4) {
				throw new EsbException("EXT_ATTRIBUTES",
						"LLBase64格式数据转换失败,数据长度超长");
			}
			byte[] lengthVal = null;
			lengthVal = new byte[length.length() / 2];
			for (int i = 0; i < length.length() / 2; i++) {
				String temp = length.substring(i * 2, i * 2 + 2);
				lengthVal[i] = Short.valueOf(temp, 16).byteValue();
			}

			int k = 0;
			val = new byte[lengthVal.length + dataVal.length];
			for (int i = 0; i < lengthVal.length; i++) {
				val[k++] = lengthVal[i];
			}
			for (int i = 0; i < dataVal.length; i++) {
				val[k++] = dataVal[i];
			}

		}

		basevo.setVal(val);
	}

	public int readValueFromByte(MsgObject mo, BaseVO basevo, byte[] reply,
			int currentPos) throws EsbException {
		if (basevo == null || reply == null) return currentPos;
		byte[] DataVal = null;

		byte[] lengthVal = new byte[2];
		for (int i = 0; i < 2; i++) {
			lengthVal[i] = reply[currentPos++];
		}
		
		// big-endian unsigned length
		int length = 0;
		for(int i=0;i<lengthVal.length;i++){
			// Shifting only once length is non-zero still gives the big-endian value. For 0x01
			// 0x02, the first byte gives 1, then 256 + 2 = 258. For 0x00 0x05 the result is 5.
			if(length>0) length <<= 8;
			if(lengthVal[i]<0) length += lengthVal[i]+256;
			else length += lengthVal[i];
		}
		
		// A zero length yields an empty array. Otherwise reply must hold that many more bytes, or
		// indexing throws.
		DataVal = new byte[length];
		for(int i=0;i<length;i++){
			DataVal[i]=reply[currentPos++];
		}

		basevo.setVal(DataVal);
		basevo.setValue(Base64Encoder.encode(DataVal));
		return currentPos;
	}
}
