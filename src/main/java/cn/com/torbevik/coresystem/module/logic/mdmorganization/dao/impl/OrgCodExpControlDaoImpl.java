/*
 * Stores and reads COD expense control records per organization. Every save sets versionNo to the
 * current time in milliseconds, so getAllCodExpControl can return the records changed since a
 * caller's version.
 */
package cn.com.torbevik.coresystem.module.logic.mdmorganization.dao.impl;

import cn.com.torbevik.coresystem.module.commons.mdm.domain.ClientUpdateDataPack;
import cn.com.torbevik.coresystem.module.logic.mdmorganization.dao.IOrgCodExpControlDao;
import cn.com.torbevik.coresystem.module.logic.mdmorganization.domain.CodExpControl;

import com.ibm.gbs.ai.portal.framework.server.dao.hibernate.BaseEntityDao;
import com.ibm.gbs.ai.portal.framework.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class OrgCodExpControlDaoImpl extends BaseEntityDao<CodExpControl> implements
		IOrgCodExpControlDao {


	@Override
	public CodExpControl loadCodExpControl(String orgCode) {
		// Loads by primary key, passing the organization code as the identifier.
		CodExpControl o=super.load(orgCode);
		return o;
	}
	
	@Override
	public CodExpControl getCodExpControlByOrgCode(String orgCode) {
		StringBuffer hql=new StringBuffer();
		// An empty or null code returns null without querying; otherwise the first matching record
		// is returned, or null if none matches.
		if(StringUtils.isEmpty(orgCode)){
			return null;
		}
		hql.append(" from cn.com.torbevik.coresystem.module.logic.mdmorganization.domain.CodExpControl c where ");
		List<Object> args = new ArrayList<Object>(0);
		args.add(orgCode);
		hql.append("  c.orgCode=?");
		List<CodExpControl> list=super.findByValue(hql.toString(), args.toArray());
		if(list.size()>0){
			return list.get(0);
		}
		return null;
	}

	@Override
	public List<CodExpControl> getAllCodExpControl(ClientUpdateDataPack object) {
		StringBuffer hql=new StringBuffer();
		hql.append(" from cn.com.torbevik.coresystem.module.logic.mdmorganization.domain.CodExpControl c  where ");
		// Uses >= rather than >, so records carrying exactly the caller's version are returned
		// again. The pack must not be null, because its version is read directly.
		hql.append(" c.versionNo>=?");
		List<Object> args = new ArrayList<Object>();
		args.add(object.getVersionNo());
		List<CodExpControl> list=super.findByValue(hql.toString(), args.toArray());
		return list;
	}
	@Override
	public void saveOrUpdateCodExpControl(CodExpControl object){
		// The stamp is set before the write so the stored row carries the new version.
		object.setVersionNo(System.currentTimeMillis());
		super.saveOrUpdate(object);
	}

	@Override
	public String save(CodExpControl object){
		object.setVersionNo(System.currentTimeMillis());
		return (String) super.save(object);
	}
}
