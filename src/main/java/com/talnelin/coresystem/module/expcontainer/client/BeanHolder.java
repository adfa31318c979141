/*
 * Lazily creates one shared BeanHolder on the first request, then resolves every bean by class
 * through the lookup it inherits.
 */
package com.talnelin.coresystem.module.expcontainer.client;

import com.ibm.gbs.ai.portal.framework.client.ioc.BaseBeanHolder;

public class BeanHolder extends BaseBeanHolder {
	@Override
	protected void configure() {
	}

	private static BeanHolder instance = null;

	/**
	 * Synchronized so that two first calls at the same time cannot create two instances.
	 */
	public synchronized static <T> T getBean(Class<T> clazz) {
		if (instance == null) {
			instance = new BeanHolder();
		}
		return instance.getBeanForClass(clazz);
	}
}
