/*
 * Treats a field value as a hex string of two characters per metadata byte. The value is padded
 * with '0' bytes through ByteBufferUtil.bytesFill at position argument 0, or cut from the front.
 * Lengths are counted in characters, and no encoding is applied.
 */
package com.adapter.formatter.filltype;

import com.adapter.formatter.BaseVO;
import com.adapter.formatter.IFillType;
import com.framework.exception.EsbException;
import com.util.ByteBufferUtil;

/**
 * Z不转换字节填充类型
 */
public class ZFillType extends BaseFillType implements IFillType {

	/**
	 * Z十六进制字符串 用0填充 超长截除头部字节
	 */
	@Override
	public void fillValue(BaseVO basevo,String encoding) throws EsbException {
		if ((basevo == null) || (basevo.getValue() == null)
				|| (basevo.getMd() == null))
			return;

		// Example: length 3 needs 6 characters, so "abc" gives distance 3 and gets three 0x30
		// bytes.
		if (basevo.getValue().length() < basevo.getMd().length * 2) {
			int distance = basevo.getMd().length * 2 - basevo.getValue().length();
			basevo.setValue(ByteBufferUtil
					.bytesFill(basevo.getValue(), 0, (byte) 0x30, distance));
		} else if (basevo.getValue().length() > basevo.getMd().length * 2) {
			
			// Keeps the last length*2 characters. Example: length 3 and "0a1b2c3d" give "1b2c3d".
			basevo.setValue(basevo.getValue().substring(basevo.getValue().length() - basevo.getMd().length * 2, basevo.getValue().length()));
		}
	}
}
