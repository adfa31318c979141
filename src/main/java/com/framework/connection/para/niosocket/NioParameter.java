/*
 * Holds one socket client's settings and builds them from configuration in two steps. Each
 * property key maps to a ConfigManager key, and that entry's string value sets the field. Fields
 * with no entry keep their defaults. release does nothing, and finalize only calls it.
 */
package com.framework.connection.para.niosocket;

import com.framework.config.ConfigManager;
import com.framework.exception.EsbException;
import com.util.log.Log;

import java.util.Hashtable;

public class NioParameter {

	/**
	 * Public and not final, so changing it alters the default for every NioParameter created
	 * later.
	 */
	public static int TIME_OUT_DEFAULT = 1;

	public static int PORT_DEFAULT = 9000;

	public String className; /* connection client */

	public String ip; /* ip address */

	public int port = PORT_DEFAULT; /* port */

	public int timeOut = TIME_OUT_DEFAULT; /* timeout */
	
	public boolean isUsingServiceTimeOut = false; /* 标识是否使用通信报文中的超时时间进行时间覆盖 */
	public int iMessageTimeOutGap = 0;
	
		
	protected void finalize() {
		release();
	}

	public void release() {

	}

	public static NioParameter initCfgData(Hashtable<String, Object> props) {

		ConfigManager cm = null;

		try {
			cm = ConfigManager.getInstance();
			if (cm == null) {
				Log.getInstance().stdError(
						NioParameter.class
								+ " Can not get ConfigManager instance");
				return null;
			}
		} catch (EsbException esbEx) {
			Log.getInstance().stdError(
					NioParameter.class
							+ " Can not get ConfigManager instance" + esbEx);
		}

		NioParameter para = new NioParameter();
		/* get properties */
		Object tmp;
		tmp = cm.get(props.get(NioConstants.CLASSNAME));
		if (tmp != null)
			para.className = (String) tmp;

		tmp = cm.get(props.get(NioConstants.IP));
		if (tmp != null)
			para.ip = (String) tmp;

		// A non-numeric value throws NumberFormatException; zero or less keeps the default, so "0"
		// leaves port 9000.
		tmp = cm.get(props.get(NioConstants.PORT));
		if (tmp != null) {
			int i = Integer.parseInt((String) tmp);
			if (i > 0)
				para.port = i;
		}

		tmp = cm.get(props.get(NioConstants.TIMEOUT));
		if (tmp != null) {
			int i = Integer.parseInt((String) tmp);
			if (i > 0)
				para.timeOut = i;
		}
		
		// Unlike port and timeout, any parsed value is kept, including zero or negative.
		tmp = cm.get(props.get(NioConstants.MSGTIMEOUTGAP));
		if (tmp != null)
			para.iMessageTimeOutGap = Integer.parseInt((String)tmp);
		
		tmp = cm.get(props.get(NioConstants.ISUSESERVICEIDTIMEOUT));
		if (tmp != null) {
			// Only "Y" in either case enables it; any other present value sets false.
			if (((String) tmp).equalsIgnoreCase("Y"))
				para.isUsingServiceTimeOut = true;
			else 
				para.isUsingServiceTimeOut = false;
		}
		
		return para;
	}

}
