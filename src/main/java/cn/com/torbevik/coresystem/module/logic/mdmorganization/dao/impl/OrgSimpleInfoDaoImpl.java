/*
 * Answers lookups over an organisation master-data store and returns OrgSimpleInfo entities or
 * small DTOs filled from selected columns. Each query method builds HQL against the mapped entity,
 * a native SQL string against the ytmdm tables and views, or a Criteria object, appending every
 * clause together with its bound value so the argument list follows the order of the ? marks.
 * Native queries pass ColumnType lists whose names match the SQL aliases to the inherited
 * findBySql or findPageBySql. Tree membership is tested by matching |id| inside whole_org_id or
 * full_path_id. Short overloads fill defaults and delegate, and the settlement lookups call one
 * another.
 */
package cn.com.torbevik.coresystem.module.logic.mdmorganization.dao.impl;

import cn.com.torbevik.coresystem.module.commons.mdm.domain.District;
import cn.com.torbevik.coresystem.module.commons.mdm.domain.OrgFunction;
import cn.com.torbevik.coresystem.module.commons.mdm.domain.OrgSimpleInfo;
import cn.com.torbevik.coresystem.module.logic.mdmorganization.dao.IOrgSimpleInfoDao;
import cn.com.torbevik.coresystem.module.logic.mdmorganization.dto.OrgContactInfoDto;
import cn.com.torbevik.coresystem.module.logic.mdmorganization.dto.OrgForOrdDto;
import cn.com.torbevik.coresystem.module.logic.mdmorganization.dto.OrgFunctionDto;
import cn.com.torbevik.coresystem.module.logic.mdmorganization.dto.OrgLayerDto;
import cn.com.torbevik.coresystem.module.logic.mdmorganization.dto.OrgSimpleInfoDto;

import com.ibm.gbs.ai.portal.framework.server.dao.hibernate.BaseEntityDao;
import com.ibm.gbs.ai.portal.framework.server.domain.IUser;
import com.ibm.gbs.ai.portal.framework.server.exception.ServiceException;
import com.ibm.gbs.ai.portal.framework.server.metadata.ColumnType;
import com.ibm.gbs.ai.portal.framework.server.metadata.IPage;
import com.ibm.gbs.ai.portal.framework.server.metadata.QueryPage;
import com.ibm.gbs.ai.portal.framework.util.DateUtils;
import com.ibm.gbs.ai.portal.framework.util.StringUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.hibernate.Hibernate;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Expression;

/**
 * This class extends the BaseEntityDao and provides implementation of IOrgSimpleInfoDao interface.
 * BaseEntityDao is a central hibernate data access object wrapper.
 */
public class OrgSimpleInfoDaoImpl extends BaseEntityDao<OrgSimpleInfo> implements IOrgSimpleInfoDao{

	/**
	 * HQL search whose WHERE starts with 1=1 so every optional filter can be appended as " and
	 * ...". Each filter is added only when its argument is non-empty, and its value is pushed to
	 * args at the same moment so the positional ? marks stay in step. Code is trimmed, upper-cased
	 * and matched as a substring; name is trimmed but keeps its case. For example code " ab " and
	 * name "North" bind "%AB%" and "%North%". Results are ordered by displayOrder, then name.
	 */
	@Override
	public List<OrgSimpleInfo> findOrg(String type,String code, String name, String status, String used) {
		if (logger.isTraceEnabled()) {
			logger.trace("enter"+this.getClass().getSimpleName()+"-->method: findOrg() ");
		}
		StringBuffer hql = new StringBuffer();
		hql.append(" from cn.com.torbevik.coresystem.module.commons.mdm.domain.OrgSimpleInfo where 1=1 ");
		List<Object> args = new ArrayList<Object>(0);
		if(!StringUtils.isEmpty(used) ) {
			hql.append(" and used=?");
			args.add(used);
		}
		if(!StringUtils.isEmpty(status) ) {
			hql.append(" and status=?");
			args.add(status);
		}
		if(!StringUtils.isEmpty(type) ) {
			hql.append(" and type =?");
			args.add(type);
		}
		if(!StringUtils.isEmpty(code) ) {
			hql.append( " and code like ?");
			args.add("%" + code.toUpperCase().trim() + "%");
		}
		if(!StringUtils.isEmpty(name) ) {
			hql.append(" and name like ?");
			args.add("%" + name.trim() + "%");
		}
		
		hql.append(" order by displayOrder asc, name asc");
		
		List<OrgSimpleInfo> list = super.findByValue(hql.toString(),args.toArray());
				
		return list;
	}

	/**
	 * Paged variant that fixes used to Y and districtIds to null and delegates to the ten-argument
	 * overload. That overload passes nulls for the tree position and raw SQL fragments, and the
	 * chain ends in the full native-SQL search with no isUpperCounty filter.
	 */
	@Override
	public IPage<OrgSimpleInfo> findOrgByTypeAndFunction(String type,
			List<String> functions, String code, String name, String status,int pageSize,int pageIndex, Map<String, String> map) {
		if (logger.isTraceEnabled()) {
			logger.trace("enter"+this.getClass().getSimpleName()+"-->method: findOrgByTypeAndFunction() ");
		}
		return findOrgByTypeAndFunction(type,functions,code,name,status,"Y",null,pageSize,pageIndex,map);
	}
	
	/**
	 * Hands the whole query description to the inherited findPageBy; no filtering or defaults are
	 * added here.
	 */
	@Override
	public IPage<OrgSimpleInfo> findOrgInfoByPage(QueryPage queryPage) {
		if (logger.isTraceEnabled()) {
			logger.trace("enter"+this.getClass().getSimpleName()+"-->method: findOrgInfoByPage() ");
		}
		return super.findPageBy(queryPage);
	}

	/**
	 * Shortcut that limits the lookup to rows whose used flag is Y, leaving the status filter to
	 * the caller.
	 */
	@Override
	public OrgSimpleInfo getOrgSimpleInfo(String orgCode, String orgStatus) {
		return getOrgSimpleInfo(orgCode,orgStatus,"Y");
	}

	
	/**
	 * Accepts either an organisation code or an id in orgCode: the query tests code against the
	 * upper-cased value and id against the value as given, so "ab12" finds a row with code AB12 or
	 * a row whose id is exactly ab12. A null orgCode returns null before any query; an empty used
	 * or orgStatus drops that filter. Only the first matching row is returned, and its parentOrg
	 * is set to null before it is handed back; no match gives null.
	 */
	@Override
	public OrgSimpleInfo getOrgSimpleInfo(String orgCode, String orgStatus,String used) {
		if (logger.isTraceEnabled()) {
			logger.trace("enter"+this.getClass().getSimpleName()+"-->method: getOrgSimpleInfo() ");
		}
		if(orgCode==null){
			return null;
		}
		List<Object> args = new ArrayList<Object>(0);
		StringBuffer hql = new StringBuffer();
		hql.append(" from cn.com.torbevik.coresystem.module.commons.mdm.domain.OrgSimpleInfo where  ");
		hql.append(" ( code =?"+" or id=?"+" )  ");
		args.add(orgCode.toUpperCase());
		args.add(orgCode);
		if(!StringUtils.isEmpty(used) ) {
			hql.append(" and used=?");
			args.add(used);
		}
		if(!StringUtils.isEmpty(orgStatus) ) {
			args.add(orgStatus);
			hql.append(" and status=?");
		}
		List<OrgSimpleInfo> alist = this.findByValue(hql.toString(), args.toArray());
		if(alist!=null&&alist.size()>0){
			OrgSimpleInfo o = alist.get(0);
			o.setParentOrg(null);
		    return  o;
		}
		return null;
	}

	/**
	 * Passes null for both status and used, so the name comes from any matching organisation
	 * whatever its state. Returns null when parm is null or nothing matches it as a code or an id.
	 */
	@Override
	public String getOrgName(String parm) {
		if (logger.isTraceEnabled()) {
			logger.trace("enter"+this.getClass().getSimpleName()+"-->method: getOrgName() ");
		}
		OrgSimpleInfo object = getOrgSimpleInfo(parm, null,null);
		if(object!=null){
			return object.getName();
		}
		return null;
	}

	/**
	 * Resolves parm as a code or id with no status or used filter, then lists the direct children
	 * whose parentOrgId equals the resolved id. The status and used arguments filter only the
	 * children, never the parent lookup. Returns null, not an empty list, when the parent cannot
	 * be found, so callers must tell the two cases apart.
	 */
	@Override
	public List<OrgSimpleInfo> listSubOrg(String parm,String orgStatus,String used) {
		if (logger.isTraceEnabled()) {
			logger.trace("enter"+this.getClass().getSimpleName()+"-->method: listSubOrg() ");
		}
		OrgSimpleInfo object = getOrgSimpleInfo(parm, null,null);
		if(object==null){
			return null;
		}
		List<Object> args = new ArrayList<Object>(0);
		StringBuffer hql = new StringBuffer();
		hql.append(" from cn.com.torbevik.coresystem.module.commons.mdm.domain.OrgSimpleInfo where 1=1 ");
		if(!StringUtils.isEmpty(used) ) {
			hql.append(" and used=?");
			args.add(used);
		}
		hql.append(" and  parentOrgId =? ");
		args.add(object.getId());
		if(!StringUtils.isEmpty(orgStatus)) {
			args.add(orgStatus);
			hql.append(" and status=?");
		}
		hql.append(" order by displayOrder asc,name asc");
		List<OrgSimpleInfo> alist = super.findByValue(hql.toString(),args.toArray());
		return alist;
	}


	
	/**
	 * Native SQL listing the direct children of parentId whose status is VALID or SPLITING. A
	 * correlated subquery counts each child's own children into subOrgCount, so a caller can tell
	 * which rows can be expanded further without another round trip. parentId is bound as given,
	 * with no trimming or case change, and no used filter applies.
	 */
	@Override
	public List<OrgSimpleInfo> listSubOrgBySql(String parentId) {
		if (logger.isTraceEnabled()) {
			logger.trace("enter"+this.getClass().getSimpleName()+"-->method: listSubOrgBySql() ");
		}
		StringBuffer sql = new StringBuffer();
		List<Object> args = new ArrayList<Object>(0);
		sql.append("select org.id as id,org.code as code, org.name as name,org.displayOrder as displayOrder,");
		sql.append("(select count(*) from ytmdm.t_mdm_org suborg where suborg.parent_id = org.id) as subOrgCount ");
		sql.append(" from  ytmdm.t_mdm_org org" );
		sql.append("  where");
		sql.append(" parent_id =? ");
		args.add(parentId);
		sql.append(" and (status=? or status=?)");
		args.add("VALID");
		args.add("SPLITING");
		sql.append(" order by displayOrder asc,name asc");
		// Each ColumnType name equals a column alias in the select list; the list is handed to
		// findBySql together with OrgSimpleInfo.class to describe how each aliased value is typed
		// for the result objects. Renaming an alias without renaming its entry here breaks that
		// pairing.
		List<ColumnType> scallarList = new ArrayList<ColumnType>();
		ColumnType col1 = new ColumnType("id", Hibernate.STRING);	
		ColumnType col2 = new ColumnType("code", Hibernate.STRING);
		ColumnType col3 = new ColumnType("name", Hibernate.STRING);
		ColumnType col4 = new ColumnType("displayOrder", Hibernate.INTEGER);
		ColumnType col5 = new ColumnType("subOrgCount", Hibernate.INTEGER);
		scallarList.add(col1);
		scallarList.add(col2);
		scallarList.add(col3);
		scallarList.add(col4);
		scallarList.add(col5);
		List<OrgSimpleInfo> alist = super.findBySql(sql.toString(), args, null, scallarList, OrgSimpleInfo.class);
		return alist;
	}

	/**
	 * Returns null for an empty id without touching the database; otherwise fetches by primary key
	 * through the inherited load and clears parentOrg on the result before returning it.
	 */
	@Override
	public OrgSimpleInfo loadOrgSimpleInfo(String id) {
		if (logger.isTraceEnabled()) {
			logger.trace("enter"+this.getClass().getSimpleName()+"-->method: loadOrgSimpleInfo() ");
		}
		if (StringUtils.isEmpty(id)){
			return null;
		}
		OrgSimpleInfo o=this.load(id);
		o.setParentOrg(null);
		return o;
	}

	/**
	 * Fixes status to VALID and used to 'Y' (bound as a Character), so the query starts with a
	 * real condition instead of 1=1. A non-empty codeOrName is tried against both columns:
	 * upper-cased for code and as typed for name, so "ab" binds "%AB%" and "%ab%". Results are
	 * sorted by code, then name, unlike most searches here which sort by displayOrder.
	 */
	@Override
	public List<OrgSimpleInfo> findOrgByCodeOrName(String codeOrName) {
		if (logger.isTraceEnabled()) {
			logger.trace("enter"+this.getClass().getSimpleName()+"-->method: findOrgByCodeOrName() ");
		}
		StringBuffer hql = new StringBuffer();
		List<Object> args = new ArrayList<Object>(0);
		hql.append(" from cn.com.torbevik.coresystem.module.commons.mdm.domain.OrgSimpleInfo org where   "); 
		args.add("VALID");
		hql.append("  status=?");
		args.add('Y');
		hql.append(" and used=?");
		if(!StringUtils.isEmpty(codeOrName) ) {
			hql.append( " and ( org.code like ?"+" or  org.name  like ?"+") ");
			args.add("%" + codeOrName.toUpperCase().trim() + "%");
			args.add("%" + codeOrName.trim() + "%");
		}
		hql.append(" order by org.code asc, org.name asc");
		List<OrgSimpleInfo> alist = this.findByValue(hql.toString(), args.toArray());
		return alist;
	}
	
	/**
	 * Filters by a list of organisation types through an IN list of placeholders built while
	 * walking the list. Each type is trimmed and upper-cased, and a comma is appended only when
	 * another element follows, so ["hq", " branch"] yields "?,?" bound to HQ and BRANCH. A null or
	 * empty list leaves the type unfiltered. codeOrName matches code upper-cased or name as typed.
	 */
	@Override
	public List<OrgSimpleInfo> findOrgByType(List<String> types,String codeOrName,String orgStatus,String used) {
		if (logger.isTraceEnabled()) {
			logger.trace("enter"+this.getClass().getSimpleName()+"-->method: findOrgByType() ");
		}
		StringBuffer bf=new StringBuffer();
		StringBuffer hql = new StringBuffer();
		List<Object> args = new ArrayList<Object>(0);
		hql.append(" from cn.com.torbevik.coresystem.module.commons.mdm.domain.OrgSimpleInfo org where 1=1  ");
		if(!StringUtils.isEmpty(used) ) {
			hql.append(" and org.used=?");
			args.add(used);
		}
		if(!StringUtils.isEmpty(orgStatus) ) {
			args.add(orgStatus);
			hql.append(" and org.status=?");
		}
		if(types!=null&&types.size()>0){
			hql.append(" and org.type in ( ");
			Iterator<String> itr=types.iterator();
			while(itr.hasNext()){
				String code=itr.next();
				bf.append("?");
				args.add(code.trim().toUpperCase());
				if(itr.hasNext()){
					bf.append(",");
				}
			}
			hql.append(bf.toString()).append(" ) ");
		}
		if(!StringUtils.isEmpty(codeOrName) ) {
			hql.append( " and ( org.code like ?"+" or  org.name  like ?"+") ");
			args.add("%" + codeOrName.toUpperCase().trim() + "%");
			args.add("%" + codeOrName.trim() + "%");
		}
		hql.append(" order by org.displayOrder asc, org.name asc");
		List<OrgSimpleInfo> alist = super.findByValue(hql.toString(), args.toArray());
		return alist;
	}
	
	
	/**
	 * Left-joins each organisation to its function rows, with the join itself limited to functions
	 * whose status is VALID. When a function list is given, the WHERE test on orgfun.function
	 * keeps only organisations holding at least one valid matching function; without it every
	 * organisation passes, including those with no functions. select distinct collapses the
	 * repeats produced when one organisation has several matching functions.
	 */
	@Override
	public List<OrgSimpleInfo> findOrgByFunction(
			List<String> functions,String codeOrName,String orgStatus,String used) {
		if (logger.isTraceEnabled()) {
			logger.trace("enter"+this.getClass().getSimpleName()+"-->method: findOrgByFunction() ");
		}
		StringBuffer bf=new StringBuffer();
		StringBuffer hql = new StringBuffer();
		List<Object> args = new ArrayList<Object>(0);
		hql.append("select distinct org from cn.com.torbevik.coresystem.module.commons.mdm.domain.OrgSimpleInfo as org ")
			.append(" left outer join org.orgFunctions  as orgfun with  orgfun.status='")	
			.append("VALID").append("' where 1=1 ");		
		if(!StringUtils.isEmpty(used) ) {
			hql.append(" and org.used=?");
			args.add(used);
		}
		if(functions!=null&&functions.size()>0){
			hql.append(" and orgfun.function in ( ");
			Iterator<String> itr=functions.iterator();
			while(itr.hasNext()){
				String code=itr.next();
				bf.append("?");
				args.add(code.trim().toUpperCase());
				if(itr.hasNext()){
					bf.append(",");
				}
			}
			hql.append(bf.toString()).append(" ) ");
		}
		if(!StringUtils.isEmpty(codeOrName) ) {
			hql.append( " and ( org.code like ?"+" or  org.name  like ?"+") ");
			args.add("%" + codeOrName.toUpperCase().trim() + "%");
			args.add("%" + codeOrName.trim() + "%");
		}
		// The organisation status test comes last in the text, after the code-or-name clause, and
		// its value is likewise added last so binding order still matches.
		if(!StringUtils.isEmpty(orgStatus) ) {
			args.add(orgStatus);
			hql.append(" and org.status=?");
		}
		hql.append(" order by org.displayOrder asc,org.name asc");
		List<OrgSimpleInfo> alist = super.findByValue(hql.toString(), args.toArray());
		return alist;
	}

	/**
	 * Fixed filters are used 'Y' and status VALID. District ids are written into the IN list as
	 * quoted literals rather than placeholders, so only the two fixed values are bound; districts
	 * with ids d1 and d2 give in ( 'd1','d2' ). A null or empty list drops the district filter and
	 * returns every valid, used organisation.
	 */
	@Override
	public List<OrgSimpleInfo> findOrgByDistrict(List<District> list) {
		if (logger.isTraceEnabled()) {
			logger.trace("enter"+this.getClass().getSimpleName()+"-->method: findOrgByDistrict() ");
		}
		StringBuffer bf=new StringBuffer();
		StringBuffer hql = new StringBuffer();
		List<Object> args = new ArrayList<Object>(0);
		hql.append(" from cn.com.torbevik.coresystem.module.commons.mdm.domain.OrgSimpleInfo org where   "); 
		hql.append(" used=?"+" ");
		args.add('Y');
		hql.append(" and org.status=?");
		args.add("VALID");
		if(list!=null&&list.size()>0){
			hql.append(" and org.districtId in ( ");
			Iterator<District> itr=list.iterator();
			while(itr.hasNext()){
				District code=itr.next();
				bf.append("'");
				bf.append(code.getId());
				bf.append("'");
				if(itr.hasNext()){
					bf.append(",");
				}
			}
			hql.append(bf.toString()).append(" ) ");
		}
		hql.append(" order by org.displayOrder asc,org.name asc");
		List<OrgSimpleInfo> alist = super.findByValue(hql.toString(), args.toArray());
		return alist;
	}
	

