/*
 * Resolves a same-office route by looking up the item's represent org code through a DAO. It
 * returns the stored row when that row has a non-blank route org code, and otherwise returns the
 * caller's own item. The DAO comes from the setter or, if none was set, is fetched once from
 * BeanHolder on first use. As a Guice singleton, one instance and its cached DAO are shared by all
 * callers.
 */
package com.talnelin.coresystem.module.expcommon.client.base.service.impl;

import com.google.inject.Singleton;
import com.talnelin.coresystem.module.expcommon.client.BeanHolder;
import com.talnelin.coresystem.module.expcommon.client.base.dao.IRutSameOfficeDao;
import com.talnelin.coresystem.module.expcommon.client.base.domain.RutSameOfficeItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.base.service.IRouteSameOfficeService;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

@Singleton
public class RutSameOfficeServiceImpl implements IRouteSameOfficeService {

	protected final transient Log logger = LogFactory.getLog(getClass());

	private IRutSameOfficeDao sameOfficeRouteDao;

	public void setSameOfficeRouteDao(IRutSameOfficeDao sameOfficeRouteDao) {
		this.sameOfficeRouteDao = sameOfficeRouteDao;
	}

	/**
	 * A DAO passed to the setter beforehand is used as is; otherwise the BeanHolder bean is cached
	 * in the field for later calls.
	 */
	public IRutSameOfficeDao getSameOfficeRouteDao() {
		if (sameOfficeRouteDao == null) {
			sameOfficeRouteDao = BeanHolder.getBean(IRutSameOfficeDao.class);
		}
		return sameOfficeRouteDao;
	}

	public RutSameOfficeItem checkRouteSameOffice(RutSameOfficeItem SameOfficeItem) throws Exception {

		RutSameOfficeItem sameOfficeorg = checkRouteRepresentOrgCode(SameOfficeItem);
		return sameOfficeorg;
	}

	/**
	 * 代表性网点判断
	 * 
	 * @param SameOfficeItem
	 * @return
	 * @throws ExpException
	 */
	public RutSameOfficeItem checkRouteRepresentOrgCode(RutSameOfficeItem SameOfficeItem) throws ExpException {
		debug("开始从本地数据库查询虚拟网点...");
		long startTime = System.currentTimeMillis();
		String repreOrgCode = SameOfficeItem.getRepresentOrgCode(); // 代表性网点编号
		RutSameOfficeItem routes = this.getSameOfficeRouteDao().getSameOfficeOrgCode(repreOrgCode);
		// A missing row, or a row whose route org code is null, empty or whitespace, counts as no
		// match, so the input item is returned unchanged.
		if (routes != null && StringUtils.isNotBlank(routes.getRutOrgCode())) {
			return routes;
		} else {
			return SameOfficeItem;
		}
	}

	private void debug(String s) {
		if (logger.isDebugEnabled()) {
			logger.debug(s);
		}
	}
}
