/*
 * Keeps an injector reference and gives static access to beans through getBean, which hands class
 * lookups to the inherited getBeanForClass on one shared holder.
 */
package com.talnelin.coresystem.module.expprint.client;

import com.google.inject.Injector;
import com.ibm.gbs.ai.portal.framework.client.ioc.BaseBeanHolder;

public class BeanHolder extends BaseBeanHolder
{

	private Injector injector;

	public static BaseBeanHolder instance = null;

	@Override
	protected void configure()
	{
	}

	@SuppressWarnings("deprecation")
	public Injector getInjector()
	{
		return this.injector;
	}

	@SuppressWarnings("deprecation")
	public void setInjector(Injector injector)
	{
		this.injector = injector;
	}

	@SuppressWarnings("unchecked")
	public static <T> T getBean(Class<T> clazz)
	{
		// The first call creates the shared holder and later calls reuse it. Its injector stays
		// null unless setInjector is called.
		if (instance == null)
		{
			instance = new BeanHolder();
		}
		return instance.getBeanForClass(clazz);
	}
}
