/*
 * Reads and writes organization master records through Hibernate, using HQL for entity lookups and
 * native SQL for counts, soft deletes and flat DTO reads. Every write here stamps the row's
 * version number with the current millisecond time, and the version-based reads (listAll with a
 * data pack, getOrgInfoByVersionNo, getCountByMaxVersionNo) return only rows above a caller's
 * version number, so a client can pull just what changed. Child checks follow the pipe-separated
 * wholeOrgId path to find descendants and also count linked employees and customers. Deletion and
 * restore never remove rows; they flip status and used flags across the org table and its related
 * tables.
 */
package cn.com.torbevik.coresystem.module.logic.mdmorganization.dao.impl;

import cn.com.torbevik.coresystem.module.commons.mdm.domain.ClientUpdateDataPack;
import cn.com.torbevik.coresystem.module.commons.mdm.domain.OrgAddInfo;
import cn.com.torbevik.coresystem.module.commons.mdm.domain.OrgInfo;
import cn.com.torbevik.coresystem.module.logic.mdmorganization.dao.IOrgInfoDao;
import cn.com.torbevik.coresystem.module.logic.mdmorganization.dto.OrgInfoDto;

import com.ibm.gbs.ai.portal.framework.server.dao.hibernate.BaseEntityDao;
import com.ibm.gbs.ai.portal.framework.server.domain.IUser;
import com.ibm.gbs.ai.portal.framework.server.metadata.ColumnType;
import com.ibm.gbs.ai.portal.framework.util.BeanUtils;
import com.ibm.gbs.ai.portal.framework.util.StringUtils;

import java.lang.reflect.InvocationTargetException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.hibernate.Hibernate;
import org.hibernate.Query;

/**
 * Organization DAO built on the generic entity DAO, which supplies find, findByValue, findBySql,
 * countByCountSql, executeSql, save and the logger used throughout.
 */
@SuppressWarnings("unchecked")
public class OrgInfoDaoImpl extends BaseEntityDao<OrgInfo> implements IOrgInfoDao{
	/**
	 * 检查当前组织是否有子组织
	 */
	final static String checkChildorg="select count(*) from ytmdm.t_mdm_org where  status=? and  WHOLE_ORG_ID like ? and ID <> ? ";
	
	/**
	 * 检查当前组织是否有员工
	 */	
	final static String checkChildemp="select count(*) from ytmdm.t_mdm_user_org   userorg, ytmdm.t_mdm_user userinfo,ytmdm.t_mdm_employee emp where  userorg.user_id=userinfo.user_id and emp.id=userorg.user_id  and emp.status=? and userorg.status=? and userorg.org_id=?  ";
	/**
	 * 检查当前组织是否有关联客户
	 */
	final static String checkChildcustomer="select count(*) from ytmdm.t_mdm_customer cus where cus.status=? and cus.operate_org_id=?  ";
	/**
	 * 更新组织主表的使用标志、状态及修改信息
	 */
	final static String deleteOrgMain ="update ytmdm.t_mdm_org set used=?, status=? ,VERSION_NO=? ,modify_org_code=?,modify_user_code=?,modify_time=? where id=? ";
	
	/**
	 * Marks the add-info row of an organization; binds status, version number, modifying org code,
	 * user code, time and ORG_ID in that order.
	 */
	final static String deleteOrgAdd="update ytmdm.t_mdm_org_add_info set status=?,VERSION_NO=?,modify_org_code=?,modify_user_code=?,modify_time=? where ORG_ID=? ";
	
	/**
	 * Bank-account rows take only status, version number and ORG_ID, the same three-value shape as
	 * the next three statements, so deleteOrg binds them all from one list.
	 */
	final static String deleteOrgBank="update ytmdm.t_mdm_org_bank_account set status=?,VERSION_NO=? where ORG_ID=? ";
	
	/**
	 * Function rows of an organization, bound with the shared status, version number and ORG_ID
	 * list.
	 */
	final static String deleteOrgFunction="update ytmdm.t_mdm_org_function set status=?,VERSION_NO=? where ORG_ID=? ";
	
