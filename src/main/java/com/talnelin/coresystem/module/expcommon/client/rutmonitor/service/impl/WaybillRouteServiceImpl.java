/*
 * Resolves the next sites of a waybill. Route rows come from IJdbcRutDao, the first code in each
 * row's comma-separated next-site list becomes a map key, and IOrgInfoService supplies the name
 * stored as its value. A null or empty row list gives an empty map.
 */
package com.talnelin.coresystem.module.expcommon.client.rutmonitor.service.impl;

import com.google.inject.Inject;
import com.ibm.gbs.ai.portal.app.client.common.other.service.IOrgInfoService;
import com.talnelin.coresystem.module.expcommon.client.BeanHolder;
import com.talnelin.coresystem.module.expcommon.client.rutmonitor.dao.IJdbcRutDao;
import com.talnelin.coresystem.module.expcommon.client.rutmonitor.dao.IRutLocalWaybillRouteDao;
import com.talnelin.coresystem.module.expcommon.client.rutmonitor.domain.LocalWaybillRouteItem;
import com.talnelin.coresystem.module.expcommon.client.rutmonitor.service.IWaybillRouteService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class WaybillRouteServiceImpl implements IWaybillRouteService {
	protected IOrgInfoService orginfo;
	private IRutLocalWaybillRouteDao waybillDao;
	private IJdbcRutDao jdbcRutDao;

	public IJdbcRutDao getJdbcRutDao() {
		return jdbcRutDao;
	}

	@Inject
	public void setJdbcRutDao(IJdbcRutDao jdbcRutDao) {
		this.jdbcRutDao = jdbcRutDao;
	}

	@Inject
	public void setOrginfo(IOrgInfoService orginfo) {
		this.orginfo = orginfo;
	}

	@Inject
	public void setWaybillDao(IRutLocalWaybillRouteDao waybillDao) {
		this.waybillDao = waybillDao;
	}

	public Map<String, String> getNextOrg(String wayDbillNo) {

		List<LocalWaybillRouteItem> waybillList = jdbcRutDao
				.getWaybillRouteList(wayDbillNo);

		Map<String, String> map = new HashMap<String, String>();
		if (waybillList != null && waybillList.size() > 0) {
			for (LocalWaybillRouteItem localWaybillRouteItem : waybillList) {
				String nextOrgStr = localWaybillRouteItem.getNextOrgs();
				if (StringUtils.isNotEmpty(nextOrgStr)) {

					// Only the code before the first comma is used; for example, "A01,B02" yields
					// the key A01, and ",B02" yields an empty key with an empty name. Repeated
					// codes collapse into one HashMap entry, and the map keeps no route order.
					map.put(nextOrgStr.split(",")[0],
							getOrgName(nextOrgStr.split(",")[0]));
				}
			}
		}
		return map;
	}

	public String getOrgName(String orgId) {
		// A blank id gives "" without any lookup, and a null name from the service is turned into
		// "" by stripToEmpty.
		if (StringUtils.isBlank(orgId)) {
			return "";
		}
		String orgName = StringUtils.stripToEmpty(getOrginfo().getOrgName(orgId));
		return orgName;
	}

	public IOrgInfoService getOrginfo() {
		// Falls back to BeanHolder when no IOrgInfoService was injected, and caches the result in
		// the field for later calls.
		if (orginfo == null) {
			orginfo = BeanHolder.getBean(IOrgInfoService.class);
		}
		return orginfo;
	}
}
