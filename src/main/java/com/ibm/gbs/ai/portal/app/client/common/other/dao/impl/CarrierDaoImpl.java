/*
 * Reads Carrier records from the system cache, borrowing a cache manager on each call and
 * releasing it in finally. Both getCarriers overloads return every cached carrier; find returns
 * the first carrier matching a code template, and getCarrierName builds on find. Failures surface
 * as RuntimeException carrying only the original message. Unlike the other DAOs here, the class
 * has no @Singleton annotation.
 */
package com.ibm.gbs.ai.portal.app.client.common.other.dao.impl;

import cn.com.torbevik.coresystem.module.logic.mdmbasedata.domain.Carrier;

import com.db4o.query.Query;
import com.ibm.gbs.ai.portal.app.client.common.other.dao.ICarrierDao;
import com.ibm.gbs.ai.portal.framework.client.core.service.ICacheManager;
import com.ibm.gbs.ai.portal.framework.client.core.service.Toolkit;
import com.ibm.gbs.ai.portal.framework.client.core.service.Toolkit.CacheType;

import java.util.List;

public class CarrierDaoImpl implements ICarrierDao{
	
	/**
	 * departCode is not applied to the query, so the result is the same as getCarriers() for any
	 * argument.
	 */
	public List<Carrier> getCarriers(String departCode) {
		// If not found cache data,must be close the connection
		ICacheManager cacheMgr=null;
		List<Carrier> lstCarrier=null;
		try {
			cacheMgr = Toolkit.getCacheManager(CacheType.system); 
			Query qr = cacheMgr.getQuery();
			qr.constrain(Carrier.class);
			lstCarrier=qr.execute();
		
		} catch (Exception e) {
			throw new RuntimeException(e.getMessage());
		}finally{
			cacheMgr.release();
		}
		return lstCarrier;
	}
	
	public List<Carrier> getCarriers() {
		// If not found cache data,must be close the connection
		ICacheManager cacheMgr=null;
		List<Carrier> lstDriver=null;
		try {
			cacheMgr = Toolkit.getCacheManager(CacheType.system); 
			Query qr = cacheMgr.getQuery();
			qr.constrain(Carrier.class);
			lstDriver=qr.execute();
			
		} catch (Exception e) {
			throw new RuntimeException(e.getMessage());
		}finally{
			cacheMgr.release();
		}
		return lstDriver;
	}
	
	public Carrier find(String code) {
		// If not found cache data,must be close the connection
		ICacheManager cacheMgr=null;
		List<Carrier> lstCarrier=null;
		try {
			cacheMgr = Toolkit.getCacheManager(CacheType.system);
			// A Carrier with only its code set is passed to query; a null or empty result gives
			// null, and when several carriers match, the first one wins.
			Carrier carrier = new Carrier();
			carrier.setCode(code);
			lstCarrier=cacheMgr.query(carrier);
			if(lstCarrier==null||lstCarrier.isEmpty()){
				return null;
			}
			return lstCarrier.get(0);
		} catch (Exception e) {
			throw new RuntimeException(e.getMessage());
		}finally{
			cacheMgr.release();
		}
	}
	
	/**
	 * Returns null both when no carrier matches and when the found carrier has no name; an
	 * exception from find is wrapped again, keeping only its message.
	 */
	public String getCarrierName(String code){
		try {
			Carrier carrier=find(code);
			if(carrier==null){
				return null;
			}
			return carrier.getName();
		} catch (Exception e) {
			throw new RuntimeException(e.getMessage());
		}
	}
	
}
