/*
 * Bean holder for the stay module: getBean lazily creates one shared BeanHolder under the class
 * lock and asks it for a bean of the requested class, while the injector accessors only store and
 * return an Injector.
 */
package com.talnelin.coresystem.module.expstay.client;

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
    
    private static BeanHolder instance = null;
    
    public static synchronized <T> T getBean(Class<T> clazz)
    {
        if (instance == null)
            instance = new BeanHolder();
        
        return instance.getBeanForClass(clazz);
    }
}
