/*
 * Builds an HQL query over OrgRelation from the filters in a ClientUpdateDataPack and runs it
 * through the base DAO, optionally limited by the pack's row number. The query takes one of four
 * shapes, depending on whether a version number and an org code are set. Every shape sorts by
 * versionNo ascending.
 */
package cn.com.torbevik.coresystem.module.logic.mdmorganization.dao.impl;

import cn.com.torbevik.coresystem.module.commons.mdm.domain.ClientUpdateDataPack;
import cn.com.torbevik.coresystem.module.commons.mdm.domain.OrgRelation;
import cn.com.torbevik.coresystem.module.logic.mdmorganization.dao.IOrgRelactionDao;

import com.ibm.gbs.ai.portal.framework.server.dao.hibernate.BaseEntityDao;

import java.util.ArrayList;
import java.util.List;

public class OrgRelactionDaoImpl extends BaseEntityDao<OrgRelation> implements IOrgRelactionDao {

	/**
	 * With a version number, only rows newer than it are returned. A code narrows the result to
	 * that organisation. A null pack lists all relations.
	 */
	@Override
	public List<OrgRelation> listForOrgRelation(ClientUpdateDataPack object) {
		if (logger.isTraceEnabled()) {
			logger.trace("enter"+getClass().getSimpleName()+"-->method: listAll() ");
		}
        StringBuffer hql = new StringBuffer();
        List<Object> agrs=new ArrayList<Object>();
        // The version number is written into the query text, while the code goes in as the single
        // bound argument; for versionNo 15 and code "A01" the query ends "where versionNo >15 and
        // code = ? order by versionNo asc" with args ["A01"].
        if(object != null && object.getVersionNo() != null){
        	if(object.getOrgCode() != null){
        		hql.append(" from cn.com.torbevik.coresystem.module.commons.mdm.domain.OrgRelation where  versionNo >").append(object.getVersionNo())
				.append(" and code = ?").append(" order by versionNo asc ");
        		agrs.add(object.getOrgCode());
        	}else{
        		hql.append(" from cn.com.torbevik.coresystem.module.commons.mdm.domain.OrgRelation where  versionNo >").append(object.getVersionNo()).append(" order by versionNo asc ");
        	}
		}else{
        	if(object != null && object.getOrgCode() != null){
        		hql.append(" from cn.com.torbevik.coresystem.module.commons.mdm.domain.OrgRelation where code = ?")
            	   .append(" order by versionNo asc ");
        		agrs.add(object.getOrgCode());
        	}else{
        		hql.append(" from cn.com.torbevik.coresystem.module.commons.mdm.domain.OrgRelation ").append(" order by versionNo asc ");        
        	}
		}
        List<OrgRelation> alist=null;
        // A null or zero row number runs the query unbounded; any other value goes to the
        // four-argument find overload together with 0.
        if(object != null && object.getRowNum()!=null&&object.getRowNum()!= 0){
        	alist=super.find(hql.toString(),agrs,object.getRowNum(),0);
        }else{
        	alist=super.find(hql.toString(),agrs);
        }
		// Callers get null, not an empty list, when nothing matches.
		if(alist==null||alist.size()<1){
			return null;
		}
		return alist;
	} 
}
