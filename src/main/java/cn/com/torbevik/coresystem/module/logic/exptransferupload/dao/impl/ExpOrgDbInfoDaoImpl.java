/*
 * Stores and changes rows that link an org code to a front database id. Two methods open their own
 * session and transaction, so their write commits on its own, apart from any surrounding one. The
 * others delegate to BaseEntityDao, and updateOrgDbInfo runs a native update through a
 * HibernateTemplate callback.
 */
package cn.com.torbevik.coresystem.module.logic.exptransferupload.dao.impl;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOrgDbInfo;
import cn.com.torbevik.coresystem.module.logic.exptransferupload.dao.IExpOrgDbInfoDao;

import com.ibm.gbs.ai.portal.framework.server.dao.hibernate.BaseEntityDao;

import java.sql.SQLException;

import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.springframework.orm.hibernate3.HibernateCallback;

public class ExpOrgDbInfoDaoImpl extends BaseEntityDao<ExpOrgDbInfo> implements IExpOrgDbInfoDao{

	/**
	 * Opens a fresh session so the save commits on its own. A failure is rolled back and
	 * rethrown to the caller.
	 */
	public void saveExpOrgDbInfo(ExpOrgDbInfo expOrgDbInfo) {
		Session session = null ;
		Transaction transaction=null;
		try {
			// A newly opened session is not managed by the template, so the finally block closes
			// it whether the commit succeeds or fails.
			session = this.getHibernateTemplate().getSessionFactory().openSession();
			transaction = session.getTransaction();
			transaction.begin();

		    session.save(expOrgDbInfo);
			transaction.commit();
		
		} catch (Exception e) {
			if(null != transaction){
				transaction.rollback();
			}
			throw e;
			
		}finally{
			//////////////////////////关闭session///////////////////////////////////////////////
			if(null != session){
				session.close();
			}
			session = null ;
			transaction = null ;
		}

	}

	/**
	 * Follows the same own-session pattern as saveExpOrgDbInfo, but applies session.update; an
	 * exception rolls back and is rethrown.
	 */
	public void updateExpOrgDbInfo(ExpOrgDbInfo expOrgDbInfo) {
		Session session = null ;
		Transaction transaction=null;
		try {
			session = this.getHibernateTemplate().getSessionFactory().openSession();
			transaction = session.getTransaction();
			transaction.begin();

		    session.update(expOrgDbInfo);
			transaction.commit();
		
		} catch (Exception e) {
			if(null != transaction){
				transaction.rollback();
			}
			throw e;
			
		}finally{
			//////////////////////////关闭session///////////////////////////////////////////////
			if(null != session){
				session.close();
			}
			session = null ;
			transaction = null ;
		}

	}

	public void saveOrgDbInfo(ExpOrgDbInfo expOrgDbInfo) {
		
		super.save(expOrgDbInfo);
		
	}

	public ExpOrgDbInfo queryExpOrgDbInfoById(String id) {
		return super.load(id);
	}

	public void deleteExpOrgDbInfo(ExpOrgDbInfo expOrgDbInfo) {
		super.remove(expOrgDbInfo);
	}

	/**
	 * Sets createdate to the database clock and fdbid from the entity on the row matching the
	 * entity's org code, which is bound as positional parameter 0. The callback returns the
	 * updated row count, but this method does not use it.
	 */
	public void updateOrgDbInfo(ExpOrgDbInfo expOrgDbInfo) {
		
		StringBuffer sbf = new StringBuffer();
		sbf.append("update t_exp_org_dbinfo set ");
		sbf.append("createdate=sysdate,fdbid="+expOrgDbInfo.getFdbid());
		sbf.append(" where orgcode=?");
		
		getHibernateTemplate().execute(new HibernateCallback(){  
			public Object doInHibernate(Session session) throws HibernateException, SQLException {  
				Query query = session.createSQLQuery(sbf.toString());
				query.setString(0, expOrgDbInfo.getOrgcode());
			    return query.executeUpdate();
			}
		});
	}
	
}
