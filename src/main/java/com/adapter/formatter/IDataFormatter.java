/*
 * Declares the contract for a message formatter that turns a MsgObject into outgoing bytes and
 * parses reply bytes back into it. It also works in the reverse direction, from raw bytes and a
 * parameter map. It further covers error replies built from a RtnCodeMsg, reversal detection and
 * creation on both the requester and provider sides, sign-in, and PMK error counting. The
 * constants are shared configuration keys and defaults.
 */
package com.adapter.formatter;

import com.framework.cache.vo.RtnCodeMsg;
import com.framework.dommsg.MsgObject;
import com.framework.exception.EsbException;
import com.framework.msgobject.ServiceRequest;

import java.util.HashMap;

public interface IDataFormatter {
	
	public static final String CHECK_SUCCESS = "数据格式化组件运行良好！";
	//缺省的格式化报文编码
	public static final String FORMAT_ENCODING_GB18030 = "GB18030";
	public static final String FORMAT_ENCODING_ISO8859_1 = "ISO8859_1";
    /**
     * Holds the same text as FORMAT_ENCODING_GB18030, the value the data types below fall back to
     * when the encoding key is unset.
     */
    public static final String DEFAULT_FORMAT_ENCODING = "GB18030";
	//适配器标识
	public static final String ADAPTER_NAME = "Adapter.Name";
	public static final String ADAPTER_SYSID = "Adapter.SYSID";
	public static final String ADAPTER_CITYCODE = "Adapter.CityCode";
	public static final String ADAPTER_FEID = "Adapter.FEID";
	public static final String ADAPTER_KEY_LABEL = "Adapter.KEY_LABEL";
	public static final String ADAPTER_T_KEY_LABEL = "Adapter.T_KEY_LABEL";
	//AdInstId
    public static final String ADAPTER_INSTID = "Adapter.INSTID";
    public static final String ADAPTER_INSTID_DESC = "EsbAdInst";
    public static final String ADAPTER_INSTMQ = "Adapter.INSTMQ";
    //签到Pmk标识
    public static final String ADAPTER_PMK = "Adapter.PMKVALID";
	//格式化组件本身参数
	public static final String FORMATTER_INSTANCE = "Formatter.Instance";
	/**
	 * Configuration key that each data type class reads through ConfigManager to choose the
	 * charset for String and byte conversion.
	 */
	public static final String FORMATTER_ENCODING = "Formatter.Encoding";
	public static final String FORMATTER_EXT = "EXT_ATTRIBUTES";
	public static final String FORMATTER_BODY_REQ = "BODY_REQ";
	public static final String FORMATTER_BODY_RSP = "BODY_RSP";
	
	//默认签到峰值
	public static final int DEFAULT_COUNT_SIGNIN_NEED = 10;
	
	
	//	格式化报文
	public byte[] format(MsgObject msgObj)throws EsbException;
	//	反格式化报文
	public void unformat(MsgObject msgObj,byte[] respBytes)throws EsbException;
	
	public boolean isProviderReversal(MsgObject msgObj);
	
	public MsgObject createProviderReversalMsg(MsgObject msgObj);
	
	public MsgObject format(byte[] respBytes,HashMap<String, Object> msgParmMap)throws EsbException;
	
	public byte[] unformatErrMsg(HashMap<String, Object> msgParmMap,RtnCodeMsg rtnCodeMsg);	
	
	public byte[] unformatErrMsg(MsgObject msgObj,RtnCodeMsg rtnCodeMsg);	
	
	public byte[] unformat(MsgObject msgObj,RtnCodeMsg rtnCodeMsg)throws EsbException;
	
	public boolean needRequesterReversal(MsgObject msgObj);

	public boolean isRequesterReversal(MsgObject msgObj);
	
	public MsgObject createRequesterReversalMsg(MsgObject msgObj);
	
	public void execSignInMsg()throws EsbException;
	
	public ServiceRequest createSignInMsg()throws EsbException;
	
	public void pmkErrCount();
	
	public void execUpdateFingerCode() throws EsbException;
}
