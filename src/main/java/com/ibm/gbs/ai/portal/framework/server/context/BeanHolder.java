/*
 * Holds one Spring ApplicationContext in a static field, filled by Spring's callback or directly
 * through setContext, so static code can fetch beans by name; each context set replaces the one
 * before.
 */
package com.ibm.gbs.ai.portal.framework.server.context;

import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

/**
 * Static access to the Spring beans; declare it as a bean so the context is injected.
 */
public class BeanHolder implements ApplicationContextAware {

	private static ApplicationContext applicationContext;

	public void setApplicationContext(ApplicationContext context) throws BeansException {
		setContext(context);
	}

	public static void setContext(ApplicationContext context) {
		applicationContext = context;
	}

	public static ApplicationContext getApplicationContext() {
		return applicationContext;
	}

	public static Object getBean(String name) {
		// Until a context has been set, this throws IllegalStateException rather than failing with
		// a NullPointerException on the lookup.
		if (applicationContext == null) {
			throw new IllegalStateException("BeanHolder: no ApplicationContext set");
		}
		return applicationContext.getBean(name);
	}
}
