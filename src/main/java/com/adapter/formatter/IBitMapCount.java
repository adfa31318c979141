/*
 * Single contract for processing a message's bitmap from its message object and parameter map; it
 * may throw EsbException.
 */
package com.adapter.formatter;

import com.framework.dommsg.MsgObject;
import com.framework.exception.EsbException;

import java.util.HashMap;

public abstract interface IBitMapCount
{
  public static final String BITMAP_COUNT = "Formatter.BitMapCount.";

  public abstract void processBitMap(MsgObject msgObj, HashMap<String, Object> msgParmMap)
    throws EsbException;
}
