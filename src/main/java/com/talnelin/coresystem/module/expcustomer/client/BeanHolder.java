/*
 * Lazily creates one BeanHolder on the first getBean call, under the class lock, and resolves each
 * bean by its class through the inherited lookup.
 */
package com.talnelin.coresystem.module.expcustomer.client;

import com.ibm.gbs.ai.portal.framework.client.ioc.BaseBeanHolder;

public class BeanHolder extends BaseBeanHolder {
	@Override
	protected void configure() {
	}

	private static BeanHolder instance = null;

	public synchronized static <T> T getBean(Class<T> clazz) {
		if (instance == null) {
			instance = new BeanHolder();
		}
		return instance.getBeanForClass(clazz);
	}
}
