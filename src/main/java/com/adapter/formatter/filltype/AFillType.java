/*
 * Cuts a field value to the byte length in its metadata by removing characters from the end, and
 * never pads a short value. BL and BH fields are left at their full length.
 */
package com.adapter.formatter.filltype;

import com.adapter.formatter.BaseVO;
import com.adapter.formatter.IFillType;
import com.framework.exception.EsbException;
import com.util.log.Log;

import java.io.UnsupportedEncodingException;

/**
 * A字节填充类型
 */
public class AFillType extends BaseFillType implements IFillType {

	private String encoding;

	/**
	 * 不补齐 超长截除尾部字节（BL、BH类型不截除）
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

		// A metadata length of 0 turns the check off, so the value is kept whatever its size.
		if (dataVal.length >= basevo.getMd().length && basevo.getMd().length != 0) {
			if (dataVal.length > basevo.getMd().length) {	
				if (basevo.getMd().type.equalsIgnoreCase("BL")||basevo.getMd().type.equalsIgnoreCase("BH")){
					return;
				}
				// The overflow is counted in encoded bytes but removed as characters. Example:
				// length 4 and "abcdef" in a single-byte encoding give distance 2, so the value
				// becomes "abcd". Math.max keeps the end index from going negative.
				int distance = dataVal.length - basevo.getMd().length;
		        basevo.setValue(basevo.getValue().substring(0,Math.max(0, basevo.getValue().length() - distance)));
			}
		} 
	}
}
