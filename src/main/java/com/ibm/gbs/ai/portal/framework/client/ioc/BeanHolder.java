/*
 * A process-wide holder with no bindings of its own, so requested classes are resolved by Guice on
 * demand.
 */
package com.ibm.gbs.ai.portal.framework.client.ioc;

public class BeanHolder extends BaseBeanHolder
{

	@Override
	protected void configure()
	{
	}

	private static BeanHolder instance = null;

	/**
	 * Synchronized, so concurrent first calls create one holder.
	 */
	public static synchronized <T> T getBean(Class<T> clazz)
	{
		if (instance == null)
		{
			instance = new BeanHolder();
		}
		return instance.getBeanForClass(clazz);
	}

}
