/*
 * Maps a fixed-length binary field to and from Base64 text held in the value. Writing decodes the
 * text and fits the bytes to Md().length, re-encoding the value when they had to change; reading
 * copies Md().length bytes and encodes them. No format check is made.
 */
package com.adapter.formatter.datatype;

import com.adapter.formatter.BaseVO;
import com.adapter.formatter.IDataFormatter;
import com.adapter.formatter.IDataType;
import com.framework.config.ConfigManager;
import com.framework.dommsg.MsgObject;
import com.framework.exception.EsbException;
import com.util.ByteBufferUtil;
import com.util.encode.base64.Base64Decoder;
import com.util.encode.base64.Base64Encoder;
import com.util.encode.base64.Base64Exception;
import com.util.log.Log;

import java.util.Arrays;

/**
 * 该类完成Base64域类型与二进制之间的转化
 */

public class Base64DataType implements IDataType {

	/*
	 * 配置编码格式,用于BaseVO中String与byte[]互转
	 */
	private String encoding = (String) ConfigManager.getInstance().get(
			IDataFormatter.FORMATTER_ENCODING);
	
	public Base64DataType() throws EsbException{
		if(encoding==null)
			encoding = IDataFormatter.FORMAT_ENCODING_GB18030;
	}
	
	/**
	 * Always the configured length, never the length of the current value.
	 */
	public int getValueLength(BaseVO basevo) throws EsbException{
		return basevo.getMd().length;
	}

	/**
	 * Base64类型数据不做格式检验
	 */
	public void checkDataFormat(BaseVO basevo) {
		return ;
	}

	public void writeValueToByte(MsgObject msgObj, BaseVO basevo)
			throws EsbException {
		if (basevo == null || basevo.getValue() == null)
			return;
		byte[] val = null;
		try {
			// The Base64 text is decoded to raw bytes, which are then fitted to the configured length.
			val = Base64Decoder.decode(basevo.getValue());
		} catch (Base64Exception e) {
			Log.getInstance().stdError(e);
			throw new EsbException(
					"E000A326", e);
		}
		// A null result is treated as empty, so the length fitting below still runs.
		if (val == null)
			val = new byte[0];

		// The decoded bytes are padded or trimmed to the configured length, and the text value
		// is re-encoded from them.
		if (val.length < basevo.getMd().length) {
			// Shorter data is right-aligned and the leading gap is filled with space bytes, e.g. 3
			// decoded bytes for a length of 5 give two spaces and then the 3 bytes.
			int distance = basevo.getMd().length - val.length;
			byte[] fixed = new byte[basevo.getMd().length];
			Arrays.fill(fixed, 0, distance, (byte) " ".charAt(0));
			System.arraycopy(val, 0, fixed, distance, val.length);
			val = fixed;
			basevo.setValue(Base64Encoder.encode(val));
		} else if (val.length > basevo.getMd().length) {
			// Longer data keeps only its last Md().length bytes, dropping the leading excess.
			int distance = val.length - basevo.getMd().length;
			byte[] fixed = new byte[basevo.getMd().length];
			System.arraycopy(val, distance, fixed, 0, fixed.length);
			val = fixed;
			basevo.setValue(Base64Encoder.encode(val));
		}
		basevo.setVal(val);
	}

	public int readValueFromByte(MsgObject msgObj, BaseVO basevo, byte[] reply,
			int currentPos) throws EsbException {
		if (basevo == null || basevo.getMd() == null || reply == null)
			return currentPos;
		byte[] DataVal = null;
			// Reads exactly Md().length bytes from currentPos without trimming and returns the
			// position after them.
			DataVal = new byte[basevo.getMd().length];
			for (int i = 0,s=basevo.getMd().length; i < s; i++) {
				DataVal[i] = reply[currentPos++];
			}
			basevo.setVal(DataVal);
			basevo.setValue(Base64Encoder.encode(DataVal));
		return currentPos;
	}
}
