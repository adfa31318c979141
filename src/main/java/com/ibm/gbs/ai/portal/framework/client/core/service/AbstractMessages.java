/*
 * Resolves message keys against registered resource bundles and formats the hits with
 * MessageFormat. registBundle files each bundle once into either a global or a module set.
 * getString looks in the global bundles first, then the module bundles, then falls back to the
 * default value and finally to the key itself. Within each set, the most recently registered
 * bundle is tried first. All state is static and shared by every subclass.
 */
package com.ibm.gbs.ai.portal.framework.client.core.service;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.TreeSet;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class AbstractMessages {

	protected enum  BUNDLELevel{ 
		GLOBAL, MODULE
	};
	
	private static class BundleNode implements Comparable<BundleNode>
	{
		long order; 
		ResourceBundle bundle;

		public int compareTo(BundleNode o) {
			if(o==null) return 0;
			// The arguments are reversed, so a larger order sorts first: a node registered later
			// comes earlier in iteration.
			return Long.compare(o.order, order);
		}
	}
	
	private static Set<BundleNode> globalMessageBundle = new TreeSet<BundleNode>();
	private static Set<BundleNode> moduleMessageBundle = new TreeSet<BundleNode>();
	private static Map<ResourceBundle, Object> messageBundles = new HashMap<ResourceBundle, Object>();
	
    private static Log logger=LogFactory.getLog(AbstractMessages.class);
    
    /**
     * 注册bundle
     * @param level
     * @param bundle
     */
	protected static void registBundle(BUNDLELevel level, ResourceBundle bundle){
		// Registering the same bundle instance again is ignored, and the bundle keeps its original
		// position.
		if(messageBundles.containsKey(bundle)) return;
		messageBundles.put(bundle, new Object());
		BundleNode bn = new BundleNode();
		bn.order=System.nanoTime();
		bn.bundle=bundle;
		if(BUNDLELevel.GLOBAL.equals(level))
			globalMessageBundle.add(bn);
		else
			moduleMessageBundle.add(bn);
	}
	
    public static String getString(String key, ResourceBundle resourceBundle,Object... objects){
	    String msg = null;
	    try {
		    msg = resourceBundle.getString(key);
	    }catch(Exception ex){
	    	msg = key;
	    	//不需要抛exception出来
	    	logger.error("getString not found",ex);
	    }
	    // Example: the pattern "{0} items" with argument 3 gives "3 items".
	    return MessageFormat.format(msg, objects);
    }
    
    public static String getString(String key) { 
    	return getString(key, (String)null);
    }

    public static String getString(String key, Object... args) {
    	return getString(key, (String)null, args);
    }
    
    public static String getString(String key, String defaultValue) {
    	return getString(key,defaultValue,null);
    }
    
    public static String getString(String key, String defaultValue, Object... args) {
    	String msg = _getGlobalString(key, args);
    	if(msg==null) msg = _getModuleString(key, args);
    	// Only bundle hits are formatted; the default value and the key are returned exactly as
    	// given.
    	if(msg==null) msg = defaultValue;
    	if(msg==null) msg = key;
    	
    	return msg;
    }

	private static String _getModuleString(String key,
			Object... objects) {
    	Iterator<BundleNode> it = moduleMessageBundle.iterator();
    	String msg = null;
    	while(it.hasNext()){
    		BundleNode bn = it.next();
			try {
				// A bundle lacking the key throws; the exception is ignored so the next bundle is
				// tried.
				msg = bn.bundle.getString(key);
			}catch(Exception e){}
			if(msg!=null){
				break;
			}
    	}
    	if(msg!=null){
    		msg = MessageFormat.format(msg, objects);
    	}
    	return msg;
	}

	private static String _getGlobalString(String key,
			Object... objects) {
    	Iterator<BundleNode> it = globalMessageBundle.iterator();
    	String msg = null;
    	while(it.hasNext()){
    		BundleNode bn = it.next();
			try {
				msg = bn.bundle.getString(key);
			}catch(Exception e){}
			if(msg!=null){
				break;
			}
    	}
    	if(msg!=null){
    		msg = MessageFormat.format(msg, objects);
    	}
    	return msg;
	}
}
