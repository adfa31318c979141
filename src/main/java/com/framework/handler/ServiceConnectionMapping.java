/*
 * Creates client connection managers by name and keeps them in a static Hashtable, so later calls
 * for the same name reuse one instance. The class name comes from the config key
 * "ConnectionManage.<name>". It is instantiated by reflection through a String constructor taking
 * the name if one exists, else through the no-argument constructor. Any failure is logged and
 * returns null without caching. refresh empties the table, so the next lookup reads the
 * configuration again.
 */
package com.framework.handler;

import com.framework.config.ConfigManager;
import com.framework.connection.client.IClientConMng;
import com.framework.exception.EsbException;
import com.util.log.Log;

import java.lang.reflect.Constructor;
import java.util.Hashtable;

/**
 * 根据不同的服务，动态引入ClientConMng的实例
 */

public class ServiceConnectionMapping {
	
	protected static Hashtable<String,Object> connectionMapping  = new Hashtable<String,Object>();
	
	
	public static IClientConMng getClientConMngInstance(String conMngName, ConfigManager cm) {
		IClientConMng clientConMng = null;
		Log.getInstance().stdDebug("ServiceConnectionMapping-getClientConMngInstance-Entry:" + conMngName);
		if (conMngName == null) {
			return null;
		}
		
		if (!connectionMapping.containsKey(conMngName)) {
			String className = (String) cm.get("ConnectionManage" + "." + conMngName);
            try {
            	Object instance = null;
        		Constructor<?> constructor = null;
        		
        		// 没有带String参数的构造函数时使用无参构造
        		try {
        			// A missing String constructor throws and is swallowed here, leaving
        			// constructor null so the no-argument path runs. A missing class name also
        			// ends up in the outer catch.
        			constructor = Class.forName(className).getConstructor(
        				new Class[] { String.class });
                } catch (Exception noSuchE) {
                }
        		//如果构造函数存在，使用构造函数
                if (constructor != null) {
        	        instance = constructor.newInstance(new Object[] {conMngName});
                }
                else {
        	        instance = Class.forName(className).newInstance();
                }
                
                if (instance == null)
                    return null;
            	// An instance that is not an IClientConMng fails this cast before it is stored.
            	clientConMng = (IClientConMng)instance;
                connectionMapping.put(conMngName, instance);
            } catch (Exception ex) {    
                Log.getInstance().stdError("缺少ClientConMng的定义: " + conMngName + ":"+ ex);
                Log.getInstance().stdError(ex);
                return null;
            }
        } else
            clientConMng = (IClientConMng) connectionMapping.get(conMngName);
		Log.getInstance().stdDebug("ServiceConnectionMapping-getClientConMngInstance-Successful:" + conMngName);
		return clientConMng;
	}
	
	public static void refresh() throws EsbException {
		connectionMapping.clear();
	}
}
