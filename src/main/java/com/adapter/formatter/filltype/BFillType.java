/*
 * Fits a field value to the byte length in its metadata. A short value is padded with space bytes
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
 * B字节填充类型
 */
public class BFillType extends BaseFillType implements IFillType {

	private String encoding;

	/**
	 * 用空格补齐 超长截除头部字节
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

		// Lengths are compared in bytes of the resolved encoding, and a value that already has the
		// exact length is left unchanged.
		if (dataVal.length < basevo.getMd().length) {
			int distance = basevo.getMd().length - dataVal.length;
			basevo.setValue(ByteBufferUtil.bytesFill(basevo.getValue(), 0,
					(byte) 0x20, distance));
		} else if (dataVal.length > basevo.getMd().length) {
			int distance = dataVal.length - basevo.getMd().length;
			// Drops the first distance characters. Example: length 4 and "abcdef" give distance 2,
			// so the value becomes "cdef". Math.min keeps the start index within the string.
			basevo.setValue(basevo.getValue().substring(Math.min(distance, basevo.getValue().length()), basevo.getValue().length()));
		}
	}
}
