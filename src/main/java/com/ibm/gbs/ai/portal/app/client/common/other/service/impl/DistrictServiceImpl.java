/*
 * Serves districts as plain lists or as option pairs for drop-downs through an injected DAO.
 * getAllProvince and listOptions build the same shape: an optional placeholder with an empty key,
 * then one code/name/id pair for each district the DAO returns, in DAO order. Both always return a
 * list, never null.
 */
package com.ibm.gbs.ai.portal.app.client.common.other.service.impl;

import cn.com.torbevik.coresystem.module.commons.mdm.domain.District;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.ibm.gbs.ai.portal.app.client.common.other.dao.IDistrictDao;
import com.ibm.gbs.ai.portal.app.client.common.other.service.IDistrictService;
import com.ibm.gbs.ai.portal.framework.server.metadata.OptionObjectPair;

import java.util.ArrayList;
import java.util.List;

/**
 * District服务实现.
 */
@Singleton
public class DistrictServiceImpl implements IDistrictService {
	private IDistrictDao districtDao;

	@Inject
	public void setDistrictDao(IDistrictDao districtDao) {
		this.districtDao = districtDao;
	}

	@Override
	public List<OptionObjectPair> getAllProvince(String defaultValue) {
		List<OptionObjectPair> list = new ArrayList<OptionObjectPair>();
		// The placeholder is added only for a non-null, non-empty defaultValue; a value of only
		// spaces still counts and is added.
		if (defaultValue != null && !defaultValue.equalsIgnoreCase("")) {
			OptionObjectPair bean = new OptionObjectPair();
			bean.setKey("");
			bean.setValue(defaultValue);
			list.add(0, bean);
		}
		List<District> datalist = districtDao.getAllProvince();
		// A null or empty DAO result leaves just the placeholder, or an empty list if none was
		// added.
		if(datalist != null && !datalist.isEmpty()){
			for (District object :datalist) {
				list.add(new OptionObjectPair(object.getCode(), object.getName(),
						object.getId()));
			}
			return list;
		}else{
			return list;
		}		
	}

	@Override
	public List<District> getDistrictList(String code, String name,
			String pingying) {
		return districtDao.getDistrictList(code, name, pingying);
	}

	@Override
	public List<OptionObjectPair> listOptions(String parrntCode,
			String defaultValue) {
		List<OptionObjectPair> list = new ArrayList<OptionObjectPair>();
		if (defaultValue != null && !defaultValue.equalsIgnoreCase("")) {
			OptionObjectPair bean = new OptionObjectPair();
			bean.setKey("");
			bean.setValue(defaultValue);
			list.add(0, bean);
		}
		// parrntCode goes unchanged to the DAO's list.
		List<District> datalist = districtDao.list(parrntCode);
		if(datalist != null && !datalist.isEmpty()){
			for (District object :datalist) {
				list.add(new OptionObjectPair(object.getCode(), object.getName(),
						object.getId()));
			}
			return list;
		}else{
			return list;
		}	
	}
	
	@Override
	public District getDistrictInfo(String id) {
		return districtDao.getDistrictInfo(id);
	}
}