	/**
	 * Exact name match with no status or used filter and no ordering; when several organisations
	 * share the name, the first row returned is handed back with parentOrg cleared, otherwise
	 * null.
	 */
	@Override
	public OrgSimpleInfo getOrgSimpleInfoByName(String name){
		if (logger.isTraceEnabled()){
			logger.trace("enter"+this.getClass().getSimpleName()+"-->method: getOrgSimpleInfoByName() ");
		}
		List<Object> args = new ArrayList<Object>(0);
		StringBuffer hql = new StringBuffer();
		hql.append(" from cn.com.torbevik.coresystem.module.commons.mdm.domain.OrgSimpleInfo where  ");
		hql.append("  name =?  " );
		args.add(name);
		List<OrgSimpleInfo> alist = this.findByValue(hql.toString(), args.toArray());
		if(alist!=null&&alist.size()>0){
			OrgSimpleInfo o = alist.get(0);
			o.setParentOrg(null);
		    return  o;
		}
		return null;
	}
	
	
	/**
	 * Overload with no code-or-name filter; delegates with a null codeOrName.
	 */
	@Override
	public List<OrgSimpleInfo> findSubOrgByFunction(String topOrgCode,
			String functions,String types) {
		if (logger.isTraceEnabled()) {
			logger.trace("enter"+this.getClass().getSimpleName()+"-->method: findSubOrgByFunction() ");
		}
		return findSubOrgByFunction(topOrgCode, functions, types, null);
	}

	/**
	 * Runs in two steps. A native query first looks up the id of the valid, used organisation
	 * whose code equals topOrgCode upper-cased; if none exists the method returns null. The HQL
	 * query then keeps valid, used organisations whose wholeOrgId contains |id|, that is every
	 * organisation whose path holds that id. functions and types arrive as single |-separated
	 * strings and narrow the result further.
	 */
	@Override
	public List<OrgSimpleInfo> findSubOrgByFunction(String topOrgCode,String functions,String types,String codeOrName) {
		if (logger.isTraceEnabled()) {
			logger.trace("enter"+this.getClass().getSimpleName()+"-->method: findSubOrgByFunction() ");
		}
		List<Object> args1 = new ArrayList<Object>(0);
		StringBuffer sql=new StringBuffer();
		sql.append(" select org.id as id from  ytmdm.t_mdm_org org where");
		sql.append(" org.code =? and org.used=?  and org.status=? ");
		args1.add(topOrgCode.toUpperCase());
		args1.add('Y');
		args1.add("VALID");
		List<ColumnType> scallarList = new ArrayList<ColumnType>();
		ColumnType col1 = new ColumnType("id", Hibernate.STRING);	  
		scallarList.add(col1);
		List<OrgSimpleInfo> alist = super.findBySql(sql.toString(), args1, null, scallarList, OrgSimpleInfo.class);
		OrgSimpleInfo o=null;
		if(alist!=null&&alist.size()>0){
			o = alist.get(0);
		}else{
			return null;
		}
		StringBuffer hql = new StringBuffer();
		List<Object> args2 = new ArrayList<Object>(0);
		hql=new StringBuffer();
		hql.append("select distinct org  from cn.com.torbevik.coresystem.module.commons.mdm.domain.OrgSimpleInfo as org ") 
		  .append("  left outer join org.orgFunctions  as orgfun with  orgfun.status='")	
		  .append("VALID").append("' where  ");
		hql.append("  org.used=? ");
		args2.add('Y');
		hql.append(" and org.status=?");
		args2.add("VALID");
		if(!StringUtils.isEmpty(codeOrName) ) {
			hql.append( " and ( org.code like ?"+" or  org.name  like ?"+") ");
			args2.add("%" + codeOrName.toUpperCase().trim() + "%");
			args2.add("%" + codeOrName.trim() + "%");
		}
		// The delimiters keep one id from matching inside a longer one: for id 12 the pattern is
		// %|12|%, which matches a path segment |12| but not |112|.
		hql.append(" and org.wholeOrgId like ?");
		args2.add("%" + "|" + o.getId()+"|" +"%");
		// Each |-separated function becomes a trimmed, upper-cased argument plus a "?," pair, and
		// the last comma is cut with substring; "pickup|x" gives in ( ?,? ) bound to PICKUP and X.
		// The clause is added only when the split yields at least one element.
		String[] functionArray = StringUtils.split(functions, "|");
		StringBuffer bf=new StringBuffer();
		if(functionArray!=null&&functionArray.length>0){
			hql.append(" and orgfun.function in ( ");
			for(int i=0;i<functionArray.length;i++){
				String code=functionArray[i];
				bf.append("?");
				args2.add(code.trim().toUpperCase());
				bf.append(",");
			}
			String functionwhere = bf.toString();
			functionwhere = functionwhere.substring(0, functionwhere.length() - 1);
			hql.append(functionwhere + " ) ");
		}
		
		// Types get the same treatment and are appended after the functions, so their arguments
		// follow the function arguments in args as their placeholders do in the text.
		String[] typeArray = StringUtils.split(types, "|");
		StringBuffer typebf=new StringBuffer();
		if(typeArray!=null&&typeArray.length>0){
			hql.append(" and org.type in ( ");
			for(int i=0;i<typeArray.length;i++){
				String code=typeArray[i];
				typebf.append("?");
				args2.add(code.trim().toUpperCase());
				typebf.append(",");
			}
			String functionwhere = typebf.toString();
			functionwhere = functionwhere.substring(0, functionwhere.length() - 1);
			hql.append(functionwhere + " ) ");
		}
		
		hql.append(" order by org.displayOrder asc,org.name asc");
		return findByValue(hql.toString(), args2.toArray());
	}

	


	/**
	 * Native SQL joining organisations to their district. A subquery turns districtCode into a
	 * district id, and a district matches when its full_path_id contains |id|, so organisations in
	 * the named district and in any district whose path passes through it are returned.
	 * districtCode is bound as given, without upper-casing, and only id, code and name are filled.
	 */
	@Override
	public List<OrgSimpleInfo> findOrgByDistrict(String districtCode) {
		if (logger.isTraceEnabled()) {
			logger.trace("enter"+this.getClass().getSimpleName()+"-->method: findOrgByDistrict() ");
		}
		StringBuffer sql=new StringBuffer();
		List<Object> args = new ArrayList<Object>(0);
		sql.append(" select org.id as id,org.code as code, org.name as name from  ytmdm.t_mdm_org org , ytmdm.t_mdm_district where");
		sql.append("  org.used=? and org.status=? and  org.district_id=ytmdm.t_mdm_district.id and ytmdm.t_mdm_district.full_path_id like  '%|'||");
		sql.append("(select id from ytmdm.t_mdm_district where  code=?)||'|%'   ");
		args.add('Y');
		args.add("VALID");
		args.add(districtCode);
		List<ColumnType> scallarList = new ArrayList<ColumnType>();
		ColumnType col1 = new ColumnType("id", Hibernate.STRING);
		ColumnType col2 = new ColumnType("code", Hibernate.STRING);
		ColumnType col3 = new ColumnType("name", Hibernate.STRING);
		scallarList.add(col1);
		scallarList.add(col2);
		scallarList.add(col3);
		List<OrgSimpleInfo> alist = super.findBySql(sql.toString(), args, null, scallarList, OrgSimpleInfo.class);
		return alist;
	}

	/**
	 * Joins organisations to the postcode table on org_id and returns the valid, used ones holding
	 * exactly that postal code. Only id, code and name are filled, and the postal code is bound
	 * without trimming or case change.
	 */
	@Override
	public List<OrgSimpleInfo> findOrgByPostalCode(String postalCode) {
		if (logger.isTraceEnabled()) {
			logger.trace("enter"+this.getClass().getSimpleName()+"-->method: findOrgByPostalCode() ");
		}
		StringBuffer sql=new StringBuffer();
		List<Object> args = new ArrayList<Object>(0);
		sql.append(" select org.id,org.code,org.name from ytmdm.t_mdm_org org ,ytmdm.t_mdm_org_postcode pos");
		sql.append(" where org.id = pos.org_id and org.used=? and org.status=? and  pos.postal_code=? ");
		args.add('Y');
		args.add("VALID");
		args.add(postalCode);
		List<ColumnType> scallarList = new ArrayList<ColumnType>();
		ColumnType col1 = new ColumnType("id", Hibernate.STRING);
		ColumnType col2 = new ColumnType("code", Hibernate.STRING);
		ColumnType col3 = new ColumnType("name", Hibernate.STRING);
		scallarList.add(col1);
		scallarList.add(col2);
		scallarList.add(col3);
		List<OrgSimpleInfo> alist = super.findBySql(sql.toString(), args, null, scallarList, OrgSimpleInfo.class);
		return alist;
	}

	/**
	 * Code-only lookup: the code is trimmed and upper-cased and used is fixed to 'Y', while
	 * orgStatus is optional. A null code returns null without a query; the first match is returned
	 * with parentOrg cleared.
	 */
	@Override
	public OrgSimpleInfo getOrgSimpleInfoByCode(String code, String orgStatus) {
		if (logger.isTraceEnabled()) {
			logger.trace("enter"+this.getClass().getSimpleName()+"-->method: getOrgSimpleInfoByCode() ");
		}
		if(code==null){
			return null;
		}
		List<Object> args = new ArrayList<Object>(0);
		StringBuffer hql = new StringBuffer();
		hql.append(" from cn.com.torbevik.coresystem.module.commons.mdm.domain.OrgSimpleInfo where  ");
		hql.append("code =?  " +" and used=? " );
		args.add(code.toUpperCase().trim());
		args.add('Y');
		if(!StringUtils.isEmpty(orgStatus) ) {
			args.add(orgStatus);
			hql.append(" and status=?");
		}
		List<OrgSimpleInfo> alist = this.findByValue(hql.toString(), args.toArray());
		if(alist!=null&&alist.size()>0){
			OrgSimpleInfo o = alist.get(0);
			o.setParentOrg(null);
		    return  o;
		}
		return null;
	}

	
	/**
	 * Non-paged HQL search combining one type, a function list and a code-or-name term, reusing
	 * the left join limited to VALID functions. Clauses are appended in the order used, status,
	 * type, code/name, functions, each pushing its values at the same time. The argument List
	 * itself is handed to the inherited find rather than an array. Function codes are trimmed and
	 * upper-cased; type and status are bound as given.
	 */
	@Override
	public List<OrgSimpleInfo> findOrgByTypeAndFunction(String type,
			List<String> functions, String codeOrname, String status,String used) {
		if (logger.isTraceEnabled()) {
			logger.trace("enter"+this.getClass().getSimpleName()+"-->method: findOrgByTypeAndFunction() ");
		}
		StringBuffer hql = new StringBuffer();
		StringBuffer bf=new StringBuffer();
		List<Object> args = new ArrayList<Object>(0);
		hql.append("select distinct org  from cn.com.torbevik.coresystem.module.commons.mdm.domain.OrgSimpleInfo as org ") 
		   .append(" left outer join org.orgFunctions  as orgfun with  orgfun.status='")	
		   .append("VALID").append("' where 1=1 ");
		if(!StringUtils.isEmpty(used) ) {
			hql.append(" and org.used=?");
			args.add(used);
		}
		if(!StringUtils.isEmpty(status) ) {
			hql.append(" and org.status=?");
			args.add(status);
		}
		if(!StringUtils.isEmpty(type) ) {
			hql.append(" and org.type =?");
			args.add(type);
		}
		if(!StringUtils.isEmpty(codeOrname) ) {
			hql.append( " and (org.code like ?"+" or org.name like ?"+" )");
			args.add("%" + codeOrname.toUpperCase().trim()+ "%");
			args.add("%" +codeOrname.trim()+"%");
		}
		if(functions!=null&&functions.size()>0){
			hql.append(" and orgfun.function in ( ");
			Iterator<String> itr=functions.iterator();
			while(itr.hasNext()){
				String functioncode=itr.next();
				bf.append("?");
				args.add(functioncode.trim().toUpperCase());
				if(itr.hasNext()){
					bf.append(",");
				}
			}
			hql.append(bf.toString()).append(" ) ");
		}
		hql.append(" order by org.displayOrder asc,org.name asc");
		List<OrgSimpleInfo> list = super.find(hql.toString(), args);		
		return list;
	}

	/**
	 * Returns valid, used organisations whose ids appear in the comma-separated ids, leaving out
	 * selectedOrgId compared without case. For ids "A,B,C" and selectedOrgId "b" the IN list holds
	 * two placeholders bound to A and C. When every id equals selectedOrgId no placeholder is
	 * written and an empty list comes back before the query runs, since an empty IN list would not
	 * be valid SQL.
	 */
	@Override
	public List<OrgSimpleInfo> queryMergeeOrg(String ids, String selectedOrgId) {
		if (logger.isTraceEnabled()) {
			logger.trace("enter"+this.getClass().getSimpleName()+"-->method: queryMergeeOrg() ");
		}
		StringBuffer hql=new StringBuffer();
		StringBuffer bf=new StringBuffer();
		List<Object> args=new ArrayList<Object>(0);
		hql.append("select distinct org from cn.com.torbevik.coresystem.module.commons.mdm.domain.OrgSimpleInfo as org where");
		hql.append(" org.status=?");
		args.add("VALID");
		hql.append(" and org.used=?");
		args.add('Y');
		// String.split drops trailing empty strings, so "A,B," also gives two ids; the array is
		// never null, so only its length matters.
		String[] id = ids.split(",");
		if(id != null && id.length>0){
			hql.append(" and org.id in ( ");
			for (int j = 0; j < id.length; j++) {
				if(!selectedOrgId.equalsIgnoreCase(id[j])){
					bf.append("?");
					args.add(id[j]);
					bf.append(",");
				}
			}
			if (bf.length() == 0) {
				return new ArrayList<OrgSimpleInfo>();
			}
			String functionwhere = bf.toString();
			functionwhere = functionwhere.substring(0, functionwhere.length() - 1);
			hql.append(functionwhere + " ) ");		
		}
		hql.append(" order by org.displayOrder asc,org.name asc");
		List<OrgSimpleInfo> list = super.find(hql.toString(),args);
		return list;
	}

	
	/**
	 * Native SQL listing organisations that have an additional-info row and a VALID function row
	 * equal to SETTLEMENTORG or SETTLEMENT, with the info's settlement_center and the function
	 * value. An organisation holding both functions appears once per function. No status or used
	 * filter is applied to the organisation itself.
	 */
	@Override
	public List<OrgSimpleInfo> findSettlementCenters() {
		if (logger.isTraceEnabled()) {
			logger.trace("enter"+this.getClass().getSimpleName()+"-->method: findSettlementCenters() ");
		}
		StringBuffer sql=new StringBuffer();
		List<Object> args = new ArrayList<Object>(0);
		sql.append("select org.id as id ,org.code as code,org.name as name,addinfo.settlement_center as settlementCcenter ,fun.functions as function  from  ytmdm.t_mdm_org_add_info ")
		   .append(" addinfo ,t_mdm_org_function fun,t_mdm_org org  ");
		sql.append("   where org.id=addinfo.org_id and addinfo.org_id =fun.org_id ");
		sql.append(" and (fun.functions=? or fun.functions=?) and  fun.status=? ");
		args.add("SETTLEMENTORG");
		args.add("SETTLEMENT");
		args.add("VALID");
		List<ColumnType> scallarList = new ArrayList<ColumnType>();
		ColumnType col1 = new ColumnType("id", Hibernate.STRING);
		ColumnType col2 = new ColumnType("code", Hibernate.STRING);
		ColumnType col3 = new ColumnType("name", Hibernate.STRING);
		ColumnType col4 = new ColumnType("settlementCcenter", Hibernate.STRING);
		ColumnType col5 = new ColumnType("function", Hibernate.STRING);
		scallarList.add(col1);
		scallarList.add(col2);
		scallarList.add(col3);
		scallarList.add(col4);
		scallarList.add(col5);
		List<OrgSimpleInfo> alist = super.findBySql(sql.toString(), args, null, scallarList, OrgSimpleInfo.class);
		return alist;
	}
	
	/**
	 * Looks up the organisation with the given code (trimmed, upper-cased), reads the
	 * settlement_org id from its additional info, and returns the code and name of that
	 * organisation. Returns null for an empty code, a code with no info row, or a settlement_org
	 * that matches no organisation id.
	 */
	@Override
	public OrgSimpleInfo getSettlementOrg(String code) {
		if (logger.isTraceEnabled()) {
			logger.trace("enter"+this.getClass().getSimpleName()+"-->method: getSettlementOrg() ");
		}
		if(StringUtils.isEmpty(code)){
			return null;
		}
		StringBuffer sql=new StringBuffer();
		List<Object> args = new ArrayList<Object>(0);
		sql.append("select org.code as code,org.name as name from ytmdm.t_mdm_org org  ").append("   where org.id in ");
		sql.append("(select addinfo.settlement_org from ytmdm.t_mdm_org_add_info addinfo, ytmdm.t_mdm_org orgin ");
		sql.append(" where orgin.id = addinfo.org_id and orgin.code = ?) ");
		args.add(code.toUpperCase().trim());
		List<ColumnType> scallarList = new ArrayList<ColumnType>();
		ColumnType col1 = new ColumnType("code", Hibernate.STRING);
		ColumnType col2 = new ColumnType("name", Hibernate.STRING);
		scallarList.add(col1);
		scallarList.add(col2);
		List<OrgSimpleInfo> alist = super.findBySql(sql.toString(), args, null, scallarList, OrgSimpleInfo.class);
		if(alist!= null && alist.size()!=0){
			OrgSimpleInfo info = alist.get(0);
			return info;
		}else{
			return null;
		}
		
	}

	/**
	 * Starts the recursive settlement_center walk with a counter of zero; the depth limit lives in
	 * getSettlementCenterRecursion.
	 */
	@Override
	public OrgSimpleInfo getSettlementCenter(String code) {
		if (logger.isTraceEnabled()) {
			logger.trace("enter"+this.getClass().getSimpleName()+"-->method: getSettlementCenter() ");
		}
		int counter = 0;
		OrgSimpleInfo info = getSettlementCenterRecursion(code, counter);
		return info;
	}

	/**
	 * UNION ALL of two sets: the direct children of the organisation with the given code, and that
	 * organisation itself, each kept only when its type is SUB_DEPARTMENT or BRANCH. The union is
	 * wrapped as a derived table aliased ORG so the optional code-or-name filter applies to both
	 * halves at once. Returns null for an empty code.
	 */
	@Override
	public List<OrgSimpleInfo> findSubDepartement(String code, String codeOrName) {
		if (logger.isTraceEnabled()) {
			logger.trace("enter"+this.getClass().getSimpleName()+"-->method: findSubDepartement() ");
		}
		if (StringUtils.isEmpty(code)) {
			return null;
		}
		StringBuffer sql = new StringBuffer();
		List<Object> args = new ArrayList<Object>(0);
		sql.append("SELECT ORG.CODE AS CODE, ORG.NAME AS NAME FROM ( ").append("SELECT ORG.CODE AS CODE, ORG.NAME AS NAME ").append(" FROM YTMDM.T_MDM_ORG ORG ")
				.append(" WHERE ORG.PARENT_ID IN ")
				.append("( SELECT ORGIN.ID FROM YTMDM.T_MDM_ORG ORGIN WHERE ORGIN.CODE = ? )")
				.append(" AND (ORG.TYPE = ? OR ORG.TYPE = ? ) ").append(" UNION ALL  ")
				.append(" SELECT ORG.CODE AS CODE, ORG.NAME AS NAME ").append(" FROM YTMDM.T_MDM_ORG ORG ")
				.append(" WHERE ORG.CODE = ? ").append(" AND (ORG.TYPE = ? OR ORG.TYPE = ? )").append(" ) ORG WHERE 1=1 ");
		// Argument order mirrors the six placeholders: parent code, two types, own code, two
		// types; the optional code-or-name values follow because their clause is appended after
		// the derived table.
		args.add(code.toUpperCase().trim());
		args.add("SUB_DEPARTMENT");
		args.add("BRANCH");
		args.add(code.toUpperCase().trim());
		args.add("SUB_DEPARTMENT");
		args.add("BRANCH");
		if (StringUtils.isNotEmpty(codeOrName)) {
			sql.append(" and (org.code like ? or org.name like ?)");
			args.add("%" + codeOrName.toUpperCase().trim() + "%");
			args.add("%" + codeOrName.trim() + "%");
		}
		List<ColumnType> scallarList = new ArrayList<ColumnType>();
		ColumnType col1 = new ColumnType("code", Hibernate.STRING);
		ColumnType col2 = new ColumnType("name", Hibernate.STRING);
		scallarList.add(col1);
		scallarList.add(col2);
		List<OrgSimpleInfo> alist = super.findBySql(sql.toString(), args, null, scallarList, OrgSimpleInfo.class);
		return alist;
	}

