/*
 * Stores and reads org-function records through the base Hibernate DAO. It deletes a batch by id
 * and saves a batch, and it lists the VALID records of one org with HQL. It also reads every row
 * with native SQL and groups the rows into a map keyed by org id.
 */
package cn.com.torbevik.coresystem.module.logic.mdmorganization.dao.impl;

import cn.com.torbevik.coresystem.module.commons.mdm.domain.OrgFunction;
import cn.com.torbevik.coresystem.module.logic.mdmorganization.dao.IOrgFunctionDao;

import com.ibm.gbs.ai.portal.framework.server.dao.hibernate.BaseEntityDao;
import com.ibm.gbs.ai.portal.framework.server.metadata.ColumnType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.hibernate.Hibernate;

public class OrgFunctionDaoImpl extends BaseEntityDao<OrgFunction> implements
		IOrgFunctionDao {

	@Override
	public void deleteOrgFunction(Set<OrgFunction> object) {
		if(this.logger.isTraceEnabled())
			this.logger.trace("enter"+this.getClass().getSimpleName() + "-->method: deleteOrgFunction() ");
		// A null set does nothing. An empty set also does nothing because the loop runs zero
		// times.
		if(null == object)
			return;
		for (OrgFunction orgFunction : object) {
			// Each entity is removed by its id in a separate call, so every element must carry an
			// id.
			super.remove(orgFunction.getId());
		}
	}

	@Override
	public void saveOrgFunction(Set<OrgFunction> object) {
		if(this.logger.isTraceEnabled())
			this.logger.trace("enter"+this.getClass().getSimpleName() + "-->method: saveOrgFunction() ");
		super.saveBatch(object);
	}
	
	@Override
	public List<OrgFunction> listOrgFunctions(String orgId){
		if(this.logger.isTraceEnabled())
			this.logger.trace("enter"+this.getClass().getSimpleName() + "-->method: listOrgFunctions() ");
		StringBuffer hql = new StringBuffer();
		hql.append(" from cn.com.torbevik.coresystem.module.commons.mdm.domain.OrgFunction where  ");
		List<Object> args = new ArrayList<Object>(0);
		
		// Arguments are added in the same order as the placeholders: status first, then orgId.
		args.add("VALID");
		hql.append(" status=?");
		
		args.add(orgId);
		hql.append(" and orgId=?");
		List<OrgFunction> list=super.findByValue(hql.toString(),  args.toArray());
		return list;
	}
	
	@Override
	public Map<String,List<OrgFunction>> queryAllOrgFuction(){
		// This native query reads every row with no status filter, unlike listOrgFunctions. Its
		// aliases must match the scalar names below.
		StringBuffer sql = new StringBuffer("select  t.org_id as orgId,t.functions as function from ytmdm.t_mdm_org_function  t");
		List<ColumnType> scallarList = new ArrayList<ColumnType>();
		ColumnType col0 = new ColumnType("orgId", Hibernate.STRING);
		ColumnType col1 = new ColumnType("function", Hibernate.STRING);
		scallarList.add(col0);
		scallarList.add(col1);
		List<OrgFunction> list=super.findBySql(sql.toString(), null, null, scallarList, OrgFunction.class);
		
		// group the functions by organization id
		Map<String,List<OrgFunction>> map=new HashMap<String,List<OrgFunction>>();
		for (OrgFunction orgFunction : list) {
			// Rows are grouped by org id in the order they arrive, so rows (A,x), (A,y), (B,z)
			// become {A:[x,y], B:[z]}.
			if(map.containsKey(orgFunction.getOrgId())){
				map.get(orgFunction.getOrgId()).add(orgFunction);
			}else{
				List<OrgFunction> functions=new ArrayList<OrgFunction>();
				functions.add(orgFunction);
				map.put(orgFunction.getOrgId(), functions);
			}
		}
		return map;
	}
	
}
