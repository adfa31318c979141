/*
 * Reads and writes organization business rules through Hibernate, and treats a rule as live only
 * while its status is VALID. Lookups build HQL or criteria on type, organization code and key,
 * then pass them to the inherited BaseEntityDao query helpers. save and saveOrUpdate set versionNo
 * to the current time in milliseconds, so the versionNo ordering in listAll reflects the latest
 * write. delete only flips status to INVALID. checkUnique and getFeedbackType split a
 * pipe-separated list of organization codes and run one query per code.
 */
package cn.com.torbevik.coresystem.module.logic.mdmorganization.dao.impl;

import cn.com.torbevik.coresystem.module.commons.mdm.domain.ClientUpdateDataPack;
import cn.com.torbevik.coresystem.module.logic.mdmorganization.dao.IOrgBusinessRuleDao;
import cn.com.torbevik.coresystem.module.logic.mdmorganization.domain.OrgBusinessRule;
import cn.com.torbevik.coresystem.module.logic.mdmorganization.dto.CheckResult;

import com.ibm.gbs.ai.portal.framework.server.dao.hibernate.BaseEntityDao;
import com.ibm.gbs.ai.portal.framework.server.metadata.IPage;
import com.ibm.gbs.ai.portal.framework.server.metadata.QueryPage;
import com.ibm.gbs.ai.portal.framework.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

