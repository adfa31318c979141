/*
 * Fits the trimmed field value to the byte length in its metadata. A short value is padded with
 * 0x00 characters through ByteBufferUtil.bytesFill at position argument 1. A long value loses
 * characters from the end.
 */
package com.adapter.formatter.filltype;

import com.adapter.formatter.BaseVO;
import com.adapter.formatter.IFillType;
import com.framework.exception.EsbException;
import com.util.ByteBufferUtil;
import com.util.log.Log;

import java.io.UnsupportedEncodingException;

/**
 * F字节填充类型
 */
public class FFillType extends BaseFillType implements IFillType {

	private String encoding;

	/**
	 * 用ASCII字符0x00填充 超长截除尾部字节
	 */
	@Override
	public void fillValue(BaseVO basevo,String encoding) throws EsbException {
		if ((basevo == null) || (basevo.getValue() == null)
				|| (basevo.getMd() == null))
			return;

		this.encoding = getEncoding(basevo,encoding);

		char supplyvalue = 0x00;
		
		byte[] dataVal = null;

		try {
			// Only the trimmed value is measured. When its byte length equals the metadata length,
			// neither branch runs and the untrimmed value stays in place.
			dataVal = basevo.getValue().trim().getBytes(this.encoding);
		} catch (UnsupportedEncodingException nfe) {
			Log.getInstance().stdError(nfe);
			throw new EsbException("E000A326", nfe);
		}
		
		// Example: length 6 and " ab " trim to "ab", giving distance 4, so the trimmed text is
		// padded with four 0x00 characters.
		if (dataVal.length < basevo.getMd().length) {
			int distance = basevo.getMd().length - dataVal.length;
			basevo.setValue(ByteBufferUtil.bytesFill(basevo.getValue().trim(),1, supplyvalue,
					distance));
		} else if (dataVal.length > basevo.getMd().length) {
			int distance = dataVal.length - basevo.getMd().length;
			// Truncation uses the trimmed value, matching the distance computed from the trimmed bytes.
			basevo.setValue(basevo.getValue().trim().substring(0,Math.max(0, basevo.getValue().trim().length() - distance)));
		}
	}
}
