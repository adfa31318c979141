/*
 * Hands out beans by class through one lazily created holder, using the inherited lookup;
 * configure adds no bindings of its own.
 */
package com.talnelin.coresystem.module.exptaking.client;

import com.ibm.gbs.ai.portal.framework.client.ioc.BaseBeanHolder;

public class BeanHolder extends BaseBeanHolder {

	@Override
	protected void configure() {

	}

	private static BeanHolder instance = null;

	/**
	 * 获取Bean服务
	 * 
	 * @param clazz
	 *            Bean服务类
	 * @return Bean
	 */
	@SuppressWarnings("unchecked")
	public static synchronized <T extends Object> T getBean(
			final Class<T> clazz) {
		// The method is synchronized, so concurrent first calls cannot each create a separate
		// holder.
		if (instance == null) {
			instance = new BeanHolder();
		}
		return instance.getBeanForClass(clazz);
	}
}
