package com.ibm.gbs.ai.portal.framework.client.base.biz;

/**
 * <p>
 * 基础业务类的父类。
 * </p>
 */
public class BaseBiz {

	/**
	 * Holds no state, so subclasses only chain to this no-argument constructor.
	 */
	public BaseBiz() {
		super();
	}

}
