/*
 * Hands out beans for this package through one lazily created BeanHolder; getBean is synchronized,
 * so concurrent first calls build a single instance, and every lookup goes to the inherited
 * getBeanForClass.
 */
package com.talnelin.coresystem.module.exphandon.client;

import com.google.inject.Injector;
import com.ibm.gbs.ai.portal.framework.client.ioc.BaseBeanHolder;

/**
 * 垂直包的Beans 获取
 */
public class BeanHolder extends BaseBeanHolder {

	@Override
	protected void configure() {
	}
	/** injector. */
	private Injector injector;
	
	
	/**
	 * @return the injector
	 */
	public Injector getInjector() {
		return injector;
	}
	/**
	 * @param injector the injector to set
	 */
	public void setInjector(Injector injector) {
		this.injector = injector;
	}
	private static BeanHolder instance = null;

	public synchronized static<T> T getBean(Class<T> clazz) {
		if (instance == null){
			instance = new BeanHolder();
		}
		return instance.getBeanForClass(clazz);
	}
}
