package com.talnelin.coresystem.module.exptransfer.client;

import com.ibm.gbs.ai.portal.framework.client.ioc.BaseBeanHolder;

/**
 * This class is used to provide the IoC support of the application
 * 
 */
public class BeanHolder extends BaseBeanHolder {

	/**
	 * Configure the BeanFactory
	 */
	@Override
	protected void configure() {
	}
	
	/**
	 * This instance is created lazily on the first getBean call. Synchronization on the class
	 * ensures only one instance is ever built.
	 */
	private static BeanHolder instance = null;
	
	/**
	 * Get java bean by class. 
	 * 
	 * @param clazz
	 * 				Java Class name 
	 * @return <T> The java bean instance
	 */
	synchronized public static <T> T  getBean(Class<T> clazz) {
		if (instance ==null) {
			instance = new BeanHolder();
		}
		// The cast is unchecked, so a wrong bean type only fails later, at the point where the
		// caller uses the result.
		return instance.getBeanForClass(clazz);
	}
}
