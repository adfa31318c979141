/*
 * Holds one JsonConfig with a JsonDateValueProcessor registered for Date. The nested holder class
 * creates it on the first getJSONConfig call, and the JVM runs that class initialization only
 * once.
 */
package com.talnelin.coresystem.module.exptransfer.client.utils;

import java.util.Date;

import net.sf.json.JsonConfig;

/**
 * @ClassName: AdapterJSONConfig
 * @Description 提供一个已为Date类型注册了JsonDateValueProcessor的JsonConfig单例。
 */
public class AdapterJSONConfig {

	private JsonConfig jsoncfg = new JsonConfig();

	protected AdapterJSONConfig() {
		jsoncfg.registerJsonValueProcessor(Date.class, new JsonDateValueProcessor());
	}

	static class AdapterJSONConfigHolder {
		static AdapterJSONConfig instance = new AdapterJSONConfig();
	}

	/**
	 * 
	 * @Title: getJSONConfig
	 * @Description 通过这个方法可以得到一个processor已经注册的JsonConfig
	 */
	public static JsonConfig getJSONConfig() {
		return AdapterJSONConfigHolder.instance.getJsoncfg();
	}

	/**
	 * This returns the shared instance itself, so any change made to it is seen by every later
	 * caller.
	 */
	protected JsonConfig getJsoncfg() {
		return jsoncfg;
	}

}
