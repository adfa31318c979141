/*
 * Creates one shared BeanHolder on the first request and hands out beans by class through the
 * inherited lookup; configure adds no bindings.
 */
package com.talnelin.coresystem.module.exptakingpackage.client;

import com.ibm.gbs.ai.portal.framework.client.ioc.BaseBeanHolder;

public class BeanHolder extends BaseBeanHolder {

	@Override
	protected void configure() {

	}
	
	private static BeanHolder instance = null;
	
	@SuppressWarnings("unchecked")
	public static synchronized <T> T getBean(Class<T> clazz){
		if(instance == null)
			instance = new BeanHolder();
		return instance.getBeanForClass(clazz);
	}
}
