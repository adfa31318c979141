/*
 * Shared base for the fill types. It reads the adapter system ID once, in the constructor, and
 * uses it to choose the character encoding that the subclasses measure byte lengths in.
 */
package com.adapter.formatter.filltype;

import com.adapter.formatter.BaseVO;
import com.framework.config.ConfigManager;
import com.framework.exception.EsbException;
import com.util.log.Log;

public class BaseFillType {
	protected String appSysID = null;
	public BaseFillType() {
		Object obj = null;
		// A configuration error is only logged, so appSysID stays null and getEncoding falls back
		// to the encoding passed in.
		try {
			obj = ConfigManager.getInstance().get("Adapter.SYSID");
		} catch (EsbException e) {
			Log.getInstance().stdError(e);
		}
		if (obj != null) {
			appSysID = (String) obj;
		}		
	}

	/**
	 * 获取编码
	 * @param basevo
	 * @param encoding
	 * @return
	 * @throws EsbException
	 */
	protected String getEncoding(BaseVO basevo,String encoding)
			throws EsbException {

		// System ID "0001" always gets GBK, whatever encoding the caller passed.
		if (appSysID!=null&&"0001".equals(appSysID)){
			return "GBK";
		}
		// A null encoding defaults to GB18030.
		if (encoding == null)
		    return "GB18030";
		return encoding;
		
		
	}
}
