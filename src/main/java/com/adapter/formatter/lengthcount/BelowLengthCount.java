package com.adapter.formatter.lengthcount;

import com.adapter.formatter.ILengthCount;
import com.framework.cache.vo.FieldProperty;
import com.framework.dommsg.MsgObject;
import com.framework.exception.EsbException;

import java.util.HashMap;
import java.util.List;

/**
 * Counts the fields after the length field, without the length field itself
 *
 */
public class BelowLengthCount implements ILengthCount {
	/**
	 * General total length calculation
	 * Applicable to the following structure
	 *  header1
	 *  header2
	 *  Length Length field total length
	 *  ......
	 *
	 */
	public String countLength(MsgObject mo, List<FieldProperty> req,
			HashMap<String, Object> hashmap, int pos, int bodyLength, String type)
			throws EsbException {
		// Starts at pos+1, so the length field is skipped and only the fields after it are
		// counted.
		int length = BaseLengthCount.countActualLength(mo, req, hashmap, pos+1);
		length = length + bodyLength;
		return BaseLengthCount.transformLengthType(length,type);
	}

}
