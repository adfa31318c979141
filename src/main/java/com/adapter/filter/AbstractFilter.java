/*
 * Base class for data filters that leaves both requesterFilter and providerFilter to subclasses.
 * The constructor fetches the ConfigManager singleton and then the cache stored under
 * "CacheManager.Instance", and throws EsbException if either is null. So no subclass instance can
 * exist without both. The lifecycle methods do nothing, and checkStatus always reports success
 * with CHECK_SUCCESS.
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
 * 抽象数据过滤器类.
 */
abstract public class AbstractFilter implements IDataFilter, IConfigurable {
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
	public AbstractFilter() throws EsbException{
		// A null singleton raises E000A001. This check must come before the cache lookup, which
		// calls the same getInstance().
		cm = ConfigManager.getInstance();
		// 1.检查配置
    if (cm == null) {
    	// 2.严重错误
      throw new EsbException( "E000A001" );
    }
    // 3.获取缓存层
    cache = (ICacheManager)ConfigManager.getInstance().get("CacheManager.Instance");
    // A missing or null cache entry raises E000A401. A value that is not an ICacheManager fails
    // the cast above with ClassCastException instead.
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
  public abstract boolean requesterFilter(ServiceRequest servReq);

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
