/*
 * Serves sanction reasons filtered by type from an injected DAO and turns them into option pairs
 * for selection lists, optionally led by a default entry.
 */
package com.ibm.gbs.ai.portal.app.client.common.other.service.impl;

import cn.com.torbevik.coresystem.module.logic.mdmbasedata.domain.SanctionReason;

import com.google.inject.Inject;
import com.ibm.gbs.ai.portal.app.client.common.other.dao.ISanctionReasonDao;
import com.ibm.gbs.ai.portal.app.client.common.other.service.ISanctionReasonService;
import com.ibm.gbs.ai.portal.framework.server.metadata.OptionObjectPair;

import java.util.ArrayList;
import java.util.List;

public class SanctionReasonServiceImpl implements ISanctionReasonService {
	ISanctionReasonDao sanctionReasonDao;

	public ISanctionReasonDao getSanctionReasonDao() {
		return sanctionReasonDao;
	}

	@Inject
	public void setSanctionReasonDao(ISanctionReasonDao sanctionReasonDao) {
		this.sanctionReasonDao = sanctionReasonDao;
	}

	@Override
	public List<SanctionReason> list(String type) {
		return sanctionReasonDao.list(type);
	}

	/**
	 * Returns null, not an empty list, when the DAO yields null or no rows; otherwise returns one
	 * pair per reason, built from its code, name and id in DAO order.
	 */
	@Override
	public List<OptionObjectPair> listOptions(String type) {
		List<SanctionReason> list = list(type);
		if (list == null || list.isEmpty()) {
			return null;
		}
		List<OptionObjectPair> options = new ArrayList<OptionObjectPair>(
				list.size());
		for (SanctionReason sr : list) {
			options.add(new OptionObjectPair(sr.getCode(), sr.getName(), sr.getId()));
		}
		return options;
	}

	/**
	 * Always returns a non-null list whose first element has an empty key and defaultValue as its
	 * value; for example, two reasons give three entries, and none gives just the default.
	 */
	@Override
	public List<OptionObjectPair> listOptions(String type, String defaultValue) {
		OptionObjectPair bean = new OptionObjectPair();
		bean.setKey("");
		bean.setValue(defaultValue);
		List<OptionObjectPair> list = listOptions(type);
		List<OptionObjectPair> result = new ArrayList<OptionObjectPair>();
		result.add(0,bean);
		if (list != null)
			result.addAll(list);
		return result;
	}
	
	

}
