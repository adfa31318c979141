/*
 * Implements IBitMapCount with a processBitMap that does nothing, so the message and the parameter
 * map pass through unchanged.
 */
package com.adapter.formatter.bitmapcount;

import com.adapter.formatter.IBitMapCount;
import com.framework.dommsg.MsgObject;
import com.framework.exception.EsbException;

import java.util.HashMap;

public class BaseBitMapCount implements IBitMapCount {

	public void processBitMap(MsgObject msgObj, HashMap<String, Object> msgParmMap)
			throws EsbException {
	}

}
