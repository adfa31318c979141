package com.adapter.formatter.lengthcount;

import com.adapter.formatter.ILengthCount;
import com.framework.cache.vo.FieldProperty;
import com.framework.dommsg.MsgObject;
import com.framework.exception.EsbException;

import java.util.HashMap;
import java.util.List;

/**
 * Same total as ALLLengthCount, but the hex form is written high byte first.
 */
public class HL_ALLLengthCount implements ILengthCount {
	/**
	 * General total length calculation
	 * Counts every configured field from the first one, plus the body length, high byte first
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
		// Fields are summed with BaseLengthCount, and only the formatting step uses the HL
		// variant.
		int length = BaseLengthCount.countActualLength(mo, req, hashmap, 0) + bodyLength;
		return HL_BaseLengthCount.transformLengthType(length,type);
	}

}
