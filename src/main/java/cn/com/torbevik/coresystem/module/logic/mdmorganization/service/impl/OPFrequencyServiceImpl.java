/*
 * Serves operating-frequency records, mostly by delegating to the injected DAO. Single-code
 * lookups try a cache region first. Organisation lookups merge the fixed "999999" set with that
 * organisation's own rows. The two listAll overloads build a client update list in the same way:
 * they take INVALID-marked copies of the 999999 rows, then add either the organisation's own rows
 * or a fallback set. The DAO must be set through the setter before any method runs.
 */
package cn.com.torbevik.coresystem.module.logic.mdmorganization.service.impl;

import cn.com.torbevik.coresystem.module.commons.mdm.domain.ClientUpdateDataPack;
import cn.com.torbevik.coresystem.module.logic.mdmorganization.dao.IOPFrequencyDao;
import cn.com.torbevik.coresystem.module.logic.mdmorganization.domain.OPFrequency;
import cn.com.torbevik.coresystem.module.logic.mdmorganization.service.IOPFrequencyService;

import com.ibm.gbs.ai.portal.framework.server.cache.CacheManager;
import com.ibm.gbs.ai.portal.framework.server.cache.ICache;
import com.ibm.gbs.ai.portal.framework.server.metadata.OptionObjectPair;
import com.ibm.gbs.ai.portal.framework.server.service.BaseService;
import com.ibm.gbs.ai.portal.framework.util.BeanUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OPFrequencyServiceImpl extends BaseService implements IOPFrequencyService  {
	/**
	 * 运营频率
	 */
	
	private IOPFrequencyDao oPFrequencyDao;
	
	/**
	 * Answers from the "ORG_OP_FREQUENCY_KEY" map in the cache region when both the region and the
	 * map exist, and from the DAO otherwise. On a cache hit the result is a one-element list
	 * holding whatever the map stores under the code.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<OPFrequency> listByCode(String code) {
		List<OPFrequency> alist = new ArrayList<OPFrequency>();
		try {
			ICache opCache = getCache();
			Map<String,OPFrequency> opfrequencygmap = null;
			if(null == opCache)
			{
				return this.oPFrequencyDao.listByCode(code);
			}
			opfrequencygmap = (Map<String, OPFrequency>) opCache.getData("ORG_OP_FREQUENCY_KEY");
			if(opfrequencygmap != null)
			{
				OPFrequency object = opfrequencygmap.get(code);
				alist.add(object);
				return alist;
			}
			return this.oPFrequencyDao.listByCode(code);
		} catch (Exception e) {
			// Any exception, including a failing cast of the cached data, is logged and turns into
			// an empty list rather than being thrown.
			logger.error(e.getMessage());
			if (logger.isTraceEnabled()) {
				logger.trace("entering service...");
			}
			return alist;
		}
		
	}

	@Override
	@SuppressWarnings("unchecked")
	public List<OPFrequency> listByName(String name) {
		if (logger.isTraceEnabled()) {
			logger.trace("entering service...");
		}
		return oPFrequencyDao.listByName(name);
	}
	@Override
	@SuppressWarnings("unchecked")
	public List<OPFrequency> listByOrgCode(String orgCode){
		if (logger.isTraceEnabled()) {
			logger.trace("entering service...");
		}
		// The result holds every 999999 row, plus each organisation row whose type and value pair
		// is not already there. Example: 999999 has (DAY,"1"), and the organisation has (day,"1")
		// and (WEEK,"2"). The result is (DAY,"1") followed by (WEEK,"2").
		List<OPFrequency> ops = oPFrequencyDao.listByOrgCode(orgCode);
		List<OPFrequency> rootops = oPFrequencyDao.listByOrgCode("999999");
		List<OPFrequency> retops = new ArrayList<OPFrequency>();
		retops.addAll(rootops);
		
		for(OPFrequency op : ops){
			boolean flag=false;
			for(OPFrequency rootop : rootops){
				// Type is compared ignoring case, and value with equals. A null type or value on
				// an organisation row would throw here.
				if(op.getType().equalsIgnoreCase(rootop.getType()) && op.getValue().equals(rootop.getValue()))
				{
					flag=true;
					break;
				}
			}
			if(!flag) retops.add(op);
		}
		
		return retops;
	}

	@Override
	public List<OPFrequency> listByType(String type) {
		if (logger.isTraceEnabled()) {
			logger.trace("entering service...");
		}
		return oPFrequencyDao.listByType(type);
	}

	@SuppressWarnings("unchecked")
	@Override
	public OPFrequency load(String id) {
		if (logger.isTraceEnabled()) {
			logger.trace("entering service...");
		}
		return oPFrequencyDao.load(id);
	}
	//主要是为了获取cache
	public ICache getCache() 
	{
		// Returns null when the cache manager throws, which makes listByCode fall back to the DAO.
		try {
			if (logger.isTraceEnabled()) {
				logger.trace("enter" + this.getClass().getSimpleName() + "-->method: getCache() ");
			}
			return CacheManager.getInstance().getCache("_op_frequency_cache_region");
		} catch (Exception e) {
			logger.error(e.getMessage());
		}
		return null;
	}

	public IOPFrequencyDao getoPFrequencyDao() {
		return oPFrequencyDao;
	}

	public void setoPFrequencyDao(IOPFrequencyDao oPFrequencyDao) {
		this.oPFrequencyDao = oPFrequencyDao;
	}

	@Override
	public List<OptionObjectPair> getOPFrequencyOption(String orgCd, String type) {
		// Each frequency becomes an option whose key is its code and whose label is its name. A
		// null DAO result yields an empty list.
		List<OPFrequency> lst = this.oPFrequencyDao.getOPFrequency(orgCd, type);
		List<OptionObjectPair> lstOp =new ArrayList<OptionObjectPair>();
		if(lst == null)
			return lstOp;
		for (OPFrequency itm : lst) {
			OptionObjectPair opPair = new OptionObjectPair();
			opPair.setKey(itm.getCode());
			opPair.setValue(itm.getName());
			lstOp.add(opPair);
		}
		return lstOp;
	}

	@Override
	@SuppressWarnings("unchecked")
	public OPFrequency getOpFrequency(String orgCode, java.util.Date OpTime, String type) {
		if (logger.isTraceEnabled()) {
			logger.trace("entering service...");
		}
		return oPFrequencyDao.getOpFrequency(orgCode,OpTime,type);
	}
	
	@Override
	public List<?> listAll(String orgCode,Long versionNo)
	{
		this.logger.trace("entering service...");
		
		
		ClientUpdateDataPack dataPack = new ClientUpdateDataPack();
		dataPack.setOrgCode(orgCode);
		dataPack.setVersionNo(versionNo);
	
		List<OPFrequency> opfs = new ArrayList<OPFrequency>();		
		// A separate pack is used so the 999999 query does not carry the caller's version number.
		ClientUpdateDataPack pk = new ClientUpdateDataPack();
		pk.setOrgCode("999999");
		List<OPFrequency> hdOpfs = (List<OPFrequency>)this.oPFrequencyDao.listAll(pk);
		// Every copied 999999 row gets the same version stamp, taken once before the loop.
		long newVersion = System.currentTimeMillis();
		for(OPFrequency item : hdOpfs)
		{
			OPFrequency newItem = new OPFrequency();
			try {
				// A row whose copy fails is logged and left out, so opfs can be shorter than
				// hdOpfs.
				BeanUtils.copyBasicTypeProperties(newItem,item);
				newItem.setStatus("INVALID");
				newItem.setVersionNo(newVersion);
				opfs.add(newItem);
			} catch (Exception e) {
				this.logger.error("BeanUtils.copyBasicTypeProperties failed : " + e.getMessage());
			}
			
		}
		List<OPFrequency> selfOpfs = (List<OPFrequency>)this.oPFrequencyDao.listAll(dataPack);
		List<OPFrequency> deletedOpfs = new ArrayList<OPFrequency>();
		
		// cnt ends as the number of the organisation's rows that are not INVALID.
		int cnt = 0;
		if(null != selfOpfs&&selfOpfs.size()>0)
		{
			cnt = selfOpfs.size();
			
			for(OPFrequency op: selfOpfs)
			{				
				if("INVALID".equals(op.getStatus()))
				{
					deletedOpfs.add(op);
					cnt--;
				}
			}
		}
		// Example: 3 own rows with 1 INVALID gives cnt 2, so the result is the INVALID copies plus
		// all 3 own rows. If all 3 are INVALID, cnt is 0, so the result is the copies, the 3
		// invalid rows, and then the untouched 999999 rows.
		if(null != selfOpfs &&!selfOpfs.isEmpty()&&cnt>0)
		{
			opfs.addAll(selfOpfs);
		}
		else
		{
			opfs.addAll(deletedOpfs);
			opfs.addAll(hdOpfs);
		}
		
		return opfs;
	}
	
	/**
	 * Same merge as listAll(orgCode, versionNo), except the caller's pack is passed straight to
	 * the DAO.
	 */
	@Override
	public List<?> listAll(ClientUpdateDataPack object)
	{
		this.logger.trace("entering biz...");
		List<OPFrequency> opfs = new ArrayList<OPFrequency>();		
		ClientUpdateDataPack pk = new ClientUpdateDataPack();
		pk.setOrgCode("999999");
		List<OPFrequency> hdOpfs = (List<OPFrequency>)this.oPFrequencyDao.listAll(pk);
		long newVersion = System.currentTimeMillis();
		for(OPFrequency item : hdOpfs)
		{
			OPFrequency newItem = new OPFrequency();
			try {
				BeanUtils.copyBasicTypeProperties(newItem,item);
				newItem.setStatus("INVALID");
				newItem.setVersionNo(newVersion);
				opfs.add(newItem);
			} catch (Exception e) {
				this.logger.error("BeanUtils.copyBasicTypeProperties failed : " + e.getMessage());
			}
		}
		List<OPFrequency> selfOpfs = (List<OPFrequency>)this.oPFrequencyDao.listAll(object);
		List<OPFrequency> deletedOpfs = new ArrayList<OPFrequency>();
		
		int cnt = 0;
		if(null != selfOpfs&&selfOpfs.size()>0)
		{
			cnt = selfOpfs.size();
			
			for(OPFrequency op: selfOpfs)
			{				
				if("INVALID".equals(op.getStatus()))
				{
					deletedOpfs.add(op);
					cnt--;
				}
			}
		}
		if(null != selfOpfs &&!selfOpfs.isEmpty()&&cnt>0)
		{
			opfs.addAll(selfOpfs);
		}
		else
		{
			opfs.addAll(deletedOpfs);
			opfs.addAll(hdOpfs);
		}
		return opfs;
	}
	
	public List<OPFrequency> listAll() {
		
		return oPFrequencyDao.listAllData();
	}


	
	@Override
	public Map<String, OPFrequency> getMapOPFrequency() {
		
		Map<String, OPFrequency> hashMap = new HashMap<String, OPFrequency>();

		List<OPFrequency> list = oPFrequencyDao.listAllData();
		OPFrequency obj = null;
		for (int i = 0; i < list.size(); i++) {

			obj = list.get(i);

			// Keyed by code. If two rows share a code, the one later in the DAO list wins.
			hashMap.put(obj.getCode(), obj);
		}
		
		return hashMap;
	}

}
