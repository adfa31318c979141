/*
 * Reads and writes waybill wanted records and the scope rows attached to them. Lookups by id or
 * waybill number and plain save and update calls go straight to the inherited entity DAO helpers.
 * search builds one native SQL string and adds a scalar type for every column alias to the
 * caller's QueryPage. The tabIndex field picks a waybill-number lookup or a filtered search, and
 * bindInValues adds one placeholder per value. getSyncMatListForAll counts the rows an
 * organization should receive from a version number onward, fetches them in one batch or up to a
 * version boundary, and merges joined scope rows into one object per wanted id.
 */
package cn.com.torbevik.coresystem.module.logic.expbasedata.dao.impl;

import cn.com.torbevik.coresystem.module.commons.mdm.domain.ClientUpdateDataPack;
import cn.com.torbevik.coresystem.module.logic.expbasedata.dao.IWantedDao;
import cn.com.torbevik.coresystem.module.logic.expbasedata.domain.ExpWaybillWanted;
import cn.com.torbevik.coresystem.module.logic.expbasedata.dto.ExpWantPage;

import com.ibm.gbs.ai.portal.framework.server.dao.hibernate.BaseEntityDao;
import com.ibm.gbs.ai.portal.framework.server.metadata.ColumnType;
import com.ibm.gbs.ai.portal.framework.server.metadata.IPage;
import com.ibm.gbs.ai.portal.framework.server.metadata.QueryPage;
import com.ibm.gbs.ai.portal.framework.util.StringUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.hibernate.Hibernate;

/**
 * Typed to ExpWaybillWanted, so the inherited load, save, update, findByValue and findBySql
 * helpers work on that mapping, and the inherited logger is used for trace output.
 */
