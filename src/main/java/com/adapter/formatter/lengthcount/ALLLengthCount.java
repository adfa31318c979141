package com.adapter.formatter.lengthcount;

import com.adapter.formatter.ILengthCount;
import com.framework.cache.vo.FieldProperty;
import com.framework.dommsg.MsgObject;
import com.framework.exception.EsbException;

import java.util.HashMap;
import java.util.List;

/**
 * Length strategy that counts every configured field regardless of where the length field sits, so
 * the length field itself is included in the total.
 */
public class ALLLengthCount implements ILengthCount {
	/**
	 * General total length calculation
	 * Counts every configured field from the first one, plus the body length
	 *
	 * @param mo MessageObject represents external message structure description
	 * @param req Config field structure of identities and the external system fields
	 * @param hashmap The inside id and the corresponding HashMap structure collection sets of the outside fields, only value
	 * @param pos Corresponding to the define field structure table, config of ids the location of elements in the field structure tables
	 * @param bodyLength packets current body length
	 * @param type length type
	 */
	public String countLength(MsgObject mo, List<FieldProperty> req,
			HashMap<String, Object> hashmap, int pos, int bodyLength, String type)
			throws EsbException {
		// The pos argument is ignored here and counting always starts at index 0, which is what
		// separates this class from the Below variants.
		int length = BaseLengthCount.countActualLength(mo, req, hashmap, 0) + bodyLength;
		return BaseLengthCount.transformLengthType(length,type);
	}

}
