/*
 * Builds the byte sequence a MAC is computed over, choosing the rule from a macApp code defined in
 * IEsbSecurity. A request arrives either as raw bytes or as a MsgObject. For either form, the IBS
 * rule looks up the system's request extension field list in the shared static cache, keeps only
 * the fields flagged needMac, and strips bytes 0, 2 and 3 through remove000203. The cache is set
 * only by the constructor, so one instance must be built before any IBS path runs.
 */
package com.framework.security;

import com.adapter.formatter.DataProcParameter;
import com.adapter.formatter.DataTypeProcess;
import com.framework.cache.ICacheManager;
import com.framework.cache.vo.ExtensionMsg;
import com.framework.cache.vo.FieldProperty;
import com.framework.cache.vo.MetaData;
import com.framework.config.ConfigManager;
import com.framework.dommsg.MsgObject;
import com.framework.exception.EsbException;
import com.util.log.Log;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.HashMap;

public class EsbSecurityUtil {
  /**
   * Static, so all instances share it and each construction overwrites it; the static IBS helpers
   * read it.
   */
  private static ICacheManager cache = null;
  
  public EsbSecurityUtil()
    throws EsbException
  {
    // Taken from ConfigManager; a missing entry fails construction with E000A401 instead of
    // leaving the cache null.
    cache = (ICacheManager)ConfigManager.getInstance().get("CacheManager.Instance");
    if (cache == null)
      throw new EsbException("E000A401");
  }
  
  /**
   * Returns the MAC input for a raw request. MAC_CAL_EXTERNAL_SYS_ATM and any code not matched
   * below leave the switch and end in the E000A511 error.
   */
  public static byte[] getMacInputDataFromRequestBytestream(String appSysID, String ServID, byte[] sourceMessage, int macApp)
    throws EsbException
  {
    switch (macApp)
    {
    case IEsbSecurity.MAC_CAL_EXTERNAL_SYS_ATM: 
      break;
    case IEsbSecurity.MAC_CAL_EXTERNAL_SYS_IBS: 
      return getMacDataFromBytestreamIBS(appSysID, sourceMessage, macApp);
    case IEsbSecurity.MAC_CAL_FIRST512BYTES_PURE:
      byte[] tempdata = null;
      // The result is exactly as long as the data kept: a 100-byte message gives 100 bytes, and a
      // 600-byte one gives its first 512.
      if (sourceMessage.length <= IEsbSecurity.MAC_CAL_LENGTH_LIMIT)
      {
        tempdata = new byte[sourceMessage.length];
        System.arraycopy(sourceMessage, 0, tempdata, 0, sourceMessage.length);
      }
      else
      {
        tempdata = new byte[IEsbSecurity.MAC_CAL_LENGTH_LIMIT];
        System.arraycopy(sourceMessage, 0, tempdata, 0, IEsbSecurity.MAC_CAL_LENGTH_LIMIT);
      }
      return tempdata;
    case IEsbSecurity.MAC_CAL_FIRST512BYTES: 
      // Always 512 bytes long: a shorter message is copied to the front and the rest stays zero,
      // so 100 bytes of data yield 412 trailing zero bytes, which this path does not strip.
      byte[] tempdata2 = new byte[IEsbSecurity.MAC_CAL_LENGTH_LIMIT];
      if (sourceMessage.length <= 512) {
        System.arraycopy(sourceMessage, 0, tempdata2, 0, sourceMessage.length);
      } else {
        System.arraycopy(sourceMessage, 0, tempdata2, 0, 512);
      }
      return tempdata2;
    }
    Log.getInstance().stdError("E000A511------macApp:" + macApp);
    throw new EsbException("E000A511");
  }
  
  /**
   * MsgObject counterpart. Here FIRST512BYTES yields null rather than data, while ATM, the pure
   * 512-byte rule and unknown codes all end in E000A511.
   */
  public static byte[] getMacInputDataFromRequestMO(String appSysID, String servID, MsgObject mo, String encoding, int macApp)
    throws EsbException
  {
    switch (macApp)
    {
    case IEsbSecurity.MAC_CAL_FIRST512BYTES: 
      return null;
    case IEsbSecurity.MAC_CAL_EXTERNAL_SYS_ATM: 
      break;
    case IEsbSecurity.MAC_CAL_EXTERNAL_SYS_IBS: 
      return getMacDataFromMOIBS(appSysID, mo, encoding, macApp);
    }
    Log.getInstance().stdError("E000A511------macApp:" + macApp);
    throw new EsbException("E000A511");
  }
  