	/**
	 * Postcode rows of an organization, bound with the shared status, version number and ORG_ID
	 * list.
	 */
	final static String deleteOrgPostCode="update ytmdm.t_mdm_org_postcode set status=?,VERSION_NO=? where ORG_ID=? ";
	
	/**
	 * Org-group link rows of an organization, bound with the shared status, version number and
	 * ORG_ID list.
	 */
	final static String deleteOrgGroupOrg="update ytmdm.t_mdm_org_group_org set status=?,VERSION_NO=? where ORG_ID=? ";
	/**
	 * 空实现
	 */
	public void createVirtualOrg(OrgInfo object) {
		
	}
	/** 
	 * 空实现
	 */
	public void deleteVirtualOrg(String id) {
		
	}
	/**
	 * Looks up one organization whose code or id equals parm; a null orgStatus or used leaves that
	 * filter out. For example, parm " ab12 " is compared as code "AB12" and as id "ab12". If
	 * several rows match, only the first one found is returned; no match returns null.
	 */
	public OrgInfo getOrgBaseInfo(String parm, String orgStatus, String used) {
		if (logger.isTraceEnabled()) {
			logger.trace("enter" + this.getClass().getSimpleName() + "-->method: getOrgBaseInfo() ");
		}
		// A null key returns null before any query runs, so the trim and upper-case calls below
		// never see null.
		if (parm == null) {
			return null;
		}
		
		List<Object> args = new ArrayList<Object>(0);
		StringBuffer hql = new StringBuffer();
		
		hql.append(" from cn.com.torbevik.coresystem.module.commons.mdm.domain.OrgInfo where  ");
		hql.append("  (code =? or id=?)  ");
		// Only the code comparison is upper-cased; ids are compared as given apart from trimming.
		args.add(parm.toUpperCase().trim());
		args.add(parm.trim());
		
		if (orgStatus != null) {
			hql.append(" and status=? ");
			args.add(orgStatus);
		}
		
		if(used != null){
			hql.append(" and used=? ");
			args.add(used);
		}
		
		List<OrgInfo> alist = this.findByValue(hql.toString(), args.toArray());
		
		if (alist != null && alist.size() > 0) {
			return alist.get(0);
		}
		
		return null;
	}
	/**
	 * Same lookup, but it keeps only organizations whose used flag is "Y".
	 */
	public OrgInfo getOrgBaseInfo(String parm, String orgStatus) {
		return getOrgBaseInfo(parm, orgStatus, "Y");
		
	}
	/**
	 * 根据ID查询当前组织基本信息
	 */
	public OrgInfo loadOrgBaseInfo(String id){
		if (logger.isTraceEnabled()) {
			logger.trace("enter" + this.getClass().getSimpleName() + "-->method: loadOrgBaseInfo() ");
		}
		// Delegates to the base load by primary key, so Hibernate's load semantics apply to a
		// missing id.
		return super.load(id);
	}
	public String saveBaseOrgInfo(OrgInfo object) {
        String s = null;
		if (logger.isTraceEnabled()) {
			logger.trace("enter" + this.getClass().getSimpleName() + "-->method: saveBaseOrgInfo() ");
		}
		// versionNo is a millisecond timestamp, so later saves get higher numbers and incremental
		// sync can find them by versionNo. If the save throws, the error is printed and passed on
		// to the caller.
		object.setVersionNo(System.currentTimeMillis());
        try{
            s = (String) super.save(object);
        }catch (Exception e){
            e.printStackTrace();
            throw e;
        }
        return s;
    }
	
	/**
	 * 本地不存在ID,直接保存,本地存在该ID,进行更新
	 */
	public void saveOrUpdateBaseOrgInfo(OrgInfo object) {
		if (logger.isTraceEnabled()) {
			logger.trace("enter" + this.getClass().getSimpleName() + "-->method: saveOrUpdateBaseOrgInfo() ");
		}
		
		// Stamping the time here makes the row show up in the version-based reads for any client
		// whose last version number is lower.
		object.setVersionNo(System.currentTimeMillis());
		
		// An empty parent id is turned into null for both the association and the id field, so a
		// root organization is stored with no parent at all.
		if(StringUtils.isEmpty(object.getParentOrgId())){
			object.setParentOrg(null);
			object.setParentOrgId(null);
		}
		super.saveOrUpdate(object);
		
	}
	/**
	 * 空实现
	 */
	public void updateVirtualOrg(OrgInfo object) {
		
		
	}
	
