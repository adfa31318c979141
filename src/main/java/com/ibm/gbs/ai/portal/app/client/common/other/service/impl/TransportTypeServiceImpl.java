/*
 * Serves transport types from the DAO and turns them into option pairs keyed by code and labelled
 * by name. Option lists start from getTransportTypeList, which returns every type. The
 * three-argument overload adds a blank-key default entry in front.
 */
package com.ibm.gbs.ai.portal.app.client.common.other.service.impl;

import cn.com.torbevik.coresystem.module.logic.mdmproduct.domain.TransportType;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.ibm.gbs.ai.portal.app.client.common.other.dao.ITransportTypeDao;
import com.ibm.gbs.ai.portal.app.client.common.other.service.ITransportTypeService;
import com.ibm.gbs.ai.portal.framework.server.metadata.OptionObjectPair;

import java.util.ArrayList;
import java.util.List;

@Singleton
public class TransportTypeServiceImpl implements ITransportTypeService {

	private ITransportTypeDao transportTypeDao;
	
	@Override
	public List<TransportType> list(String code, String name) {
		return transportTypeDao.list(code, name);
	}

	@Override
	public TransportType load(String id) {
		return transportTypeDao.load(id);
	}

	@Inject
	public void setTransportTypeDao(ITransportTypeDao transportTypeDao) {
		this.transportTypeDao = transportTypeDao;
	}

	@Override
	public List<TransportType> getTransportTypeList(String fromOrg, String toOrg) {
		// The org arguments are not passed on, and the DAO is asked with a null code and name.
		return this.list(null, null);
	}

	@Override
	public List<OptionObjectPair> getTransportTypeListOption(String fromOrg,
			String toOrg) {
		// The capacity of 1 is only a starting size, and the list grows as types are added.
		List<OptionObjectPair> options = new ArrayList<OptionObjectPair>(1);
		List<TransportType> transportTypeList = getTransportTypeList(fromOrg,toOrg);
		for(TransportType transportType : transportTypeList){
			options.add(new OptionObjectPair(transportType.getCode(), transportType.getName()));
		}
		return options;
	}

	@Override
	public String getNameByCode(String transportTypeCode) {
		List<TransportType> list = transportTypeDao.list(transportTypeCode, null);
		if(null!=list&&list.size()>0){
			for(TransportType transportType : list){
				// The DAO result is filtered again to an exact code match with status "VALID". The
				// first matching name is returned; null comes back when none qualifies or the list
				// is null or empty.
				if(transportTypeCode.equals(transportType.getCode())
						&&"VALID".equals(transportType.getStatus())){
					return transportType.getName();
				}
			}
		}
		return null;
	}
	
	
	public List<OptionObjectPair> getTransportTypeListOption(String fromOrg,
			String toOrg,String defaultValue) {
		List<OptionObjectPair> options = this.getTransportTypeListOption(fromOrg,toOrg);
		
		OptionObjectPair optionObjectPair = new OptionObjectPair();
		optionObjectPair.setKey("");
		optionObjectPair.setValue(defaultValue);
		
		// Index 0 puts the default entry, with an empty key and defaultValue as its label, ahead
		// of every type. This relies on the ArrayList built by the two-argument method being
		// mutable.
		options.add(0, optionObjectPair);
		return options;
	}

}
