package com.talnelin.coresystem.module.exptaking.client.service;

import com.talnelin.coresystem.module.expcommon.client.base.domain.TimeEffectiveItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;

import java.util.List;

/**
 * description:通过资费表判断快递收件时限的接口层
 * 
 *
 */
public interface IRutTimeEffectiveService {

	/**
	 * description:通过资费表判断快递收件时限
	 * @param CurrOrgCode
	 * @param destOrgCode
	 * @param takingTime
	 * @return List<TimeEffectiveItem>
	 * @throws ExpException
	 */
	public List<TimeEffectiveItem> getRutTimeEffective(String CurrOrgCode,String destOrgCode,String takingTime) throws ExpException;
	
}
