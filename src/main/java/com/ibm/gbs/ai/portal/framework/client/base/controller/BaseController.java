/*
 * Empty base class that controller classes can extend; it holds no state.
 */
package com.ibm.gbs.ai.portal.framework.client.base.controller;

/**
 * 基础控制类的父类。
 */
public class BaseController {

	/**
	 * 默认构造函数。
	 */
	public BaseController() {
		super();
	}

}
