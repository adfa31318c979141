/*
 * Hibernate-backed implementation of the client system info contract on top of BaseEntityDao.
 * Save, update, delete, load by id and paged query pass straight to the base class, with delete
 * mapped onto its remove. The three-key load runs an HQL query with positional parameters, newest
 * first, and returns the first row or null. testDb issues a constant native select and reports the
 * row count, turning any failure into 0.
 */
package cn.com.torbevik.coresystem.module.logic.expbasedata.dao.impl;

import cn.com.torbevik.coresystem.module.logic.expbasedata.dao.IExpClientSystemInfoDao;
import cn.com.torbevik.coresystem.module.logic.expbasedata.domain.ExpClientSystemInfo;

import com.ibm.gbs.ai.portal.framework.server.dao.hibernate.BaseEntityDao;
import com.ibm.gbs.ai.portal.framework.server.metadata.ColumnType;
import com.ibm.gbs.ai.portal.framework.server.metadata.IPage;
import com.ibm.gbs.ai.portal.framework.server.metadata.QueryPage;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.Hibernate;

public class ExpClientSystemInfoDaoImpl extends BaseEntityDao<ExpClientSystemInfo>
        implements IExpClientSystemInfoDao{

    @Override
    public String save(ExpClientSystemInfo expCPUInfo) {
        super.save(expCPUInfo);
        // The id is read from the entity after the base save, so it is whatever identifier that
        // save left on the object.
        return expCPUInfo.getId();
    }

    @Override
    public void update(ExpClientSystemInfo expCPUInfo) {
        super.update(expCPUInfo);
    }

    @Override
    public void delete(ExpClientSystemInfo expCPUInfo) {
        super.remove(expCPUInfo);
    }

    @Override
    public ExpClientSystemInfo load(String id) {
        return super.load(id);
    }

    @Override
    public ExpClientSystemInfo load(String orgCode, String macAddress,
            String fqdn) {
        StringBuilder hql = new StringBuilder("from ExpClientSystemInfo ");
        hql.append(" where orgCode = ? and macAddress = ? and fqdn = ?");
        // Newest first, so when several rows share the three keys, get(0) below picks the latest;
        // the args list must keep the orgCode, macAddress, fqdn order of the placeholders, and no
        // match yields null.
        hql.append(" order by createTime desc");
        List<Object> args = new ArrayList<Object>();
        args.add(orgCode);
        args.add(macAddress);
        args.add(fqdn);
        List<ExpClientSystemInfo> records = super.find(hql.toString(), args);
        if(null != records && !records.isEmpty()){
            return records.get(0);
        }
        return null;
    }

    @Override
    public IPage<ExpClientSystemInfo> queryByPage(QueryPage queryPage) {
        return super.findPageBy(queryPage);
    }

    @Override
    public int testDb() {
        try { 
            String sql =" select 1 as cpuCount from dual ";
            List<ColumnType> scallarList=new ArrayList<ColumnType>();
            scallarList.add(new ColumnType("cpuCount", Hibernate.INTEGER));
            List list = findBySql(sql.toString(), null, null, scallarList, ExpClientSystemInfo.class);
            
        // A working connection yields one row and so returns 1; a null list or any caught
        // Throwable, Errors included, gives 0, with the failure logged.
        if(list ==null){
            return 0;
        }else{
            return list.size();
        }
            
        } catch (Throwable e) {
            logger.error("test DB exception",e);
            return 0;
        } 
    }

}
