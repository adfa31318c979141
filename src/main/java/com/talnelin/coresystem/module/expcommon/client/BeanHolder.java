/*
 * Lazily creates one shared BeanHolder and resolves each requested class through it; configure
 * adds no bindings of its own.
 */
package com.talnelin.coresystem.module.expcommon.client;

import com.ibm.gbs.ai.portal.framework.client.ioc.BaseBeanHolder;

public class BeanHolder extends BaseBeanHolder {

	@Override
    protected void configure() {
		
    }
	
	private static BeanHolder instance = null;  
	
    /**
     * Synchronized so that concurrent first calls still create only one instance.
     */
    public static synchronized <T> T getBean(Class<T> clazz) {  
        if(instance == null)  
            instance = new BeanHolder();
        
        return instance.getBeanForClass(clazz);  
    } 
}
