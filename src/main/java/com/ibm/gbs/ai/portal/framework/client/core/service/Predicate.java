package com.ibm.gbs.ai.portal.framework.client.core.service;

/**
 * 抽象的断言
 * @param <T>
 */
public abstract class Predicate<T> extends com.db4o.query.Predicate<T> {
	
}
