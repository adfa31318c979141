/*
 * Persistence contract for ExpWaybillWanted records: save returning an id, update, lookups by id
 * or waybill number, a paged search driven by a QueryPage plus a map of SQL parameters, and a sync
 * list built from a ClientUpdateDataPack.
 */
package cn.com.torbevik.coresystem.module.logic.expbasedata.dao;

import cn.com.torbevik.coresystem.module.commons.mdm.domain.ClientUpdateDataPack;
import cn.com.torbevik.coresystem.module.logic.expbasedata.domain.ExpWaybillWanted;

import com.ibm.gbs.ai.portal.framework.server.metadata.IPage;
import com.ibm.gbs.ai.portal.framework.server.metadata.QueryPage;

import java.util.List;
import java.util.Map;

public interface IWantedDao {
		
		/**
		 * Returns a list for the waybill, while getExpWaybillWantedStatus below returns a single
		 * record for the same key.
		 */
		public List<ExpWaybillWanted> getStatusByWaybillNo(final String waybillNo);
		
		public ExpWaybillWanted getExpWaybillWantedById(String id);
		
		public ExpWaybillWanted getExpWaybillWantedStatus(String waybillNo);
    
		public String save(ExpWaybillWanted expWaybillWanted);
	    
	    public void update(ExpWaybillWanted expWaybillWanted);
	    
	    public IPage<ExpWaybillWanted> search(QueryPage paraBean, Map<String, String> sqlParams);
	    
	    public List<ExpWaybillWanted> getSyncMatListForAll(ClientUpdateDataPack clientUpdateData);
	   
}
