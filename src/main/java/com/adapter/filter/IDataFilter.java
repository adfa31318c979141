package com.adapter.filter;

import com.framework.msgobject.ServiceRequest;

/**
 * 数据过滤器接口.<p> 
 * 提供两个方法，分别为请求方过滤和被请求方过滤.
 */
public interface IDataFilter {
  /**
   * 属性项:
   * 数据过滤组件实例.
   */
  public static final String FILTER_INSTANCE = "Filter.Instance";
  /**
   * 请求者过滤器.
   *
   * @param servReq Service请求参数值
   */
  boolean requesterFilter(ServiceRequest servReq);

  /**
   * 被请求者过滤器.
   *
   * @param servReq Service请求参数值
   */
  boolean providerFilter(ServiceRequest servReq);
}
