/*
 * Base for requester-side formatters. It keeps abstract the conversion of client bytes to a
 * message object, the error and response builders, the requester reversal methods and
 * createSignInMsg, and supplies logged defaults for the provider-side methods. Each default logs
 * two business errors: format(mo) and createProviderReversalMsg then return null,
 * isProviderReversal returns false, and unformat(mo, hostReply) returns nothing. Configuration
 * loading, failure counting that triggers a sign-in, and the lifecycle methods match the other
 * formatter bases.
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

public abstract class AbstractRequesterFormatter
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

  public AbstractRequesterFormatter()
    throws EsbException
  {
    Object obj = null;

    // Encoding falls back to GB18030. Every other key is required, and the first one missing ends
    // construction with EsbException.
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
   * For example, with needSignIn at 10, failCount values 1 to 9 only accumulate, and the tenth
   * call resets the count to 0 before sending the sign-in.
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

  public byte[] format(MsgObject mo)
    throws EsbException
  {
    Log.getInstance().bizError("提供方适配器格式化请求数据默认逻辑" + 
      "format(mo)" + 
      ",返回值为null", mo);

    Log.getInstance().bizError("此段逻辑不可达", mo);

    return null;
  }

  /**
   * Nothing is written back, so the host reply is dropped and mo keeps whatever it held before the
   * call.
   */
  public void unformat(MsgObject mo, byte[] hostReply)
    throws EsbException
  {
    Log.getInstance().bizError("提供方适配器格式化响应数据默认逻辑" + 
      "unformat(mo,hostReply)" + 
      ",保留原值不处理", mo);

    Log.getInstance().bizError("此段逻辑不可达", mo);
  }

  public abstract MsgObject format(byte[] clientRequest, HashMap<String, Object> hashmap)
    throws EsbException;

  public abstract byte[] unformatErrMsg(HashMap<String, Object> hashmap, RtnCodeMsg rtnCodeMsg);

  public abstract byte[] unformatErrMsg(MsgObject mo, RtnCodeMsg rtnCodeMsg);

  public abstract byte[] unformat(MsgObject mo, RtnCodeMsg rtnCodeMsg)
    throws EsbException;

  public abstract boolean needRequesterReversal(MsgObject mo);

  public abstract boolean isRequesterReversal(MsgObject mo);

  public abstract MsgObject createRequesterReversalMsg(MsgObject mo);

  /**
   * Queues the sign-in on receiveBuffer instead of sending it directly; SIGN_FLAG is set first so
   * that it travels with the request.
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
   * A false result means no provider reversal is detected unless a subclass overrides this.
   */
  public boolean isProviderReversal(MsgObject mo)
  {
    Log.getInstance().bizError("提供方适配器判断是否为被动冲正交易默认逻辑" + 
      "isProviderReversal(mo)" + 
      ",默认返回false", mo);

    Log.getInstance().bizError("此段逻辑不可达", mo);

    return false;
  }

  public MsgObject createProviderReversalMsg(MsgObject mo)
  {
    Log.getInstance().bizError("提供方适配器构造冲正请求消息默认逻辑" + 
      "createProviderReversalMsg(mo)" + 
      ",返回值为null", mo);

    Log.getInstance().bizError("此段逻辑不可达", mo);

    return null;
  }

  /**
   * Always reports healthy with a fixed message, without inspecting any state.
   */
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

  /**
   * Delegates to DataProcUtil's static refresh and touches none of this instance's fields.
   */
  public void refresh()
    throws EsbException
  {
    DataProcUtil.refresh();
  }

  public void compensate()
    throws EsbException
  {
  }

  public static void mergeHashMap(HashMap<String, Object> hashmap1, HashMap<String, Object> hashmap2)
  {
    if (hashmap2 == null) {
      return;
    }
    hashmap1.putAll(hashmap2);
  }
}