	/**
	 * Returns organisations holding a SETTLEMENTORG function row whose whole_org_id contains |id|
	 * of the organisation with the given code, i.e. the settlement organisations beneath it in the
	 * tree. No status or used filter applies to the organisation or to the function row. Null for
	 * an empty code.
	 */
	@Override
	public List<OrgSimpleInfo> findSettlementOrgBySettlementCode(String code, String codeOrName) {
		if (logger.isTraceEnabled()) {
			logger.trace("enter"+this.getClass().getSimpleName()+"-->method: findSettlementOrgBySettlementCode() ");
		}
		if (StringUtils.isEmpty(code)) {
			return null;
		}
		StringBuffer sql = new StringBuffer();
		List<Object> args = new ArrayList<Object>(0);
		sql.append(" select org.code as code, org.name as name from ytmdm.t_mdm_org org, ytmdm.t_mdm_org_function fun ")
				.append(" where fun.functions = ? and org.id = fun.org_id and org.whole_org_id ")
				.append("like '%|'||(select id from ytmdm.t_mdm_org orgin where  orgin.code = ?)||'|%' ");
		args.add("SETTLEMENTORG");
		args.add(code.toUpperCase().trim());
		if (StringUtils.isNotEmpty(codeOrName)) {
			sql.append(" and (org.code like ? or org.name like ?)");
			args.add("%" + codeOrName.toUpperCase().trim() + "%");
			args.add("%" + codeOrName.trim() + "%");
		}
		List<ColumnType> scallarList = new ArrayList<ColumnType>();
		ColumnType col1 = new ColumnType("code", Hibernate.STRING);
		ColumnType col2 = new ColumnType("name", Hibernate.STRING);
		scallarList.add(col1);
		scallarList.add(col2);
		List<OrgSimpleInfo> alist = super.findBySql(sql.toString(), args, null, scallarList, OrgSimpleInfo.class);
		return alist;
	}
	
	/**
	 * Builds the same subtree query as findSettlementOrgBySettlementCode, with the join condition
	 * written first, so the same arguments give the same rows.
	 */
	@Override
	public List<OrgSimpleInfo> findSettlementOrgByTransferCenterCode(String code, String codeOrName) {
		if (logger.isTraceEnabled()) {
			logger.trace("enter"+this.getClass().getSimpleName()+"-->method: findSettlementOrgByTransferCenterCode() ");
		}
		if (StringUtils.isEmpty(code)) {
			return null;
		}
		StringBuffer sql = new StringBuffer();
		List<Object> args = new ArrayList<Object>(0);
		sql.append(" select org.code as code, org.name as name from ytmdm.t_mdm_org org, ytmdm.t_mdm_org_function fun ")
				.append(" where org.id = fun.org_id and fun.functions = ? ")
				.append(" and org.WHOLE_ORG_ID like '%|'||(select id from ytmdm.t_mdm_org orgin where  orgin.code = ?)||'|%' ")
				.append("");
		args.add("SETTLEMENTORG");
		args.add(code.toUpperCase().trim());
		if (StringUtils.isNotEmpty(codeOrName)) {
			sql.append(" and (org.code like ? or org.name like ?)");
			args.add("%" + codeOrName.toUpperCase().trim() + "%");
			args.add("%" + codeOrName.trim() + "%");
		}
		List<ColumnType> scallarList = new ArrayList<ColumnType>();
		ColumnType col1 = new ColumnType("code", Hibernate.STRING);
		ColumnType col2 = new ColumnType("name", Hibernate.STRING);
		scallarList.add(col1);
		scallarList.add(col2);
		List<OrgSimpleInfo> alist = super.findBySql(sql.toString(), args, null, scallarList, OrgSimpleInfo.class);
		return alist;
	}

	/**
	 * A further copy of that subtree query keyed by centerOrgCode; an empty centerOrgCode returns
	 * null before any SQL is built.
	 */
	@Override
	public List<OrgSimpleInfo> listSettleOrgs(String centerOrgCode, String codeOrName) {
		if (logger.isTraceEnabled()) {
			logger.trace("enter"+this.getClass().getSimpleName()+"-->method: listSettleOrgs() ");
		}
		if (StringUtils.isEmpty(centerOrgCode)) {
			return null;
		}
		StringBuffer sql = new StringBuffer();
		List<Object> args = new ArrayList<Object>(0);
		sql.append(" select org.code as code, org.name as name from ytmdm.t_mdm_org org, ytmdm.t_mdm_org_function fun ")
				.append(" where org.id = fun.org_id and fun.functions = ? ").append("  and org.whole_org_id like ")
				.append("'%|'||(select id from ytmdm.t_mdm_org orgin where  orgin.code = ?)||'|%' ");
		args.add("SETTLEMENTORG");
		args.add(centerOrgCode.toUpperCase().trim());
		if (StringUtils.isNotEmpty(codeOrName)) {
			sql.append(" and (org.code like ? or org.name like ?)");
			args.add("%" + codeOrName.toUpperCase().trim() + "%");
			args.add("%" + codeOrName.trim() + "%");
		}
		List<ColumnType> scallarList = new ArrayList<ColumnType>();
		ColumnType col1 = new ColumnType("code", Hibernate.STRING);
		ColumnType col2 = new ColumnType("name", Hibernate.STRING);
		scallarList.add(col1);
		scallarList.add(col2);
		List<OrgSimpleInfo> alist = super.findBySql(sql.toString(), args, null, scallarList, OrgSimpleInfo.class);
		return alist;
	}

	/**
	 * Returns a two-element array: slot 0 is the settlement organisation of the given code and
	 * slot 1 its settlement centre, or null when no branch below applies. It first confirms the
	 * code exists and reads its type, then reads the settlement organisation, then checks whether
	 * the organisation itself carries a SETTLEMENT function, and chooses the centre lookup from
	 * those facts.
	 */
	@Override
	public OrgSimpleInfo[] findSettlementAndSettlementOrg(String code) {
		if (logger.isTraceEnabled()) {
			logger.trace("enter"+this.getClass().getSimpleName()+"-->method: findSettlementAndSettlementOrg() ");
		}
		if (StringUtils.isEmpty(code)) {
			return null;
		}
		
		//1.先验证
		StringBuffer sql2 = new StringBuffer();
		// Existence check: the row also supplies the organisation type used later for the BRANCH
		// and SUB_DEPARTMENT cases; no row means null.
		List<Object> args2 = new ArrayList<Object>(0);
		sql2.append("select org.code as code,org.name as name,org.type as type from ytmdm.t_mdm_org org  ")
				.append("   where org.code = ? ");
		args2.add(code.toUpperCase().trim());
		List<ColumnType> scallarList2 = new ArrayList<ColumnType>();
		ColumnType col21 = new ColumnType("code", Hibernate.STRING);
		ColumnType col22 = new ColumnType("name", Hibernate.STRING);
		ColumnType col23 = new ColumnType("type", Hibernate.STRING);
		scallarList2.add(col21);
		scallarList2.add(col22);
		scallarList2.add(col23);
		List<OrgSimpleInfo> alist2 = super.findBySql(sql2.toString(), args2, null, scallarList2, OrgSimpleInfo.class);
		if (alist2 == null || alist2.size() == 0) {
			return null;
		}
		
		//后获取
		StringBuffer sql4 = new StringBuffer();
		List<Object> args4 = new ArrayList<Object>(0);
		// decode falls back to the organisation's own id when settlement_org is null or the empty
		// string, so an organisation without a configured settlement organisation counts as its
		// own. With no additional-info row the subquery is empty and the method returns null
		// below.
		sql4.append("select org.code as code, org.name as name  from ytmdm.t_mdm_org org where org.id in " +
				"      (select decode(info.settlement_org," + 
				"                     null," + 
				"                     orgin.id," + 
				"                     ''," + 
				"                     orgin.id," + 
				"                     info.settlement_org)" + 
				"         from ytmdm.t_mdm_org orgin, ytmdm.t_mdm_org_add_info info" + 
				"        where orgin.id = info.org_id" + 
				"          and orgin.code = ?)");
		args4.add(code.toUpperCase().trim());
		
		List<ColumnType> scallarList4 = new ArrayList<ColumnType>();
		ColumnType col41 = new ColumnType("code", Hibernate.STRING);
		ColumnType col42 = new ColumnType("name", Hibernate.STRING);
		scallarList4.add(col41);
		scallarList4.add(col42);
		List<OrgSimpleInfo> alist4 = super.findBySql(sql4.toString(), args4, null, scallarList4,
				OrgSimpleInfo.class);
		// No settlement organisation means null here, even if the centre lookups further on could
		// have succeeded.
		if (alist4 == null || alist4.size() == 0) {
			return null;
		}
		
		//判断
		StringBuffer sql3 = new StringBuffer();
		List<Object> args3 = new ArrayList<Object>(0);
		// A row comes back only when the organisation has a SETTLEMENT function row, whatever that
		// row's status; its type drives the first branch below.
		sql3.append("select org.code as code," + 
				"       org.name as name," + 
				"       org.type," + 
				"       fun.functions as function " + 
				" from ytmdm.t_mdm_org org, ytmdm.t_mdm_org_function fun" + 
				" where org.code = ? " + 
				"  and org.id = fun.org_id " + 
				"  and fun.functions = ?");
		args3.add(code.toUpperCase().trim());
		args3.add("SETTLEMENT");
		
		List<ColumnType> scallarList3 = new ArrayList<ColumnType>();
		ColumnType col31 = new ColumnType("code", Hibernate.STRING);
		ColumnType col32 = new ColumnType("name", Hibernate.STRING);
		ColumnType col33 = new ColumnType("type", Hibernate.STRING);
		scallarList3.add(col31);
		scallarList3.add(col32);
		scallarList3.add(col33);
		List<OrgSimpleInfo> alist3 = super.findBySql(sql3.toString(), args3, null, scallarList3,
				OrgSimpleInfo.class);
		
		// An organisation with the SETTLEMENT function and type HEAD or MANAGE_AREA is its own
		// settlement organisation and centre, so both slots hold the same object. With type
		// TRANSFER_CENTER, slot 0 is the decode result and slot 1 comes from getSettleCenter. Any
		// other type with that function falls through to the type checks below.
		if(alist3 != null && alist3.size() >0){
			if(StringUtils.equals(alist3.get(0).getType(),"HEAD") || StringUtils.equals(alist3.get(0).getType(),"MANAGE_AREA")){
				OrgSimpleInfo[] infos = new OrgSimpleInfo[2];
				infos[0] = alist3.get(0);
				infos[1] = alist3.get(0);
				return infos;
			}else if(StringUtils.equals(alist3.get(0).getType(),"TRANSFER_CENTER")){
				OrgSimpleInfo info = getSettleCenter(code);
				OrgSimpleInfo[] infos = new OrgSimpleInfo[2];
				infos[0] = alist4.get(0);
				infos[1] = info;
				return infos;
			}
		}
		
		// Without an early return, the type from the first query decides: BRANCH walks
		// settlement_center links through getSettlementCenter, SUB_DEPARTMENT goes through
		// getSettlementCenterBySubDep, and any other type yields null. Slot 1 may still be null
		// when the chosen lookup finds nothing.
		if(StringUtils.equals(alist2.get(0).getType(), "BRANCH")){
			OrgSimpleInfo info = getSettlementCenter(code);
			OrgSimpleInfo[] infos = new OrgSimpleInfo[2];
			infos[0] = alist4.get(0);
			infos[1] = info;
			return infos;
		}
		if(StringUtils.equals(alist2.get(0).getType(), "SUB_DEPARTMENT")){
			OrgSimpleInfo info = getSettlementCenterBySubDep(code);
			OrgSimpleInfo[] infos = new OrgSimpleInfo[2];
			infos[0] = alist4.get(0);
			infos[1] = info;
			return infos;
		}
		
		return null;
	}

	/**
	 * Reads the TRANSPORT_CENTER column of the mv_mdm_org_stl view for the branch code and joins
	 * it back to t_mdm_org by code to pick up that centre's name; the returned code is the view's
	 * value. First row or null, and null for an empty code.
	 */
	@Override
	public OrgSimpleInfo getCenter(String branchCode) {
		if (logger.isTraceEnabled()) {
			logger.trace("enter"+this.getClass().getSimpleName()+"-->method: getCenter() ");
		}
		if(StringUtils.isEmpty(branchCode)){
			return null;
		}
		StringBuffer sql = new StringBuffer();
		List<Object> args = new ArrayList<Object>(0);
		sql.append("SELECT T.TRANSPORT_CENTER AS code,ORG.NAME AS name FROM YTMDM.MV_MDM_ORG_STL T,YTMDM.T_MDM_ORG ORG WHERE T.TRANSPORT_CENTER=ORG.CODE AND T.CODE= ?");
		args.add(branchCode.toUpperCase().trim());
		List<ColumnType> scallarList = new ArrayList<ColumnType>();
		ColumnType col1 = new ColumnType("code", Hibernate.STRING);
		ColumnType col2 = new ColumnType("name", Hibernate.STRING);
		scallarList.add(col1);
		scallarList.add(col2);
		List<OrgSimpleInfo> alist = super.findBySql(sql.toString(), args, null, scallarList, OrgSimpleInfo.class);
		if(alist!=null&&alist.size()!=0){
			OrgSimpleInfo info = alist.get(0);
			return info;
		}else{
			return null;
		}
		
	}

	/**
	 * Finds the MANAGE_AREA organisation carrying a SETTLEMENT function that acts as settlement
	 * centre for the given code. The innermost query maps the code to an id, decode takes that
	 * organisation's settlement_center or, when it is null or empty, its parent_id, and the outer
	 * query keeps the target only if it has the required type and function. Returns null when
	 * there is no additional-info row or the target fails either test.
	 */
	@Override
	public OrgSimpleInfo getSettleCenter(String centerCode) {
		if (logger.isTraceEnabled()) {
			logger.trace("enter"+this.getClass().getSimpleName()+"-->method: getSettleCenter() ");
		}
		if(StringUtils.isEmpty(centerCode)){
			return null;
		}
		StringBuffer sql = new StringBuffer();
		List<Object> args = new ArrayList<Object>(0);
		sql.append("select orgout.code as code, orgout.name as name  from ytmdm.t_mdm_org_function function, ytmdm.t_mdm_org orgout where function.org_id = orgout.id " + 
				"  and function.functions = ? " + 
				"  and orgout.type = ? " + 
				"  and function.org_id in " + 
				"      (select decode(info.settlement_center," + 
				"                     null," + 
				"                     org.parent_id," + 
				"                     ''," + 
				"                     org.parent_id," + 
				"                     info.settlement_center) " + 
				"          from ytmdm.t_mdm_org_add_info info, ytmdm.t_mdm_org org" + 
				"        where info.org_id = org.id" + 
				"          and info.org_id in" + 
				"              (select t.id from ytmdm.t_mdm_org t where t.code = ?))");
		args.add("SETTLEMENT");
		args.add("MANAGE_AREA");
		args.add(centerCode.toUpperCase().trim());
		List<ColumnType> scallarList = new ArrayList<ColumnType>();
		ColumnType col1 = new ColumnType("code", Hibernate.STRING);
		ColumnType col2 = new ColumnType("name", Hibernate.STRING);
		scallarList.add(col1);
		scallarList.add(col2);
		List<OrgSimpleInfo> alist = super.findBySql(sql.toString(), args, null, scallarList, OrgSimpleInfo.class);
		if(alist != null && alist.size()!=0){
			OrgSimpleInfo info = alist.get(0);
			return info;
		}else{
			return null;
		}
	}
	
	/**
	 * Follows settlement_center links upward until it reaches an organisation of type MANAGE_AREA.
	 * Each call reads the settlement_center of the organisation named by code and loads that
	 * target's code, name and type; a non-MANAGE_AREA target's code is fed into the next call.
	 * counter is incremented before the check, so from an initial 0 the calls run with 1 to 7 and
	 * an eighth returns null, capping the walk at seven queries so a cycle in the links also ends.
	 */
	private OrgSimpleInfo getSettlementCenterRecursion(String code, int counter) {
		if (logger.isTraceEnabled()) {
			logger.trace("enter"+this.getClass().getSimpleName()+"-->method: getSettlementCenterRecursion() ");
		}
		++counter;
		if (counter > 7||StringUtils.isEmpty(code)) {
			return null;
		}
		StringBuffer sql = new StringBuffer();
		List<Object> args = new ArrayList<Object>(0);
		sql.append("select org.code as code,org.name as name,org.type as type from ytmdm.t_mdm_org org  ")
				.append("   where org.id in (select addinfo.settlement_center from ytmdm.t_mdm_org_add_info addinfo, ytmdm.t_mdm_org orgin ")
				.append(" where orgin.id = addinfo.org_id and orgin.code = ?) ");
		args.add(code.toUpperCase().trim());
		List<ColumnType> scallarList = new ArrayList<ColumnType>();
		ColumnType col1 = new ColumnType("code", Hibernate.STRING);
		ColumnType col2 = new ColumnType("name", Hibernate.STRING);
		ColumnType col3 = new ColumnType("type", Hibernate.STRING);
		scallarList.add(col1);
		scallarList.add(col2);
		scallarList.add(col3);
		List<OrgSimpleInfo> alist = super.findBySql(sql.toString(), args, null, scallarList, OrgSimpleInfo.class);
		if (alist != null && alist.size() != 0) {
			OrgSimpleInfo orgSimpleInfo = alist.get(0);
			if (orgSimpleInfo.getType().equals("MANAGE_AREA")) {
				return orgSimpleInfo;
			} else {
				// The recursive result replaces the current row, so a walk that stops without
				// reaching MANAGE_AREA returns null rather than the last intermediate
				// organisation.
				orgSimpleInfo = getSettlementCenterRecursion(orgSimpleInfo.getCode(),counter);
			}
			return orgSimpleInfo;
		} else {
			return null;
		}
	}

	/**
	 * Resolves the centre for a sub-department. decode picks the settlement_center from additional
	 * info, or the parent id when that is null or empty, and loads the target's type. A
	 * MANAGE_AREA or HEAD target is returned as is, a TRANSFER_CENTER target is resolved further
	 * with getSettleCenter, and any other target is handed to the recursive settlement_center
	 * walk. Null when there is no additional-info row or the target id matches nothing.
	 */
	private OrgSimpleInfo getSettlementCenterBySubDep(String code){
		if (logger.isTraceEnabled()) {
			logger.trace("enter"+this.getClass().getSimpleName()+"-->method: getSettlementCenterBySubDep() ");
		}
		if (StringUtils.isEmpty(code)) {
			return null;
		}
		StringBuffer sql = new StringBuffer();
		List<Object> args = new ArrayList<Object>(0);
		sql.append("select  orgout.code, orgout.name, orgout.type  from ytmdm.t_mdm_org orgout where orgout.id in" + 
				"      (select decode(info.settlement_center," + 
				"                     null," + 
				"                     orgin.parent_id," + 
				"                     ''," + 
				"                     orgin.parent_id," + 
				"                     info.settlement_center)" + 
				"         from ytmdm.t_mdm_org orgin, ytmdm.t_mdm_org_add_info info" + 
				"        where orgin.id = info.org_id" + 
				"          and orgin.code = ?)");
		args.add(code.toUpperCase().trim());
		List<ColumnType> scallarList = new ArrayList<ColumnType>();
		ColumnType col1 = new ColumnType("code", Hibernate.STRING);
		ColumnType col2 = new ColumnType("name", Hibernate.STRING);
		ColumnType col3 = new ColumnType("type", Hibernate.STRING);
		scallarList.add(col1);
		scallarList.add(col2);
		scallarList.add(col3);
		List<OrgSimpleInfo> alist = super.findBySql(sql.toString(), args, null, scallarList, OrgSimpleInfo.class);
		if (alist != null && alist.size() != 0) {
			OrgSimpleInfo info = alist.get(0);
			if(StringUtils.equals(info.getType(), "MANAGE_AREA") || StringUtils.equals(info.getType(), "HEAD")){
				return info;
			}else if(StringUtils.equals(info.getType(), "TRANSFER_CENTER")){
				return getSettleCenter(info.getCode());
			}else{
				return getSettlementCenter(info.getCode());
			}
			
		}
		return null;
	}

