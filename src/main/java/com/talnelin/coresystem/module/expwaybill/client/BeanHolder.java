/*
 * Keeps one lazily created holder that answers bean lookups by class, plus a stored injector that
 * the code here only sets and returns.
 */
package com.talnelin.coresystem.module.expwaybill.client;

import com.google.inject.Injector;
import com.ibm.gbs.ai.portal.framework.client.ioc.BaseBeanHolder;

public class BeanHolder extends BaseBeanHolder {

	private Injector injector;

	@Override
	protected void configure() {
	}
	
	public Injector getInjector() {
		return injector;
	}

	public void setInjector(Injector injector) {
		this.injector = injector;
	}
	
	private static BeanHolder instance = null;

	/**
	 * Synchronized so that concurrent first calls create only one holder, and every later call
	 * reuses it.
	 */
	public static synchronized <T> T getBean(Class<T> clazz) {
		if (instance == null) {
			instance = new BeanHolder();
		}
		return instance.getBeanForClass(clazz);
	}

}
