/*
 * Adds up configured field lengths from a start index and renders a total as a decimal, hex,
 * binary or octal string, with hex written high byte first. It matches BaseLengthCount except that
 * a non-group field adds its stored actualLength rather than a value length from DataProcUtil. The
 * HL_ length-count classes shown use only transformLengthType here and count with
 * BaseLengthCount.countActualLength.
 */
package com.adapter.formatter.lengthcount;

import com.adapter.formatter.BaseVO;
import com.adapter.formatter.DataProcUtil;
import com.framework.cache.ICacheManager;
import com.framework.cache.vo.FieldProperty;
import com.framework.config.ConfigManager;
import com.framework.dommsg.MsgObject;
import com.framework.exception.EsbException;

import java.util.HashMap;
import java.util.List;

public class HL_BaseLengthCount {
	public static int countActualLength(MsgObject mo, List<FieldProperty> req, HashMap<String,Object> hashmap, int pos) throws EsbException {
		// If the cache manager is absent, E000A401 is thrown before any field is counted.
		ICacheManager cache = (ICacheManager) ConfigManager.getInstance().get(
				"CacheManager.Instance");

		if (cache == null) {
			throw new EsbException("E000A401");
		}
		int length = 0;
		BaseVO basevo = null;
		int s = req.size();
		for (int i = pos; i < s; i++) {
			basevo = DataProcUtil.getBaseVO(mo, req.get(i));
			if (basevo==null) {
				//No circuit district is designated specific field
				continue;
			}
			// Fields with no entry in hashmap add nothing.
			if (!hashmap.containsKey(basevo.getField().req_field_name))
				continue;
			if (basevo.getMd().type.equals("G")) {
				// Group value, adjust length
				int loop = 0;
				// The repeat count sits under the field name plus "#COUNT#"; without it loop is 0
				// and the group adds nothing.
				Object obj = hashmap.get(basevo.getField().req_field_name + "#COUNT#");
				if (obj != null) {
					loop = ((Integer) obj).intValue();
				}
				basevo = (BaseVO) hashmap.get(basevo.getField().req_field_name);
				length += basevo.getMd().actualLength * loop;
			} else {
				// Non-group value, directly master the length
				basevo = (BaseVO) hashmap.get(basevo.getField().req_field_name);
				// This takes the declared actualLength of the stored BaseVO, so padding or
				// trimming of the value does not change the result.
				length += basevo.getMd().actualLength;
			}
		}
		return length;
	}

	public static String transformLengthType(int length, String type)
			throws EsbException {
		if ("10".equalsIgnoreCase(type)) {
			return Integer.toString(length);
		} else if ("16".equalsIgnoreCase(type)) {
			// Example: 300 gives high "01" and low "2c", returned as "012c"; from 65536 on the
			// high part has more than two digits.
			String temp = Integer.toHexString(length / 256);
			String temp1 = Integer.toHexString(length % 256);
			if (temp.length() < 2) {
				int instance = 2 - temp.length();
				for (int i = 0; i < instance; i++) {
					temp = "0" + temp;
				}
			}
			if (temp1.length() < 2) {
				int instance = 2 - temp1.length();
				for (int i = 0; i < instance; i++) {
					temp1 = "0" + temp1;
				}
			}
			// High byte first
			temp = temp + temp1;
			return temp;
		} else if ("2".equalsIgnoreCase(type)) {
			return Integer.toBinaryString(length);
		} else if ("8".equalsIgnoreCase(type)) {
			return Integer.toOctalString(length);
		}
		// A type other than 10, 16, 2 or 8 gives null.
		return null;
	}
}
