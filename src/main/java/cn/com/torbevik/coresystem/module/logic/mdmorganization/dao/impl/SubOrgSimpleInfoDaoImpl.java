/*
 * Reads organization master data with plain JDBC through the inherited JdbcTemplate. One query
 * builds its SQL text and its bind-argument list side by side, adding a condition only for each
 * non-empty filter, and maps every row to a SubOrgSimpleInfo. The other reads every organization
 * add-info row and files the results in a map keyed by org_id. Both methods keep only local state,
 * so they can be called in any order.
 */
package cn.com.torbevik.coresystem.module.logic.mdmorganization.dao.impl;

import cn.com.torbevik.coresystem.module.commons.mdm.domain.OrgAddInfo;
import cn.com.torbevik.coresystem.module.commons.mdm.domain.OrgInfo;
import cn.com.torbevik.coresystem.module.logic.mdmorganization.dao.ISubOrgSimpleInfoDao;
import cn.com.torbevik.coresystem.module.logic.mdmorganization.dto.SubOrgSimpleInfo;

import com.ibm.gbs.ai.portal.framework.server.dao.jdbc.BaseJdbcDao;
import com.ibm.gbs.ai.portal.framework.util.StringUtils;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.springframework.jdbc.core.RowMapper;

/**
 * 
 * ISubOrgSimpleInfoDao接口的实现类
 * 
 */