	/**
	 * 
	 * @param object 如果versionNo为空,将迁移全部数据
	 */
	public List<OrgInfo> listAll(ClientUpdateDataPack object) {
		if (logger.isTraceEnabled()) {
			logger.trace("enter" + this.getClass().getSimpleName() + "-->method: listAll() ");
		}
		StringBuffer hql = new StringBuffer();
		// The version number is appended straight into the HQL; rows come back in ascending
		// version order, oldest change first.
		if (object != null && object.getVersionNo() != null) {
			hql.append(" from cn.com.torbevik.coresystem.module.commons.mdm.domain.OrgInfo where  versionNo >").append(object.getVersionNo()).append(" order by versionNo asc ");
		} else {
			hql.append(" from cn.com.torbevik.coresystem.module.commons.mdm.domain.OrgInfo ").append(" order by versionNo asc ");
		}
		
		
		List<OrgInfo> alist = null;
		List<Object> agrs = new ArrayList<Object>();
		// A nonzero rowNum sends rowNum and 0 to the paged find overload. A null or zero rowNum
		// fetches every matching row.
		if (object != null && object.getRowNum() != null && object.getRowNum() != 0) {
			alist = super.find(hql.toString(), agrs, object.getRowNum(), 0);
		} else {
			alist = super.find(hql.toString());
		}
		List<OrgInfo> returnList = new ArrayList<OrgInfo>();
		if(alist!=null && alist.size()>=1){
			
			// The map keys name the properties that copyBasicTypeProperties must skip. Its values
			// repeat the keys.
			Map<String, String> execludeMap = new HashMap<String, String>();
			execludeMap.put("allPostCodes", "allPostCodes");
			execludeMap.put("postCodes", "postCodes");
			
			try {
				for (int i = 0; i < alist.size(); i++) {
					OrgInfo source = alist.get(i);
					OrgInfo target = new OrgInfo();
					BeanUtils.copyBasicTypeProperties(target, source, execludeMap);
					
					OrgAddInfo addSource = source.getOrgAddInfo();
					
					// The add-info part is copied only when present. Otherwise the copy's add-info
					// stays unset.
					if (addSource != null) {
						OrgAddInfo adddest = new OrgAddInfo();
						BeanUtils.copyBasicTypeProperties(adddest, addSource);
						target.setOrgAddInfo(adddest);
					}
					returnList.add(target);
				}
				return returnList;
			} catch (InvocationTargetException e) {
				logger.error(e.getMessage());
				throw new RuntimeException(e.getMessage());
			}
			
		}
		
		return null;
	}

	/**
	 * Returns every VALID descendant of the organization at any depth, not only direct children.
	 */
	public List<OrgInfo> listAllSubOrgById(String id) {
		if (logger.isTraceEnabled()) {
			logger.trace("enter" + this.getClass().getSimpleName() + "-->method: listAllSubOrgById() ");
		} 
		List<Object> args = new ArrayList<Object>(0);
		StringBuffer hql = new StringBuffer();
		hql.append("  from cn.com.torbevik.coresystem.module.commons.mdm.domain.OrgInfo as org where status=? and");
		hql.append(" org.wholeOrgId like ? and org.id <> ? ");
		
		args.add("VALID");
		// For example, id "A1" gives the pattern "%|A1|%", which matches any wholeOrgId path
		// containing the segment "|A1|". The id <> ? condition then drops the organization's own
		// row from the result.
		args.add("%|"+id+"|"+"%");
		args.add(id);
		return this.findByValue(hql.toString(), args.toArray());
	}

	
	public void saveBatch(List<OrgInfo> entities) {
		if (logger.isTraceEnabled()) {
			logger.trace("enter" + this.getClass().getSimpleName() + "-->method: saveBatch() ");
		}
		super.saveBatch(entities);
	}
	/**
	 *检测子组织的情况，是否有子部门、员工、客户 
	 */
	public int checkchildren(String id) {
		
		if (logger.isTraceEnabled()) {
			logger.trace("enter" + this.getClass().getSimpleName() + "-->method: checkchildren() ");
		}
		//校验子部门
		List<Object> args1 = new ArrayList<Object>();
		args1.add("VALID");
		args1.add("%|"+id+"|"+"%");
		args1.add(id);
		int count1 = this.countByCountSql(checkChildorg, args1);
		if(count1>0){
			return 1;//有子部门
		}
		//校验子员工
		List<Object> args2 = new ArrayList<Object>();
		args2.add("VALID");
		// Two "VALID" values are bound because checkChildemp checks both the employee status and
		// the user-org link status.
		args2.add("VALID");
		args2.add(id);
		int count2 = this.countByCountSql(checkChildemp, args2);
		if(count2>0){
			return 2;//有子员工
		}
		
		//校验子客户
		List<Object> args3 = new ArrayList<Object>();
		args3.add("VALID");
		args3.add(id);		
		int count3 = this.countByCountSql(checkChildcustomer, args3);
		if(count3>0){
			return 3;//有子客户
		}

		return 0;//都没有
	}
	
