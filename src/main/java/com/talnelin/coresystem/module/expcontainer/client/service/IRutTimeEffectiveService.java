package com.talnelin.coresystem.module.expcontainer.client.service;

import com.talnelin.coresystem.module.expcommon.client.base.domain.TimeEffectiveItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;

import java.util.List;

/**
 * 路由时效查询服务
 */
public interface IRutTimeEffectiveService 
{
	
	/**
	 * @param currOrgCode
	 * @param DestOrgCode
	 * @param takingTime
	 * @return
	 * @throws ExpException 
	 */
	List<TimeEffectiveItem> getRutTimeEffective(String currOrgCode,String DestOrgCode,String takingTime) throws ExpException;
}