	/**
	 * Overload without tree position or raw SQL fragments; passes nulls for topOrgId, parentId,
	 * sqlParm and sqlForNotExist.
	 */
	@Override
	public IPage<OrgSimpleInfo> findOrgByTypeAndFunction(String type,
			List<String> functions, String code, String name, String status,String used,
			String districtIds,int pageSize,int pageIndex, Map<String, String> map) {	
		return findOrgByTypeAndFunction(null, null,type,functions,code,name,status,used,districtIds,null,null,pageSize,pageIndex,map);
	}
	

	/**
	 * Adds only a null searchSqlForExist before delegating to the fifteen-argument overload, which
	 * in turn supplies a null isUpperCounty.
	 */
	@Override
	public IPage<OrgSimpleInfo> findOrgByTypeAndFunction(String topOrgId,String parentId,String type,
			List<String> functions, String code, String name, String status,String used,
			String districtIds,String sqlParm,String sqlForNotExist,int pageSize,int pageIndex, Map<String, String> map) {	
		return findOrgByTypeAndFunction(topOrgId, parentId, type, functions, code, name, status, used, districtIds, sqlParm, sqlForNotExist, pageSize, pageIndex, map,null);
	}
	
	/**
	 * Main paged native-SQL search behind the shorter overloads. With a function list the query
	 * joins t_mdm_org_function and later requires VALID function rows whose code is in the list,
	 * and select distinct removes repeats from organisations with several matching functions;
	 * otherwise only t_mdm_org is read. Every other filter is skipped when its argument is empty.
	 * sqlParm, searchSqlForExist, sqlForNotExist and districtIds are inserted as SQL text and add
	 * nothing to args, so any ? inside them would shift the binding.
	 */
	@Override
	public IPage<OrgSimpleInfo> findOrgByTypeAndFunction(String topOrgId,
			String parentId, String type, List<String> functions, String code,
			String name, String status, String used, String districtIds,
			String sqlParm, String sqlForNotExist, int pageSize,
			int pageIndex, Map<String, String> map,String searchSqlForExist,String isUpperCounty) {
		if (logger.isTraceEnabled()) {
			logger.trace("enter"+this.getClass().getSimpleName()+"-->method: findOrgByTypeAndFunction() ");
		}
		StringBuffer sql = new StringBuffer();
		StringBuffer bf = new StringBuffer();
		List<Object> args = new ArrayList<Object>(0);
		if (functions != null && functions.size() > 0) {
			// Both select lists expose the same aliases because one ColumnType list serves either
			// branch; level is double-quoted so the alias keeps exactly that name.
			sql.append(" select distinct  org.id as id,org.code as code, org.name as name ,org.type as type,org.levels as \"level\",org.displayorder as  displayorder," +
					"org.parent_id as parentOrgId,org.status as status,org.used as used,org.is_upper_county as isUpperCounty,org.DISTRICT_ID as districtId,org.REGULAR_CHAIN as regularChain " +
					" from ytmdm.t_mdm_org org, ytmdm.t_mdm_org_function fun ").append(" where  org.id = fun.org_id ");
		} else {
			sql.append(" select  distinct  org.id as id,org.code as code, org.name as name ,org.type as type,org.levels as \"level\", org.displayorder " +
					"as  displayorder,org.parent_id as parentOrgId,org.status as status,org.used as used,org.is_upper_county as isUpperCounty,org.DISTRICT_ID as districtId " +
					",org.REGULAR_CHAIN as regularChain  from ytmdm.t_mdm_org org ").append(" where 1=1 ");
		}
		if (!StringUtils.isEmpty(status)) {
			sql.append(" and org.status=?");
			args.add(status);
		}
		if (!StringUtils.isEmpty(used)) {
			sql.append(" and org.used=?");
			args.add(used);
		}
		if (!StringUtils.isEmpty(parentId)) {
			sql.append(" and org.parent_id=?");
			args.add(parentId);
		}
		// topOrgId is wrapped as %|id|% against whole_Org_Id, so only organisations whose path
		// contains that exact id segment pass.
		if (!StringUtils.isEmpty(topOrgId)) {
			sql.append(" and org.whole_Org_Id like ?");
			args.add("%" + "|" + topOrgId + "|"+ "%");
		}
		// sqlParm becomes the body of code not in(...); a caller passing 'A1','B2' excludes those
		// two codes.
		if(!StringUtils.isEmpty(sqlParm)){
			sql.append(" and org.code not in(");
			sql.append(sqlParm);
			sql.append(")");
		}
		if(!StringUtils.isEmpty(searchSqlForExist)){
			// The exists and not exists fragments run as subqueries of this statement, so they can
			// refer to the outer row through the alias org.
			sql.append(" and exists(");
			sql.append(searchSqlForExist);
			sql.append(")");
		}
		if(!StringUtils.isEmpty(sqlForNotExist)){
			sql.append(" and not exists(");
			sql.append(sqlForNotExist);
			sql.append(")");
		}
		if (!StringUtils.isEmpty(type)) {
			sql.append(" and org.type =?");
			args.add(type);
		}
		if (!StringUtils.isEmpty(isUpperCounty)) {
			sql.append(" and org.is_upper_county =?");
			args.add(isUpperCounty);
		}
		if (!StringUtils.isEmpty(code)) {
			sql.append(" and org.code like ?");
			args.add("%" + code.toUpperCase().trim() + "%");
		}
		if (!StringUtils.isEmpty(name)) {
			sql.append(" and org.name like ?");
			args.add("%" + name.trim() + "%");
		}
		// districtIds is expected as a ready-made comma-separated list that fits inside in ( ...
		// ).
		if(!StringUtils.isEmpty(districtIds)){
			sql.append(" and org.district_id in (").append(districtIds).append(")");
		}
		
		//权限功能
		if (functions != null && functions.size() > 0) {
			sql.append(" and fun.status=?");
			args.add("VALID");
			// Function codes are upper-cased and trimmed, and commas go only between placeholders,
			// so a single function yields in ( ? ).
			sql.append(" and fun.functions in ( ");
			Iterator<String> itr = functions.iterator();
			while (itr.hasNext()) {
				String functioncode = itr.next();
				bf.append("?");
				args.add(functioncode.toUpperCase().trim());
				if (itr.hasNext()) {
					bf.append(",");
				}
			}
			sql.append(bf.toString()).append(" ) ");
		}
		
		List<ColumnType> scallarList = new ArrayList<ColumnType>();
		ColumnType col0 = new ColumnType("id", Hibernate.STRING);	
		ColumnType col1 = new ColumnType("code", Hibernate.STRING);
		ColumnType col2 = new ColumnType("name", Hibernate.STRING);
		ColumnType col3 = new ColumnType("type", Hibernate.STRING);
		ColumnType col4 = new ColumnType("level", Hibernate.INTEGER);
		ColumnType col5 = new ColumnType("parentOrgId", Hibernate.STRING);
		ColumnType col6 = new ColumnType("status", Hibernate.STRING);
		ColumnType col7 = new ColumnType("used", Hibernate.CHARACTER);
		ColumnType col8 = new ColumnType("isUpperCounty", Hibernate.STRING);
		ColumnType col9 = new ColumnType("districtId", Hibernate.STRING);
		ColumnType col10 = new ColumnType("regularChain", Hibernate.STRING);
		scallarList.add(col0);
		scallarList.add(col1);
		scallarList.add(col2);
		scallarList.add(col3);
		scallarList.add(col4);
		scallarList.add(col5);
		scallarList.add(col6);
		scallarList.add(col7);
		scallarList.add(col8);
		scallarList.add(col9);
		scallarList.add(col10);
		// findPageBySql receives the page size, page index and the caller's sort map together with
		// these column types and returns a page of OrgSimpleInfo objects.
		return super.findPageBySql(sql.toString(), args,pageSize,pageIndex,map,scallarList,OrgSimpleInfo.class);
	}
	
	/**
	 * Turns a comma-separated id list into one placeholder per id and returns the matching names
	 * joined with "|", including a trailing "|". For ids "a,b" the SQL ends in ( ?,? ) and two
	 * hits named North and South give "North|South|". Names come back in database order, not the
	 * order of ids, and unknown ids are simply absent. A null or empty ids string, or no hits,
	 * gives an empty string.
	 */
	@Override
	public String findorgNames(String ids) {
		if (logger.isTraceEnabled()) {
			logger.trace("enter"+this.getClass().getSimpleName()+"-->method: findorgNames() ");
		}
		if(ids ==null||ids.length()<1){
			return "";
		}
		StringBuffer bf=new StringBuffer();
		StringBuffer result=new StringBuffer();
		StringBuffer sql=new StringBuffer();
		List<Object> args=new ArrayList<Object>(0);
		sql.append("select org.name as name from ytmdm.t_mdm_org org  ").append("   where org.id in ( ");
		// split drops trailing empty strings, so "a,b," also yields two ids.
		String[] id = ids.split(",");
		for (int j = 0; j < id.length; j++) {
			bf.append("?");
			args.add(id[j]);
			bf.append(",");
		}
		String functionwhere = bf.toString();
		// substring removes the comma appended after the last placeholder.
		functionwhere = functionwhere.substring(0, functionwhere.length() - 1);
		sql.append(functionwhere + " ) ");
		List<ColumnType> scallarList = new ArrayList<ColumnType>();
		ColumnType col = new ColumnType("name", Hibernate.STRING);
		
		scallarList.add(col);
		List<OrgSimpleInfo> alist = super.findBySql(sql.toString(),args,null, scallarList, OrgSimpleInfo.class);
		if(alist!=null&&alist.size()>0){
			for(int k=0;k<alist.size();k++){
				result.append(alist.get(k).getName()).append("|");
			}
			return result.toString();
		}else{
			return "";
		}
	}
	
	
	/**
	 * HQL search over valid, used organisations limited to recordsSize rows, 10 when it is null or
	 * 0. One term is matched three ways: code contains it upper-cased, name contains it as typed,
	 * or pinYin starts with it lower-cased; "bj" binds "%BJ%", "%bj%" and "bj%". recordsSize and 0
	 * are passed to the inherited find alongside the query and its arguments.
	 */
	@Override
	public List<OrgSimpleInfo> findOrgByCodeNamePinYin(
			String orgCodeOrNameOrPinYin, Integer recordsSize) {
		if (logger.isTraceEnabled()) {
			logger.trace("enter"+this.getClass().getSimpleName()+"-->method: findOrgByCodeNamePinYin() ");
		}
		StringBuffer hql = new StringBuffer();
		hql.append(" from cn.com.torbevik.coresystem.module.commons.mdm.domain.OrgSimpleInfo where  ");
		List<Object> args = new ArrayList<Object>(0);
		args.add('Y');
		hql.append(" used=?");
		hql.append(" and status=?");
		args.add("VALID");
		if(recordsSize==null||recordsSize==0){
			recordsSize=10;
		}
		if (!StringUtils.isEmpty(orgCodeOrNameOrPinYin)) {
			hql.append(" and (code like ?" +" or name like ?" +" or pinYin like ?" +  ") ");
			args.add("%" + orgCodeOrNameOrPinYin.toUpperCase().trim() + "%");
			args.add("%" + orgCodeOrNameOrPinYin.trim() + "%");
			args.add(orgCodeOrNameOrPinYin.toLowerCase().trim()+ "%");
		}
		hql.append(" order by displayOrder asc,name asc");
		List<OrgSimpleInfo> list = super.find(hql.toString(), args, recordsSize, 0);		
		return list;
	}



	/**
	 * Defaults status to VALID and used to Y and goes through the eight-argument overload, which
	 * sets subOrg true, to the full version with no isUpperCounty filter.
	 */
	@Override
	public List<OrgSimpleInfo> findUniversalOrg(String parentOrgCode,
			String[] orgTypes, String[] functions,
			String orgCodeOrNameOrPinYin, String districtIds,
			Integer recordsSize) {
		return findUniversalOrg(parentOrgCode, orgTypes, functions,
				orgCodeOrNameOrPinYin, districtIds, recordsSize,
				"VALID","Y");
	}

	/**
	 * Adds a null isUpperCounty and delegates to the full version.
	 */
	@Override
	public List<OrgSimpleInfo> findUniversalOrg(String parentOrgCode, String[] orgTypes, String[] functions,
			String orgCodeOrNameOrPinYin, String districtIds, Integer recordsSize, String status, String used, boolean subOrg) {
		return findUniversalOrg(parentOrgCode, orgTypes, functions,
				orgCodeOrNameOrPinYin, districtIds, recordsSize,
				status,used,subOrg,null);
	}
	
	/**
	 * Sets subOrg to true, so the whole subtree under parentOrgCode is searched.
	 */
	@Override
	public List<OrgSimpleInfo> findUniversalOrg(String parentOrgCode,
			String[] orgTypes, String[] functions,
			String orgCodeOrNameOrPinYin, String districtIds,
			Integer recordsSize,String status,String used) {
		return findUniversalOrg(parentOrgCode, orgTypes, functions,
				orgCodeOrNameOrPinYin, districtIds, recordsSize,
				status,used,true);
	}
	
