/*
 * Gives static access to one lazily created BeanHolder, which resolves beans by class through the
 * inherited getBeanForClass. Its configure adds no bindings of its own.
 */
package com.talnelin.coresystem.module.expsignin.client;

import com.google.inject.Injector;
import com.ibm.gbs.ai.portal.framework.client.ioc.BaseBeanHolder;

/**
 * IOC静态类
 * 
 */
public class BeanHolder extends BaseBeanHolder {
	private Injector injector;
	
	public Injector getInjector() {
		return injector;
	}

	public void setInjector(Injector injector) {
		this.injector = injector;
	}

	@Override
	protected void configure() {
		
	}
	
	private static BeanHolder instance = null; 
	/**
	 * Synchronized so that concurrent first calls create only one instance, which later calls
	 * reuse.
	 */
	public static synchronized <T> T getBean(Class<T> clazz) {
		if (instance == null) {
			instance = new BeanHolder();
		}
		return instance.getBeanForClass(clazz);
	}
}