  private static byte[] getMacDataFromBytestreamIBS(String appSysID, byte[] sourceMessage, int macApp)
    throws EsbException
  {
    Log.getInstance().stdDebug("getMacDataFromBytestreamIBS------Entry");
    
    // Extension entry 0 is used for the byte-stream form and entry 1 for the MsgObject form;
    // without the entry or its request field list there is nothing to select, so E000A512 is
    // raised.
    ExtensionMsg extMsg = cache.getExtensionMsg(appSysID, 0);
    if (null == extMsg || null == extMsg.req_ext)
    {
      Log.getInstance().stdError("E000A512");
      throw new EsbException("E000A512");
    }
    int i = 0;
    int length = 0;
    
    // First pass: sizes the buffer as the summed metadata lengths of every non-null field, whether
    // or not it needs MAC.
    int loop = extMsg.req_ext.size();
    for (i = 0; i < loop; i++)
    {
      Object temp = extMsg.req_ext.get(i);
      if (temp != null)
      {
        FieldProperty field = (FieldProperty)temp;
        MetaData md = cache.getMetaData(field.metaId);
        length += md.length;
      }
    }
    byte[] btemp = new byte[length];
    Log.getInstance().stdDebug("IBS total head length:" + length);
    
    int srcPos = 0;
    int desPos = 0;
    // Second pass over the same fields in the same order: srcPos moves past every field, but
    // desPos moves only past copied ones. sourceMessage must hold the full header, or arraycopy
    // throws. Example: fields of 4 (needMac), 6 and 3 (needMac) bytes give a 13-byte buffer whose
    // first 7 bytes are source bytes 0-3 and 10-12.
    for (i = 0; i < loop; i++)
    {
      Object temp = extMsg.req_ext.get(i);
      if (temp != null)
      {
        FieldProperty field = (FieldProperty)temp;
        MetaData md = cache.getMetaData(field.metaId);
        if (!field.needMac)
        {
          srcPos += md.length;
        }
        else
        {
          System.arraycopy(sourceMessage, srcPos, btemp, desPos, md.length);
          srcPos += md.length;
          desPos += md.length;
        }
      }
    }
    Log.getInstance().stdDebug("IBS mac head length:" + desPos);
    Log.getInstance().stdDebug("getMacDataFromBytestreamIBS------Exit");
    // The unused tail of btemp is zero, so stripping 0, 2 and 3 also cuts the result to at most
    // desPos bytes.
    return remove000203(btemp);
  }
  
  private static byte[] getMacDataFromMOIBS(String appSysID, MsgObject mo, String encoding, int macApp)
    throws EsbException
  {
    Log.getInstance().stdDebug("getMacDataFromMOIBS------Entry");
    
    ExtensionMsg extMsg = cache.getExtensionMsg(appSysID, 1);
    if (null == extMsg)
    {
      Log.getInstance().stdError("E000A512");
      throw new EsbException("E000A512");
    }
    try
    {
      ByteArrayOutputStream requestHeaderBtArrOS = new ByteArrayOutputStream();
      DataOutputStream requestHeaderOS = new DataOutputStream(requestHeaderBtArrOS);
      DataTypeProcess datatypeprocess = new DataTypeProcess();
      HashMap<String, Object> hashmap = new HashMap<>();
      
      DataProcParameter para = new DataProcParameter();
      para.setPara(1, 0, 0);
      // The header fields named in req_ext are first gathered from mo into hashmap, then written
      // in list order to the stream; the two steps differ only in the third setPara argument.
      datatypeprocess.retrieveMONode(mo, extMsg.req_ext, hashmap, "EXT_ATTRIBUTES", para, encoding);
      
      para.setPara(1, 0, 1);
      datatypeprocess.writeData(mo, extMsg.req_ext, hashmap, requestHeaderOS, para, encoding);
      // Flushed so that anything DataOutputStream still buffers reaches the byte array before
      // toByteArray reads it.
      requestHeaderOS.flush();
      
      byte[] totalheader = requestHeaderBtArrOS.toByteArray();
      requestHeaderOS.close();
      requestHeaderBtArrOS.close();
      
      int i = 0;
      int srcPos = 0;
      int desPos = 0;
      byte[] btemp = new byte[totalheader.length];
      
      // Same selection as the byte-stream path; it relies on the written header placing each field
      // at its metadata length, in list order.
      int loop = extMsg.req_ext.size();
      for (i = 0; i < loop; i++)
      {
        Object temp = extMsg.req_ext.get(i);
        if (temp != null)
        {
          FieldProperty field = (FieldProperty)temp;
          MetaData md = cache.getMetaData(field.metaId);
          if (!field.needMac)
          {
            srcPos += md.length;
          }
          else
          {
            System.arraycopy(totalheader, srcPos, btemp, desPos, md.length);
            desPos += md.length;
            srcPos += md.length;
          }
        }
      }
      Log.getInstance().stdDebug("IBS mac head length:" + desPos);
      Log.getInstance().stdDebug("getMacDataFromMOIBS------Exit");
      return remove000203(btemp);
    }
    catch (IOException ioe)
    {
      Log.getInstance().stdTrace(ioe);
      // The message is marked FAIL before rethrowing, so callers that inspect mo also see the
      // failure.
      mo.setServiceResponse("status", "FAIL");
      throw new EsbException("E000A325", ioe);
    }
  }
  
  /**
   * Two passes: the kept bytes are packed into a scratch array of input size, then copied into one
   * of the exact count. Example: {0x41,0x00,0x02,0x42,0x03} becomes {0x41,0x42}, and empty input
   * gives an empty array.
   */
  public static byte[] remove000203(byte[] src)
  {
    byte[] temp = new byte[src.length];
    
    int curr = 0;
    for (int i = 0; i < src.length; i++) {
      if ((src[i] != 0) && (src[i] != 2) && (src[i] != 3))
      {
        temp[(curr++)] = src[i];
      }
    }
    byte[] ret = new byte[curr];
    System.arraycopy(temp, 0, ret, 0, curr);
    return ret;
  }
}
