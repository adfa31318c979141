/*
 * Saves weighbridge weighings by handing each record to a DAO resolved once in the constructor
 * through the framework BeanHolder rather than the module's own.
 */
package com.talnelin.coresystem.module.expcommon.client.base.biz.impl;

import com.ibm.gbs.ai.portal.framework.client.ioc.BeanHolder;
import com.talnelin.coresystem.module.expcommon.client.base.biz.IExpWeighbridgeBiz;
import com.talnelin.coresystem.module.expcommon.client.base.dao.IExpWeighbridgeDao;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpLoadometerWeighing;

public class ExpWeighbridgeBizImpl implements IExpWeighbridgeBiz {

	private IExpWeighbridgeDao expWeighbridgeDao;

	
	public ExpWeighbridgeBizImpl()
	{
		this.expWeighbridgeDao = BeanHolder.getBean(IExpWeighbridgeDao.class);
	}
	@Override
	public void save(ExpLoadometerWeighing expLoadometerWeighing) {
		// Passes the record straight to the DAO insert, with no checks of its own.
		this.expWeighbridgeDao.insert(expLoadometerWeighing);
		
	}

	
}
