/*
 * Base for provider-side formatters. It keeps format(mo), unformat(mo, hostReply), createSignInMsg
 * and the provider reversal methods abstract, and supplies defaults for the requester-side
 * methods. Each default logs two business errors through Log, passing the message object when it
 * has one, and returns null or false, so a subclass that relies on these paths gets no bytes, no
 * message and no reversal. Configuration is read once in the constructor, and pmkErrCount drives
 * execSignInMsg, which hands the subclass's sign-in request to receiveBuffer.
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

public abstract class AbstractProviderFormatter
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

  protected static int needSignIn = 10;

  public AbstractProviderFormatter()
    throws EsbException
  {
    Object obj = null;

    // Only the encoding may be absent, in which case GB18030 is used. A missing cache manager,
    // system ID, name or city code each raises EsbException with its own detail text, and a value
    // of the wrong type fails its cast.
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
   * Each call adds one failure. Reaching needSignIn (10 unless changed, and shared across
   * instances) resets the count before the sign-in attempt, so a sign-in that throws is logged and
   * not retried until the count fills again.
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

  /**
   * Exceptions from createSignInMsg propagate to the caller. The SIGN_FLAG attribute set to 1 is
   * attached before the request enters receiveBuffer.
   */
  public void execSignInMsg()
    throws EsbException
  {
    ServiceRequest servReq = createSignInMsg();
    servReq.getMo().setReqExtAttribute("SIGN_FLAG", "1");
    this.receiveBuffer.put(servReq);
  }

  public abstract ServiceRequest createSignInMsg()
    throws EsbException;

  public void execUpdateFingerCode()
    throws EsbException
  {
  }

  /**
   * Requester-side entry point that a provider formatter does not implement here; it only logs and
   * returns null, so callers must cope with a null message object.
   */
  public MsgObject format(byte[] clientRequest, HashMap<String, Object> hashmap)
    throws EsbException
  {
    Log.getInstance().bizError("请求方适配器格式化请求数据默认逻辑" + 
      "format(clientRequest,hashmap)" + 
      ",返回值为null", null);

    Log.getInstance().bizError("此段逻辑不可达", null);

    return null;
  }

  public byte[] unformatErrMsg(HashMap<String, Object> hashmap, RtnCodeMsg rtnCodeMsg)
  {
    Log.getInstance().bizError("请求方适配器格式化请求数据失败" + 
      "unformatErrMsg(hashmap,rtnCodeMsg)" + 
      "，返回值为null", null);

    Log.getInstance().bizError("此段逻辑不可达", null);

    return null;
  }

  public byte[] unformatErrMsg(MsgObject mo, RtnCodeMsg rtnCodeMsg) {
    Log.getInstance().bizError("请求方适配器构造错误响应报文默认逻辑" + 
      "unformatErrMsg(mo)" + 
      ",返回值为null", mo);

    Log.getInstance().bizError("此段逻辑不可达", mo);

    return null;
  }

  public byte[] unformat(MsgObject mo, RtnCodeMsg rtnCodeMsg) throws EsbException
  {
    Log.getInstance().bizError("请求方适配器格式化响应数据默认逻辑" + 
      "unformat(mo)" + 
      ",返回值为null", mo);

    Log.getInstance().bizError("此段逻辑不可达", mo);

    return null;
  }

  /**
   * Defaults to false, so no requester reversal is requested unless a subclass overrides this.
   */
  public boolean needRequesterReversal(MsgObject mo) {
    Log.getInstance().bizError("请求方适配器判断是否需要主动冲正默认逻辑" + 
      "needRequesterReversal(mo)" + 
      ",默认返回false", mo);

    Log.getInstance().bizError("此段逻辑不可达", mo);

    return false;
  }

  public boolean isRequesterReversal(MsgObject mo)
  {
    Log.getInstance().bizError("请求方适配器判断是否为被动冲正交易默认逻辑" + 
      "isRequesterReversal(mo,hashmap)" + 
      ",默认返回false", mo);

    Log.getInstance().bizError("此段逻辑不可达", mo);

    return false;
  }

  public MsgObject createRequesterReversalMsg(MsgObject mo)
  {
    Log.getInstance().bizError("请求方适配器构造主动冲正请求消息默认逻辑" + 
      "createRequesterReversalMsg(mo)" + 
      ",返回值为null", mo);

    Log.getInstance().bizError("此段逻辑不可达", mo);

    return null;
  }

  public abstract boolean isProviderReversal(MsgObject mo);

  public abstract MsgObject createProviderReversalMsg(MsgObject mo);

  public IStatus checkStatus()
    throws EsbException
  {
    return new BasicStatus(true, "数据格式化组件运行良好！");
  }

  /**
   * Clears the values the constructor read; receiveBuffer and failCount are left as they are.
   */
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
   * A null hashmap2 returns at once. A null hashmap1 with a non-null hashmap2 throws
   * NullPointerException. For duplicate keys, hashmap2's value is kept.
   */
  public static void mergeHashMap(HashMap<String, Object> hashmap1, HashMap<String, Object> hashmap2)
  {
    if (hashmap2 == null) {
      return;
    }
    hashmap1.putAll(hashmap2);
  }
}
