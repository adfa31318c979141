/*
 * Eager singleton factory, created in a static block, whose creatSecurityManager builds a
 * SecurityManager that passes every securityCheck.
 */
package com.ibm.gbs.ai.portal.framework.client.core.security;

public class SecurityManagerFactory
{
	/** 单例实体 */
	private static SecurityManagerFactory instance = null;

	/** 加载静态实体 */
	static
	{
		instance = new SecurityManagerFactory();
	}

	/**
	 * 构造方法
	 */
	private SecurityManagerFactory()
	{
	}

	/**
	 * 获取当前的类的实例
	 * 
	 * @return
	 */
	public static SecurityManagerFactory getSingleInstance()
	{
		return instance;
	}

	/**
	 * 创建用户安全管理器,获取对应的SecurityManager类型
	 * 
	 * @return 安全管理器对象
	 */
	public AbstractSecurityManager creatSecurityManager()
	{
		// Each call returns a new SecurityManager instance rather than a shared one.
		SecurityManager securityMgr = new SecurityManager();
		return securityMgr;
	}
}
