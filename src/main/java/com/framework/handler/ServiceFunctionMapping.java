/*
 * Resolves the executor object for a service, with the config value ESBSpring.Switch choosing the
 * source. When the switch is ON, beans come from the EsbSpring instance held in configuration.
 * When the switch is absent or OFF, getService uses a shared instance from configuration if
 * present. Otherwise it builds classes named under "EventAppsExec." or "LocalAppsExec." keys and
 * caches them in static tables. Both modes fall back to defaultAppsExecID when the
 * service-specific lookup finds nothing, and refresh clears only the reflective caches.
 */
package com.framework.handler;

import com.adapter.exec.IEventAppsExec;
import com.adapter.exec.ILocalAppsExec;
import com.framework.config.ConfigManager;
import com.framework.dommsg.MsgObject;
import com.framework.exception.EsbException;
import com.framework.spring.EsbSpring;
import com.util.log.Log;

import java.util.Hashtable;

/**
 * 根据不同的服务名称，得到相对应的实例，用于本地接入或事件接入
 */

public class ServiceFunctionMapping {
	private static String defaultAppsExecID = "S00000000000000";	
	
	public static Object getFunction(MsgObject mo, String serviceName) throws EsbException {
		String esbspringswitch = (String) ConfigManager.getInstance().get("ESBSpring.Switch");
		// Any switch value other than ON or OFF also returns null below.
		if(esbspringswitch == null || esbspringswitch.equalsIgnoreCase("OFF")){
			return null;
		}
		else if(esbspringswitch.equalsIgnoreCase("ON")){
			EsbSpring esbspring = (EsbSpring)ConfigManager.getInstance().get("ESBSpring.Instance");
			if(esbspring==null){
				// E000A901 means the switch is ON but no EsbSpring instance was registered.
				throw new EsbException("E000A901");
			}
			
			Object obj = null;
			
			try{
				obj = esbspring.getBean(serviceName);
			}catch(Exception ex){
				Log.getInstance().bizError(ex, mo);
				// Unlike getService, a failed bean lookup here is fatal and does not fall back to
				// the default.
				throw new EsbException("E000A902", ex);
			}
			return obj;
			
		}else{
			return null;
		}
	}
	
	public static Object getService(MsgObject mo, String serviceName, String handlerType) throws Exception {
		String esbspringswitch = (String) ConfigManager.getInstance().get("ESBSpring.Switch");
		if(esbspringswitch==null || esbspringswitch.equalsIgnoreCase("OFF")){
			// "0":事件接入 "1":本地接入
			if("0".equalsIgnoreCase(handlerType)){
				// A configured shared instance takes precedence over per-service classes.
				Object obj = ConfigManager.getInstance().get("EventAppsExec.Instance");
				if(obj==null){
					obj = getEventAppsExec(serviceName);
				}
				// For example, service "X" with no "EventAppsExec.X" key gets null and then tries
				// the default ID; if that also fails, null is returned.
				if(obj==null){
					obj = getEventAppsExec( defaultAppsExecID);
				}
				return obj;
			}else{
				if("1".equalsIgnoreCase(handlerType)){
					Object obj = ConfigManager.getInstance().get("LocalAppsExec.Instance");
					if(obj==null){
						obj = getLocalAppsExec(serviceName);
					}
					if(obj==null){
						obj = getLocalAppsExec(defaultAppsExecID);
					}
					return obj;					
				}
			}
			return null;
		}
		else if(esbspringswitch.equalsIgnoreCase("ON")){
			EsbSpring esbspring = (EsbSpring)ConfigManager.getInstance().get("ESBSpring.Instance");
			if(esbspring==null){
				throw new EsbException("E000A901");
			}
			
			Object obj = null;
			
			try{
				// Errors are only logged as warnings so the default bean can still be tried.
				obj = esbspring.getBean(serviceName);
			}catch(Exception ex){
				Log.getInstance().bizWarn(ex.getMessage(), mo);
			}
			
			//如果Spring配置文件中没取到符合条件的实例，则取默认实例
			if(obj == null){
				try {
					Log.getInstance().bizWarn("使用默认配置，exec="+defaultAppsExecID, mo);
					obj = esbspring.getBean(defaultAppsExecID);
				} catch (Exception ex) {
					Log.getInstance().bizWarn(ex.getMessage(), mo);
				}
			}
		
			// Only the ON mode treats a missing executor as an exception; the OFF mode returns
			// null instead.
			if(obj==null){
				throw new EsbException("E000A902", "Spring中未找到该服务的应用，"+serviceName);
			}
			return obj;
			
		}else{
			return null;
		}
    }

    private static Hashtable<String,Object> eventAppsExecMapping = new Hashtable<String,Object>();
    
	/**
	 * The name is a service name or the default ID. Failures return null without caching, so they
	 * are retried on every call.
	 */
	private static IEventAppsExec getEventAppsExec(String conMngName) throws EsbException {
		IEventAppsExec eventAppsExec = null;
		if (!eventAppsExecMapping.containsKey(conMngName)) {
			String className = (String) ConfigManager.getInstance().get("EventAppsExec" + "." + conMngName);
			if(className == null){
				return null;
			}
			try {
				Object instance = Class.forName(className).newInstance();
				if(instance != null){
					eventAppsExec = (IEventAppsExec) instance;
					eventAppsExecMapping.put(conMngName, instance);
				}
				else{
					return null;
				}
			} catch (Exception ex) {
				return null;
			}
		} else{
			eventAppsExec = (IEventAppsExec) eventAppsExecMapping.get(conMngName);
		}
		
		return eventAppsExec;
	}
	
    private static Hashtable<String,Object> localAppsExecMapping = new Hashtable<String,Object>();
    
	/**
	 * Same lookup-and-cache scheme as getEventAppsExec, with keys under "LocalAppsExec.".
	 */
	private static ILocalAppsExec getLocalAppsExec(String conMngName) throws EsbException {
		ILocalAppsExec localAppsExec = null;
		if (!localAppsExecMapping.containsKey(conMngName)) {
			String className = (String) ConfigManager.getInstance().get("LocalAppsExec" + "." + conMngName);
			if(className == null){
				return null;
			}
			try {
				Object instance = Class.forName(className).newInstance();
				if(instance != null){
					localAppsExec = (ILocalAppsExec) instance;
					localAppsExecMapping.put(conMngName, instance);
				}
				else{
					return null;
				}
			} catch (Exception ex) {
				return null;
			}
		} else{
			localAppsExec = (ILocalAppsExec) localAppsExecMapping.get(conMngName);
		}
		
		return localAppsExec;
	}	
	
	/**
	 * Spring beans and instances stored directly in configuration are not affected.
	 */
	public static void refresh() throws EsbException {
		eventAppsExecMapping.clear();
		localAppsExecMapping.clear();
	}
}