	/**
	 * Native search for organisations under parentOrgCode, capped at recordsSize rows (10 when
	 * null or 0). A null parentOrgCode raises ServiceException before any query. subOrg false
	 * limits the result to direct children of the organisation with that code; subOrg true matches
	 * the whole subtree through whole_org_id, except when parentOrgCode equals 999999 in any case,
	 * which leaves the tree unfiltered. With a function list the function table is joined and
	 * distinct keeps one row per organisation.
	 */
	@Override
	public List<OrgSimpleInfo> findUniversalOrg(String parentOrgCode,
			String[] orgTypes, String[] functions,
			String orgCodeOrNameOrPinYin, String districtIds,
			Integer recordsSize,String status,String used,boolean subOrg,String isUpperCounty) {
		if (logger.isTraceEnabled()) {
			logger.trace("enter" + this.getClass().getSimpleName()
					+ "-->method: findUniversalOrg() ");
		}
		
		if(parentOrgCode == null) {
			throw new ServiceException("parentOrgCode不能为空！");
		}
		
		StringBuffer sql = new StringBuffer();
		StringBuffer bf = new StringBuffer();
		List<Object> args = new ArrayList<Object>(0);
		if(recordsSize==null||recordsSize==0){
			recordsSize=10;
		}
		if(functions!=null&&functions.length>0){
			sql.append(" select distinct  org.id as id,org.code as code, org.name as name ,org.type as type,org.levels " +
					"as \"level\",org.displayorder as  displayorder,org.DISTRICT_ID as districtId  " +
					" from ytmdm.t_mdm_org org, ytmdm.t_mdm_org_function fun ").append(" where  org.id = fun.org_id");
			if (!StringUtils.isEmpty(status)) {
				sql.append(" and org.status=?");
				args.add(status);
			}
			if (!StringUtils.isEmpty(used)) {
				sql.append(" and org.used=?");
				args.add(used);
			}
			
			//subOrg为false时,查询第一层级机构 e.g 查询中心
			if(!subOrg && StringUtils.isNotEmpty(parentOrgCode)){
				// Direct children only: parent_id must equal the id found for the trimmed,
				// upper-cased code. In this branch an empty parentOrgCode skips both this and the
				// subtree clause.
				sql.append(" and org.parent_id ").append(" =(select id from ytmdm.t_mdm_org orgin where  orgin.code = ?)  ");
				args.add(parentOrgCode.toUpperCase().trim());
			}else{
				if(StringUtils.isNotEmpty(parentOrgCode) && !"999999".equalsIgnoreCase(parentOrgCode)){
					// Subtree match: the pattern is built in SQL by concatenating '%|', the
					// subquery's id and '|%', so only the code is bound.
					sql.append(" and org.whole_org_id ").append("like '%|'||(select id from ytmdm.t_mdm_org orgin where  orgin.code = ?)||'|%' ");
					args.add(parentOrgCode.toUpperCase().trim());
				}
			}
		}else{
			sql.append(" select  distinct  org.id as id,org.code as code, org.name as name ,org.type as type,org.levels as \"level\", org.displayorder as  displayorder,org.DISTRICT_ID as districtId " +
					" from ytmdm.t_mdm_org org ").append(" where 1=1");
			
			// Without functions the tree filter is written before status and used, and the
			// arguments are added in that same order.
			if(!subOrg){
				sql.append(" and org.parent_id ").append(" =(select id from ytmdm.t_mdm_org orgin where  orgin.code = ?)  ");
				args.add(parentOrgCode.toUpperCase().trim());
			}else{
				if(!"999999".equalsIgnoreCase(parentOrgCode)){
					sql.append(" and org.whole_org_id ").append("like '%|'||(select id from ytmdm.t_mdm_org orgin where  orgin.code = ?)||'|%' ");
					args.add(parentOrgCode.toUpperCase().trim());
				}
			}
			
			if (!StringUtils.isEmpty(status)) {
				sql.append(" and org.status=?");
				args.add(status);
			}
			if (!StringUtils.isEmpty(used)) {
				sql.append(" and org.used=?");
				args.add(used);
			}
		}
		
		if(!StringUtils.isEmpty(isUpperCounty)){
			sql.append(" and org.is_upper_county=?");
			args.add(isUpperCounty);
		}
		
		// orgTypes and functions are bound exactly as given, with no trimming or upper-casing.
		if (orgTypes!=null&&orgTypes.length>0) {
			sql.append(" and org.type in ( ");
			for (int j = 0; j < orgTypes.length; j++) {
				bf.append("?");
				args.add(orgTypes[j]);
				bf.append(",");
			}
			String typewhere = bf.toString();
			typewhere = typewhere.substring(0, typewhere.length() - 1);
			sql.append(typewhere + " ) ");
		}
		
		if(functions!=null&&functions.length>0){
			sql.append(" and fun.FUNCTIONS in ( ");
			// bf is replaced so the function placeholders do not repeat the type placeholders
			// already written.
			bf=new StringBuffer();
			for (int j = 0; j < functions.length; j++) {
				bf.append("?");
				args.add(functions[j]);
				bf.append(",");
			}
			String functionwhere = bf.toString();
			functionwhere = functionwhere.substring(0, functionwhere.length() - 1);
			sql.append(functionwhere + " ) ");		
		}
		
		if(!StringUtils.isEmpty(districtIds)){
			sql.append(" and org.district_id in (").append(districtIds).append(")");
		}
		
		//CODE OR NAME OR PINYIN
		if(StringUtils.isNotEmpty(orgCodeOrNameOrPinYin)){
			sql.append(" and (org.code like ? or org.name like ? or org.pin_yin like ?)");
			args.add("%" + orgCodeOrNameOrPinYin.toUpperCase().trim() + "%");
			args.add("%" + orgCodeOrNameOrPinYin.trim() + "%");
			args.add(orgCodeOrNameOrPinYin.toLowerCase().trim()+ "%");
		}
	
		// The ORDER BY sits inside the query that is wrapped below, so ROWNUM counts rows already
		// sorted by display order and name and the cap keeps the first recordsSize of that order.
		sql.append(" order by org.displayorder asc,org.name asc");
		
		List<ColumnType> scallarList = new ArrayList<ColumnType>();
		ColumnType col0 = new ColumnType("id", Hibernate.STRING);	
		ColumnType col1 = new ColumnType("code", Hibernate.STRING);
		ColumnType col2 = new ColumnType("name", Hibernate.STRING);
		ColumnType col3 = new ColumnType("type", Hibernate.STRING);
		ColumnType col4 = new ColumnType("level", Hibernate.INTEGER);
		ColumnType col5 = new ColumnType("districtId", Hibernate.STRING);
		scallarList.add(col0);
		scallarList.add(col1);
		scallarList.add(col2);
		scallarList.add(col3);
		scallarList.add(col4);
		scallarList.add(col5);
		
		// row limit bound to the rownum placeholder
		args.add(recordsSize);
		// The outer select * keeps the inner aliases, so the same ColumnType list describes the
		// wrapped query.
		return super.findBySql("select * from (" + sql.toString() + ")   where rownum <= ?",args, null, scallarList, OrgSimpleInfo.class);
	}
	
	
	/**
	 * Applies the same filters as the paged search, minus parentId, without paging, and flattens
	 * the hits into three strings: ids each followed by ",", codes each followed by "|", names
	 * each followed by "|". Hits (1, A, North) and (2, B, South) give "1,2,", "A|B|" and
	 * "North|South|"; no hits give three empty strings. The sort map goes to findBySql where other
	 * callers pass null.
	 */
	@Override
	public String[] findOrgByTypeAndFunction(String topOrgId,
			String type, List<String> functions, String code, String name,
			String status, String used, String districtIds, String sqlParm,
			String sqlForNotExist, Map<String, String> map,
			String searchSqlForExist, String searchIsUpperCounty) {
		if (logger.isTraceEnabled()) {
			logger.trace("enter"+this.getClass().getSimpleName()+"-->method: findOrgByTypeAndFunction() ");
		}
		StringBuffer sql = new StringBuffer();
		StringBuffer bf = new StringBuffer();
		List<Object> args = new ArrayList<Object>(0);
		if (functions != null && functions.size() > 0) {
			sql.append(" select distinct  org.id as id,org.code as code, org.name as name ,org.type as type," +
					"org.levels as \"level\",org.displayorder as  displayorder,org.parent_id as parentOrgId," +
					"org.status as status,org.used as used,org.is_upper_county as isUpperCounty" +
					" from ytmdm.t_mdm_org org, ytmdm.t_mdm_org_function fun ").append(" where  org.id = fun.org_id ");
		} else {
			sql.append(" select  distinct  org.id as id,org.code as code, org.name as name ,org.type as type," +
					"org.levels as \"level\", org.displayorder as  displayorder," +
					"org.parent_id as parentOrgId,org.status as status,org.used as used," +
					"org.is_upper_county as isUpperCounty from ytmdm.t_mdm_org org ").append(" where 1=1 ");
		}
		if (!StringUtils.isEmpty(status)) {
			sql.append(" and org.status=?");
			args.add(status);
		}
		if (!StringUtils.isEmpty(used)) {
			sql.append(" and org.used=?");
			args.add(used);
		}
		if (!StringUtils.isEmpty(topOrgId)) {
			sql.append(" and org.whole_Org_Id like ?");
			args.add("%" + "|" + topOrgId + "|"+ "%");
		}
		if(!StringUtils.isEmpty(sqlParm)){
			sql.append(" and org.code not in(");
			sql.append(sqlParm);
			sql.append(")");
		}
		if(!StringUtils.isEmpty(sqlForNotExist)){
			sql.append(" and not exists(");
			sql.append(sqlForNotExist);
			sql.append(")");
		}
		if(!StringUtils.isEmpty(searchSqlForExist)){
			sql.append(" and exists(");
			sql.append(searchSqlForExist);
			sql.append(")");
		}
		if (!StringUtils.isEmpty(type)) {
			sql.append(" and org.type =?");
			args.add(type);
		}
		if (!StringUtils.isEmpty(code)) {
			sql.append(" and org.code like ?");
			args.add("%" + code.toUpperCase().trim() + "%");
		}
		if (!StringUtils.isEmpty(name)) {
			sql.append(" and org.name like ?");
			args.add("%" + name.trim() + "%");
		}
		if (!StringUtils.isEmpty(searchIsUpperCounty)) {
			sql.append(" and org.is_upper_county = ?");
			args.add(searchIsUpperCounty);
		}
		if(!StringUtils.isEmpty(districtIds)){
			sql.append(" and org.district_id in (").append(districtIds).append(")");
		}
		if (functions != null && functions.size() > 0) {
			sql.append(" and fun.status=?");
			args.add("VALID");
			sql.append(" and fun.functions in ( ");
			Iterator<String> itr = functions.iterator();
			while (itr.hasNext()) {
				String functioncode = itr.next();
				bf.append("?");
				args.add(functioncode.toUpperCase().trim());
				if (itr.hasNext()) {
					bf.append(",");
				}
			}
			sql.append(bf.toString()).append(" ) ");
		}
		List<ColumnType> scallarList = new ArrayList<ColumnType>();
		ColumnType col0 = new ColumnType("id", Hibernate.STRING);	
		ColumnType col1 = new ColumnType("code", Hibernate.STRING);
		ColumnType col2 = new ColumnType("name", Hibernate.STRING);
		ColumnType col3 = new ColumnType("type", Hibernate.STRING);
		ColumnType col4 = new ColumnType("level", Hibernate.INTEGER);
		ColumnType col5 = new ColumnType("parentOrgId", Hibernate.STRING);
		ColumnType col6 = new ColumnType("status", Hibernate.STRING);
		ColumnType col7 = new ColumnType("used", Hibernate.CHARACTER);
		ColumnType col8 = new ColumnType("isUpperCounty", Hibernate.STRING);
		scallarList.add(col0);
		scallarList.add(col1);
		scallarList.add(col2);
		scallarList.add(col3);
		scallarList.add(col4);
		scallarList.add(col5);
		scallarList.add(col6);
		scallarList.add(col7);
		scallarList.add(col8);
		List<OrgSimpleInfo> list = super.findBySql(sql.toString(), args, map, scallarList, OrgSimpleInfo.class);
	
		String[] result=new String[3];
		StringBuffer[] resultbuffer=new StringBuffer[3];
		resultbuffer[0]=new StringBuffer();
		resultbuffer[1]=new StringBuffer();
		resultbuffer[2]=new StringBuffer();
		if (list != null && list.size() > 0) {
			Iterator<OrgSimpleInfo> itr = list.iterator();
			while (itr.hasNext()) {
				OrgSimpleInfo org1 = itr.next();
				resultbuffer[0].append(org1.getId());
				resultbuffer[1].append(org1.getCode());
				resultbuffer[2].append(org1.getName());
				resultbuffer[0].append(",");
				resultbuffer[1].append("|");
				resultbuffer[2].append("|");
			}
		}
		result[0]=resultbuffer[0].toString();
		result[1]=resultbuffer[1].toString();
		result[2]=resultbuffer[2].toString();
		return result;
	}
	
	
	/**
	 * Lists valid, used organisations that are valid members of the given group and returns ids
	 * joined by "," and names joined by "|", each separator also trailing. With no members both
	 * strings stay empty. The four bound values follow the placeholders: group id, organisation
	 * status, used flag, membership status.
	 */
	public String[] findorgNamesByGroupId(String groupId) {
		if (logger.isTraceEnabled()) {
			logger.trace("enter"+this.getClass().getSimpleName()+"-->method: findorgNamesByGroupId() ");
		}
		String[] returnString = new String[2];
		returnString[0] = "";
		returnString[1] = "";
		
		StringBuffer result1=new StringBuffer();
		StringBuffer result2=new StringBuffer();
		StringBuffer sql=new StringBuffer();
		List<Object> args=new ArrayList<Object>(0);
		sql.append("select a.name  as name,a.id as id  from t_mdm_org a  ,t_mdm_org_group_org b where  a.id =b.org_id ")
			.append("and b.org_group_id=? and a.status=? and a.used=? and b.status=? ");
		List<ColumnType> scallarList = new ArrayList<ColumnType>();
		ColumnType col1 = new ColumnType("name", Hibernate.STRING);
		ColumnType col2 = new ColumnType("id", Hibernate.STRING);
		scallarList.add(col1);
		scallarList.add(col2);
		args.add(groupId);
		args.add("VALID");
		args.add('Y');
		args.add("VALID");
		List<OrgSimpleInfo> alist = super.findBySql(sql.toString(), args, null, scallarList, OrgSimpleInfo.class);
		if(alist!=null&&alist.size()>0){
			for(int k=0;k<alist.size();k++){
				result1.append(alist.get(k).getId()).append(",");
				result2.append(alist.get(k).getName()).append("|");
			}
			returnString[0]=result1.toString();
			returnString[1]=result2.toString();
		}
		return  returnString;
	}



	/**
	 * Pages through valid organisations that are not yet a valid member of any valid group
	 * matching priceTypeId, exectuteOrgCode and the startOrEnd group type. The subquery collects
	 * member org ids of such groups, and the left join with n.fid is null keeps only organisations
	 * absent from it. Returns null when any of those three keys is empty; the used flag is not
	 * checked.
	 */
	@Override
	public IPage<OrgSimpleInfo> findNotInGroupOrg(String priceTypeId,
			String exectuteOrgCode, String startOrEnd, String orgType,
			String code, String name, String districtId, int pageSize,
			int pageIndex, Map<String, String> sortMap, IUser user) {
		if (logger.isTraceEnabled()) {
			logger.trace("enter"+this.getClass().getSimpleName()+"-->method: findNotInGroupOrg() ");
		}
		if (StringUtils.isEmpty(priceTypeId) || StringUtils.isEmpty(exectuteOrgCode)||StringUtils.isEmpty(startOrEnd)) {
			return null;
		}
		StringBuffer sql = new StringBuffer();
		List<Object> args = new ArrayList<Object>(0);
		sql.append(" select o.id as id,o.code as code ,o.name as name ,o.type as type from ytmdm.t_mdm_org o left join ")
		   .append(" (select distinct ogo.org_id fid from ytmdm.t_mdm_org_group_org ogo left join ytmdm.t_mdm_org_group og on ogo.org_group_id=og.id ")
		   .append(" where og.price_type_id=? and og.org_code=? and og.type=? and ogo.status=? and og.status=?)")
		   .append(" n on o.id = n.fid where n.fid is null and o.status=? ");
		args.add(priceTypeId);
		args.add(exectuteOrgCode);
		args.add(startOrEnd);
		args.add("VALID");
		args.add("VALID");
		args.add("VALID");
		if(StringUtils.isNotEmpty(orgType)){
			sql.append(" and o.type=?");
			args.add(orgType);
			// For SUB_DEPARTMENT the result is further limited to the subtree of the user's
			// belongToOrgId, written into the SQL as a literal %|id|% pattern rather than a bound
			// value. user is dereferenced only in this case.
			if(orgType.equalsIgnoreCase("SUB_DEPARTMENT")){
				String belongid=user.getBelongToOrgId();
				sql.append(" and o.whole_org_id like '%|").append(belongid).append("|%'");
			}
		}
		if(StringUtils.isNotEmpty(code)){
			sql.append(" and o.code like ? ");
			args.add("%" + code.toUpperCase().trim() + "%");
		}
		if(StringUtils.isNotEmpty(name)){
			sql.append(" and o.name like ? ");
			args.add("%" + name.trim() + "%");
		}
		// districtId is matched anywhere inside the district's full_path_id, with no | delimiters,
		// so it acts as a plain substring test.
		if(StringUtils.isNotEmpty(districtId)){
			sql.append("and exists (select * from ytmdm.t_mdm_org inorg ,ytmdm.t_mdm_district dist where  inorg.id=o.id and inorg.district_id=dist.id and dist.full_path_id like ? )");
			args.add("%"+districtId+"%");
		}
		List<ColumnType> scallarList = new ArrayList<ColumnType>();
		ColumnType col0 = new ColumnType("id", Hibernate.STRING);
		ColumnType col1 = new ColumnType("code", Hibernate.STRING);
		ColumnType col2 = new ColumnType("name", Hibernate.STRING);
		ColumnType col3 = new ColumnType("type", Hibernate.STRING);
		scallarList.add(col0);
		scallarList.add(col1);
		scallarList.add(col2);
		scallarList.add(col3);
		return super.findPageBySql(sql.toString(), args,pageSize,pageIndex,sortMap, scallarList, OrgSimpleInfo.class);
	}
	
	/**
	 * Unlike findNotInGroupOrg, this returns every valid organisation and flags membership: the
	 * subquery is limited to nowOrgGroupId, and isSelected is 'Y' when the joined row's group
	 * equals nowOrgGroupId, otherwise 'N'. searchUsed "Y" keeps only selected organisations, any
	 * other non-empty value only unselected ones, and an empty value keeps both.
	 */
	@Override
	public IPage<OrgSimpleInfo> findNotInGroupOrg2(String searchUsed,String nowOrgGroupId,String priceTypeId,
			String exectuteOrgCode, String startOrEnd, String orgType,
			String code, String name, String districtId, int pageSize,
			int pageIndex, Map<String, String> sortMap, IUser user) {
		if (logger.isTraceEnabled()) {
			logger.trace("enter"+this.getClass().getSimpleName()+"-->method: findNotInGroupOrg2() ");
		}
		if (StringUtils.isEmpty(priceTypeId) || StringUtils.isEmpty(exectuteOrgCode)||StringUtils.isEmpty(startOrEnd)) {
			return null;
		}
		StringBuffer sql = new StringBuffer();
		List<Object> args = new ArrayList<Object>(0);
		sql.append(" select o.id as id,o.code as code ,o.name as name ,o.type as type , CASE  n.selected WHEN  ? THEN  'Y' else 'N'  END as isSelected  ")
		   .append(" from ytmdm.t_mdm_org o left join ")
		   .append(" (select distinct ogo.org_id fid ,ogo.org_group_id selected from ytmdm.t_mdm_org_group_org ogo left join ytmdm.t_mdm_org_group og on ogo.org_group_id=og.id ")
		   .append(" where og.price_type_id=? and og.org_code=? and og.type=? and ogo.status=? and og.status=? ");
		     sql.append(new StringBuilder().append("   and ogo.org_group_id=? ) n ").
		    		 append(" on o.id = n.fid where   o.status=? ").toString());
		// nowOrgGroupId is bound twice because the CASE in the select list holds the first
		// placeholder and the subquery's org_group_id the seventh; args follow the textual order
		// exactly.
		args.add(nowOrgGroupId);
		args.add(priceTypeId);
		args.add(exectuteOrgCode);
		args.add(startOrEnd);
		args.add("VALID");
		args.add("VALID");
		args.add(nowOrgGroupId);
		args.add("VALID");
		if(StringUtils.isNotEmpty(searchUsed)){
		   if(searchUsed.equals("Y")){
		      sql.append(" and  n.selected =? ");
		      args.add(nowOrgGroupId);
		    }else{
		      sql.append(" and n.selected is null ");
		   }
		 }
		if(StringUtils.isNotEmpty(orgType)){
			sql.append(" and o.type=?");
			args.add(orgType);
			if(orgType.equalsIgnoreCase("SUB_DEPARTMENT")){
				String belongid=user.getBelongToOrgId();
				sql.append(" and o.whole_org_id like '%|").append(belongid).append("|%'");
			}
		}
		if(StringUtils.isNotEmpty(code)){
			sql.append(" and o.code like ? ");
			args.add("%" + code.toUpperCase().trim() + "%");
		}
		if(StringUtils.isNotEmpty(name)){
			sql.append(" and o.name like ? ");
			args.add("%" + name.trim() + "%");
		}
		if(StringUtils.isNotEmpty(districtId)){
			sql.append("and exists (select * from ytmdm.t_mdm_org inorg ,ytmdm.t_mdm_district dist where  inorg.id=o.id and inorg.district_id=dist.id and dist.full_path_id like ? )");
			args.add("%"+districtId+"%");
		}
		List<ColumnType> scallarList = new ArrayList<ColumnType>();
		ColumnType col0 = new ColumnType("id", Hibernate.STRING);
		ColumnType col1 = new ColumnType("code", Hibernate.STRING);
		ColumnType col2 = new ColumnType("name", Hibernate.STRING);
		ColumnType col3 = new ColumnType("type", Hibernate.STRING);
		ColumnType col4 = new ColumnType("isSelected", Hibernate.STRING);
		scallarList.add(col0);
		scallarList.add(col1);
		scallarList.add(col2);
		scallarList.add(col3);
		scallarList.add(col4);
		return super.findPageBySql(sql.toString(), args,pageSize,pageIndex,sortMap, scallarList, OrgSimpleInfo.class);
	}
	
	
	/**
	 * Build-group variant. When startOrEnd ends with "start" it excludes organisations that are
	 * valid members of a valid build group of that type, using the same left-join test as
	 * findNotInGroupOrg; any other value lists every valid, used organisation with no exclusion.
	 * Null only when startOrEnd is empty.
	 */
	@Override
	public IPage<OrgSimpleInfo> findNotInGroupBuildOrg(String exectuteOrgCode,
			String startOrEnd, String orgType, String code, String name,
			String districtId, int pageSize, int pageIndex,
			Map<String, String> sortMap, IUser user) {
		if (logger.isTraceEnabled()) {
			logger.trace("enter"+this.getClass().getSimpleName()+"-->method: findNotInGroupOrg() ");
		}
		if (StringUtils.isEmpty(startOrEnd)) {
			return null;
		}
		StringBuffer sql = new StringBuffer();
		List<Object> args = new ArrayList<Object>(0);
		// endsWith sends any value ending in "start" to the exclusion branch, and the full value
		// is bound as the group type.
		if(startOrEnd.endsWith("start")){
			sql.append(" select o.id as id,o.code as code ,o.name as name ,o.type as type from ytmdm.t_mdm_org o left join ")
			   .append(" (select distinct ogo.org_id fid from ytmdm.t_mdm_org_group_build_org ogo left join ytmdm.t_mdm_org_group_build og on ogo.org_group_id=og.id ")
			   .append(" where   og.type=? and ogo.status=? and og.status=?)")
			   .append(" n on o.id = n.fid where n.fid is null and o.status=? and o.used=? ");
			args.add(startOrEnd);
			args.add("VALID");
			args.add("VALID");
			args.add("VALID");
			args.add('Y');
		}else{
			sql.append(" select o.id as id, o.code as code, o.name as name, o.type as type from ytmdm.t_mdm_org o where o.status=? and o.used=?");
			args.add("VALID");
			args.add('Y');
		}
		if(StringUtils.isNotEmpty(orgType)){
			sql.append(" and o.type=?");
			args.add(orgType);
			if(orgType.equalsIgnoreCase("SUB_DEPARTMENT")){
				String belongid=user.getBelongToOrgId();
				sql.append(" and o.whole_org_id like '%|").append(belongid).append("|%'");
			}
		}
		if(StringUtils.isNotEmpty(code)){
			sql.append(" and o.code like ? ");
			args.add("%" + code.toUpperCase().trim() + "%");
		}
		if(StringUtils.isNotEmpty(name)){
			sql.append(" and o.name like ? ");
			args.add("%" + name.trim() + "%");
		}
		if(StringUtils.isNotEmpty(districtId)){
			sql.append("and exists (select * from ytmdm.t_mdm_org inorg ,ytmdm.t_mdm_district dist where  inorg.id=o.id and inorg.district_id=dist.id and dist.full_path_id like ? )");
			args.add("%"+districtId+"%");
		}
		List<ColumnType> scallarList = new ArrayList<ColumnType>();
		ColumnType col0 = new ColumnType("id", Hibernate.STRING);
		ColumnType col1 = new ColumnType("code", Hibernate.STRING);
		ColumnType col2 = new ColumnType("name", Hibernate.STRING);
		ColumnType col3 = new ColumnType("type", Hibernate.STRING);
		scallarList.add(col0);
		scallarList.add(col1);
		scallarList.add(col2);
		scallarList.add(col3);
		return super.findPageBySql(sql.toString(), args,pageSize,pageIndex,sortMap, scallarList, OrgSimpleInfo.class);
	}

