/*
 * Serves operation frequencies for an org code and type from an injected DAO, returned as raw
 * lists, as code/name options or as a single name. It also keeps a code-to-name cache in a
 * volatile map. reloadAllOPFrequencys fills it by fetching with a null org and type, skipping null
 * entries and blank codes, trimming the keys and swapping in the finished map.
 * getOPFrequencyNameFromCache triggers that reload only while the map is null.
 */
package com.ibm.gbs.ai.portal.app.client.common.other.service.impl;

import cn.com.torbevik.coresystem.module.logic.mdmorganization.domain.OPFrequency;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.ibm.gbs.ai.portal.app.client.common.other.dao.IOPFrequencyDao;
import com.ibm.gbs.ai.portal.app.client.common.other.service.IOPFrequencyService;
import com.ibm.gbs.ai.portal.framework.server.metadata.OptionObjectPair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

@Singleton
public class OPFrequencyServiceImpl implements IOPFrequencyService {

	private IOPFrequencyDao freDao = null;
	private static List<OPFrequency> OPFrequencys = null;
	public volatile Map<String, String> OPFrequencyMap;

	@Inject
	public void setFreDao(IOPFrequencyDao freDao) {
		this.freDao = freDao;
	}

	public List<OPFrequency> getOPFrequency(String orgCd, String type){
		return freDao.getOPFrequency( orgCd,  type);
	}
	
	/**
	 * Returns an empty list, never null, when the DAO gives null.
	 */
	public List<OptionObjectPair> getOPFrequencyOption(String orgCd,String type){
		List<OPFrequency> lst = freDao.getOPFrequency( orgCd,  type);
		List<OptionObjectPair> lstOp=new ArrayList<OptionObjectPair>();
		
		if(lst==null) return lstOp;
		
		for(OPFrequency itm:lst){			
			OptionObjectPair opPair=new OptionObjectPair();
			opPair.setKey(itm.getCode());
			opPair.setValue(itm.getName());
			lstOp.add(opPair);
		}
		
	    return lstOp;		
	}
	
	/**
	 * Gives an empty string when no frequency matches, whereas the cache lookup gives null in that
	 * case.
	 */
	public String getOPFrequencyName(String orgCd, String type,String freqNo){
		OPFrequency op=freDao.getOPFrequency(orgCd,type,freqNo);
		
		if(op!=null){
			return op.getName();
		}else{
			return "";
		}
	}

	public synchronized void reloadAllOPFrequencys() {
		OPFrequencys = getOPFrequency(null, null);
		// A null or empty result returns early and leaves OPFrequencyMap as it was; codes that
		// repeat after trimming keep the last name in the list.
		if (OPFrequencys == null || OPFrequencys.isEmpty()) {
			return;
		}
		int size = OPFrequencys.size();
		Map<String, String> newOPFrequencyMap = new HashMap<String, String>(size);
		for (int i = 0; i < size; i++) {
			OPFrequency oPFrequency = OPFrequencys.get(i);
			if (oPFrequency != null) {
				if (StringUtils.isNotBlank(oPFrequency.getCode())) {
					newOPFrequencyMap.put(oPFrequency.getCode().trim(),
							oPFrequency.getName());
				}
			}
		}
		OPFrequencyMap = newOPFrequencyMap;
	}

	/**
	 * Reloads only while the map is null; if the reload finds nothing, the map stays null and null
	 * is returned.
	 */
	public String getOPFrequencyNameFromCache(String oPFrequencyCode) {
		if (OPFrequencyMap != null) {
			return OPFrequencyMap.get(oPFrequencyCode);
		} else {
			reloadAllOPFrequencys();
			return OPFrequencyMap == null ? null : OPFrequencyMap.get(oPFrequencyCode);
		}
	}
	
}