	/**
	 * Works like checkchildren(id), except that BRANCH and SUB_DEPARTMENT organizations never
	 * return 3, because the customer count is skipped for them. orgType must not be null, since
	 * equals is called on it.
	 */
	public int checkchildren(String id, String orgType) {
		
		if (logger.isTraceEnabled()) {
			logger.trace("enter" + this.getClass().getSimpleName() + "-->method: checkchildren() ");
		}
		//校验子部门
		List<Object> args1 = new ArrayList<Object>();
		args1.add("VALID");
		args1.add("%|"+id+"|"+"%");
		args1.add(id);
		int count1 = this.countByCountSql(checkChildorg, args1);
		if(count1>0){
			return 1;//有子部门
		}
		//校验子员工
		List<Object> args2 = new ArrayList<Object>();
		args2.add("VALID");
		args2.add("VALID");
		args2.add(id);
		int count2 = this.countByCountSql(checkChildemp, args2);
		if(count2>0){
			return 2;//有子员工
		}
		
		if(!orgType.equals("BRANCH") && !orgType.equals("SUB_DEPARTMENT")){
			//BRANCH、SUB_DEPARTMENT类型不校验客户
			//校验子客户
			List<Object> args3 = new ArrayList<Object>();
			args3.add("VALID");
			args3.add(id);		
			int count3 = this.countByCountSql(checkChildcustomer, args3);
			if(count3>0){
				return 3;//有子客户
			}
		}
		
		return 0;//都没有
	}
	

	/**
	 * Re-enables an organization by setting the main row and its add-info row back to VALID. Type
	 * "0" sets used to 'Y' and type "1" sets it to 'N'. Bank, function, postcode and group rows
	 * are not touched here, unlike in deleteOrg.
	 */
	public void restore(String id, IUser su, String type) {
		if (logger.isTraceEnabled()) {
			logger.trace("enter" + this.getClass().getSimpleName() + "-->method: deleteOrg() ");
		}
		List<Object> args1 = new ArrayList<Object>();
		List<Object> args0 = new ArrayList<Object>();
		
		//操作人信息
		String userCode = su.getUserCode();
		Date updateTime = new Date();
		String orgCode = su.getOrgCode();
		
		if("0".equals(type)) {
			// Added as a Character, so the first placeholder of deleteOrgMain (used) takes a
			// single char.
			args1.add('Y');
		}else if("1".equals(type)) {
			args1.add('N');
		}
		args1.add("VALID");
		// Each statement gets its own currentTimeMillis call, so the main and add-info rows can
		// end up a few milliseconds apart in version number.
		args1.add(System.currentTimeMillis());
		args1.add(orgCode);
		args1.add(userCode);
		args1.add(updateTime);
		args1.add(id);
		//更新主表
		this.executeSql(deleteOrgMain, args1);
		
		args0.add("VALID");
		args0.add(System.currentTimeMillis());
		args0.add(orgCode);
		args0.add(userCode);
		args0.add(updateTime);
		args0.add(id);
		//更新附属表
		this.executeSql(deleteOrgAdd, args0);
		
	}