public class OrgBusinessRuleDaoImpl extends BaseEntityDao<OrgBusinessRule>
		implements IOrgBusinessRuleDao {

	/**
	 * Each filter is added only when its argument is non-empty, so with all four empty it pages
	 * over every rule whatever its status. key and value use Restrictions.like with the argument
	 * as given, so matching is exact unless the caller includes % wildcards. The inherited
	 * findPageBy takes pageSize before pageIndex, the reverse of this method's parameters.
	 */
	@Override
	public IPage<OrgBusinessRule> findOrgBusinessRuleByPage(String orgCode, String type,
			String key, String value, int pageIndex, int pageSize) {
		if (logger.isTraceEnabled()) {
			logger.trace("entering dao...");
		}
		DetachedCriteria dc = DetachedCriteria.forClass(OrgBusinessRule.class);
		if (!StringUtils.isEmpty(type)) {
			dc.add(Restrictions.eq("type", type));
		}
		if (!StringUtils.isEmpty(key)) {
			dc.add(Restrictions.like("key", key));
		}
		if (!StringUtils.isEmpty(value)) {
			dc.add(Restrictions.like("value", value));
		}
		if (!StringUtils.isEmpty(orgCode)) {
			dc.add(Restrictions.eq("orgCode", orgCode));
		}
		dc.addOrder(Order.asc("type"));
		return super.findPageBy(dc, pageSize, pageIndex);
	}

	/**
	 * Unlike save and saveOrUpdate, the entities are passed on without a versionNo stamp.
	 */
	@Override
	public void saveBatch(List<OrgBusinessRule> entities) {
		if (logger.isTraceEnabled()) {
			logger.trace("entering dao...saveBatch");
		}
		super.saveBatch(entities);
	}

	/**
	 * Returns only VALID rules of the given organization, in no set order because the HQL has no
	 * order by.
	 */
	@Override
	public List<OrgBusinessRule> listByOrgCode(String orgCode) {
		if (logger.isTraceEnabled()) {
			logger.trace("entering dao...");
		}
		StringBuffer hql=new StringBuffer();
		hql.append(" from cn.com.torbevik.coresystem.module.logic.mdmorganization.domain.OrgBusinessRule where orgCode = ? and status=")
		.append("'").append("VALID").append("'  ");
		return super.findByValue(hql.toString(),orgCode);
	}
	
	@Override
	public List<OrgBusinessRule> list(String type) {
		if (logger.isTraceEnabled()) {
			logger.trace("entering dao...");
		}
		StringBuffer hql=new StringBuffer();
		hql.append(" from cn.com.torbevik.coresystem.module.logic.mdmorganization.domain.OrgBusinessRule where type = ? and status=")
		.append("'").append("VALID").append("'  ");
		return super.findByValue(hql.toString(),type);
	}

	/**
	 * Loads by primary key and so can return INVALID rows, unlike the HQL lookups.
	 */
	@Override
	public OrgBusinessRule load(String id) {
		if (logger.isTraceEnabled()) {
			logger.trace("entering dao...");
		}
		return super.load(id);
	}

	/**
	 * The versionNo stamp must come before the save so the stored row carries it; the cast expects
	 * the identifier returned by the base save to be a String.
	 */
	@Override
	public String save(OrgBusinessRule object) {
		if (logger.isTraceEnabled()) {
			logger.trace("entering dao...");
		}
		object.setVersionNo(System.currentTimeMillis());
		return (String) super.save(object);
	}

	@Override
	public void saveOrUpdate(OrgBusinessRule object) {
		if (logger.isTraceEnabled()) {
			logger.trace("entering dao...");
		}
		object.setVersionNo(System.currentTimeMillis());
		super.saveOrUpdate(object);
	}

	/**
	 * Soft delete: the row stays in the table with status INVALID and a newer versionNo, which
	 * removes it from every VALID-filtered query here.
	 */
	@Override
	public void delete(String id) {
		if (logger.isTraceEnabled()) {
			logger.trace("entering dao...");
		}
		OrgBusinessRule object=super.load(id);
		object.setVersionNo(System.currentTimeMillis());
		object.setStatus("INVALID");
		super.saveOrUpdate(object);
	}

	/**
	 * Paging and filtering come entirely from the QueryPage; no status condition is added.
	 */
	@Override
	public IPage<OrgBusinessRule> findOrgBusinessRuleByPage(QueryPage queryPage) {
		if (logger.isTraceEnabled()) {
			logger.trace("entering dao...");
		}
		return super.findPageBy(queryPage);
	}

	/**
	 * Returns all VALID rules across every organization and type, unordered.
	 */
	@Override
	public List<?> listAll() {
		if (logger.isTraceEnabled()) {
			logger.trace("entering dao...");
		}
		StringBuffer hql=new StringBuffer();
		hql.append(" from cn.com.torbevik.coresystem.module.logic.mdmorganization.domain.OrgBusinessRule where ")
		.append("  status='").append("VALID").append("' ");
		return super.find(hql.toString());
	}

	/**
	 * Parameters bind in HQL order: type first, then orgCode.
	 */
	@Override
	public List<OrgBusinessRule> findRulesByType(String type, String orgCode) {
		if (logger.isTraceEnabled()) {
			logger.trace("entering dao...");
		}
		StringBuffer hql=new StringBuffer();
		hql.append(" from cn.com.torbevik.coresystem.module.logic.mdmorganization.domain.OrgBusinessRule where ")
		.append("  status='").append("VALID").append("' ").append(" and type=?")
		.append(" and orgCode=?");
		return super.findByValue(hql.toString(), new Object[] {type, orgCode});
	}
	/**
	 * A null type drops the type condition, so args holds two or three values whose order must
	 * follow the appended placeholders. For example, type null, orgCode A and key K give status
	 * VALID and orgCode=? and key=? with args [A, K]. Returns the first match, or null when there
	 * is none.
	 */
	@Override
	public OrgBusinessRule getRuleByTypeAndOrgCodeAndKey(String type,String orgCode,String key){
		if (logger.isTraceEnabled()) {
			logger.trace("entering dao...");
		}
		StringBuffer hql=new StringBuffer();
		List<Object> args = new ArrayList<Object>();
		hql.append(" from cn.com.torbevik.coresystem.module.logic.mdmorganization.domain.OrgBusinessRule where ")
		.append("  status='").append("VALID").append("' ");
		if(type!=null){
			hql.append(" and type=?");
			args.add(type);
		}
		hql.append(" and orgCode=?")
		.append(" and key=?");
		args.add(orgCode);
		args.add(key);
		List<OrgBusinessRule> list=super.findByValue(hql.toString(), args.toArray());
		if (list==null||list.size()<1){
			return null;
		}
		return list.get(0);
	}
	/**
	 * Results are sorted by versionNo ascending. When the pack carries an organization code, only
	 * that organization's rules are returned; a null pack or a null code returns every VALID rule.
	 */
	@Override
	public List<?> listAll(ClientUpdateDataPack object) {
		if (logger.isTraceEnabled()) {
			logger.trace("entering dao...");
		}
		StringBuffer hql=new StringBuffer();
		hql.append(" from cn.com.torbevik.coresystem.module.logic.mdmorganization.domain.OrgBusinessRule where ")
		.append(" status='VALID'");
		if(object!=null){
			if(object.getOrgCode()!=null){
				hql.append(" and orgCode=?");
				// order by has to follow the orgCode condition, so this branch appends it and
				// returns early instead of falling through to the shared order by below.
				hql.append(" order by versionNo asc ");
				return super.findByValue(hql.toString(), new Object[] {object.getOrgCode()});
			}
		}
		hql.append(" order by versionNo asc ");

		return super.find(hql.toString());
	}

	/**
	 * Binds in HQL order, orgCode, key, type, which differs from the parameter order. Returns the
	 * first match, or null.
	 */
	@Override
	public OrgBusinessRule findByOrgCode(String type,String orgCode,String key) {
		if (logger.isTraceEnabled()) {
			logger.trace("entering dao...");
		}
		StringBuffer hql=new StringBuffer();
		hql.append(" from cn.com.torbevik.coresystem.module.logic.mdmorganization.domain.OrgBusinessRule where status='VALID' and  orgCode=? and key=?")
		.append(" and type=?");
		List<OrgBusinessRule> list=super.findByValue(hql.toString(), new Object[] {orgCode, key, type});
		if(list!=null&&list.size()>=1){
			return list.get(0);
		}
		return null;
	}
	/**
	 * 根据机构编码和规则类型查找有效数据
	 */
	@Override
	public List<OrgBusinessRule> listByOrgCodeAndType(String orgCode,String type) {
		if (logger.isTraceEnabled()) {
			logger.trace("entering dao...");
		}
		StringBuffer hql=new StringBuffer();
		hql.append(" from cn.com.torbevik.coresystem.module.logic.mdmorganization.domain.OrgBusinessRule where orgCode = ? and type=?")
		.append(" and status=")
		.append("'").append("VALID").append("'  ");
		// Arguments bind as orgCode, then type.
		return super.findByValue(hql.toString(), new Object[] {orgCode, type});
	}
	
	/**
	 * 以 "类型#机构编码#键" 为键返回全部有效规则
	 */
	@Override
	public java.util.Map<String, OrgBusinessRule> listMap() {
		if (logger.isTraceEnabled()) {
			logger.trace("entering dao...");
		}
		StringBuffer hql=new StringBuffer();
		hql.append(" from cn.com.torbevik.coresystem.module.logic.mdmorganization.domain.OrgBusinessRule where status=")
		.append("'").append("VALID").append("'  ");
		List<OrgBusinessRule> list=super.find(hql.toString());
		// A null result from the base find gives null, not an empty map.
		if(list==null){
			return null;
		}
		java.util.Map<String, OrgBusinessRule> map = new HashMap<String,OrgBusinessRule>();
		String t_type=null;
    	String t_orgCode=null;
    	String t_key=null;
		String rule_key=null;
    	for (OrgBusinessRule rule : list) {
			// Each part is trimmed, and a null part becomes the text null: type ' A ', orgCode
			// null and key 'k' give A#null#k. When two rules produce the same key, the later one
			// in the list replaces the earlier.
			t_type=null==rule.getType()?null:rule.getType().trim();
    		t_orgCode=null==rule.getOrgCode()?null:rule.getOrgCode().trim();
    		t_key=null==rule.getKey()?null:rule.getKey().trim();
    		rule_key=t_type+"#"+t_orgCode+"#"+t_key;
			map.put(rule_key, rule);
		}
		return map;
	}

	/**
	 * 检查以 "|" 分隔的各机构下是否已存在同类型同键的有效规则，最多列出 11 个重复机构
	 */
	@Override
	public CheckResult checkUnique(String checkType,String checkKey,String checkOrgCodes) {
		if(logger.isTraceEnabled()){
			logger.trace("entering dao...");
		}
		StringBuffer sb=new StringBuffer();
		StringBuffer message = new StringBuffer("");
		sb.append("from cn.com.torbevik.coresystem.module.logic.mdmorganization.domain.OrgBusinessRule where type=?").
		append(" and key=?").
		append(" and status=").append("'").append("VALID").append("' ");
		// Each pipe-separated code gets its own query against the shared type, key and status
		// conditions.
		String[] orgCodes=StringUtils.split(checkOrgCodes, "|");
		int intFlag=0;
		for (String orgCode : orgCodes) {
			StringBuffer hql=new StringBuffer();
			hql.append(sb).append("and orgCode=?");
			List<OrgBusinessRule> list=super.findByValue(hql.toString(), new Object[] {checkType, checkKey, orgCode});
			if (list!=null&&list.size()>0) {
				message.append(orgCode).append(",");
				intFlag++;
				// The loop breaks after the eleventh hit: intFlag reaches 11, 11 > 10 is true, and
				// the remaining organizations are not queried.
				if (intFlag > 10) {
					break;
				}
			}
		}
		// Removes the trailing comma, so A,B, becomes A,B.
		if (message.length() > 0) {
			message.deleteCharAt(message.length() - 1);
		}
		CheckResult cr=new CheckResult();
		// result is the string false when any duplicate was found and success otherwise; only the
		// false case carries the codes in message.
		cr.setResult(intFlag>0?"false":"success");
		cr.setMessage(intFlag > 0 ? message.toString():"");
		return cr;
	}
	/**
	 * 返回匹配到的第一条有效规则的反馈信息，无匹配时返回空串
	 */
	@Override
	public String getFeedbackType(String checkType,String checkKey,String checkOrgCodes) {
		StringBuffer sb=new StringBuffer();
		StringBuffer hql=new StringBuffer();
		List<Object> args = new ArrayList<Object>();
		String message="";
		sb.append("from cn.com.torbevik.coresystem.module.logic.mdmorganization.domain.OrgBusinessRule where type=?").
		append(" and key=?").
		append(" and status=").append("'").append("VALID").append("' ");
		String[] orgCodes=StringUtils.split(checkOrgCodes, "|");
		for (String orgCode : orgCodes) {
			// Each organisation is queried on its own; the first match supplies the feedback.
			hql.setLength(0);
			// args is cleared together with hql so each query binds exactly three values, in the
			// order type, key, orgCode.
			args.clear();
			hql.append(sb).append("and orgCode=?");
			args.add(checkType);
			args.add(checkKey);
			args.add(orgCode);
			List<OrgBusinessRule> list=super.findByValue(hql.toString(), args.toArray());
			if(list!=null&&list.size()>0){
				// getFeedback of the first row is returned as it is, so a match without feedback
				// returns null instead of the empty string.
				message=list.get(0).getFeedback();
				break;
			}
		}
		sb.setLength(0);
		hql.setLength(0);
		return message;
	}
}
