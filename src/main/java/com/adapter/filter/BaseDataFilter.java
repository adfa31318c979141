package com.adapter.filter;

import com.framework.exception.EsbException;
import com.framework.msgobject.ServiceRequest;

/**
 * 示例数据过滤器类.
 * 本示例中请求者(requesterFilter())和被请求者(providerFilter())都返回false.
 */
public class BaseDataFilter
	extends AbstractFilter {

	/**
	 * 默认的构造函数.
	 *
	 * @exception EsbException 无法对对象进行初始化
	 */
	public BaseDataFilter() throws EsbException{
		// Inherits the configuration and cache checks, so building this example still needs both
		// to be present.
		super();
	}
  /**
   * 请求者过滤器.
   *
   * @param servReq Service请求参数值
   */
  public boolean requesterFilter( ServiceRequest servReq ) {
    // Always false for any request.
    return false;
  }

  /**
   * 被请求者过滤器.
   *
   * @param servReq Service请求参数值
   */
  public boolean providerFilter( ServiceRequest servReq ) {
    // Always false for any request.
    return false;
  }
}
