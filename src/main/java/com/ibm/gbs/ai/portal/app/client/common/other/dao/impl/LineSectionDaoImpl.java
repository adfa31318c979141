/*
 * Reads LineSection records from the system cache, either every section of a line or one section
 * by code, and resolves a section code to its name. Each query borrows the system cache manager
 * and releases it in finally. Failures are rethrown as a RuntimeException carrying only the
 * original message.
 */
package com.ibm.gbs.ai.portal.app.client.common.other.dao.impl;

import cn.com.torbevik.coresystem.module.logic.motmonitoring.domain.LineSection;

import com.db4o.query.Query;
import com.ibm.gbs.ai.portal.app.client.common.other.dao.ILineSectionDao;
import com.ibm.gbs.ai.portal.framework.client.core.service.ICacheManager;
import com.ibm.gbs.ai.portal.framework.client.core.service.Toolkit;

import java.util.List;

public class LineSectionDaoImpl   implements ILineSectionDao {
	
	
	
	@Override 
	public List<LineSection> getLineSection (String lineNo){
		 ICacheManager cacheMgr = null;
		 List<LineSection> lstSection = null;
		 try{
			 cacheMgr = Toolkit.getCacheManager(Toolkit.CacheType.system);
			 Query query = cacheMgr.getQuery();
			 query.constrain(LineSection.class);
			 // The lineNo filter is always applied, and results come back sorted ascending on
			 // lineNo and lineSectionOrder.
			 query.descend("lineNo").constrain(lineNo);
			 query.descend("lineNo").orderAscending();
			 query.descend("lineSectionOrder").orderAscending();
			 lstSection = (List<LineSection>)query.execute();
		 } catch (Exception e) {
				throw new RuntimeException(e.getMessage());
			}finally {
				cacheMgr.release();
			}		 
		return lstSection;
	}
	
	

	@Override
	public String getLineSectionName(String sectionNo){
	    
		try{
			
			LineSection section=this.find(sectionNo);
				
			// Returns null when find reports no section with that code; a failure inside find is
			// wrapped again in a new RuntimeException.
			if(section==null){
				return null;
			}
			
			return section.getLineSectionName();
			
			
		} catch (Exception e) {
			throw new RuntimeException(e.getMessage());
		}
	}
	
	

	@Override
	public LineSection find(String sectionNo) {
		 ICacheManager cacheMgr = null;
		 List<LineSection> lstSection = null;
		 try{
			 cacheMgr = Toolkit.getCacheManager(Toolkit.CacheType.system);
			 LineSection section=new LineSection();		
			 // The code to match goes into the prototype's lineSectionCode, and the first of any
			 // matches is returned.
			 section.setLineSectionCode(sectionNo);
			 lstSection = (List<LineSection>)cacheMgr.query(section);
				
			 if(lstSection==null || lstSection.isEmpty()){
					return null;
			 }
			
			 return lstSection.get(0);
			
		 } catch (Exception e) {
				throw new RuntimeException(e.getMessage());
			}finally {
				cacheMgr.release();
			}
	}
	
	

	
	
}
