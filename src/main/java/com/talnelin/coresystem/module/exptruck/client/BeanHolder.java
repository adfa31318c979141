/*
 * Plugin-scoped bean lookup: getBean resolves a class through one static holder, while the
 * injector field is only stored and handed back.
 */
package com.talnelin.coresystem.module.exptruck.client;

import com.google.inject.Injector;
import com.ibm.gbs.ai.portal.framework.client.ioc.BaseBeanHolder;

/**
 * 控件查找类，用于控件查找，作用域为当前插件
 */
public class BeanHolder extends BaseBeanHolder {

	private Injector injector;
	
	public static BaseBeanHolder instance;
	
	@Override
	protected void configure() {
	}

	public Injector getInjector() {
		return injector;
	}

	public void setInjector(Injector injector) {
		this.injector = injector;
	}

	public static <T> T getBean(Class<T> clazz) {
		// The holder is created on the first call and reused by every later call.
		if(instance == null) {
			instance = new BeanHolder();
		}
		return instance.getBeanForClass(clazz);
	}
}