public class SubOrgSimpleInfoDaoImpl extends BaseJdbcDao implements
		ISubOrgSimpleInfoDao {

	
	/**
	 * Filters organizations by any mix of status, parent, top-level ancestor, type, code, name,
	 * district, regular-chain value and function codes, plus raw SQL fragments. A null or empty
	 * filter adds no condition. The method returns one entry for each distinct selected row.
	 */
	public List<SubOrgSimpleInfo> rfindSubOrgByTypeAndFunctionToRegularChain(
			String topOrgId, String parentId, String type, List<String> functions, 
			String code, String name, String status,String used,String districtIds, 
			String sqlParm, String sqlForNotExist, int pageSize, 
			int pageIndex, Map<String, String> map,String searchSqlForExist,String isUpperCounty,String regularChain)
	{
		if (logger.isTraceEnabled()) {
			logger.trace("enter" + this.getClass().getSimpleName()
					+ "-->method: findOrgByTypeAndFunction() ");
		}
		
		// sql holds the statement text, and bf only collects the placeholder list for the function
		// codes. Binding is positional, so every ? appended to sql must be matched by an args.add
		// in the same order.
		StringBuffer sql = new StringBuffer();
		StringBuffer bf = new StringBuffer();
		List<Object> args = new ArrayList<Object>(0);
		if (functions != null && functions.size() > 0) {
			// With functions, organizations are joined to their function rows. distinct stops an
			// organization that matches several requested functions from appearing once per
			// function.
			sql.append(" select distinct  org.id as id,org.code as code, org.name as name ,org.type as type,org.levels as \"level\",org.displayorder as  displayorder,org.parent_id as parentOrgId,org.status as status,org.used as used,org.is_upper_county as isUpperCounty,org.DISTRICT_ID as districtId,org.REGULAR_CHAIN as regularChain ,org.create_user_code as createUserCode,org.create_time as createTime,org.modify_user_code as modifyUserCode,org.modify_time as modifyTime from ytmdm.t_mdm_org org, ytmdm.t_mdm_org_function fun ").append(" where  org.id = fun.org_id ");
		} else {
			// where 1=1 lets every later filter begin with and, whichever filters apply.
			sql.append(" select  distinct  org.id as id,org.code as code, org.name as name ,org.type as type,org.levels as \"level\", org.displayorder as  displayorder,org.parent_id as parentOrgId,org.status as status,org.used as used,org.is_upper_county as isUpperCounty,org.DISTRICT_ID as districtId ,org.REGULAR_CHAIN as regularChain  , org.create_user_code as createUserCode,org.create_time as createTime,org.modify_user_code as modifyUserCode,org.modify_time as modifyTime from ytmdm.t_mdm_org org ").append(" where 1=1 ");
		}
	
		// The status filter also decides org.used. VALID gives status=VALID and used=Y. INVALID
		// gives status=INVALID and used=N. NEVER_COOP gives any status other than INVALID with
		// used=N. Any other non-empty value filters on used=N alone.
		if (!StringUtils.isEmpty(status)) {
			if(status.equals("VALID")){
				sql.append(" and org.status=?");
				args.add(status);
				used = "Y";
				sql.append(" and org.used=?");
				args.add(used);
			}else if(status.equals("INVALID")){
				sql.append(" and org.status=?");
				args.add(status);
				used = "N";
				sql.append(" and org.used=?");
				args.add(used);
			}else if(status.equals("NEVER_COOP")){//NEVER_COOP的不等于INVALID无效
				sql.append(" and org.status !=?");
				args.add("INVALID");	
				used = "N";
				sql.append(" and org.used=?");
				args.add(used);
			}else{
				used = "N";
				sql.append(" and org.used=?");
				args.add(used);
			}
		}
		if (!StringUtils.isEmpty(parentId)) {
			sql.append(" and org.parent_id=?");
			args.add(parentId);
		}
		// whole_Org_Id is matched as a pipe-delimited path. For example, topOrgId A1 binds %|A1|%,
		// which matches |ROOT|A1|B2| but not |ROOT|A12|.
		if (!StringUtils.isEmpty(topOrgId)) {
			sql.append(" and org.whole_Org_Id like ?");
			args.add("%" + "|" + topOrgId + "|" + "%");
		}
		// 排除sqlParm中列出的机构编码
		if (!StringUtils.isEmpty(sqlParm)) {
			// sqlParm is written into the text as it stands and adds no bind arguments, so it must
			// already be a complete list such as 'C1','C2'.
			sql.append(" and org.code not in(");
			sql.append(sqlParm);
			sql.append(")");
		}

		// Both fragments are placed inside exists(...) as they stand and may refer to the outer
		// alias org. They add no bind arguments, so they must contain no ? placeholders, or the
		// positional binding would shift.
		if(!StringUtils.isEmpty(searchSqlForExist)){
			sql.append(" and exists(");
			sql.append(searchSqlForExist);
			sql.append(")");
		}
		
		if (!StringUtils.isEmpty(sqlForNotExist)) {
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
		// The code input is upper-cased and trimmed before the substring match, while the name is
		// only trimmed, so the name match keeps the caller's letter case.
		if (!StringUtils.isEmpty(code)) {
			sql.append(" and org.code like ?");
			args.add("%" + code.toUpperCase().trim() + "%");
		}
		if (!StringUtils.isEmpty(name)) {
			sql.append(" and org.name like ?");
			args.add("%" + name.trim() + "%");
		}
		//常规加盟商专用管理区域
		if (!StringUtils.isEmpty(regularChain)) {
			sql.append(" and org.REGULAR_CHAIN =?");
			args.add(regularChain);
		}
		//查找管理区域处增加管理区域条件
		if (!StringUtils.isEmpty(districtIds)) {
			// districtIds is a ready-made comma-separated list, written into in (...) without bind
			// arguments.
			sql.append(" and org.district_id in (").append(districtIds).append(")");
		}
	
		// The function conditions come last, so their arguments follow all the others. Only
		// function rows with status VALID count.
		if (functions != null && functions.size() > 0) {
			sql.append(" and fun.status=?");
			args.add("VALID");//限制为有效数据
			sql.append(" and fun.functions in ( ");
			Iterator<String> itr = functions.iterator();
			
			// Each function code gets one ?, with commas between them. For example, functions
			// ["cod ", "pay"] yields fun.functions in ( ?,? ) with arguments COD and PAY.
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

		// The raw RowMapper builds one SubOrgSimpleInfo per row, reading each column by its alias.
		return getJdbcTemplate().query(sql.toString(), args.toArray(),
				new RowMapper() {
					public Object mapRow(ResultSet rs, int index)
							throws SQLException {
						SubOrgSimpleInfo u = new SubOrgSimpleInfo();
						u.setId(rs.getString("id"));
						u.setCode(rs.getString("code"));
						u.setName(rs.getString("name"));
						u.setType(rs.getString("type"));
						// getInt gives 0 for a null column, as JDBC defines. The alias is quoted
						// in the select because LEVEL is a reserved word in some SQL dialects.
						u.setLevel(rs.getInt("level"));
						u.setParentOrgId(rs.getString("parentOrgId"));
						u.setStatus(rs.getString("status"));
						u.setIsUpperCounty(rs.getString("isUpperCounty"));
						u.setDistrictId(rs.getString("districtId"));
						u.setRegularChain(rs.getString("regularChain"));
						u.setCreateUserCode(rs.getString("createUserCode"));
						u.setCreateTime(rs.getTimestamp("createTime"));
						u.setModifyUserCode(rs.getString("modifyUserCode"));
						// getDate keeps only the date part, whereas createTime above keeps the
						// time of day through getTimestamp.
						u.setModifyTime(rs.getDate("modifyTime"));
						return u;
					}
				});
	}
	/**
	 * Loads all add-info rows and returns a map from org_id to an OrgInfo that holds that row's
	 * OrgAddInfo and audit fields. With no rows, the map is empty.
	 */
	@Override
	public Map<String,OrgInfo> queryAllOrgAddInfo(){
		StringBuffer sql = new StringBuffer("select  t.id,t.org_id,t.can_agency_fund,t.can_post_pay,t.post_pay_upper,t.agency_fund_upper,");
		sql.append("t.create_user_code,t.create_time,t.modify_user_code,t.modify_time,");
		// Each scalar subquery looks up the name of the organization whose code is stored in the
		// column before it. If no organization matches, the name is null. If two organizations
		// share the code, the database rejects the query.
		sql.append("t.settlement_center,(select f.name from ytmdm.t_mdm_org  f where f.code=t.settlement_center) as settlement_centername ,");
		sql.append("t.warehouse,(select f.name from ytmdm.t_mdm_org  f where f.code=t.warehouse) as warehousename ,");
		sql.append("t.settlement_org,(select f.name from ytmdm.t_mdm_org  f where f.code=t.settlement_org) as settlement_orgrname");
		
		sql.append("  from  ytmdm.t_mdm_org_add_info  t");
		Map<String,OrgInfo> map = new HashMap<String, OrgInfo>();
		   // The list that query returns is dropped. The result is built in the map as a side
		   // effect of mapping each row.
		   getJdbcTemplate().query(sql.toString(), new RowMapper() {
			    public Object mapRow(ResultSet rs, int index) throws SQLException {
			    	OrgInfo org =new OrgInfo();
			    	// The OrgInfo is stored before it is filled, which works because the map holds
			    	// the same reference. A repeated org_id replaces the earlier entry.
			    	map.put(rs.getString("org_id"), org);
			    	OrgAddInfo orgAddInfo = new OrgAddInfo();
			    	orgAddInfo.setCanAgencyFund(rs.getString("can_agency_fund"));
			    	orgAddInfo.setCanPostPay(rs.getString("can_post_pay"));
			    	// getDouble returns 0 when a limit column is null.
			    	orgAddInfo.setPostPayUpper(rs.getDouble("post_pay_upper"));
			    	orgAddInfo.setAgencyFundUpper(rs.getDouble("agency_fund_upper"));
			    	
			    	OrgInfo centerOrg = new OrgInfo();
			    	centerOrg.setCode(rs.getString("settlement_center"));
			    	centerOrg.setName(rs.getString("settlement_centername"));
			    	orgAddInfo.setSettlementCenter(centerOrg);
			    	
			    	OrgInfo warehouseOrg = new OrgInfo();
			    	warehouseOrg.setCode(rs.getString("warehouse"));
			    	warehouseOrg.setName(rs.getString("warehousename"));
			    	orgAddInfo.setWarehouse(warehouseOrg);
			    	
			    	OrgInfo setOrg = new OrgInfo();
			    	setOrg.setCode(rs.getString("settlement_org"));
			    	setOrg.setName(rs.getString("settlement_orgrname"));
			    	orgAddInfo.setSettlementOrg(setOrg);
			    	
			    	org.setOrgAddInfo(orgAddInfo);
			    	
			    	
					// These audit fields on OrgInfo come from the add-info row, not from the
					// organization table, and are read with getDate, so they carry no time of day.
					org.setCreateUserCode(rs.getString("create_user_code"));
					org.setCreateTime(rs.getDate("create_time"));
					org.setModifyUserCode(rs.getString("modify_user_code"));
					org.setModifyTime(rs.getDate("modify_time"));
			        return org;
			    }
			  });
		   
		return map;
	}
	
}
