/*
 * Declares a calculator that returns a length as text from the message, its field list, an element
 * map and the body's start and end offsets.
 */
package com.adapter.formatter;

import com.framework.cache.vo.FieldProperty;
import com.framework.dommsg.MsgObject;
import com.framework.exception.EsbException;

import java.util.HashMap;
import java.util.List;

public interface ILengthCount {

	public static final String LENGTH_COUNT = "Formatter.LengthCount.";
	
	public String countLength(MsgObject msgObj,List<FieldProperty> fields,HashMap<String, Object> xmlElementMap,int bodyStart,int bodyEnd,String lengthValue) throws EsbException;
	
}