	/**
	 * Soft-deletes an organization. The main row becomes used 'N' and INVALID, and the add-info,
	 * bank-account, function, postcode and group-link rows become INVALID. Every row gets a new
	 * version number, so the change reaches clients that sync by version. Nothing is physically
	 * removed, and children are not checked here.
	 */
	public void deleteOrg(String id, IUser su) {
		if (logger.isTraceEnabled()) {
			logger.trace("enter" + this.getClass().getSimpleName() + "-->method: deleteOrg() ");
		}
		
		List<Object> args1 = new ArrayList<Object>();
		List<Object> args = new ArrayList<Object>();
		List<Object> args0 = new ArrayList<Object>();
		
		//操作人信息
		String userCode = su.getUserCode();
		Date updateTime = new Date();
		String orgCode = su.getOrgCode();
		
		// Values are added in the order of deleteOrgMain's placeholders: used, status, version,
		// modify org code, modify user code, modify time, id.
		args1.add('N');
		args1.add("INVALID");
		args1.add(System.currentTimeMillis());
		args1.add(orgCode);
		args1.add(userCode);
		args1.add(updateTime);
		args1.add(id);
		//更新主表
		this.executeSql(deleteOrgMain, args1);
		
		args0.add("INVALID");
		args0.add(System.currentTimeMillis());
		args0.add(orgCode);
		args0.add(userCode);
		args0.add(updateTime);
		args0.add(id);
		//更新附属表
		this.executeSql(deleteOrgAdd, args0);
		
		//维护组织银行账号信息表
		args.add("INVALID");
		args.add(System.currentTimeMillis());
		args.add(id);
		this.executeSql(deleteOrgBank, args);
		
		//维护组织功能信息表
		this.executeSql(deleteOrgFunction, args);
		
		//维护组织邮编信息表
		this.executeSql(deleteOrgPostCode, args);
		
		//维护与组织组关联表
		this.executeSql(deleteOrgGroupOrg, args);
	}

	/**
	 * 根据动态方法获取结果
	 */
	public int queryBySql(String sql, List<Object> args) {	
		if (logger.isTraceEnabled()) {
			logger.trace("enter" + this.getClass().getSimpleName() + "-->method: queryBySql() ");
		}
		
		// Runs caller-supplied count SQL with positional arguments and returns the count the base
		// helper produces.
		return this.countByCountSql(sql, args);
	}
	@Override
	public List<OrgInfo> listAll() {
		if (logger.isTraceEnabled()) {
			logger.trace("enter" + this.getClass().getSimpleName() + "-->method: listAll() ");
		}
		StringBuffer hql = new StringBuffer();
		hql.append(" from cn.com.torbevik.coresystem.module.commons.mdm.domain.OrgInfo");
		return super.find(hql.toString());
	}

