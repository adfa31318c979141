/*
 * Base for data formatters that turn message objects into raw bytes and back, and that build error
 * replies and reversal messages; every conversion and reversal method is left abstract for
 * subclasses. The constructor reads the encoding, the cache manager and the adapter identity from
 * ConfigManager, so no subclass can be built unless those keys exist. Failures reported through
 * pmkErrCount are counted per instance. Once the shared threshold is reached, execSignInMsg asks
 * the subclass for a sign-in request through createSignInMsg, flags it and queues it on
 * receiveBuffer.
 */
package com.adapter.formatter;

import com.framework.buffer.IMsgBuffer;
import com.framework.cache.ICacheManager;
import com.framework.cache.vo.RtnCodeMsg;
import com.framework.common.BasicStatus;
import com.framework.common.IConfigurable;
import com.framework.common.IStatus;
import com.framework.config.ConfigManager;
import com.framework.dommsg.MsgObject;
import com.framework.exception.EsbException;
import com.framework.msgobject.ServiceRequest;
import com.util.log.Log;

import java.util.HashMap;

public abstract class AbstractFormatter
  implements IConfigurable, IDataFormatter
{
  public static final boolean printStepDetail = false;
  protected String encoding = null;

  protected ICacheManager cache = null;

  protected String appSysID = null;

  protected String appSysName = null;

  protected String cityCode = null;

  protected IMsgBuffer receiveBuffer = null;

  protected int failCount = 0;

  /**
   * Static, so one threshold is shared by every instance, while pmkErrCount compares it against
   * each instance's own failCount.
   */
  protected static int needSignIn = 10;

  public AbstractFormatter()
    throws EsbException
  {
    Object obj = null;

    // Encoding is the only optional key and defaults to GB18030. The four later keys each throw
    // EsbException when absent, so the first missing one stops construction and the keys after it
    // are never read.
    obj = ConfigManager.getInstance().get("Formatter.Encoding");
    if (obj == null)
    {
      this.encoding = "GB18030";
    }
    else
    {
      this.encoding = ((String)obj);
    }

    obj = ConfigManager.getInstance().get("CacheManager.Instance");
    if (obj == null) {
      throw new EsbException("E000A401");
    }
    this.cache = ((ICacheManager)obj);

    obj = ConfigManager.getInstance().get("Adapter.SYSID");
    if (obj == null) {
      throw new EsbException("E000A002", "-Lack appSysID");
    }
    this.appSysID = ((String)obj);

    obj = ConfigManager.getInstance().get("Adapter.Name");
    if (obj == null) {
      throw new EsbException("E000A002", "-Lack appSysName");
    }
    this.appSysName = ((String)obj);

    obj = ConfigManager.getInstance().get("Adapter.CityCode");
    if (obj == null) {
      throw new EsbException("E000A002", "-Lack cityCode");
    }
    this.cityCode = ((String)obj);
  }

  /**
   * Synchronized so that concurrent failures on one instance cannot lose counts. With needSignIn
   * at 10, calls one to nine only increment; the tenth resets the count to 0 and then sends a
   * sign-in. Another ten failures are needed before the next sign-in, even if this one threw.
   */
  public synchronized void pmkErrCount()
  {
    this.failCount += 1;
    if (this.failCount >= needSignIn) {
      this.failCount = 0;
      try {
        execSignInMsg();
      } catch (EsbException e) {
        Log.getInstance().stdError(e);
      }
    }
  }

  public abstract byte[] format(MsgObject mo)
    throws EsbException;

  public abstract void unformat(MsgObject mo, byte[] hostReply)
    throws EsbException;

  public abstract MsgObject format(byte[] clientRequest, HashMap<String, Object> hashmap)
    throws EsbException;

  public abstract byte[] unformatErrMsg(HashMap<String, Object> hashmap, RtnCodeMsg rtnCodeMsg);

  public abstract byte[] unformatErrMsg(MsgObject mo, RtnCodeMsg rtnCodeMsg);

  public abstract byte[] unformat(MsgObject mo, RtnCodeMsg rtnCodeMsg)
    throws EsbException;

  public abstract boolean needRequesterReversal(MsgObject mo);

  public abstract boolean isRequesterReversal(MsgObject mo);

  public abstract MsgObject createRequesterReversalMsg(MsgObject mo);

  public abstract boolean isProviderReversal(MsgObject mo);

  public abstract MsgObject createProviderReversalMsg(MsgObject mo);

  public void execSignInMsg()
    throws EsbException
  {
    ServiceRequest servReq = createSignInMsg();
    // The flag is set before queuing so that whatever takes the request from the buffer already
    // sees it.
    servReq.getMo().setReqExtAttribute("SIGN_FLAG", "1");
    this.receiveBuffer.put(servReq);
  }

  public abstract ServiceRequest createSignInMsg()
    throws EsbException;

  public void execUpdateFingerCode()
    throws EsbException
  {
  }

  public IStatus checkStatus()
    throws EsbException
  {
    return new BasicStatus(true, "数据格式化组件运行良好！");
  }

  public void release() {
    this.encoding = null;
    this.cache = null;
    this.appSysID = null;
    this.appSysName = null;
    this.cityCode = null;
  }

  public void refresh()
    throws EsbException
  {
    DataProcUtil.refresh();
  }

  public void compensate()
    throws EsbException
  {
  }

  /**
   * Copies every entry of hashmap2 into hashmap1, with hashmap2's value winning for keys both maps
   * hold; a null hashmap2 is a no-op.
   */
  public static void mergeHashMap(HashMap<String, Object> hashmap1, HashMap<String, Object> hashmap2)
  {
    if (hashmap2 == null) {
      return;
    }
    hashmap1.putAll(hashmap2);
  }
}
