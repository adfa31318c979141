/*
 * Holds a Guice injector for the base holder and gives static lookup: getBean creates one shared
 * BeanHolder on first use and passes the class to the inherited getBeanForClass. configure adds no
 * bindings.
 */
package com.talnelin.coresystem.module.expcardswing.client;

import com.google.inject.Injector;
import com.ibm.gbs.ai.portal.framework.client.ioc.BaseBeanHolder;

public class BeanHolder extends BaseBeanHolder {
    
    private Injector injector;

    @Override
    protected void configure() {

    }

    @Override
    public Injector getInjector() {
        return injector;
    }

    @Override
    public void setInjector(Injector injector) {
        this.injector = injector;
    }

    public static BaseBeanHolder instance;

    @SuppressWarnings("unchecked")
    public static <T> T getBean(Class<T> clazz) {
        if (instance == null) {
            instance = new BeanHolder();
        }

        // instance is public and static, so code elsewhere can assign another holder that every
        // later lookup then uses.
        return instance.getBeanForClass(clazz);
    }

}