	/**
	 * Reads organization rows with native SQL straight into OrgInfoDto objects, optionally only
	 * those above versionNo. Each select alias has a matching ColumnType entry, 31 in all, which
	 * gives Hibernate the scalar type to use when filling that DTO property.
	 */
	public List<OrgInfoDto> getOrgInfoByVersionNo(Long versionNo) {
		logger.trace("entering Dao...");
		StringBuffer sql = new StringBuffer();
		List<Object> args = new ArrayList<Object>(0);
		sql.append("select t.id as id,t.code as code,t.name as name,");
		sql.append(" t.parent_id as parentOrgId,t.whole_org_id as wholeOrgId,");
		// The alias "level" is quoted because LEVEL is reserved in the Oracle dialect this SQL
		// uses (dual, nextval).
		sql.append(" t.whole_org_name as wholeOrgName,t.levels as \"level\",t.operate_type as operateType,");
		sql.append(" t.used as used,t.version_no as versionNo,t.regular_chain as regularChain,");
		sql.append(" t.scan_code as scanCode,t.status as status,t.type as type,");
		sql.append(" t.system_end_date as systemEndDate,t.displayorder as displayOrder,");
		sql.append(" t.dispath_domain as dispathDomain,t.support_fee as supportFee,");
		sql.append(" t.display as display,t.english_name as englishName,t.modify_org_code as modifyOrgCode,");
		sql.append(" t.description as description,t.district_id as districtId,t.pin_yin as pinYin,");
		sql.append(" t.create_time as createTime,t.modify_time as modifyTime,t.create_user_code as createUserCode,");
		sql.append(" t.modify_user_code as modifyUserCode,t.create_org_code as createOrgCode,");
		// The "where 1=1" lets the optional version filter below be appended with a plain AND.
		sql.append(" t.short_name as shortName,t.change_waybill_no as changeWaybillNo from t_mdm_org t where 1=1");
		
		List<ColumnType> scallarList = new ArrayList<ColumnType>();

		ColumnType col0 = new ColumnType("id",Hibernate.STRING);
		ColumnType col1 = new ColumnType("code",Hibernate.STRING);
		ColumnType col2 = new ColumnType("name",Hibernate.STRING);
		ColumnType col3 = new ColumnType("parentOrgId",Hibernate.STRING);
		ColumnType col4 = new ColumnType("wholeOrgId",Hibernate.STRING);
		ColumnType col5 = new ColumnType("wholeOrgName",Hibernate.STRING);
		ColumnType col6 = new ColumnType("level",Hibernate.INTEGER);
		ColumnType col7 = new ColumnType("operateType",Hibernate.STRING);
		// The used flag is read as a single character, matching the char values written by restore
		// and deleteOrg.
		ColumnType col8 = new ColumnType("used",Hibernate.CHARACTER);
		ColumnType col9 = new ColumnType("regularChain",Hibernate.STRING);
		ColumnType col10 = new ColumnType("scanCode",Hibernate.STRING);
		ColumnType col11 = new ColumnType("type",Hibernate.STRING);
		ColumnType col12 = new ColumnType("systemEndDate",Hibernate.TIMESTAMP);
		ColumnType col13 = new ColumnType("displayOrder",Hibernate.INTEGER);
		ColumnType col14 = new ColumnType("dispathDomain",Hibernate.STRING);
		ColumnType col15 = new ColumnType("supportFee",Hibernate.STRING);
		ColumnType col16 = new ColumnType("display",Hibernate.STRING);
		ColumnType col17 = new ColumnType("englishName",Hibernate.STRING);
		ColumnType col18 = new ColumnType("modifyOrgCode",Hibernate.STRING);
		ColumnType col19 = new ColumnType("description",Hibernate.STRING);
		ColumnType col20 = new ColumnType("districtId",Hibernate.STRING);
		ColumnType col21 = new ColumnType("pinYin",Hibernate.STRING);
		ColumnType col22 = new ColumnType("createTime",Hibernate.TIMESTAMP);
		ColumnType col23 = new ColumnType("modifyTime",Hibernate.TIMESTAMP);
		ColumnType col24 = new ColumnType("createUserCode",Hibernate.STRING);
		ColumnType col25 = new ColumnType("modifyUserCode",Hibernate.STRING);
		ColumnType col26 = new ColumnType("createOrgCode",Hibernate.STRING);
		ColumnType col27 = new ColumnType("shortName",Hibernate.STRING);
		ColumnType col28 = new ColumnType("changeWaybillNo",Hibernate.STRING);
		ColumnType col29 = new ColumnType("status",Hibernate.STRING);
		ColumnType col30 = new ColumnType("versionNo",Hibernate.LONG);
		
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
		scallarList.add(col16);    
		scallarList.add(col17);        
		scallarList.add(col18);        
		scallarList.add(col19);
		scallarList.add(col20);        
		scallarList.add(col21);        
		scallarList.add(col22);    
		scallarList.add(col23);   
		scallarList.add(col24);    
		scallarList.add(col25);     
		scallarList.add(col26);        
		scallarList.add(col27);        
		scallarList.add(col28);
		scallarList.add(col29);
		scallarList.add(col30);
	    
		// A null version number skips the filter and returns every row.
		if(null != versionNo){
			sql.append(" AND T.VERSION_NO > ?");
			args.add(versionNo);
		}

		return super.findBySql(sql.toString(), args, null,
				scallarList, OrgInfoDto.class);
	}
	@Override
	public int findIsUCByOrgCode(String orgCode, String districtId) {
		StringBuffer sql = new StringBuffer();
		List<Object> args = new ArrayList<Object>(0);
		sql.append("select count(*) from t_mdm_org t where t.code <> ? and t.district_id = ? and t.is_upper_county= ?");
		args.add(orgCode);
		args.add(districtId);
		args.add("Y");
		return this.countByCountSql(sql.toString(), args);
	}
	@Override
	public Integer getCountByMaxVersionNo(ClientUpdateDataPack object) {
		StringBuffer sql = new StringBuffer();
		List<Object> args = new ArrayList<Object>();
		if (object == null) {
			return -1;
		}
		sql.append("SELECT COUNT(1) AS count FROM YTMDM.T_MDM_ORG T WHERE 1=1");
		if (object.getVersionNo() != null) {
			args.add(object.getVersionNo());
			sql.append(" AND T.VERSION_NO > ?");
		}
		
		List<ColumnType> scallarList = new ArrayList<ColumnType>();
		scallarList.add(new ColumnType("count",Hibernate.INTEGER));
		
		List<ClientUpdateDataPack> list = super.findBySql(sql.toString(), args, null, scallarList,ClientUpdateDataPack.class);
		
		if(list == null || list.size() == 0) {
			return -1;
		}
		return list.get(0).getCount();
	}
	@Override
	public OrgInfoDto getOrgTypeByUserId(String userId) {
		StringBuffer sql = new StringBuffer();
		List<Object> args = new ArrayList<Object>();
		sql.append(" select distinct o.type as type from YTMDM.T_MDM_USER u left outer join YTMDM.T_MDM_EMPLOYEE e ");
		sql.append("on u.USER_ID = e.ID, YTMDM.T_MDM_USER_ORG uo, YTMDM.T_MDM_ORG o where uo.ORG_ID = o.ID ");
		sql.append(" and u.USER_ID = uo.USER_ID and u.user_type = 'employee'  and u.status = 'VALID'   ");
		sql.append(" and uo.STATUS = 'VALID' and u.user_id = ? and (o.id in(select t99.id from t_mdm_org t99");
		sql.append(" where t99.type in ('HEAD', 'MANAGE_AREA', 'REGION_MANAGE') and t99.status = 'VALID'   and t99.used = 'Y'))");
		
		if (StringUtils.isNotEmpty(userId)) {
			args.add(userId);
		}
		List<ColumnType> scallarList = new ArrayList<ColumnType>();
		ColumnType col = new ColumnType("type", Hibernate.STRING);
		scallarList.add(col);
		logger.info(sql.toString());
		List<OrgInfoDto> alist = super.findBySql(sql.toString(), args, null, scallarList, OrgInfoDto.class);
		if (alist != null && alist.size() != 0) {
			return alist.get(0);
		}
		return null;
	}
	@Override
	public List<OrgInfoDto> getSubDepartmentByorgId(String orgId) {
		logger.trace("------enter dao to  getSubDepartmentByorgId");
		StringBuffer sql = new StringBuffer();
		List<Object> args = new ArrayList<Object>();
		sql.append("  select O.ID as id,O.CODE as code,O.NAME as name from ytmdm.t_mdm_org o where  o.parent_id=? and o.type='DEPARTMENT' AND O.STATUS='VALID' AND O.USED='Y'");
		if (StringUtils.isNotEmpty(orgId)) {
			args.add(orgId);
		}
		List<ColumnType> scallarList = new ArrayList<ColumnType>();
		ColumnType col = new ColumnType("id",Hibernate.STRING);
		ColumnType co2 = new ColumnType("code",Hibernate.STRING);
		ColumnType co3 = new ColumnType("name",Hibernate.STRING);
		scallarList.add(col);
		scallarList.add(co2);
		scallarList.add(co3);
		logger.info(sql.toString());
		return super.findBySql(sql.toString(), args, null, scallarList, OrgInfoDto.class);
	}
	
	/**
	 * Takes the next value of the org_sequence database sequence, which comes back as a
	 * BigDecimal. If the query fails, the stack trace is printed and 0 is returned, as it is for
	 * an empty result.
	 */
	public int getSequence(){
		String sql = " select org_sequence.nextval from dual ";
		Query query = getSession().createSQLQuery(sql);
		int result = 0;
		try {
			List<BigDecimal> list = query.list();
			if (list.size() > 0) {
				result = Integer.valueOf(list.get(0).intValue()); 
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
}
