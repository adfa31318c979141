package com.talnelin.coresystem.module.exploadometer.client;

import com.google.inject.Injector;
import com.ibm.gbs.ai.portal.framework.client.ioc.BaseBeanHolder;

/**
 * The Class BeanHolder.
 */
public class BeanHolder extends BaseBeanHolder {

	/** The injector. */
	private Injector injector;

	/**
	 * Configure.
	 */
	protected void configure() {
	}

	/**
	 * Gets the injector.
	 * 
	 * @return the injector
	 */
	public Injector getInjector() {
		return injector;
	}

	/**
	 * Sets the injector.
	 * 
	 * @param injector
	 *            the new injector
	 */
	public void setInjector(Injector injector) {
		this.injector = injector;
	}

	/** The instance. */
	private static BeanHolder instance = null;

	/**
	 * Gets the bean.
	 * 
	 * @param clazz
	 *            the clazz
	 * @return the bean
	 */
	public static synchronized <T> T getBean(Class<T> clazz) {
		// Lazily creates the single shared holder on first lookup; the method is synchronized so
		// concurrent first calls cannot create two holders.
		if (instance == null) {
			instance = new BeanHolder();
		}
		// Unchecked cast: a caller asking for a type the holder cannot supply gets a
		// ClassCastException at the call site.
		return instance.getBeanForClass(clazz);
	}
}
