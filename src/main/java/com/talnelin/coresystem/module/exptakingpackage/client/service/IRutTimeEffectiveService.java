package com.talnelin.coresystem.module.exptakingpackage.client.service;

import com.talnelin.coresystem.module.expcommon.client.base.domain.TimeEffectiveItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;

import java.util.List;

/**
 * 排线信息
 */
public interface IRutTimeEffectiveService {

	/*
	 * 排线信息
	 */
	public List<TimeEffectiveItem> getRutTimeEffective(String currOrgCode,
			String DestOrgCode, String takingTime) throws ExpException;

}
