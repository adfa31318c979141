/*
 * Fits a field value to the byte length in its metadata. A short value is padded with '0' bytes
 * through ByteBufferUtil.bytesFill at position argument 0. A long value loses characters from the
 * front.
 */
package com.adapter.formatter.filltype;

import com.adapter.formatter.BaseVO;
import com.adapter.formatter.IFillType;
import com.framework.exception.EsbException;
import com.util.ByteBufferUtil;
import com.util.log.Log;

import java.io.UnsupportedEncodingException;

/**
 * D字节填充类型
 */
public class DFillType extends BaseFillType implements IFillType {

	private String encoding;

	/**
	 * 用‘0’补齐 超长截除头部字节
	 */
	@Override
	public void fillValue(BaseVO basevo,String encoding) throws EsbException {
		if ((basevo == null) || (basevo.getValue() == null)
				|| (basevo.getMd() == null))
			return;

		this.encoding = getEncoding(basevo,encoding);

		byte[] dataVal = null;

		try {
			dataVal = basevo.getValue().getBytes(this.encoding);
		} catch (UnsupportedEncodingException nfe) {
			Log.getInstance().stdError(nfe);
			throw new EsbException("E000A326", nfe);
		}

		// Lengths are compared in bytes of the resolved encoding, and an exact match leaves the
		// value unchanged.
		if (dataVal.length < basevo.getMd().length) {
			int distance = basevo.getMd().length - dataVal.length;
			// Example: length 5 and "123" give distance 2, so two 0x30 bytes are passed to
			// bytesFill with position argument 0.
			basevo.setValue(ByteBufferUtil.bytesFill(basevo.getValue(), 0,
					(byte) 0x30, distance));
		} else if (dataVal.length > basevo.getMd().length) {
			// Example: length 4 and "123456" give distance 2, so the value becomes "3456".
			// Math.min keeps the start index within the string.
			int distance = dataVal.length - basevo.getMd().length;
			basevo.setValue(basevo.getValue().substring(Math.min(distance, basevo.getValue().length()),basevo.getValue().length()));    
		}
	}
}
