/*
 * Lazily creates one shared holder under a class-wide lock and passes bean lookups to the
 * inherited getBeanForClass; the injector is only stored and returned.
 */
package com.talnelin.coresystem.module.expreturn.client;

import com.google.inject.Injector;
import com.ibm.gbs.ai.portal.framework.client.ioc.BaseBeanHolder;

public class BeanHolder extends BaseBeanHolder {

	private Injector injector;

	@Override
	protected void configure() {
	}

	public Injector getInjector() {
		return this.injector;
	}

	public void setInjector(Injector injector) {
		this.injector = injector;
	}

	private static BeanHolder instance = null;

	public synchronized static <T> T getBean(Class<T> clazz) {
		if (instance == null) {
			instance = new BeanHolder();
		}
		return instance.getBeanForClass(clazz);
	}

}
