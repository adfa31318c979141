/*
 * Lazily creates a single shared BeanHolder and resolves beans through the getBeanForClass lookup
 * inherited from BaseBeanHolder.
 */
package com.talnelin.coresystem.module.expcustoms.client;

import com.ibm.gbs.ai.portal.framework.client.ioc.BaseBeanHolder;

public class BeanHolder extends BaseBeanHolder {
	protected void configure() {
	}

	private static BeanHolder instance = null;

	@SuppressWarnings("unchecked")
	public synchronized static <T> T getBean(Class<T> clazz) {
		if (null == instance) {
			instance = new BeanHolder();
		}
		return instance.getBeanForClass(clazz);
	}
}
