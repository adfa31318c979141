package com.ibm.gbs.ai.portal.framework.client.base.dao;

/**
 * <p>
 * 基础DAO类的父类。
 * </p>
 */
public class BaseDao{

	/**
	 * Holds no state, so DAO subclasses only chain to this no-argument constructor.
	 */
	public BaseDao() {
		super();
	}

}
