/*
 * Holds an optional Guice Injector and serves beans through one shared holder, which getBean
 * creates on first use and then asks for each requested class via getBeanForClass.
 */
package com.talnelin.coresystem.module.expie.client;

import com.google.inject.Injector;
import com.ibm.gbs.ai.portal.framework.client.ioc.BaseBeanHolder;

public class BeanHolder extends BaseBeanHolder {

	private Injector	injector	= null;
	public static BaseBeanHolder instance = null;
	
	@Override
	protected void configure() {
	}

	public Injector getInjector() {
		return injector;
	}

	public void setInjector(Injector injector) {
		this.injector = injector;
	}
	
	public static <T extends Object>T getBean(Class<T> clazz){
		// The shared holder is built only while the static field is still null, and later calls
		// reuse it.
		if(null == instance){
			instance = new BeanHolder();
		}
		return instance.getBeanForClass(clazz);
	}

}