	/**
	 * Pages through valid organisations that are valid members of orgGroupId, returning the member
	 * row's version_no as versionNo. Null for an empty orgGroupId.
	 */
	@Override
	public IPage<OrgSimpleInfo> findOrgInGroup(String orgGroupId,String orgType,String code,String name,String districtId,int pageSize,int pageIndex,Map<String,String> sortMap){
		if (logger.isTraceEnabled()) {
			logger.trace("enter"+this.getClass().getSimpleName()+"-->method: findOrgInGroup() ");
		}
		if (StringUtils.isEmpty(orgGroupId)) {
			return null;
		}
		StringBuffer sql = new StringBuffer();
		List<Object> args = new ArrayList<Object>(0);
		sql.append(" select o.id as id,o.code as code ,o.name as name ,o.type as type,ogo.version_no as versionNo from ytmdm.t_mdm_org_group_org ogo,ytmdm.t_mdm_org o ")
		   .append(" where ogo.org_id=o.id and ogo.org_group_id=? and ogo.status=? and o.status=?  ");
		args.add(orgGroupId);
		args.add("VALID");
		args.add("VALID");
		if(StringUtils.isNotEmpty(orgType)){
			sql.append(" and o.type=?");
			args.add(orgType);
		}
		if(StringUtils.isNotEmpty(code)){
			sql.append(" and o.code like ? ");
			args.add("%" + code.toUpperCase().trim() + "%");
		}
		if(StringUtils.isNotEmpty(name)){
			sql.append(" and o.name like ? ");
			args.add("%" + name.trim() + "%");
		}
		if(StringUtils.isNotEmpty(districtId)){
			sql.append("and exists (select * from ytmdm.t_mdm_org inorg ,ytmdm.t_mdm_district dist where  inorg.id=o.id and inorg.district_id=dist.id and dist.full_path_id like ? )");
			args.add("%"+districtId+"%");
		}
		List<ColumnType> scallarList = new ArrayList<ColumnType>();
		ColumnType col0 = new ColumnType("id", Hibernate.STRING);
		ColumnType col1 = new ColumnType("code", Hibernate.STRING);
		ColumnType col2 = new ColumnType("name", Hibernate.STRING);
		ColumnType col3 = new ColumnType("type", Hibernate.STRING);
		ColumnType col4 = new ColumnType("versionNo", Hibernate.LONG);
		scallarList.add(col0);
		scallarList.add(col1);
		scallarList.add(col2);
		scallarList.add(col3);
		scallarList.add(col4);
		return super.findPageBySql(sql.toString(), args,pageSize,pageIndex,sortMap, scallarList, OrgSimpleInfo.class);
	}
	
	
	/**
	 * Same membership search, adding the member row id and its start and end dates, and keeping
	 * only rows whose end_date is not earlier than the value DateUtils.getStartDatetime returns
	 * for the current time.
	 */
	@Override
	public IPage<OrgSimpleInfo> findOrgInGroup2(String orgGroupId,
			String orgType, String code, String name, String districtId,
			int pageSize, int pageIndex, Map<String, String> sortMap) {
		if (logger.isTraceEnabled()) {
			logger.trace("enter"+this.getClass().getSimpleName()+"-->method: findOrgInGroup() ");
		}
		if (StringUtils.isEmpty(orgGroupId)) {
			return null;
		}
		StringBuffer sql = new StringBuffer();
		List<Object> args = new ArrayList<Object>(0);
		sql.append(" select ogo.id as orgGroupOrgId,o.id as id,o.code as code ,o.name as name ,o.type as type,  ")
			.append("ogo.start_date as startDate,ogo.end_date as endDate," +
				"ogo.version_no as versionNo from ytmdm.t_mdm_org_group_org ogo,ytmdm.t_mdm_org o ")
		   .append(" where ogo.org_id=o.id and ogo.org_group_id=? and ogo.status=? and o.status=?  ")
		   .append(" and ogo.end_date>= ?  ");
		args.add(orgGroupId);
		args.add("VALID");
		args.add("VALID");
		// The cutoff is computed in the application at call time and bound as a Date, so it
		// follows the application's clock, not the database's.
		Date selectDate = DateUtils.getStartDatetime(new Date());
		args.add(selectDate);
		if(StringUtils.isNotEmpty(orgType)){
			sql.append(" and o.type=?");
			args.add(orgType);
		}
		if(StringUtils.isNotEmpty(code)){
			sql.append(" and o.code like ? ");
			args.add("%" + code.toUpperCase().trim() + "%");
		}
		if(StringUtils.isNotEmpty(name)){
			sql.append(" and o.name like ? ");
			args.add("%" + name.trim() + "%");
		}
		if(StringUtils.isNotEmpty(districtId)){
			sql.append("and exists (select * from ytmdm.t_mdm_org inorg ,ytmdm.t_mdm_district dist where  inorg.id=o.id and inorg.district_id=dist.id and dist.full_path_id like ? )");
			args.add("%"+districtId+"%");
		}
		List<ColumnType> scallarList = new ArrayList<ColumnType>();
		ColumnType col0 = new ColumnType("orgGroupOrgId", Hibernate.STRING);
		ColumnType col1 = new ColumnType("id", Hibernate.STRING);
		ColumnType col2 = new ColumnType("code", Hibernate.STRING);
		ColumnType col3 = new ColumnType("name", Hibernate.STRING);
		ColumnType col4 = new ColumnType("type", Hibernate.STRING);
		ColumnType col5 = new ColumnType("startDate", Hibernate.DATE);
		ColumnType col6 = new ColumnType("endDate", Hibernate.DATE);
		ColumnType col7 = new ColumnType("versionNo", Hibernate.LONG);
		scallarList.add(col0);
		scallarList.add(col1);
		scallarList.add(col2);
		scallarList.add(col3);
		scallarList.add(col4);
		scallarList.add(col5);
		scallarList.add(col6);
		scallarList.add(col7);
		return super.findPageBySql(sql.toString(), args,pageSize,pageIndex,sortMap, scallarList, OrgSimpleInfo.class);
	}

	
	/**
	 * Membership listing against the build-group tables, additionally requiring used 'Y' on the
	 * organisation.
	 */
	@Override
	public IPage<OrgSimpleInfo> findOrgInGroupBuild(String orgGroupId,
			String orgType, String code, String name, String districtId,
			int pageSize, int pageIndex, Map<String, String> sortMap) {
		if (logger.isTraceEnabled()) {
			logger.trace("enter"+this.getClass().getSimpleName()+"-->method: findOrgInGroup() ");
		}
		if (StringUtils.isEmpty(orgGroupId)) {
			return null;
		}
		StringBuffer sql = new StringBuffer();
		List<Object> args = new ArrayList<Object>(0);
		sql.append(" select o.id as id,o.code as code ,o.name as name ,o.type as type,ogo.version_no as versionNo from ytmdm.t_mdm_org_group_build_org ogo,ytmdm.t_mdm_org o ")
		   .append(" where ogo.org_id=o.id and ogo.org_group_id=? and ogo.status=? and o.status=? and o.used=? ");
		args.add(orgGroupId);
		args.add("VALID");
		args.add("VALID");
		args.add('Y');
		if(StringUtils.isNotEmpty(orgType)){
			sql.append(" and o.type=?");
			args.add(orgType);
		}
		if(StringUtils.isNotEmpty(code)){
			sql.append(" and o.code like ? ");
			args.add("%" + code.toUpperCase().trim() + "%");
		}
		if(StringUtils.isNotEmpty(name)){
			sql.append(" and o.name like ? ");
			args.add("%" + name.trim() + "%");
		}
		if(StringUtils.isNotEmpty(districtId)){
			sql.append("and exists (select * from ytmdm.t_mdm_org inorg ,ytmdm.t_mdm_district dist where  inorg.id=o.id and inorg.district_id=dist.id and dist.full_path_id like ? )");
			args.add("%"+districtId+"%");
		}
		List<ColumnType> scallarList = new ArrayList<ColumnType>();
		ColumnType col0 = new ColumnType("id", Hibernate.STRING);
		ColumnType col1 = new ColumnType("code", Hibernate.STRING);
		ColumnType col2 = new ColumnType("name", Hibernate.STRING);
		ColumnType col3 = new ColumnType("type", Hibernate.STRING);
		ColumnType col4 = new ColumnType("versionNo", Hibernate.LONG);
		scallarList.add(col0);
		scallarList.add(col1);
		scallarList.add(col2);
		scallarList.add(col3);
		scallarList.add(col4);
		return super.findPageBySql(sql.toString(), args,pageSize,pageIndex,sortMap, scallarList, OrgSimpleInfo.class);
	}
	
	
	public void refreshOrgLayaer(){
	}
	

	/**
	 * Returns contact columns for valid, used organisations whose codes are listed. The left outer
	 * join keeps organisations with no additional-info row, leaving phone, otherPhone, fax and
	 * postalCode null. A null or empty entry in orgCodes is bound as an empty string, and every
	 * code is trimmed and upper-cased. Null for a null or empty array.
	 */
	@Override
	public List<OrgContactInfoDto> findOrgContactInfo(String[] orgCodes) {
		if (logger.isTraceEnabled()) {
			logger.trace("enter"+this.getClass().getSimpleName()+"-->method: findOrgContactInfo() ");
		}
		if(orgCodes==null||orgCodes.length<1){
			return null;
		}
		StringBuffer sql=new StringBuffer();
		StringBuffer bf=new StringBuffer();
		List<Object> args = new ArrayList<Object>(0);
		sql.append(" select a.code as code,a.name as name ,b.manager_phone as phone,b.other_contact_info as otherPhone ")
		   .append(" ,b.fax as fax ,b.postal_code as postalCode from ytmdm.t_mdm_org a left outer join ")
		   .append(" ytmdm.t_mdm_org_add_info b on  a.id = b.org_id where a.status=? and a.used=? ");
		args.add("VALID");
		args.add('Y');
		sql.append(" and a.code in ( ");
		for (int k = 0; k < orgCodes.length; k++) {
			String parmcode = orgCodes[k];
			if(StringUtils.isEmpty(parmcode)){
				parmcode="";
			}
			bf.append("?");
			args.add(parmcode.toUpperCase().trim());
			bf.append(",");
		}
		String codewhere = bf.toString();
		codewhere = codewhere.substring(0, codewhere.length() - 1);
		sql.append(codewhere.toString()).append(" ) ");
		
		List<ColumnType> scallarList = new ArrayList<ColumnType>();
		ColumnType col1 = new ColumnType("code", Hibernate.STRING);
		ColumnType col2 = new ColumnType("name", Hibernate.STRING);
		ColumnType col3 = new ColumnType("phone", Hibernate.STRING);
		ColumnType col4 = new ColumnType("otherPhone", Hibernate.STRING);
		ColumnType col5 = new ColumnType("fax", Hibernate.STRING);
		ColumnType col6 = new ColumnType("postalCode", Hibernate.STRING);
		scallarList.add(col1);
		scallarList.add(col2);
		scallarList.add(col3);
		scallarList.add(col4);
		scallarList.add(col5);
		scallarList.add(col6);
		List<OrgContactInfoDto> list = super.findBySql(sql.toString(), args, null, scallarList, OrgContactInfoDto.class);
		return list;
	}


	/**
	 * Loads every row of the mv_mdm_org view into a new map keyed by code; a later row with the
	 * same code replaces an earlier one. An empty view gives null, not an empty map.
	 */
	@Override
	public Map<String, OrgLayerDto> listAllOrgLayer() {
		if (logger.isTraceEnabled()) {
			logger.trace("entering dao...");
		}

		Map<String, OrgLayerDto> map = new HashMap<String, OrgLayerDto>();
		StringBuffer sql = new StringBuffer();
		List<Object> args = new ArrayList<Object>(0);
		sql.append("select ID as id ,CODE as code,NAME as name,LEVELS as levels,TYPE as type,HQ as hq,")
			.append("MANAGEMENT_AREA as  managementArea,TRANSPORT_CENTER as transportCenter,BRANCH as branch, ")
			.append("SUB_DEPARTMENT as subDepartment,LEVEL6 as level6,LEVEL7 as level7,district_id as districtId from ytmdm.mv_mdm_org ");
		List<ColumnType> scallarList = new ArrayList<ColumnType>();		
			ColumnType col0 = new ColumnType("id", Hibernate.STRING);
			ColumnType col1 = new ColumnType("code", Hibernate.STRING);
			ColumnType col2 = new ColumnType("name", Hibernate.STRING);
			ColumnType col3 = new ColumnType("levels", Hibernate.INTEGER);
			ColumnType col4 = new ColumnType("type", Hibernate.STRING);
			ColumnType col5 = new ColumnType("hq", Hibernate.STRING);
			ColumnType col6 = new ColumnType("managementArea", Hibernate.STRING);
			ColumnType col7 = new ColumnType("transportCenter", Hibernate.STRING);
			ColumnType col8 = new ColumnType("branch", Hibernate.STRING);
			ColumnType col9 = new ColumnType("subDepartment", Hibernate.STRING);
			ColumnType col10 = new ColumnType("level6", Hibernate.STRING);
			ColumnType col11 = new ColumnType("level7", Hibernate.STRING);
			ColumnType col12 = new ColumnType("districtId", Hibernate.STRING);
			scallarList.add(col0);
			scallarList.add(col1);
			scallarList.add(col2);
			scallarList.add(col3);
			scallarList.add(col4);
			scallarList.add(col5);
			scallarList.add(col6);
			scallarList.add(col7);
			scallarList.add(col8);
			scallarList.add(col9);
			scallarList.add(col10);
			scallarList.add(col11);
			scallarList.add(col12);
			List<OrgLayerDto> alist = super.findBySql(sql.toString(), args, null, scallarList, OrgLayerDto.class);
		if (alist != null && alist.size() != 0) {
			for (int k = 0; k < alist.size(); k++) {
				OrgLayerDto object = alist.get(k);
				map.put(object.getCode(), object);
			}
			return map;
		} else {
			return null;
		}
	}
	
	/**
	 * Same as listAllOrgLayer against mv_mdm_org_rpt, with regionManage in place of districtId.
	 */
	@Override
	public Map<String, OrgLayerDto> listAllOrgLayerForExp() {
		if (logger.isTraceEnabled()) {
			logger.trace("entering dao...");
		}

		Map<String, OrgLayerDto> map = new HashMap<String, OrgLayerDto>();
		StringBuffer sql = new StringBuffer();
		List<Object> args = new ArrayList<Object>(0);
		sql.append("select ID as id ,CODE as code,NAME as name,LEVELS as levels,TYPE as type,HQ as hq,")
			.append("MANAGEMENT_AREA as  managementArea,TRANSPORT_CENTER as transportCenter,BRANCH as branch, ")
			.append("SUB_DEPARTMENT as subDepartment,LEVEL6 as level6,LEVEL7 as level7,REGION_MANAGE as regionManage from ytmdm.mv_mdm_org_rpt ");
		List<ColumnType> scallarList = new ArrayList<ColumnType>();		
			ColumnType col0 = new ColumnType("id", Hibernate.STRING);
			ColumnType col1 = new ColumnType("code", Hibernate.STRING);
			ColumnType col2 = new ColumnType("name", Hibernate.STRING);
			ColumnType col3 = new ColumnType("levels", Hibernate.INTEGER);
			ColumnType col4 = new ColumnType("type", Hibernate.STRING);
			ColumnType col5 = new ColumnType("hq", Hibernate.STRING);
			ColumnType col6 = new ColumnType("managementArea", Hibernate.STRING);
			ColumnType col7 = new ColumnType("transportCenter", Hibernate.STRING);
			ColumnType col8 = new ColumnType("branch", Hibernate.STRING);
			ColumnType col9 = new ColumnType("subDepartment", Hibernate.STRING);
			ColumnType col10 = new ColumnType("level6", Hibernate.STRING);
			ColumnType col11 = new ColumnType("level7", Hibernate.STRING);
			ColumnType col12 = new ColumnType("regionManage", Hibernate.STRING);
			scallarList.add(col0);
			scallarList.add(col1);
			scallarList.add(col2);
			scallarList.add(col3);
			scallarList.add(col4);
			scallarList.add(col5);
			scallarList.add(col6);
			scallarList.add(col7);
			scallarList.add(col8);
			scallarList.add(col9);
			scallarList.add(col10);
			scallarList.add(col11);
			scallarList.add(col12);
			List<OrgLayerDto> alist = super.findBySql(sql.toString(), args, null, scallarList, OrgLayerDto.class);
		if (alist != null && alist.size() != 0) {
			for (int k = 0; k < alist.size(); k++) {
				OrgLayerDto object = alist.get(k);
				map.put(object.getCode(), object);
			}
			return map;
		} else {
			return null;
		}
	}

	/**
	 * Single row of mv_mdm_org for an exact code; the code is neither trimmed nor upper-cased. The
	 * trailing space after the view name keeps the appended where clause separate. First row or
	 * null.
	 */
	@Override
	public OrgLayerDto findOrgLayer(String orgCode) {
		if (logger.isTraceEnabled()) {
			logger.trace("entering dao...");
		}
		if(StringUtils.isEmpty(orgCode)){
			return null;
		}
		StringBuffer sql = new StringBuffer();
		List<Object> args = new ArrayList<Object>(0);
		sql.append("select ID as id ,CODE as code,NAME as name,LEVELS as levels,TYPE as type,HQ as hq,")
			.append("MANAGEMENT_AREA as  managementArea,TRANSPORT_CENTER as transportCenter,BRANCH as branch, ")
			.append("SUB_DEPARTMENT as subDepartment,LEVEL6 as level6,LEVEL7 as level7 from ytmdm.mv_mdm_org ");
		List<ColumnType> scallarList = new ArrayList<ColumnType>();		
			ColumnType col0 = new ColumnType("id", Hibernate.STRING);
			ColumnType col1 = new ColumnType("code", Hibernate.STRING);
			ColumnType col2 = new ColumnType("name", Hibernate.STRING);
			ColumnType col3 = new ColumnType("levels", Hibernate.INTEGER);
			ColumnType col4 = new ColumnType("type", Hibernate.STRING);
			ColumnType col5 = new ColumnType("hq", Hibernate.STRING);
			ColumnType col6 = new ColumnType("managementArea", Hibernate.STRING);
			ColumnType col7 = new ColumnType("transportCenter", Hibernate.STRING);
			ColumnType col8 = new ColumnType("branch", Hibernate.STRING);
			ColumnType col9 = new ColumnType("subDepartment", Hibernate.STRING);
			ColumnType col10 = new ColumnType("level6", Hibernate.STRING);
			ColumnType col11 = new ColumnType("level7", Hibernate.STRING);
			sql.append("where code=?");
			args.add(orgCode);
			scallarList.add(col0);
			scallarList.add(col1);
			scallarList.add(col2);
			scallarList.add(col3);
			scallarList.add(col4);
			scallarList.add(col5);
			scallarList.add(col6);
			scallarList.add(col7);
			scallarList.add(col8);
			scallarList.add(col9);
			scallarList.add(col10);
			scallarList.add(col11);
			List<OrgLayerDto> alist = super.findBySql(sql.toString(), args, null, scallarList, OrgLayerDto.class);
		if (alist != null && alist.size() != 0) {
				return alist.get(0);
		} else {
			return null;
		}
	}
	