public class WantedDaoImpl extends BaseEntityDao<ExpWaybillWanted> implements
		IWantedDao {
	// 同步时查询分页数量，最大查量不能超过1万
	public static final Integer PAGENUM = 10000;

	/**
	 * Looks up by the string primary key through the inherited load. What comes back for an
	 * unknown id is decided by that method.
	 */
	public ExpWaybillWanted getExpWaybillWantedById(String id) {
		return super.load(id);
	}

	@Override
	public String save(ExpWaybillWanted item) {
		// The inherited save's result is cast to String, so the entity's generated identifier must
		// be a string, or the cast throws ClassCastException.
		return (String) super.save(item);
	}

	@Override
	public void update(ExpWaybillWanted item) {
		super.update(item);
	}

	public ExpWaybillWanted getExpWaybillWantedStatus(String wayBillNo) {
		// The query has no order by, so when several rows share a waybill number, the row returned
		// is whichever one the database yields first.
		List<ExpWaybillWanted> list = super.findByValue(
				" from ExpWaybillWanted where waybillNo=?", wayBillNo);
		// An empty result gives null rather than an exception, so callers must check for null.
		return list.isEmpty() ? null : list.get(0);
	}

	public List<ExpWaybillWanted> getStatusByWaybillNo(String wayBillNo) {
		StringBuffer hql = new StringBuffer();
		List<Object> args = new ArrayList<Object>(0);
		// Unlike getExpWaybillWantedStatus, this query keeps only rows whose status is above zero,
		// so rows with status 0 or below are left out. It can return an empty list.
		hql.append(" from ExpWaybillWanted where waybillNo=? and status >0");
		args.add(wayBillNo);
		return super.findByValue(hql.toString(),
				args.toArray());
	}

	/**
	 * Fills queryPage in three ways: the SQL text, the scalar column types, and the positional
	 * conditions, in the order their question marks appear. searchFields is read by key. tabIndex
	 * "0" searches by waybill numbers and "1" applies the date, type, status, organization and
	 * scope filters.
	 */
	public IPage<ExpWaybillWanted> search(QueryPage queryPage,
			Map<String, String> searchFields) {
		logger.trace("entering dao...");
		StringBuffer sql = new StringBuffer();

		sql.append("select ");
		sql.append("t.ID as id, ");
		sql.append("t.WAYBILL_NO as waybillNo, ");
		sql.append("t.EXP_TYPE as expType, ");
		sql.append("t.WANTED_TYPE as wantedType, ");
		sql.append("t.WANTED_SCOPE as wantedScope, ");
		sql.append("t.WANTED_DESC as wantedDesc, ");
		sql.append("t.EXPIRE_TIME as expireTime, ");
		sql.append("t.CLAIM_ORG_CODE as claimOrgCode, ");
		sql.append("t.CLAIM_ORG_NAME as claimOrgName, ");
		sql.append("t.CLAIMER as claimer, ");
		sql.append("t.CLAIM_TEL as claimTel, ");
		sql.append("t.DEAL_ORG_CODE as dealOrgCode, ");
		sql.append("t.DEAL_ORG_NAME as dealOrgName, ");
		sql.append("t.DEAL_DESC as dealDesc, ");
		sql.append("t.DEAL_TIME as dealTime, ");
		sql.append("t.DEALER_CODE as dealerCode, ");
		sql.append("t.DEALER_NAME as dealerName, ");
		sql.append("t.DEALER_TEL as dealerTel, ");
		sql.append("t.STATUS as status, ");
		sql.append("t.REMARK as remark, ");
		sql.append("t.REF_ID as refId, ");
		sql.append("t.CREATE_TIME as createTime, ");
		sql.append("t.CREATE_USER_CODE as createUserCode, ");
		sql.append("t.CREATE_USER_NAME as createUserName, ");
		sql.append("t.CREATE_ORG_CODE as createOrgCode, ");
		sql.append("t.CREATE_ORG_NAME as createOrgName, ");
		sql.append("t.MODIFY_TIME as modifyTime, ");
		sql.append("t.MODIFY_USER_CODE as modifyUserCode, ");
		sql.append("t.MODIFY_USER_NAME as modifyUserName, ");
		sql.append("t.MODIFY_ORG_CODE as modifyOrgCode, ");
		sql.append("t.MODIFY_ORG_NAME as modifyOrgName ");

		// The page's existing scalar list is appended to, not replaced. Each name and its order
		// must match an alias in the select above, or the row-to-object mapping will not line up.
		// For example, status is mapped as a string here.
		List<ColumnType> scallarList = queryPage.getScalarList();
		scallarList.add(new ColumnType("id", Hibernate.STRING));
		scallarList.add(new ColumnType("waybillNo", Hibernate.STRING));
		scallarList.add(new ColumnType("expType", Hibernate.STRING));
		scallarList.add(new ColumnType("wantedType", Hibernate.STRING));
		scallarList.add(new ColumnType("wantedScope", Hibernate.STRING));
		scallarList.add(new ColumnType("wantedDesc", Hibernate.STRING));
		scallarList.add(new ColumnType("expireTime", Hibernate.TIMESTAMP));
		scallarList.add(new ColumnType("claimOrgCode", Hibernate.STRING));
		scallarList.add(new ColumnType("claimOrgName", Hibernate.STRING));
		scallarList.add(new ColumnType("claimer", Hibernate.STRING));
		scallarList.add(new ColumnType("claimTel", Hibernate.STRING));
		scallarList.add(new ColumnType("dealOrgCode", Hibernate.STRING));
		scallarList.add(new ColumnType("dealOrgName", Hibernate.STRING));
		scallarList.add(new ColumnType("dealDesc", Hibernate.STRING));
		scallarList.add(new ColumnType("dealTime", Hibernate.TIMESTAMP));
		scallarList.add(new ColumnType("dealerCode", Hibernate.STRING));
		scallarList.add(new ColumnType("dealerName", Hibernate.STRING));
		scallarList.add(new ColumnType("dealerTel", Hibernate.STRING));
		scallarList.add(new ColumnType("status", Hibernate.STRING));
		scallarList.add(new ColumnType("remark", Hibernate.STRING));
		scallarList.add(new ColumnType("refId", Hibernate.STRING));
		scallarList.add(new ColumnType("createTime", Hibernate.TIMESTAMP));
		scallarList.add(new ColumnType("createUserCode", Hibernate.STRING));
		scallarList.add(new ColumnType("createUserName", Hibernate.STRING));
		scallarList.add(new ColumnType("createOrgCode", Hibernate.STRING));
		scallarList.add(new ColumnType("createOrgName", Hibernate.STRING));
		scallarList.add(new ColumnType("modifyTime", Hibernate.TIMESTAMP));
		scallarList.add(new ColumnType("modifyUserCode", Hibernate.STRING));
		scallarList.add(new ColumnType("modifyUserName", Hibernate.STRING));
		scallarList.add(new ColumnType("modifyOrgCode", Hibernate.STRING));
		scallarList.add(new ColumnType("modifyOrgName", Hibernate.STRING));

		// Conditions bind by position, so the list is emptied before any are added. Otherwise
		// values left over from an earlier use of the same QueryPage would shift every binding
		// below.
		queryPage.getQueryConditionList().clear();

		if ("0".equals(searchFields.get("tabIndex"))) {
			// Negative statuses are always excluded on this tab. With no waybillNo given, every
			// row whose status is zero or higher matches.
			sql.append(" from ytexp.T_EXP_WAYBILL_WANTED t where t.status >= 0 ");
			if (StringUtils.isNotEmpty(searchFields.get("waybillNo"))) {// 运单号
				// A field such as "A001, 'B002'" becomes "in(?,?)", with A001 and B002 added as
				// conditions in that order.
				sql.append(" and t.waybill_No in(")
						.append(bindInValues(queryPage, "waybillNo",
								searchFields.get("waybillNo"))).append(")");
			}
		} else if ("1".equals(searchFields.get("tabIndex"))) {
			// 关联拦截范围
			if (StringUtils.isNotEmpty(searchFields.get("orgCode"))) {
				// The scope table is joined only when orgCode is given, because only the scope
				// filter at the end refers to alias s.
				sql.append(" from ytexp.T_EXP_WAYBILL_WANTED t ")
						.append("left join ytexp.T_EXP_WAYBILL_WANTED_SCOPE s on t.id = s.WANTED_ID where 1=1 ");
			} else {
				// The constant true clause lets every optional filter below start with " and"
				// whatever its position.
				sql.append(" from ytexp.T_EXP_WAYBILL_WANTED t where 1=1 ");
			}

			if (StringUtils.isNotEmpty(searchFields.get("beginDate"))) {// 开始时间
				// The text is parsed with to_timestamp and this pattern, so the date fields must
				// contain both a date and a time in that form.
				sql.append(" and t.create_Time")
						.append(" >= to_timestamp(?, 'yyyy-mm-dd hh24:mi:ss')");
				// Each addQueryCondition call must come in the same order as its question mark in
				// the SQL. Both date bounds are added under the name createTime.
				queryPage.addQueryCondition("createTime",
						searchFields.get("beginDate"));
			}
			if (StringUtils.isNotEmpty(searchFields.get("endDate"))) {// 结束时间
				sql.append(" and t.create_Time").append(
						" <= to_timestamp(?, 'yyyy-mm-dd hh24:mi:ss')");
				queryPage.addQueryCondition("createTime",
						searchFields.get("endDate"));
			}
			if (StringUtils.isNotEmpty(searchFields.get("expType"))) {// 快件类型
				sql.append(" and t.EXP_TYPE= ? ");
				queryPage.addQueryCondition("expType",
						searchFields.get("expType"));
			}
			if (StringUtils.isNotEmpty(searchFields.get("status"))) {// 处理状态
				// An explicit status matches exactly, including a negative one. Without it, the
				// else branch keeps the same status of zero or higher rule as tab "0".
				sql.append(" and t.status= ? ");
				queryPage.addQueryCondition("status",
						searchFields.get("status"));
			} else {
				sql.append(" and t.status>=0 ");
			}
			if (StringUtils.isNotEmpty(searchFields.get("createOrgCode"))) {// 拦截创建机构
				sql.append(" and t.create_Org_Code= ? ");
				queryPage.addQueryCondition("createOrgCode",
						searchFields.get("createOrgCode"));
			}
			if (StringUtils.isNotEmpty(searchFields.get("createUserCode"))) {// 拦截创建人工号
				sql.append(" and t.create_User_Code= ? ");
				queryPage.addQueryCondition("createUserCode",
						searchFields.get("createUserCode"));
			}
			if (StringUtils.isNotEmpty(searchFields.get("claimOrgCode"))) {// 要货机构
				sql.append(" and t.claim_Org_Code= ? ");
				queryPage.addQueryCondition("claimOrgCode",
						searchFields.get("claimOrgCode"));
			}
			// 如果是代理机构，则要看拦截范围
			if (StringUtils.isNotEmpty(searchFields.get("orgCode"))) {// 范围过滤条件
				// A record of type ALL matches whatever its scope rows hold. Any other record
				// needs a joined scope row whose org code is in the list. With "A,B" this adds
				// (t.WANTED_TYPE='ALL' or s.org_Code in (?,?)), and its two conditions are added
				// last, as its placeholders are.
				sql.append(" and (t.WANTED_TYPE='")
						.append("ALL")
						.append("'").append(" or ").append("s.org_Code in (")
						.append(bindInValues(queryPage, "orgCode",
								searchFields.get("orgCode"))).append("))");
			}
		}

		// The finished string and the scalar types added above go together to findPageBySql, which
		// maps each row onto ExpWaybillWanted.
		queryPage.setSqlString(sql.toString());
		return super.findPageBySql(queryPage,
				ExpWaybillWanted.class);
	}

	/**
	 * Turns a comma-separated list into "?,?…" and adds each cleaned value as a condition under
	 * one name, in the same order as the marks. Example: " 'O''K' , X" gives "?,?" with values O'K
	 * and X. Java's split drops trailing empty pieces, so "A," yields one value, while "A,,B"
	 * binds an empty middle value.
	 */
	private String bindInValues(QueryPage queryPage, String name,
			String values) {
		StringBuffer marks = new StringBuffer();
		for (String item : values.split(",")) {
			String value = item.trim();
			// The length check keeps a lone quote character from reaching substring(1, 0), which
			// would throw.
			if (value.length() >= 2 && value.startsWith("'")
					&& value.endsWith("'")) {
				// Removes one pair of surrounding quotes and turns each doubled quote inside back
				// into a single quote.
				value = value.substring(1, value.length() - 1).replace("''",
						"'");
			}
			// Commas go only between marks, so a single value gives "?" with no trailing comma.
			if (marks.length() > 0) {
				marks.append(",");
			}
			marks.append("?");
			queryPage.addQueryCondition(name, value);
		}
		return marks.toString();
	}

	/**
	 * @Title: getSyncMatListForAll
	 * @Description: 根据版本号批量下载拦截信息
	 * 
	 */
	public List<ExpWaybillWanted> getSyncMatListForAll(
			ClientUpdateDataPack object) {
		// Returns null, not an empty list, when the version number or org code is missing or the
		// count query returns null. When the detail query finds no rows, it returns an empty list
		// instead.
		logger.trace("entering dao ...");

		StringBuffer sql = new StringBuffer(800);
		List<Object> args = new ArrayList<Object>();// 设置SQLID中的参数
		List<ExpWaybillWanted> returnList = new ArrayList<ExpWaybillWanted>();

		List<ColumnType> scallarList = new ArrayList<ColumnType>();
		String orgCode = object.getOrgCode();
		Long versionNo = object.getVersionNo();
		String versionStr = "";
		if (versionNo != null) {
			args.add(versionNo);
			// The version is spliced into the SQL as the Long's decimal text, so it acts as a
			// numeric literal.
			versionStr = versionNo.toString();
		} else {
			return null;
		}

		if (StringUtils.isNotEmpty(orgCode)) {
			args.add(orgCode);
		} else {
			return null;
		}
		// 转义单引号，机构编码直接拼入SQL
		orgCode = orgCode.replace("'", "''");

		int countFirst = 0;// 数据量

		/*
		 * 执行查询
		 */
		List<ColumnType> scallarList2 = new ArrayList<ColumnType>();
		// The count uses the same join and where clause as the detail queries. It therefore counts
		// joined rows, not distinct wanted records: one record with three matching scope rows adds
		// three.
		scallarList2.add(new ColumnType("total", Hibernate.INTEGER));
		sql.append(" select count(*) as total ")
				.append("from ytexp.T_EXP_WAYBILL_WANTED a left join ytexp.T_EXP_WAYBILL_WANTED_SCOPE b on a.id = b.WANTED_ID  ")
				.append(" where  ").append("( a.WANTED_TYPE='")
				.append("ALL").append("'  ")
				.append("or  ").append("b.ORG_CODE= '").append(orgCode)
				.append("'  )").append("  ")
				.append(" and a.version_no >= ").append(versionStr)
				.append("  ");
		List<ExpWantPage> listCount = super.findBySql(
				sql.toString(), null, null, scallarList2, ExpWantPage.class);
		if (listCount == null) {
			return null;
		}
		// The first row's total decides which branch fetches the data below.
		countFirst = (listCount.get(0)).getTotal();
		List<ColumnType> scallarList3 = new ArrayList<ColumnType>();

		// These aliases and types must match the detail select's aliases. The scope fields come
		// from the left-joined scope table and are null for ALL-type records that have no scope
		// row.
		scallarList3.add(new ColumnType("id", Hibernate.STRING));
		scallarList3.add(new ColumnType("waybillNo", Hibernate.STRING));
		scallarList3.add(new ColumnType("expType", Hibernate.STRING));
		// 拦截类型，ALL表示全部机构拦截
		scallarList3.add(new ColumnType("wantedType", Hibernate.STRING));
		scallarList3.add(new ColumnType("wantedScope", Hibernate.STRING));
		scallarList3.add(new ColumnType("wantedDesc", Hibernate.STRING));
		scallarList3.add(new ColumnType("expireTime", Hibernate.TIMESTAMP));
		scallarList3.add(new ColumnType("claimOrgCode", Hibernate.STRING));
		scallarList3.add(new ColumnType("claimOrgName", Hibernate.STRING));
		scallarList3.add(new ColumnType("claimer", Hibernate.STRING));
		scallarList3.add(new ColumnType("claimTel", Hibernate.STRING));
		scallarList3.add(new ColumnType("dealOrgCode", Hibernate.STRING));
		scallarList3.add(new ColumnType("dealOrgName", Hibernate.STRING));
		scallarList3.add(new ColumnType("dealDesc", Hibernate.STRING));
		scallarList3.add(new ColumnType("dealTime", Hibernate.TIMESTAMP));
		scallarList3.add(new ColumnType("dealerCode", Hibernate.STRING));
		scallarList3.add(new ColumnType("dealerName", Hibernate.STRING));
		scallarList3.add(new ColumnType("dealerTel", Hibernate.STRING));
		scallarList3.add(new ColumnType("status", Hibernate.STRING));
		scallarList3.add(new ColumnType("remark", Hibernate.STRING));
		scallarList3.add(new ColumnType("refId", Hibernate.STRING));
		scallarList3.add(new ColumnType("createTime", Hibernate.TIMESTAMP));
		scallarList3.add(new ColumnType("createUserCode", Hibernate.STRING));
		scallarList3.add(new ColumnType("createUserName", Hibernate.STRING));
		scallarList3.add(new ColumnType("createOrgCode", Hibernate.STRING));
		scallarList3.add(new ColumnType("createOrgName", Hibernate.STRING));
		scallarList3.add(new ColumnType("modifyTime", Hibernate.TIMESTAMP));
		scallarList3.add(new ColumnType("modifyUserCode", Hibernate.STRING));
		scallarList3.add(new ColumnType("modifyUserName", Hibernate.STRING));
		scallarList3.add(new ColumnType("modifyOrgCode", Hibernate.STRING));
		scallarList3.add(new ColumnType("modifyOrgName", Hibernate.STRING));

		scallarList3.add(new ColumnType("modifyUserCode", Hibernate.STRING));
		scallarList3.add(new ColumnType("modifyUserName", Hibernate.STRING));
		scallarList3.add(new ColumnType("modifyOrgCode", Hibernate.STRING));
		scallarList3.add(new ColumnType("modifyOrgName", Hibernate.STRING));
		scallarList3.add(new ColumnType("versionNo", Hibernate.LONG));

		scallarList3.add(new ColumnType("scopeId", Hibernate.STRING));
		scallarList3.add(new ColumnType("scopeOrgCode", Hibernate.STRING));
		scallarList3.add(new ColumnType("scopeOrgName", Hibernate.STRING));
		scallarList3.add(new ColumnType("scopeStatus", Hibernate.STRING));
		scallarList3.add(new ColumnType("scopeRemark", Hibernate.STRING));
		scallarList3.add(new ColumnType("scopeRefId", Hibernate.STRING));

		scallarList3.add(new ColumnType("scopeCreateTime",
				Hibernate.TIMESTAMP));
		scallarList3.add(new ColumnType("scopeCreateUserCode",
				Hibernate.STRING));
		scallarList3.add(new ColumnType("scopeCreateUserName",
				Hibernate.STRING));
		scallarList3
				.add(new ColumnType("scopeCreateOrgCode", Hibernate.STRING));
		scallarList3
				.add(new ColumnType("scopeCreateOrgName", Hibernate.STRING));
		scallarList3
				.add(new ColumnType("scopeModifyTime", Hibernate.TIMESTAMP));
		scallarList3.add(new ColumnType("scopeModifyUserCode",
				Hibernate.STRING));
		scallarList3.add(new ColumnType("scopeModifyUserName",
				Hibernate.STRING));
		scallarList3
				.add(new ColumnType("scopeModifyOrgCode", Hibernate.STRING));
		scallarList3
				.add(new ColumnType("scopeModifyOrgName", Hibernate.STRING));
		scallarList3.add(new ColumnType("scopeWantedId", Hibernate.STRING));

		// Upper version bound for the boundary branch. It stays 0 unless the boundary query
		// returns a row.
		Long versionNo_Max = new Long(0);
		/*
		 * 查询工作开始
		 */

		if (countFirst <= PAGENUM) {// 不超过10000则调用无分页查询
			// At or under the PAGENUM threshold, every matching joined row is fetched in one
			// query, ordered by version number. For example, a count of 9,500 takes this path.
			sql = new StringBuffer(800);
			sql.append("  select a.id as id, a.WAYBILL_NO as waybillNo, a.EXP_TYPE as expType, a.WANTED_TYPE as wantedType, "
					+ " a.WANTED_SCOPE as wantedScope, a.WANTED_DESC as wantedDesc, a.EXPIRE_TIME as expireTime, a.CLAIM_ORG_CODE as claimOrgCode, "
					+ " a.CLAIM_ORG_NAME as claimOrgName, a.CLAIMER as claimer, a.CLAIM_TEL as claimTel, a.DEAL_ORG_CODE as dealOrgCode, a.DEAL_ORG_NAME as  dealOrgName, "
					+ " a.DEAL_DESC as dealDesc, a.DEAL_TIME as dealTime, a.DEALER_CODE as dealerCode, a.DEALER_NAME as dealerName, a.DEALER_TEL as dealerTel, a.STATUS as status, "
					+ "  a.REMARK as remark, a.REF_ID as refId, a.CREATE_TIME as createTime, a.CREATE_USER_CODE as createUserCode, a.CREATE_USER_NAME as createUserName, "
					+ " a.CREATE_ORG_CODE as createOrgCode, a.CREATE_ORG_NAME as createOrgName, a.MODIFY_TIME as modifyTime, a.MODIFY_USER_CODE as modifyUserCode, "
					+ " a.MODIFY_USER_NAME as modifyUserName, a.MODIFY_ORG_CODE as modifyOrgCode, a.MODIFY_ORG_NAME as modifyOrgName, a.VERSION_NO as versionNo, "
					+ " b.id as scopeId, b.ORG_CODE as scopeOrgCode, b.ORG_NAME as scopeOrgName, b.STATUS as scopeStatus, b.REMARK as scopeRemark, b.REF_ID as scopeRefId, "
					+ " b.CREATE_TIME as scopeCreateTime  ,  b.CREATE_USER_CODE as scopeCreateUserCode  ,  b.CREATE_USER_NAME as scopeCreateUserName, "
					+ " b.CREATE_ORG_CODE as scopeCreateOrgCode  ,  b.CREATE_ORG_NAME as scopeCreateOrgName , b.MODIFY_TIME as scopeModifyTime ,   "
					+ " b.MODIFY_USER_CODE as  scopeModifyUserCode,  b.MODIFY_USER_NAME as   scopeModifyUserName, b.MODIFY_ORG_CODE as scopeModifyOrgCode, b.MODIFY_ORG_NAME as  scopeModifyOrgName, b.WANTED_ID as scopeWantedId "
					+ " from  ytexp.T_EXP_WAYBILL_WANTED a left join ytexp.T_EXP_WAYBILL_WANTED_SCOPE b on a.id = b.WANTED_ID where  ( a.WANTED_TYPE='ALL'  or  b.ORG_CODE= '"
					+ orgCode + "'  )" + " and  a.version_no >= " + versionStr
					+ "   order by a.version_no");
		} else { // 超过10000则调用有分页查询
			// Above the threshold, the matching version numbers are sorted, numbered with rownum,
			// and the one at position PAGENUM is selected. For example, with 25,000 matches
			// starting at version 100, if row 10,000 has version 4,200, the next query fetches
			// versions 100 through 4,200.
			sql = new StringBuffer(800);
			sql.append("select version_no as versionNo ")
					.append("  from (select rownum as no, version_no ")
					.append("          from (select version_no ")
					.append("                  from ytexp.T_EXP_WAYBILL_WANTED a left join ytexp.T_EXP_WAYBILL_WANTED_SCOPE b on a.id = b.WANTED_ID  ")
					.append("                 where   ( a.WANTED_TYPE='")
					.append("ALL")
					.append("'  ")
					.append("or  ").append("b.ORG_CODE= '").append(orgCode)
					.append("'  )  ")
					.append("  and version_no>=").append(versionStr)
					.append("                order by version_no) ")
					.append("        where rownum <= ").append(PAGENUM)
					.append(") ").append(" where no = ").append(PAGENUM)
					.append("  ");
			// 执行查询
			scallarList.add(new ColumnType("versionNo", Hibernate.LONG));

			// The boundary query maps its single versionNo alias through scallarList, which holds
			// only that one column type, onto ExpWaybillWanted.
			List<ExpWaybillWanted> list = super
					.findBySql(sql.toString(), null, null, scallarList,
							ExpWaybillWanted.class);
			// If no row comes back, versionNo_Max stays 0, and the upper bound below becomes "<=
			// 0".
			if (list != null && list.size() != 0) {
				versionNo_Max = list.get(0).getVersionNo();
			} else {
				args.add(new Long(0));
			}
			// 清空SQL
			// 设置最大查询上限
			sql = new StringBuffer(800);
			sql.append("  select a.id as id, a.WAYBILL_NO as waybillNo, a.EXP_TYPE as expType, a.WANTED_TYPE as wantedType, "
					+ " a.WANTED_SCOPE as wantedScope, a.WANTED_DESC as wantedDesc, a.EXPIRE_TIME as expireTime, a.CLAIM_ORG_CODE as claimOrgCode, "
					+ " a.CLAIM_ORG_NAME as claimOrgName, a.CLAIMER as claimer, a.CLAIM_TEL as claimTel, a.DEAL_ORG_CODE as dealOrgCode, a.DEAL_ORG_NAME as  dealOrgName, "
					+ " a.DEAL_DESC as dealDesc, a.DEAL_TIME as dealTime, a.DEALER_CODE as dealerCode, a.DEALER_NAME as dealerName, a.DEALER_TEL as dealerTel, a.STATUS as status, "
					+ "  a.REMARK as remark, a.REF_ID as refId, a.CREATE_TIME as createTime, a.CREATE_USER_CODE as createUserCode, a.CREATE_USER_NAME as createUserName, "
					+ " a.CREATE_ORG_CODE as createOrgCode, a.CREATE_ORG_NAME as createOrgName, a.MODIFY_TIME as modifyTime, a.MODIFY_USER_CODE as modifyUserCode, "
					+ " a.MODIFY_USER_NAME as modifyUserName, a.MODIFY_ORG_CODE as modifyOrgCode, a.MODIFY_ORG_NAME as modifyOrgName, a.VERSION_NO as versionNo, "
					+ " b.id as scopeId, b.ORG_CODE as scopeOrgCode, b.ORG_NAME as scopeOrgName, b.STATUS as scopeStatus, b.REMARK as scopeRemark, b.REF_ID as scopeRefId, "
					+ " b.CREATE_TIME as scopeCreateTime  ,  b.CREATE_USER_CODE as scopeCreateUserCode  ,  b.CREATE_USER_NAME as scopeCreateUserName, "
					+ " b.CREATE_ORG_CODE as scopeCreateOrgCode  ,  b.CREATE_ORG_NAME as scopeCreateOrgName , b.MODIFY_TIME as scopeModifyTime ,   "
					+ " b.MODIFY_USER_CODE as  scopeModifyUserCode,  b.MODIFY_USER_NAME as   scopeModifyUserName, b.MODIFY_ORG_CODE as scopeModifyOrgCode, b.MODIFY_ORG_NAME as  scopeModifyOrgName, b.WANTED_ID as scopeWantedId "
					+ " from  ytexp.T_EXP_WAYBILL_WANTED a left join ytexp.T_EXP_WAYBILL_WANTED_SCOPE b on a.id = b.WANTED_ID where  ( a.WANTED_TYPE='ALL'  or  b.ORG_CODE= '"
					+ orgCode + "'  )" + " and  a.version_no >= " + versionStr);
			// The upper bound is inclusive. All rows that share the boundary version are fetched,
			// so this branch can return more than PAGENUM rows.
			sql.append(" AND a.version_no <= ").append(versionNo_Max)
					.append("  order by a.version_no");
		}

		// Both branches end here. Whichever SQL was built is read through scallarList3 into
		// ExpWantPage rows, which carry both the wanted columns and the scope columns.
		List<ExpWantPage> listPage = super.findBySql(sql.toString(), null,
				null, scallarList3, ExpWantPage.class);
		// A null or empty result skips the merge, so the method returns the empty returnList.
		if (listPage != null && listPage.size() > 0) {
			Iterator<ExpWantPage> iterator = listPage.iterator();

			// 同一拦截的多条范围记录合并到同一对象
			while (iterator.hasNext()) {
				// Rows are sorted by version, not by id, so rows for one wanted record need not be
				// adjacent. Each row is therefore checked against the whole result list, not just
				// the last entry added.
				ExpWantPage page = iterator.next();
				// Set when the row's id matches a record already in returnList. Since new records
				// are added only when this stays false, each id appears at most once.
				Boolean contain=false;
				for(ExpWaybillWanted want:returnList){
					if(want.getId().equals(page.getId())){
						// Only later rows for a known id that have a non-empty scope id add
						// valueOfScope's result to that record's scope set. A row without a scope
						// id is skipped.
						if(StringUtils.isNotEmpty(page.getScopeId())){
							want.getWantedScopeSet().add(page.valueOfScope(page));
						}
						contain= true;
					}
				}
				if(!contain){
					// The first row for an id creates the record through valueOf. For example,
					// three rows for one id give one record, plus two scopes added from the second
					// and third rows.
					returnList.add(page.valueOf(page));
				}
			}
		}
		// Records appear in the order their first row appeared, which is ascending by version
		// number.
		return returnList;
	}

}
