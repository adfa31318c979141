package com.talnelin.coresystem.module.expcardswing.client.biz;

import com.talnelin.coresystem.module.expcommon.client.base.domain.TimeEffectiveItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;

import java.util.List;

/**
 * 刷卡下游网点接口 
 */
public interface IRutTimeEffectiveBiz {
	
	/**
	 * 选择目的网点
	 * @param currOrgCode 当前网点
	 * @param DestOrgCode 目的网点
	 * @param takingTime 提货时间
	 * @throws ExpException 
	 */
	public List<TimeEffectiveItem> getRutTimeEffective(String currOrgCode,String DestOrgCode, String takingTime) throws ExpException;
	
	
	
}
