/*
 * Holds a Guice injector built from the subclass's own bindings in configure() and returns
 * instances of requested classes from it; setInjector can swap in another injector.
 */
package com.ibm.gbs.ai.portal.framework.client.ioc;

import com.google.inject.AbstractModule;
import com.google.inject.Guice;
import com.google.inject.Injector;

public abstract class BaseBeanHolder extends AbstractModule
{

	/**
	 * Created while the base constructor runs, so Guice calls the subclass's configure() before
	 * any subclass field initializers have run.
	 */
	private Injector injector = Guice.createInjector(this);

	public <T> T getBeanForClass(Class<T> clazz)
	{
		return injector.getInstance(clazz);
	}

	public Injector getInjector()
	{
		return injector;
	}

	public void setInjector(Injector injector)
	{
		this.injector = injector;
	}

	@Override
	protected abstract void configure();
}