	/**
	 * Reads mv_mdm_org_stl, which also supplies regionManage; exact code match, first row or null,
	 * and null for an empty code.
	 */
	@Override
	public OrgLayerDto findOrgLayerForOrd(String orgCode) {
		if (logger.isTraceEnabled()) {
			logger.trace("entering dao...");
		}
		if(StringUtils.isEmpty(orgCode)){
			return null;
		}
		StringBuffer sql = new StringBuffer();
		List<Object> args = new ArrayList<Object>(0);
		sql.append("select ID as id ,CODE as code,NAME as name,LEVELS as levels,TYPE as type,HQ as hq,")
			.append("MANAGEMENT_AREA as  managementArea,REGION_MANAGE as regionManage,TRANSPORT_CENTER as transportCenter,BRANCH as branch, ")
			.append("SUB_DEPARTMENT as subDepartment,LEVEL6 as level6,LEVEL7 as level7 from ytmdm.mv_mdm_org_stl ");
		List<ColumnType> scallarList = new ArrayList<ColumnType>();		
			ColumnType col0 = new ColumnType("id", Hibernate.STRING);
			ColumnType col1 = new ColumnType("code", Hibernate.STRING);
			ColumnType col2 = new ColumnType("name", Hibernate.STRING);
			ColumnType col3 = new ColumnType("levels", Hibernate.INTEGER);
			ColumnType col4 = new ColumnType("type", Hibernate.STRING);
			ColumnType col5 = new ColumnType("hq", Hibernate.STRING);
			ColumnType col6 = new ColumnType("managementArea", Hibernate.STRING);
			ColumnType col7 = new ColumnType("regionManage", Hibernate.STRING);
			ColumnType col8 = new ColumnType("transportCenter", Hibernate.STRING);
			ColumnType col9 = new ColumnType("branch", Hibernate.STRING);
			ColumnType col10 = new ColumnType("subDepartment", Hibernate.STRING);
			ColumnType col11 = new ColumnType("level6", Hibernate.STRING);
			ColumnType col12 = new ColumnType("level7", Hibernate.STRING);
			sql.append("where code=?");
			args.add(orgCode);
			scallarList.add(col0);
			scallarList.add(col1);
			scallarList.add(col2);
			scallarList.add(col3);
			scallarList.add(col4);
			scallarList.add(col5);
			scallarList.add(col6);
			scallarList.add(col7);
			scallarList.add(col8);
			scallarList.add(col9);
			scallarList.add(col10);
			scallarList.add(col11);
			scallarList.add(col12);
			List<OrgLayerDto> alist = super.findBySql(sql.toString(), args, null, scallarList, OrgLayerDto.class);
		if (alist != null && alist.size() != 0) {
				return alist.get(0);
		} else {
			return null;
		}
	}
	
	/**
	 * Reads mv_mdm_org_rpt with both regionManage and districtId; exact code match, first row or
	 * null.
	 */
	@Override
	public OrgLayerDto findOrgLayerForExp(String orgCode) {
		if (logger.isTraceEnabled()) {
			logger.trace("entering dao...");
		}
		if(StringUtils.isEmpty(orgCode)){
			return null;
		}
		StringBuffer sql = new StringBuffer();
		List<Object> args = new ArrayList<Object>(0);
		sql.append("select ID as id ,CODE as code,NAME as name,LEVELS as levels,TYPE as type,HQ as hq,")
			.append("MANAGEMENT_AREA as  managementArea,TRANSPORT_CENTER as transportCenter,BRANCH as branch, ")
			.append("SUB_DEPARTMENT as subDepartment,LEVEL6 as level6,LEVEL7 as level7,REGION_MANAGE as regionManage,district_id as districtId from ytmdm.mv_mdm_org_rpt ");
		List<ColumnType> scallarList = new ArrayList<ColumnType>();		
			ColumnType col0 = new ColumnType("id", Hibernate.STRING);
			ColumnType col1 = new ColumnType("code", Hibernate.STRING);
			ColumnType col2 = new ColumnType("name", Hibernate.STRING);
			ColumnType col3 = new ColumnType("levels", Hibernate.INTEGER);
			ColumnType col4 = new ColumnType("type", Hibernate.STRING);
			ColumnType col5 = new ColumnType("hq", Hibernate.STRING);
			ColumnType col6 = new ColumnType("managementArea", Hibernate.STRING);
			ColumnType col7 = new ColumnType("transportCenter", Hibernate.STRING);
			ColumnType col8 = new ColumnType("branch", Hibernate.STRING);
			ColumnType col9 = new ColumnType("subDepartment", Hibernate.STRING);
			ColumnType col10 = new ColumnType("level6", Hibernate.STRING);
			ColumnType col11 = new ColumnType("level7", Hibernate.STRING);
			ColumnType col12 = new ColumnType("regionManage", Hibernate.STRING);
			ColumnType col13 = new ColumnType("districtId", Hibernate.STRING);
			sql.append("where code=?");
			args.add(orgCode);
			scallarList.add(col0);
			scallarList.add(col1);
			scallarList.add(col2);
			scallarList.add(col3);
			scallarList.add(col4);
			scallarList.add(col5);
			scallarList.add(col6);
			scallarList.add(col7);
			scallarList.add(col8);
			scallarList.add(col9);
			scallarList.add(col10);
			scallarList.add(col11);
			scallarList.add(col12);
			scallarList.add(col13);
			List<OrgLayerDto> alist = super.findBySql(sql.toString(), args, null, scallarList, OrgLayerDto.class);
		if (alist != null && alist.size() != 0) {
				return alist.get(0);
		} else {
			return null;
		}
	}

	/**
	 * Supplies a null isUpperCounty to the full paged search.
	 */
	@Override
	public IPage<OrgSimpleInfo> findOrgByTypeAndFunction(String topOrgId,
			String parentId, String type, List<String> functions, String code,
			String name, String status, String used, String districtIds,
			String sqlParm, String sqlForNotExist, int pageSize, int pageIndex,
			Map<String, String> map, String searchSqlForExist) {
		return findOrgByTypeAndFunction(topOrgId, parentId, type, functions, code, name, status, used, 
				districtIds, sqlParm, sqlForNotExist, pageSize, pageIndex, map, searchSqlForExist,null);
	}

	
	/**
	 * Paged search like the main findOrgByTypeAndFunction, plus a regularChain filter and audit
	 * columns (creator, creation time, modifier, modification time, district level). status also
	 * decides the used filter, and the used parameter is otherwise ignored: VALID means status
	 * VALID and used Y; INVALID means status INVALID and used N; NEVER_COOP means status other
	 * than INVALID and used N; any other non-empty value means used N with no status test. An
	 * empty status adds neither.
	 */
	@Override
	public IPage<OrgSimpleInfo> findOrgByTypeAndFunctionToRegularChain(
			String topOrgId, String parentId, String type,
			List<String> functions, String code, String name, String status,
			String used, String districtIds, String sqlParm,
			String sqlForNotExist, int pageSize, int pageIndex,
			Map<String, String> map, String searchSqlForExist,
			String isUpperCounty, String regularChain) {
		if (logger.isTraceEnabled()) {
			logger.trace("enter"+this.getClass().getSimpleName()+"-->method: findOrgByTypeAndFunction() ");
		}
		StringBuffer sql = new StringBuffer();
		StringBuffer bf = new StringBuffer();
		List<Object> args = new ArrayList<Object>(0);
		if (functions != null && functions.size() > 0) {
			sql.append(" select distinct  org.id as id,org.code as code, org.name as name ,org.type as type," +
					"org.levels as \"level\",org.displayorder as  displayorder,org.parent_id as parentOrgId," +
					"org.status as status,org.used as used,org.is_upper_county as isUpperCounty," +
							 "org.DISTRICT_ID as districtId,org.REGULAR_CHAIN as regularChain ," +
											"org.create_user_code as createUserCode,org.create_time as createTime," +
											"org.modify_user_code as modifyUserCode,org.modify_time as modifyTime," +
											"org.org_district_level as orgDistrictLevel " +
					" from ytmdm.t_mdm_org org, ytmdm.t_mdm_org_function fun ").append(" where  org.id = fun.org_id ");
		} else {
			sql.append(" select  distinct  org.id as id,org.code as code, org.name as name ,org.type as type," +
					"org.levels as \"level\", org.displayorder as  displayorder," +
					"org.parent_id as parentOrgId,org.status as status,org.used as used," +
					"org.is_upper_county as isUpperCounty,org.DISTRICT_ID as districtId ,org.REGULAR_CHAIN as regularChain " +
					" , org.create_user_code as createUserCode,org.create_time as createTime," +
					"org.modify_user_code as modifyUserCode,org.modify_time as modifyTime ," +
					"org.org_district_level as orgDistrictLevel " +
					" from ytmdm.t_mdm_org org ").append(" where 1=1 ");
		}
		if (!StringUtils.isEmpty(status)) {
			if(status.equals("VALID")){
				sql.append(" and org.status=?");
				args.add(status);
				used="Y";
				sql.append(" and org.used=?");
				args.add(used);
			}else if(status.equals("INVALID")){
				sql.append(" and org.status=?");
				args.add(status);
				used="N";
				sql.append(" and org.used=?");
				args.add(used);
			}else if(status.equals("NEVER_COOP")){
				sql.append(" and org.status !=?");
				args.add("INVALID");
				used="N";
				sql.append(" and org.used=?");
				args.add(used);
			}else{
				used="N";
				sql.append(" and org.used=?");
				args.add(used);
			}
		} 
		if (!StringUtils.isEmpty(parentId)) {
			sql.append(" and org.parent_id=?");
			args.add(parentId);
		}
		if (!StringUtils.isEmpty(topOrgId)) {
			sql.append(" and org.whole_Org_Id like ?");
			args.add("%" + "|" + topOrgId + "|"+ "%");
		}
		if(!StringUtils.isEmpty(sqlParm)){
			sql.append(" and org.code not in(");
			sql.append(sqlParm);
			sql.append(")");
		}
		if(!StringUtils.isEmpty(searchSqlForExist)){
			sql.append(" and exists(");
			sql.append(searchSqlForExist);
			sql.append(")");
		}
		if(!StringUtils.isEmpty(sqlForNotExist)){
			sql.append(" and not exists(");
			sql.append(sqlForNotExist);
			sql.append(")");
		}
		if (!StringUtils.isEmpty(type)) {
			sql.append(" and org.type =?");
			args.add(type);
		}
		if (!StringUtils.isEmpty(isUpperCounty)) {
			sql.append(" and org.is_upper_county =?");
			args.add(isUpperCounty);
		}
		if (!StringUtils.isEmpty(code)) {
			sql.append(" and org.code like ?");
			args.add("%" + code.toUpperCase().trim() + "%");
		}
		if (!StringUtils.isEmpty(name)) {
			sql.append(" and org.name like ?");
			args.add("%" + name.trim() + "%");
		}
		if(!StringUtils.isEmpty(regularChain)){
			sql.append(" and org.REGULAR_CHAIN =?");
			args.add(regularChain);
		}
		if(!StringUtils.isEmpty(districtIds)){
			sql.append(" and org.district_id in (").append(districtIds).append(")");
		}
		//权限功能
		if (functions != null && functions.size() > 0) {
			sql.append(" and fun.status=?");
			args.add("VALID");
			sql.append(" and fun.functions in ( ");
			Iterator<String> itr = functions.iterator();
			while (itr.hasNext()) {
				String functioncode = itr.next();
				bf.append("?");
				args.add(functioncode.toUpperCase().trim());
				if (itr.hasNext()) {
					bf.append(",");
				}
			}
			sql.append(bf.toString()).append(" ) ");
		}
		
		List<ColumnType> scallarList = new ArrayList<ColumnType>();
		ColumnType col0 = new ColumnType("id", Hibernate.STRING);
		ColumnType col1 = new ColumnType("code", Hibernate.STRING);
		ColumnType col2 = new ColumnType("name", Hibernate.STRING);
		ColumnType col3 = new ColumnType("type", Hibernate.STRING);
		ColumnType col4 = new ColumnType("level", Hibernate.INTEGER);
		ColumnType col5 = new ColumnType("parentOrgId", Hibernate.STRING);
		ColumnType col6 = new ColumnType("status", Hibernate.STRING);
		ColumnType col7 = new ColumnType("used", Hibernate.CHARACTER);
		ColumnType col8 = new ColumnType("isUpperCounty", Hibernate.STRING);
		ColumnType col9 = new ColumnType("districtId", Hibernate.STRING);
		ColumnType col10 = new ColumnType("regularChain", Hibernate.STRING);
		ColumnType col11 = new ColumnType("createUserCode", Hibernate.STRING);
		// createTime and modifyTime are typed as timestamps so the time of day survives the
		// mapping.
		ColumnType col12 = new ColumnType("createTime", Hibernate.TIMESTAMP);
		ColumnType col13 = new ColumnType("modifyUserCode", Hibernate.STRING);
		ColumnType col14 = new ColumnType("modifyTime", Hibernate.TIMESTAMP);
		ColumnType col15 = new ColumnType("orgDistrictLevel", Hibernate.STRING);
		scallarList.add(col0);
		scallarList.add(col1);
		scallarList.add(col2);
		scallarList.add(col3);
		scallarList.add(col4);
		scallarList.add(col5);
		scallarList.add(col6);
		scallarList.add(col7);
		scallarList.add(col8);
		scallarList.add(col9);
		scallarList.add(col10);
		scallarList.add(col11);
		scallarList.add(col12);
		scallarList.add(col13);
		scallarList.add(col14);
		scallarList.add(col15);
		return super.findPageBySql(sql.toString(), args,pageSize,pageIndex,map,scallarList,OrgSimpleInfo.class);
	
	}
	/**
	 * Same query as findOrgByTypeAndFunctionToRegularChain without org_district_level, filling
	 * OrgSimpleInfoDto instead of the entity class.
	 */
	@Override
	public IPage<OrgSimpleInfoDto> findOrgByTypeAndFunctionToRegularChainDto(
			String topOrgId, String parentId, String type,
			List<String> functions, String code, String name, String status,
			String used, String districtIds, String sqlParm,
			String sqlForNotExist, int pageSize, int pageIndex,
			Map<String, String> map, String searchSqlForExist,
			String isUpperCounty, String regularChain) {
		if (logger.isTraceEnabled()) {
			logger.trace("enter"+this.getClass().getSimpleName()+"-->method: findOrgByTypeAndFunction() ");
		}
		StringBuffer sql = new StringBuffer();
		StringBuffer bf = new StringBuffer();
		List<Object> args = new ArrayList<Object>(0);
		if (functions != null && functions.size() > 0) {
			sql.append(" select distinct  org.id as id,org.code as code, org.name as name ,org.type as type," +
					"org.levels as \"level\",org.displayorder as  displayorder,org.parent_id as parentOrgId," +
					"org.status as status,org.used as used,org.is_upper_county as isUpperCounty," +
							 "org.DISTRICT_ID as districtId,org.REGULAR_CHAIN as regularChain ," +
											"org.create_user_code as createUserCode,org.create_time as createTime," +
											"org.modify_user_code as modifyUserCode,org.modify_time as modifyTime" +
											" from ytmdm.t_mdm_org org, ytmdm.t_mdm_org_function fun ").append(" where  org.id = fun.org_id ");
		} else {
			sql.append(" select  distinct  org.id as id,org.code as code, org.name as name ,org.type as type," +
					"org.levels as \"level\", org.displayorder as  displayorder," +
					"org.parent_id as parentOrgId,org.status as status,org.used as used," +
					"org.is_upper_county as isUpperCounty,org.DISTRICT_ID as districtId ,org.REGULAR_CHAIN as regularChain " +
					" , org.create_user_code as createUserCode,org.create_time as createTime," +
					"org.modify_user_code as modifyUserCode,org.modify_time as modifyTime" +
					" from ytmdm.t_mdm_org org ").append(" where 1=1 ");
		}
		if (!StringUtils.isEmpty(status)) {
			if(status.equals("VALID")){
				sql.append(" and org.status=?");
				args.add(status);
				used="Y";
				sql.append(" and org.used=?");
				args.add(used);
			}else if(status.equals("INVALID")){
				sql.append(" and org.status=?");
				args.add(status);
				used="N";
				sql.append(" and org.used=?");
				args.add(used);
			}else if(status.equals("NEVER_COOP")){
				sql.append(" and org.status !=?");
				args.add("INVALID");
				used="N";
				sql.append(" and org.used=?");
				args.add(used);
			}else{
				used="N";
				sql.append(" and org.used=?");
				args.add(used);
			}
		} 
		if (!StringUtils.isEmpty(parentId)) {
			sql.append(" and org.parent_id=?");
			args.add(parentId);
		}
		if (!StringUtils.isEmpty(topOrgId)) {
			sql.append(" and org.whole_Org_Id like ?");
			args.add("%" + "|" + topOrgId + "|"+ "%");
		}
		if(!StringUtils.isEmpty(sqlParm)){
			sql.append(" and org.code not in(");
			sql.append(sqlParm);
			sql.append(")");
		}
		if(!StringUtils.isEmpty(searchSqlForExist)){
			sql.append(" and exists(");
			sql.append(searchSqlForExist);
			sql.append(")");
		}
		if(!StringUtils.isEmpty(sqlForNotExist)){
			sql.append(" and not exists(");
			sql.append(sqlForNotExist);
			sql.append(")");
		}
		if (!StringUtils.isEmpty(type)) {
			sql.append(" and org.type =?");
			args.add(type);
		}
		if (!StringUtils.isEmpty(isUpperCounty)) {
			sql.append(" and org.is_upper_county =?");
			args.add(isUpperCounty);
		}
		if (!StringUtils.isEmpty(code)) {
			sql.append(" and org.code like ?");
			args.add("%" + code.toUpperCase().trim() + "%");
		}
		if (!StringUtils.isEmpty(name)) {
			sql.append(" and org.name like ?");
			args.add("%" + name.trim() + "%");
		}
		if(!StringUtils.isEmpty(regularChain)){
			sql.append(" and org.REGULAR_CHAIN =?");
			args.add(regularChain);
		}
		if(!StringUtils.isEmpty(districtIds)){
			sql.append(" and org.district_id in (").append(districtIds).append(")");
		}
		//权限功能
		if (functions != null && functions.size() > 0) {
			sql.append(" and fun.status=?");
			args.add("VALID");
			sql.append(" and fun.functions in ( ");
			Iterator<String> itr = functions.iterator();
			while (itr.hasNext()) {
				String functioncode = itr.next();
				bf.append("?");
				args.add(functioncode.toUpperCase().trim());
				if (itr.hasNext()) {
					bf.append(",");
				}
			}
			sql.append(bf.toString()).append(" ) ");
		}
		
		List<ColumnType> scallarList = new ArrayList<ColumnType>();
		ColumnType col0 = new ColumnType("id", Hibernate.STRING);
		ColumnType col1 = new ColumnType("code", Hibernate.STRING);
		ColumnType col2 = new ColumnType("name", Hibernate.STRING);
		ColumnType col3 = new ColumnType("type", Hibernate.STRING);
		ColumnType col4 = new ColumnType("level", Hibernate.INTEGER);
		ColumnType col5 = new ColumnType("parentOrgId", Hibernate.STRING);
		ColumnType col6 = new ColumnType("status", Hibernate.STRING);
		ColumnType col7 = new ColumnType("used", Hibernate.CHARACTER);
		ColumnType col8 = new ColumnType("isUpperCounty", Hibernate.STRING);
		ColumnType col9 = new ColumnType("districtId", Hibernate.STRING);
		ColumnType col10 = new ColumnType("regularChain", Hibernate.STRING);
		ColumnType col11 = new ColumnType("createUserCode", Hibernate.STRING);
		ColumnType col12 = new ColumnType("createTime", Hibernate.TIMESTAMP);
		ColumnType col13 = new ColumnType("modifyUserCode", Hibernate.STRING);
		ColumnType col14 = new ColumnType("modifyTime", Hibernate.TIMESTAMP);
		scallarList.add(col0);
		scallarList.add(col1);
		scallarList.add(col2);
		scallarList.add(col3);
		scallarList.add(col4);
		scallarList.add(col5);
		scallarList.add(col6);
		scallarList.add(col7);
		scallarList.add(col8);
		scallarList.add(col9);
		scallarList.add(col10);
		scallarList.add(col11);
		scallarList.add(col12);
		scallarList.add(col13);
		scallarList.add(col14);
		return super.findPageBySql(sql.toString(), args,pageSize,pageIndex,map,scallarList,OrgSimpleInfoDto.class);
	
	}
	
