/*
 * Finds the material compress ranges in the system cache whose startNo to endNo span contains a
 * given waybill number, and also lists every range. The lookup compares numbers as strings, sorts
 * the newest versionNo first, and then keeps only ranges whose startNo has the same length as the
 * waybill number. Both methods release their cache manager in finally and rethrow failures as
 * RuntimeException with the message only.
 */
package com.ibm.gbs.ai.portal.app.client.common.other.dao.impl;

import cn.com.torbevik.coresystem.module.commons.exp.domain.TMatMaterialCompress;

import com.db4o.query.Query;
import com.google.inject.Singleton;
import com.ibm.gbs.ai.portal.app.client.common.other.dao.IScanStoreSideDao;
import com.ibm.gbs.ai.portal.framework.client.core.service.ICacheManager;
import com.ibm.gbs.ai.portal.framework.client.core.service.Toolkit;

import java.util.ArrayList;
import java.util.List;

@Singleton
public class ScanStoreSideDaoImpl implements IScanStoreSideDao {

	public List<TMatMaterialCompress> getActivedStoreSideByWaybillNo(
			String waybillNo) {
		
		List<TMatMaterialCompress> lst = null;
		
		ICacheManager cacheMgr = null;
		// result starts as a new list, so the method returns an empty list rather than null when
		// nothing matches.
		List<TMatMaterialCompress> result=new ArrayList<TMatMaterialCompress>();
		try {
			 cacheMgr = Toolkit.getCacheManager(Toolkit.CacheType.system);
			 Query query = null;
			 query = cacheMgr.getQuery();
			 query.constrain(TMatMaterialCompress.class);
			 // These are string bounds, startNo <= waybillNo <= endNo. Lexically, "99" lies
			 // between "100" and "999", because "1" < "9" and "99" is a prefix of "999". The
			 // length check further down removes such a match.
			 query.descend("startNo").constrain(waybillNo).smaller().equal();
			 query.descend("endNo").constrain(waybillNo).greater().equal();
			 // Descending versionNo puts the newest range first, and the filtering loop keeps that
			 // order.
			 query.descend("versionNo").orderDescending();
			 lst = query.execute();

			 if (lst == null || lst.isEmpty()){
				return(result);
			 }

			 // keep only ranges whose numbers have the same length as the waybill number
			 for(TMatMaterialCompress activeStoreSide:lst){
				 // Only startNo length is compared. For the range 100–999 and waybill 99, the
				 // lengths are 3 and 2, so the range is dropped.
				 if(activeStoreSide.getStartNo().length()==waybillNo.length()){
					 result.add(activeStoreSide);
				 }
			 }
			return result ;
		 } catch (Exception e) {
				throw new RuntimeException(e.getMessage());
				
		 } finally {
				cacheMgr.release();
		 }
	}
	
	@Override
	public List<TMatMaterialCompress> listAllStoreSide() {
		ICacheManager cacheMgr = null;
		try {
			 cacheMgr = Toolkit.getCacheManager(Toolkit.CacheType.system);
			 Query query = cacheMgr.getQuery();
			 query.constrain(TMatMaterialCompress.class);
			 List<TMatMaterialCompress> localData	= query.execute();
			 return localData;
		 } catch (Exception e) {
				throw new RuntimeException(e.getMessage());
				
			} finally {
				cacheMgr.release();
			}
	}

}
