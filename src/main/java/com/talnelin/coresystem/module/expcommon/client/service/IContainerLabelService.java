package com.talnelin.coresystem.module.expcommon.client.service;

import com.google.inject.ImplementedBy;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpWayBillCheckItem;
import com.talnelin.coresystem.module.expcommon.client.service.impl.ContainerLabelServiceImpl;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Guice binds this interface to ContainerLabelServiceImpl by default, so injecting it without an
 * explicit binding yields the singleton implementation.
 */
@ImplementedBy(ContainerLabelServiceImpl.class)
public interface IContainerLabelService{

	
	/**
	 * 根据时间初始化通单指示灯信息
	 * @param clz
	 * @param diff
	 * @return
	 * @throws Exception
	 */
	public Map<String,Date> getContainerLabelByTime(String clz,int diff) throws Exception;
	

	/**
	 * 获取通单号是否存在，如果存在返回对象值
	 * @param waybillNo
	 * @param diff
	 * @return
	 * @throws Exception
	 */
	public List<ExpWayBillCheckItem> getContainerLabelById(String waybillNo,int diff) throws Exception;
	
	


}
