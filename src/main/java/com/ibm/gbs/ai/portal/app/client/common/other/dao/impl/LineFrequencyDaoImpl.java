/*
 * Reads LineFrequency records from the system cache through db4o queries obtained from the cache
 * manager. Each lookup borrows a cache manager, releases it in a finally block, and rethrows any
 * failure as a RuntimeException holding only the original message. getLineFrequencyName builds on
 * find.
 */
package com.ibm.gbs.ai.portal.app.client.common.other.dao.impl;

import cn.com.torbevik.coresystem.module.logic.motmonitoring.domain.LineFrequency;

import com.db4o.query.Query;
import com.ibm.gbs.ai.portal.app.client.common.other.dao.ILineFrequencyDao;
import com.ibm.gbs.ai.portal.framework.client.core.service.ICacheManager;
import com.ibm.gbs.ai.portal.framework.client.core.service.Toolkit;

import java.util.List;

public class LineFrequencyDaoImpl  implements ILineFrequencyDao {
	
	
	@Override 
	public List<LineFrequency> getLineFrequency (String lineNo){
		 ICacheManager cacheMgr = null;
		 List<LineFrequency> lstFreq = null;
		 try{
			 cacheMgr = Toolkit.getCacheManager(Toolkit.CacheType.system);
			 Query query = cacheMgr.getQuery();
			 query.constrain(LineFrequency.class);
			 // A null lineNo skips the filter, so every LineFrequency in the cache is returned,
			 // sorted by lineNo.
			 if (lineNo!=null){
				 query.descend("lineNo").constrain(lineNo);
			 }
			 query.descend("lineNo").orderAscending();
			 lstFreq = (List<LineFrequency>)query.execute();
		 } catch (Exception e) {
				throw new RuntimeException(e.getMessage());
			}finally {
				// This runs on success and failure alike, so the cache manager is released after
				// every call.
				cacheMgr.release();
			}
		 
		return lstFreq;
	}
	
	
	
	@Override
	public String getLineFrequencyName(String frequencyNo){
	    
		try{
			
			LineFrequency freq=this.find(frequencyNo);
				
			if(freq==null){
				return null;
			}
			
			return freq.getLineFrequencyName();
			
			
		} catch (Exception e) {
			throw new RuntimeException(e.getMessage());
		}
	}
	
	

	@Override
	public LineFrequency find(String frequencyNo) {
		 ICacheManager cacheMgr = null;
		 List<LineFrequency> lstFreq = null;
		 try{
			 cacheMgr = Toolkit.getCacheManager(Toolkit.CacheType.system);
			 LineFrequency freq=new LineFrequency();
				
			 // Only the frequency number is set on the prototype handed to the cache manager's
			 // query.
			 freq.setLineFrequencyNo(frequencyNo);
			 lstFreq = (List<LineFrequency>)cacheMgr.query(freq);
				
			 if(lstFreq==null || lstFreq.isEmpty()){
					return null;
			 }
			
			 // When several records share the number, only the first one returned is used.
			 return lstFreq.get(0);
			
		 } catch (Exception e) {
				throw new RuntimeException(e.getMessage());
			}finally {
				cacheMgr.release();
			}
	}
	
	
	
}
