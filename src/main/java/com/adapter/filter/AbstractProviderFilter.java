/*
 * Base class for filters that act only on the provider side. requesterFilter always returns false,
 * so subclasses implement just providerFilter. The constructor fetches the ConfigManager singleton
 * and the "CacheManager.Instance" cache, and throws EsbException if either is null, so both are
 * non-null in any instance. The lifecycle methods are empty, and checkStatus always reports
 * success.
 */
package com.adapter.filter;

import com.framework.cache.ICacheManager;
import com.framework.common.BasicStatus;
import com.framework.common.IConfigurable;
import com.framework.common.IStatus;
import com.framework.config.ConfigManager;
import com.framework.exception.EsbException;
import com.framework.msgobject.ServiceRequest;

/**
 * 被请求者过滤器类.<p>
 * 请求者过滤固定返回false，子类只需实现providerFilter().
 **/
public abstract class AbstractProviderFilter implements IDataFilter, IConfigurable {
	/**
	 * 自检成功.
	 */
	public static final String CHECK_SUCCESS = "数据过滤组件运行良好！";

	/**
	 * 应用数据缓存层.
	 */
	protected ICacheManager cache = null;
	
	/**
	 * 应用层的参数管理器.
	 */
	protected ConfigManager cm = null;
	
	/**
	 * 默认的构造函数.
	 *
	 * @exception EsbException 无法对对象进行初始化
	 */
	public AbstractProviderFilter() throws EsbException{
		// A null singleton stops construction with E000A001 before the cache lookup runs.
		cm = ConfigManager.getInstance();
		// 1.检查配置
    if (cm == null) {
    	// 2.严重错误
      throw new EsbException( "E000A001" );
    }
    // 3.获取缓存层
    cache = (ICacheManager)ConfigManager.getInstance().get("CacheManager.Instance");
    // A null cache entry raises E000A401. A value of the wrong type fails the cast above with
    // ClassCastException before this check is reached.
    if (cache == null) {
    	// 4.严重错误
      throw new EsbException( "E000A401" );
    }
	}
  /**
   * 请求者过滤器.
   *
   * @param servReq Service请求参数值
   */
  public boolean requesterFilter(ServiceRequest servReq){
    // The result is fixed at false whatever servReq holds, including null, because the parameter
    // is never read.
    return false;//不做任何处理
  }

  /**
   * 被请求者过滤器.
   *
   * @param servReq Service请求参数值
   */
  public abstract boolean providerFilter(ServiceRequest servReq);
  
  /**
   * 自检.
   */
  public IStatus checkStatus() throws EsbException {
  	// 1.显示自检信息
  	return new BasicStatus(true,CHECK_SUCCESS);
  }

  /**
   * 释放资源.
   */
  public void release(){
  }
  /**
   * 守护进程.
   */
  public void compensate() throws EsbException{
  }
  /**
   * 刷新配置.
   */
  public void refresh() throws EsbException{}
}
