/*
 * Gives static access to beans: the first getBean call creates one shared BeanHolder, and every
 * call then asks that holder for an instance through the inherited getBeanForClass.
 */
package com.talnelin.coresystem.module.expbill.client;

import com.google.inject.Injector;
import com.ibm.gbs.ai.portal.framework.client.ioc.BaseBeanHolder;

public class BeanHolder extends BaseBeanHolder
{

    @Override
    protected void configure()
    {

    }
    private Injector injector;

    public Injector getInjector()
    {
        return injector;
    }

    public void setInjector(Injector injector)
    {
        this.injector = injector;
    }

    /*
     * 实现单例模式
     */
    private static BeanHolder instance = null;

    /**
     * Synchronized so that two threads making the first call at the same time cannot each create
     * and keep a separate holder.
     */
    public synchronized static <T> T getBean(Class<T> clazz)
    {
        if (instance == null)
        {
            instance = new BeanHolder();
        }
        return instance.getBeanForClass(clazz);
    }
}
