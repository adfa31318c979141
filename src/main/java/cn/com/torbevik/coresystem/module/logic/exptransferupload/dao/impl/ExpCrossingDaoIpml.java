package cn.com.torbevik.coresystem.module.logic.exptransferupload.dao.impl;

import cn.com.torbevik.coresystem.module.logic.exptransferupload.dao.IExpCrossingDao;
import cn.com.torbevik.coresystem.module.logic.exptransferupload.domain.ExpCrossing;

import org.hibernate.Session;
import org.hibernate.Transaction;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class ExpCrossingDaoIpml extends HibernateDaoSupport implements IExpCrossingDao {

    /**
     * This opens its own session and transaction instead of joining the caller's, so the save
     * commits on its own. Exceptions lead to a rollback and are rethrown, so the caller is
     * told of a failure.
     */
    public void save(ExpCrossing crossing) {
        Session session = null;
        Transaction transaction = null;
        try {
            session = this.getHibernateTemplate().getSessionFactory().openSession();
            transaction = session.getTransaction();
            transaction.begin();
            session.save(crossing);
            transaction.commit();
        } catch (Exception e) {
            if(null!=transaction){
                transaction.rollback();
            }
            throw new RuntimeException(e);
        }finally{
            // The session is closed on every path. If opening it failed, it is still null and is
            // skipped.
            if(null!=session){
                session.close();
            }
            session = null;
            transaction = null;
        }
    }

    
}