	/**
	 * Returns the SETTLEMENTORG function row of the organisation with this exact code when both
	 * the function row and the organisation are VALID. The function code is a literal in the SQL,
	 * so only status, status and code are bound, in that order.
	 */
	@Override
	public OrgFunctionDto findOrgFunLayerForStl(String orgCode) {
		if (logger.isTraceEnabled()) {
			logger.trace("entering dao...");
		}
		if(StringUtils.isEmpty(orgCode)){
			return null;
		}
		StringBuffer sql = new StringBuffer();
		List<Object> args = new ArrayList<Object>(0);
		sql.append("select fu.functions as orgFunction , o.code as orgCode from ytmdm.t_mdm_org_function fu, ")
			.append("YTMDM.T_MDM_ORG O where fu.org_id = o.id ");
		List<ColumnType> scallarList = new ArrayList<ColumnType>();		
		ColumnType col0 = new ColumnType("orgFunction", Hibernate.STRING);
		ColumnType col1 = new ColumnType("orgCode", Hibernate.STRING);
			sql.append(" and fU.status = ? ");
			sql.append(" and o.status = ? ");
			sql.append("  and o.code=?  and fu.functions='SETTLEMENTORG' ");
			args.add("VALID");
			args.add("VALID");
			args.add(orgCode);
			scallarList.add(col0);
			scallarList.add(col1);
			List<OrgFunctionDto> alist = super.findBySql(sql.toString(), args, null, scallarList, OrgFunctionDto.class);
		if (alist != null && alist.size() != 0) {
				return alist.get(0);
		} else {
			return null;
		}
	}
	
	/**
	 * Maps each valid organisation's code to its valid SETTLEMENTORG function row; a later row for
	 * the same code replaces an earlier one, and no rows give null.
	 */
	@Override
	public Map<String, OrgFunctionDto> listAllOrgFunLayerForStl() {
		StringBuffer sql = new StringBuffer();
		List<Object> args = new ArrayList<Object>(0);
		Map<String, OrgFunctionDto> map = new HashMap<String, OrgFunctionDto>();
		sql.append("select fu.functions as orgFunction ,o.code as orgCode from ytmdm.t_mdm_org_function fu, ")
			.append("YTMDM.T_MDM_ORG O where fu.org_id = o.id ");
		List<ColumnType> scallarList = new ArrayList<ColumnType>();		
	    ColumnType col0 = new ColumnType("orgFunction", Hibernate.STRING);
	    ColumnType col1 = new ColumnType("orgCode", Hibernate.STRING);
	    sql.append(" and fu.status = ? ");
		sql.append(" and o.status = ? ");
		sql.append(" and fu.functions='SETTLEMENTORG' ");
		args.add("VALID");
		args.add("VALID");
	    scallarList.add(col0);
	    scallarList.add(col1);
		List<OrgFunctionDto> alist = super.findBySql(sql.toString(), args, null, scallarList, OrgFunctionDto.class);
		if (alist != null && alist.size() != 0) {
			for (int k = 0; k < alist.size(); k++) {
				OrgFunctionDto object = alist.get(k);
				map.put(object.getOrgCode(), object);
			}
			return map;
		} else {
			return null;
		}
	}

	/**
	 * Builds one " ? " placeholder per element of the set and drops the final comma, so two DTOs
	 * give " ? , ? ". The fixed values are added first because their placeholders precede the IN
	 * list in the text, then the codes in iteration order. Only VALID PICKUP function rows of
	 * valid, used organisations are returned; codes are bound as the DTOs hold them.
	 */
	@Override
	public List<OrgFunctionDto> findOrgFunctionForOrd(Set<OrgForOrdDto> orgForOrdDto) {
		StringBuffer sql = new StringBuffer();
		List<Object> args = new ArrayList<Object>(0);
		Iterator<OrgForOrdDto> it =orgForOrdDto.iterator();
		String code = "";
		List<Object> codeArgs = new ArrayList<Object>();
		while(it.hasNext()){
			 OrgForOrdDto orgDto = it.next();
			 code = code + " ? " + ",";
			 codeArgs.add(orgDto.getOrgCode());
		}
		code = code.substring(0, code.length()-1);
		sql.append("select fu.functions as orgFunction ,o.code as orgCode from ytmdm.t_mdm_org_function fu, ")
			.append("YTMDM.T_MDM_ORG O where fu.org_id = o.id ");
		List<ColumnType> scallarList = new ArrayList<ColumnType>();		
	    ColumnType col0 = new ColumnType("orgFunction", Hibernate.STRING);
	    ColumnType col1 = new ColumnType("orgCode", Hibernate.STRING);
	    sql.append(" and fu.status = ? ");
		sql.append(" and o.status = ? ");
		sql.append(" and o.used=? ");
		sql.append(" and fu.functions='PICKUP' ");
		sql.append(" and o.code in ("+code+") ");
		args.add("VALID");
		args.add("VALID");
		args.add('Y');
		args.addAll(codeArgs);
	    scallarList.add(col0);
	    scallarList.add(col1);
		List<OrgFunctionDto> alist = super.findBySql(sql.toString(), args, null, scallarList, OrgFunctionDto.class);
		return alist;
	}

	/**
	 * Same query and arguments as findNotInGroupOrg: valid organisations that are not in a
	 * matching valid group, null when any of the three group keys is empty.
	 */
	@Override
	public IPage<OrgSimpleInfo> findGroupOrg(String priceTypeId,
			String exectuteOrgCode, String startOrEnd, String orgType,
			String code, String name, String districtId, int pageSize,
			int pageIndex, Map<String, String> sortMap, IUser user) {
		if (logger.isTraceEnabled()) {
			logger.trace("enter"+this.getClass().getSimpleName()+"-->method: findNotInGroupOrg() ");
		}
		if (StringUtils.isEmpty(priceTypeId) || StringUtils.isEmpty(exectuteOrgCode)||StringUtils.isEmpty(startOrEnd)) {
			return null;
		}
		StringBuffer sql = new StringBuffer();
		List<Object> args = new ArrayList<Object>(0);
		sql.append(" select o.id as id,o.code as code ,o.name as name ,o.type as type from ytmdm.t_mdm_org o left join ")
		   .append(" (select distinct ogo.org_id fid from ytmdm.t_mdm_org_group_org ogo left join ytmdm.t_mdm_org_group og on ogo.org_group_id=og.id ")
		   .append(" where og.price_type_id=? and og.org_code=? and og.type=? and ogo.status=? and og.status=?)")
		   .append(" n on o.id = n.fid where n.fid is null and o.status=? ");
		args.add(priceTypeId);
		args.add(exectuteOrgCode);
		args.add(startOrEnd);
		args.add("VALID");
		args.add("VALID");
		args.add("VALID");
		if(StringUtils.isNotEmpty(orgType)){
			sql.append(" and o.type=?");
			args.add(orgType);
			if(orgType.equalsIgnoreCase("SUB_DEPARTMENT")){
				String belongid=user.getBelongToOrgId();
				sql.append(" and o.whole_org_id like '%|").append(belongid).append("|%'");
			}
		}
		if(StringUtils.isNotEmpty(code)){
			sql.append(" and o.code like ? ");
			args.add("%" + code.toUpperCase().trim() + "%");
		}
		if(StringUtils.isNotEmpty(name)){
			sql.append(" and o.name like ? ");
			args.add("%" + name.trim() + "%");
		}
		if(StringUtils.isNotEmpty(districtId)){
			sql.append("and exists (select * from ytmdm.t_mdm_org inorg ,ytmdm.t_mdm_district dist where  inorg.id=o.id and inorg.district_id=dist.id and dist.full_path_id like ? )");
			args.add("%"+districtId+"%");
		}
		List<ColumnType> scallarList = new ArrayList<ColumnType>();
		ColumnType col0 = new ColumnType("id", Hibernate.STRING);
		ColumnType col1 = new ColumnType("code", Hibernate.STRING);
		ColumnType col2 = new ColumnType("name", Hibernate.STRING);
		ColumnType col3 = new ColumnType("type", Hibernate.STRING);
		scallarList.add(col0);
		scallarList.add(col1);
		scallarList.add(col2);
		scallarList.add(col3);
		return super.findPageBySql(sql.toString(), args,pageSize,pageIndex,sortMap, scallarList, OrgSimpleInfo.class);
	}

	/**
	 * Same query as findOrgInGroup: valid members of orgGroupId with their version number.
	 */
	@Override
	public IPage<OrgSimpleInfo> findInGroup(String orgGroupId,String orgType,String code,String name,String districtId,int pageSize,int pageIndex,Map<String,String> sortMap) {
		if (logger.isTraceEnabled()) {
			logger.trace("enter"+this.getClass().getSimpleName()+"-->method: findOrgInGroup() ");
		}
		if (StringUtils.isEmpty(orgGroupId)) {
			return null;
		}
		StringBuffer sql = new StringBuffer();
		List<Object> args = new ArrayList<Object>(0);
		sql.append(" select o.id as id,o.code as code ,o.name as name ,o.type as type,ogo.version_no as versionNo from ytmdm.t_mdm_org_group_org ogo,ytmdm.t_mdm_org o ")
		   .append(" where ogo.org_id=o.id and ogo.org_group_id=? and ogo.status=? and o.status=? ");
		args.add(orgGroupId);
		args.add("VALID");
		args.add("VALID");
		if(StringUtils.isNotEmpty(orgType)){
			sql.append(" and o.type=?");
			args.add(orgType);
		}
		if(StringUtils.isNotEmpty(code)){
			sql.append(" and o.code like ? ");
			args.add("%" + code.toUpperCase().trim() + "%");
		}
		if(StringUtils.isNotEmpty(name)){
			sql.append(" and o.name like ? ");
			args.add("%" + name.trim() + "%");
		}
		if(StringUtils.isNotEmpty(districtId)){
			sql.append("and exists (select * from ytmdm.t_mdm_org inorg ,ytmdm.t_mdm_district dist where  inorg.id=o.id and inorg.district_id=dist.id and dist.full_path_id like ? )");
			args.add("%"+districtId+"%");
		}
		List<ColumnType> scallarList = new ArrayList<ColumnType>();
		ColumnType col0 = new ColumnType("id", Hibernate.STRING);
		ColumnType col1 = new ColumnType("code", Hibernate.STRING);
		ColumnType col2 = new ColumnType("name", Hibernate.STRING);
		ColumnType col3 = new ColumnType("type", Hibernate.STRING);
		ColumnType col4 = new ColumnType("versionNo", Hibernate.LONG);
		scallarList.add(col0);
		scallarList.add(col1);
		scallarList.add(col2);
		scallarList.add(col3);
		scallarList.add(col4);
		return super.findPageBySql(sql.toString(), args,pageSize,pageIndex,sortMap, scallarList, OrgSimpleInfo.class);
	}

	/**
	 * Every row of mv_mdm_org with regionManage and districtId; unlike listAllOrgLayer, the list
	 * is returned as is, without keying by code or turning an empty result into null.
	 */
	@Override
	public List<OrgLayerDto> findOrgLayerList() {
		StringBuffer sql = new StringBuffer();
		List<Object> args = new ArrayList<Object>(0);
		sql.append("select ID as id ,CODE as code,NAME as name,LEVELS as levels,TYPE as type,HQ as hq,")
			.append("MANAGEMENT_AREA as  managementArea,TRANSPORT_CENTER as transportCenter,BRANCH as branch, ")
			.append("SUB_DEPARTMENT as subDepartment,LEVEL6 as level6,LEVEL7 as level7,REGION_MANAGE as regionManage, district_id as districtId from ytmdm.mv_mdm_org ");
		List<ColumnType> scallarList = new ArrayList<ColumnType>();		
			ColumnType col0 = new ColumnType("id", Hibernate.STRING);
			ColumnType col1 = new ColumnType("code", Hibernate.STRING);
			ColumnType col2 = new ColumnType("name", Hibernate.STRING);
			ColumnType col3 = new ColumnType("levels", Hibernate.INTEGER);
			ColumnType col4 = new ColumnType("type", Hibernate.STRING);
			ColumnType col5 = new ColumnType("hq", Hibernate.STRING);
			ColumnType col6 = new ColumnType("managementArea", Hibernate.STRING);
			ColumnType col7 = new ColumnType("transportCenter", Hibernate.STRING);
			ColumnType col8 = new ColumnType("branch", Hibernate.STRING);
			ColumnType col9 = new ColumnType("subDepartment", Hibernate.STRING);
			ColumnType col10 = new ColumnType("level6", Hibernate.STRING);
			ColumnType col11 = new ColumnType("level7", Hibernate.STRING);
			ColumnType col12 = new ColumnType("regionManage", Hibernate.STRING);
			ColumnType col13 = new ColumnType("districtId", Hibernate.STRING);
			scallarList.add(col0);
			scallarList.add(col1);
			scallarList.add(col2);
			scallarList.add(col3);
			scallarList.add(col4);
			scallarList.add(col5);
			scallarList.add(col6);
			scallarList.add(col7);
			scallarList.add(col8);
			scallarList.add(col9);
			scallarList.add(col10);
			scallarList.add(col11);
			scallarList.add(col12);
			scallarList.add(col13);
		List<OrgLayerDto> list = super.findBySql(sql.toString(), args, null, scallarList, OrgLayerDto.class);
		return list;
		}
	/**
	 * Criteria query over OrgFunction; an empty status returns every function row. The result of
	 * findBy is cast to a list of OrgFunction.
	 */
	public List<OrgFunction> findAllList(String status) {
		DetachedCriteria criteria = DetachedCriteria.forClass(OrgFunction.class);
		if (StringUtils.isNotEmpty(status)) {
			criteria.add(Expression.eq("status", status));
		}
		Object obj = this.findBy(criteria);
		return (List<OrgFunction>) obj;
	}

	/**
	 * Adds an optional orgId equality to the same criteria; with both arguments empty every
	 * OrgFunction row is returned.
	 */
	@Override
	public List<OrgFunction> findAllList(String status, String orgId) {
		DetachedCriteria criteria = DetachedCriteria.forClass(OrgFunction.class);
		if (StringUtils.isNotEmpty(status)) {
			criteria.add(Expression.eq("status", status));
		}
		if (StringUtils.isNotEmpty(orgId)) {
			criteria.add(Expression.eq("orgId", orgId));
		}
		Object obj = this.findBy(criteria);
		return (List<OrgFunction>) obj;
	}

	/**
	 * Variant of findUniversalOrg with a regularChain filter and no null check on parentOrgCode.
	 * When functions are given, regularChain is tested inside that branch and again after
	 * isUpperCounty, each occurrence binding its own copy of the value. The subOrg choice between
	 * direct children and subtree, and the 999999 exception, follow findUniversalOrg.
	 */
	@Override
	public List<OrgSimpleInfo> findUniversalRegularOrg(String parentOrgCode,
			String[] orgTypes, String[] functions, String orgCodeOrNameOrPinYin,
			String districtIds, Integer recordsSize, String status, String used,
			boolean subOrg, String isUpperCounty, String regularChain) {
		if (logger.isTraceEnabled()) {
			logger.trace("enter" + this.getClass().getSimpleName()
					+ "-->method: findUniversalOrg() ");
		}
		
		StringBuffer sql = new StringBuffer();
		StringBuffer bf = new StringBuffer();
		List<Object> args = new ArrayList<Object>(0);
		if(recordsSize==null||recordsSize==0){
			recordsSize=10;
		}
		if(functions!=null&&functions.length>0){
			sql.append(" select distinct  org.id as id,org.code as code, org.name as name ,org.type as type,org.levels " +
					"as \"level\",org.displayorder as  displayorder,org.DISTRICT_ID as districtId  " +
					" from ytmdm.t_mdm_org org, ytmdm.t_mdm_org_function fun ").append(" where  org.id = fun.org_id");
			if (!StringUtils.isEmpty(status)) {
				sql.append(" and org.status=?");
				args.add(status);
			}
			if (!StringUtils.isEmpty(used)) {
				sql.append(" and org.used=?");
				args.add(used);
			}
			if (!StringUtils.isEmpty(regularChain)) {
				sql.append(" and org.regular_chain=?");
				args.add(regularChain);
			}
			//subOrg为false时,查询第一层级机构 e.g 查询中心
			if(!subOrg){
				sql.append(" and org.parent_id ").append(" =(select id from ytmdm.t_mdm_org orgin where  orgin.code = ?)  ");
				args.add(parentOrgCode.toUpperCase().trim());
			}else{
				if(!"999999".equalsIgnoreCase(parentOrgCode)){
					sql.append(" and org.whole_org_id ").append("like '%|'||(select id from ytmdm.t_mdm_org orgin where  orgin.code = ?)||'|%' ");
					args.add(parentOrgCode.toUpperCase().trim());
				}
			}
		}else{
			sql.append(" select  distinct  org.id as id,org.code as code, org.name as name ,org.type as type,org.levels as \"level\", org.displayorder as  displayorder,org.DISTRICT_ID as districtId " +
					" from ytmdm.t_mdm_org org ").append(" where 1=1");
			
			if(!subOrg){
				sql.append(" and org.parent_id ").append(" =(select id from ytmdm.t_mdm_org orgin where  orgin.code = ?)  ");
				args.add(parentOrgCode.toUpperCase().trim());
			}else{
				if(!"999999".equalsIgnoreCase(parentOrgCode)){
					sql.append(" and org.whole_org_id ").append("like '%|'||(select id from ytmdm.t_mdm_org orgin where  orgin.code = ?)||'|%' ");
					args.add(parentOrgCode.toUpperCase().trim());
				}
			}
			
			if (!StringUtils.isEmpty(status)) {
				sql.append(" and org.status=?");
				args.add(status);
			}
			if (!StringUtils.isEmpty(used)) {
				sql.append(" and org.used=?");
				args.add(used);
			}
		}
		
		if(!StringUtils.isEmpty(isUpperCounty)){
			sql.append(" and org.is_upper_county=?");
			args.add(isUpperCounty);
		}
		if (!StringUtils.isEmpty(regularChain)) {
			sql.append(" and org.regular_chain=?");
			args.add(regularChain);
		}
		
		if (orgTypes!=null&&orgTypes.length>0) {
			sql.append(" and org.type in ( ");
			for (int j = 0; j < orgTypes.length; j++) {
				bf.append("?");
				args.add(orgTypes[j]);
				bf.append(",");
			}
			String typewhere = bf.toString();
			typewhere = typewhere.substring(0, typewhere.length() - 1);
			sql.append(typewhere + " ) ");
		}
		
		if(functions!=null&&functions.length>0){
			sql.append(" and fun.FUNCTIONS in ( ");
			bf=new StringBuffer();
			for (int j = 0; j < functions.length; j++) {
				bf.append("?");
				args.add(functions[j]);
				bf.append(",");
			}
			String functionwhere = bf.toString();
			functionwhere = functionwhere.substring(0, functionwhere.length() - 1);
			sql.append(functionwhere + " ) ");		
		}
		
		if(!StringUtils.isEmpty(districtIds)){
			sql.append(" and org.district_id in (").append(districtIds).append(")");
		}
		
		//CODE OR NAME OR PINYIN
		if(StringUtils.isNotEmpty(orgCodeOrNameOrPinYin)){
			sql.append(" and (org.code like ? or org.name like ? or org.pin_yin like ?)");
			args.add("%" + orgCodeOrNameOrPinYin.toUpperCase().trim() + "%");
			args.add("%" + orgCodeOrNameOrPinYin.trim() + "%");
			args.add(orgCodeOrNameOrPinYin.toLowerCase().trim()+ "%");
		}
	
		// Sorting happens inside the wrapped query, before the ROWNUM cap, so the first
		// recordsSize rows in display order and name are the ones kept.
		sql.append(" order by org.displayorder asc,org.name asc");
		
		List<ColumnType> scallarList = new ArrayList<ColumnType>();
		ColumnType col0 = new ColumnType("id", Hibernate.STRING);	
		ColumnType col1 = new ColumnType("code", Hibernate.STRING);
		ColumnType col2 = new ColumnType("name", Hibernate.STRING);
		ColumnType col3 = new ColumnType("type", Hibernate.STRING);
		ColumnType col4 = new ColumnType("level", Hibernate.INTEGER);
		ColumnType col5 = new ColumnType("districtId", Hibernate.STRING);
		scallarList.add(col0);
		scallarList.add(col1);
		scallarList.add(col2);
		scallarList.add(col3);
		scallarList.add(col4);
		scallarList.add(col5);
		
		// row limit bound to the rownum placeholder
		args.add(recordsSize);	
		return super.findBySql("select * from (" + sql.toString() + ")   where rownum <= ?",args, null, scallarList, OrgSimpleInfo.class);
	}
}
