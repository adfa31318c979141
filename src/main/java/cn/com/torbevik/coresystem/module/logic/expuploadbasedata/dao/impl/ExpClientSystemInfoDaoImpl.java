/*
 * Stores and fetches client system records through Hibernate, passing most calls straight to the
 * inherited BaseEntityDao helpers. The three-key load builds an HQL query with positional
 * parameters and keeps only the newest match. testDb runs a one-row native query and turns every
 * outcome into a count, so callers can probe the database without handling exceptions.
 */
package cn.com.torbevik.coresystem.module.logic.expuploadbasedata.dao.impl;

import cn.com.torbevik.coresystem.module.logic.expuploadbasedata.dao.IExpClientSystemInfoDao;
import cn.com.torbevik.coresystem.module.logic.expuploadbasedata.domain.ExpClientSystemInfo;

import com.ibm.gbs.ai.portal.framework.server.dao.hibernate.BaseEntityDao;
import com.ibm.gbs.ai.portal.framework.server.metadata.ColumnType;
import com.ibm.gbs.ai.portal.framework.server.metadata.IPage;
import com.ibm.gbs.ai.portal.framework.server.metadata.QueryPage;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.Hibernate;

public class ExpClientSystemInfoDaoImpl extends BaseEntityDao<ExpClientSystemInfo>
		implements IExpClientSystemInfoDao {

	/**
	 * (non-Javadoc)
	 * @param expClientSystemInfo
	 * @return
	 * @see IExpClientSystemInfoDao#save(ExpClientSystemInfo)
	 */
	@Override
	public String save(ExpClientSystemInfo expClientSystemInfo) {
		super.save(expClientSystemInfo);
		// The id is read from the entity after the base save, so the returned value is whatever id
		// the entity holds once saving finishes.
		return expClientSystemInfo.getId();
	}

	/**
	 * (non-Javadoc)
	 * @param expClientSystemInfo
	 * @see IExpClientSystemInfoDao#update(ExpClientSystemInfo)
	 */
	@Override
	public void update(ExpClientSystemInfo expClientSystemInfo) {
		super.update(expClientSystemInfo);
	}
	
	/**
	 * (non-Javadoc)
	 * @param expClientSystemInfo
	 * @see IExpClientSystemInfoDao#delete(ExpClientSystemInfo)
	 */
	@Override
	public void delete(ExpClientSystemInfo expClientSystemInfo) {
		super.remove(expClientSystemInfo);
	}

	/**
	 * (non-Javadoc)
	 * @param id
	 * @return
	 * @see IExpClientSystemInfoDao#load(String)
	 */
	@Override
	public ExpClientSystemInfo load(String id) {
		return super.load(id);
	}
	
	/**
	 * (non-Javadoc)
	 * @param orgCode
	 * @param macAddress
	 * @param fqdn
	 * @return
	 * @see IExpClientSystemInfoDao#load(String, String, String)
	 */
	@Override
	public ExpClientSystemInfo load(String orgCode, String macAddress, String fqdn) {
		StringBuilder hql=new StringBuilder("from ExpClientSystemInfo ");
		// The three positional parameters are bound in the order they are added to args below, so
		// that order must stay orgCode, macAddress, fqdn.
		hql.append(" where orgCode = ? and macAddress = ? and fqdn = ?");
		// Newest first, so several rows sharing the same three keys resolve to the one with the
		// latest createTime.
		hql.append(" order by createTime desc");
		List<Object> args=new ArrayList<Object>();
		args.add(orgCode);
		args.add(macAddress);
		args.add(fqdn);
		List<ExpClientSystemInfo>records=super.find(hql.toString(), args);
		// Only the first, newest record is returned, and no match gives null.
		if(null!=records && !records.isEmpty())return records.get(0);
		return null;
	}

	/**
	 * (non-Javadoc)
	 * @param queryPage
	 * @return
	 * @see IExpClientSystemInfoDao#queryByPage(QueryPage)
	 */
	@Override
	public IPage<ExpClientSystemInfo> queryByPage(QueryPage queryPage) {
		return super.findPageBy(queryPage);
	}
	
	/**
	 * (non-Javadoc)
	 * @return
	 * @see IExpClientSystemInfoDao#testDb()
	 */
	@Override
	public int testDb() {
		try{
			String sql = " select 1 as cpuCount from dual ";

			List<ColumnType> scallarList = new ArrayList<ColumnType>();
			scallarList.add(new ColumnType("cpuCount", Hibernate.INTEGER));
			List list = findBySql(sql.toString(), null, null, scallarList,ExpClientSystemInfo.class);
			if(list == null){
				return 0;
			}
			// A successful probe yields one row, so the result is 1; any other list size is
			// returned as it stands.
			return list.size();
		}catch(Throwable e){
			// Catching Throwable means every failure, errors included, is logged and reported as 0
			// instead of propagating.
			logger.error("test DB exception", e);
			return 0;
		}
	}

}
