/*
 * Reads active ExpFrontDbInfo records (status 1) through Hibernate: all of them, the first one for
 * a given datasource, or the one with the largest id. queryMaxFrontDbInfo uses two queries, first
 * the max id and then the row with that id, which must still be active at the second read.
 * Single-record lookups return null rather than throw when nothing matches.
 */
package cn.com.torbevik.coresystem.module.logic.exptransferupload.dao.impl;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpFrontDbInfo;
import cn.com.torbevik.coresystem.module.logic.exptransferupload.dao.IExpFrontDbInfoDao;

import com.ibm.gbs.ai.portal.framework.server.dao.hibernate.BaseEntityDao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.orm.hibernate3.HibernateCallback;

public class ExpFrontDbInfoDaoImpl extends BaseEntityDao<ExpFrontDbInfo> implements IExpFrontDbInfoDao {
    
    protected final Log logger = LogFactory.getLog(ExpFrontDbInfoDaoImpl.class);
    
    public List<ExpFrontDbInfo> queryExpFrontDbInfos(){
        StringBuilder hql = new StringBuilder("from cn.com.torbevik.coresystem.module.commons.exp.domain.ExpFrontDbInfo where status=1");
        return super.find(hql.toString());
    }

    /**
     * Only the first match is returned. The query has no ORDER BY, so if several active rows share
     * a datasource, the database decides which one comes first.
     */
    public ExpFrontDbInfo queryExpFrontDbInfo(String datasource){
        logger.info("进入ExpFrontDbInfoDaoImpl->queryExpFrontDbInfo,开始从缓存（实际为Dao）加载前置库信息");
        logger.debug("进入ExpFrontDbInfoDaoImpl->queryExpFrontDbInfo,开始从缓存（实际为Dao）加载前置库信息");
        
        StringBuilder hql = new StringBuilder("from cn.com.torbevik.coresystem.module.commons.exp.domain.ExpFrontDbInfo where 1=1 and status=1 ");
        hql.append(" and datasource = ?");
        
        //构造查询参数
        List<Object> args = new ArrayList<Object>();
        args.add(datasource);
        // The datasource must not be null, because this log line calls toString on it.
        logger.info("ExpFrontDbInfoDaoImpl->queryExpFrontDbInfo,查询语句是："+hql.toString()+",参数Size是："+args.size()+",第一个参数是："+args.get(0).toString());
        logger.debug("ExpFrontDbInfoDaoImpl->queryExpFrontDbInfo,查询语句是："+hql.toString()+",参数Size是："+args.size()+",第一个参数是："+args.get(0).toString());
        List<ExpFrontDbInfo> expFrontDbInfos = this.find(hql.toString(), args);
        if(expFrontDbInfos!=null&&expFrontDbInfos.size()>0){
            return expFrontDbInfos.get(0);
        }
        
        return null;
    }
    public ExpFrontDbInfo queryMaxFrontDbInfo(){
        // The id is read back as a String, so max compares text: "9" ranks above "10".
        final StringBuilder hql = new StringBuilder("select max(id) from cn.com.torbevik.coresystem.module.commons.exp.domain.ExpFrontDbInfo where status=1");
       
        String result = (String) getHibernateTemplate().execute(
                
                new HibernateCallback() {
                
                    public Object doInHibernate(Session session) throws HibernateException, SQLException {
                        
                        Query query = session.createQuery(hql.toString());
                        // The aggregate yields one value, or null when there are no active rows.
                        return query.uniqueResult();
                    }
                });
        // The second query is skipped when no id came back.
        if(!"".equals(result)&&result!=null){
            // Status is checked again, so a row that changed status between the two queries gives
            // null.
            StringBuffer sql = new StringBuffer("from cn.com.torbevik.coresystem.module.commons.exp.domain.ExpFrontDbInfo where  status=1 and id=?");
            List<Object> args = new ArrayList<Object>();
            args.add(result);
            List<ExpFrontDbInfo> expFrontDbInfos = super.find(sql.toString(),args);
            if(expFrontDbInfos!=null&&expFrontDbInfos.size()>0){
                return expFrontDbInfos.get(0);
            }
        }
        return null;
        
    }
}
