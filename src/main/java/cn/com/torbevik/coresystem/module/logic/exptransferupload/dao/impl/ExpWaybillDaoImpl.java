/*
 * Reads and updates per-waybill rows in sharded waybill tables whose name ends with the last three
 * characters of the waybill number, using native SQL through Spring's HibernateTemplate. Every
 * public method first resolves the table with getWaybillTableName and stops with null or 0 when no
 * table name results. The two read methods build a select whose column aliases are the ExpWaybill
 * property names, then pass it to findBySql, which binds positional arguments and maps rows to
 * beans. The three update methods guard with "MODIFY_TIME = ?" against the modify time of a
 * previously read ExpWaybill, so callers must read the row first and pass it back unchanged.
 */
package cn.com.torbevik.coresystem.module.logic.exptransferupload.dao.impl;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordHandon;
import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordSignature;
import cn.com.torbevik.coresystem.module.logic.exptransferupload.dao.IExpWaybillDao;
import cn.com.torbevik.coresystem.module.logic.exptransferupload.domain.ExpWaybill;

import com.ibm.gbs.ai.portal.framework.server.dao.hibernate.BaseDaoHibernateImpl;
import com.ibm.gbs.ai.portal.framework.server.metadata.ColumnType;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.hibernate.Hibernate;
import org.hibernate.HibernateException;
import org.hibernate.SQLQuery;
import org.hibernate.Session;
import org.hibernate.transform.Transformers;
import org.springframework.orm.hibernate3.HibernateCallback;

/**
 * Holds no fields of its own; every query is built per call and run inside a HibernateCallback.
 */
public class ExpWaybillDaoImpl extends BaseDaoHibernateImpl implements
		IExpWaybillDao {

	/**
	 * Get active material waybill records.
	 * 
	 * @param waybillNo
	 *            waybill number
	 * @param signOffTime
	 *            if not null, only records whose material expire time is not
	 *            before it are returned
	 */
	public List<ExpWaybill> getActivedMaterialWaybill(String waybillNo,
			Date signOffTime) {

		// Table resolution comes first so that a null or unusable waybill number ends the call
		// before any SQL is built.
		String table = this.getWaybillTableName(waybillNo);
		if (StringUtils.isEmpty(table))
			return null;

		StringBuffer sqlString = new StringBuffer();
		sqlString.append("select a.WAYBILL_NO as waybillNo,  ");
		sqlString.append(" a.MAT_CREATE_TIME as matCreateTime,  ");
		sqlString.append(" a.MAT_ORG_CODE as matOrgCode,  ");
		sqlString.append(" a.MAT_EXPIRE_TIME as matExpiredTime,  ");
		sqlString.append(" a.PID as pid,  ");
		sqlString.append(" a.TAKING_TIME as takingTime,  ");
		sqlString.append(" a.DELIVERY_TIME as deliveryTime,  ");
		sqlString.append(" a.DELIVERY_COUNT as deliveryCount,  ");
		sqlString.append(" a.DELIVERY_SIGNOFF_FLAG as deliverySignOffFlag,  ");
		sqlString.append(" a.SIGNOFF_TIME as signOffTime,  ");
		sqlString.append(" a.SIGNOFF_UPLOAD_TIME as signOffUploadTime,  ");
		sqlString.append(" a.CREATE_TIME as createTime,  ");
		sqlString.append(" a.MODIFY_TIME as modifyTime  ");
		sqlString.append(" from ");
		sqlString.append(table);
		// "where 1=1" lets every later condition be appended uniformly with a leading "and".
		sqlString.append(" a where 1=1 ");
		sqlString.append(" and a.WAYBILL_NO = ? ");
		List<Object> argsSql = new ArrayList<Object>();

		argsSql.add(waybillNo);

		// The optional filter adds its placeholder after WAYBILL_NO, and argsSql grows in the same
		// order, since findBySql binds arguments by position.
		if (signOffTime != null) {
			sqlString.append(" and a.MAT_EXPIRE_TIME >= ? ");
			argsSql.add(signOffTime);
		}

		// Each alias here must match an alias in the select and a property of ExpWaybill, because
		// the result transformer sets bean properties by alias name; the declared types decide the
		// Java types the values arrive as.
		List<ColumnType> scalarList = new ArrayList<ColumnType>();
		scalarList.add(new ColumnType("waybillNo", Hibernate.STRING));
		scalarList.add(new ColumnType("matCreateTime", Hibernate.TIMESTAMP));
		scalarList.add(new ColumnType("matOrgCode", Hibernate.STRING));
		scalarList.add(new ColumnType("matExpiredTime", Hibernate.TIMESTAMP));
		scalarList.add(new ColumnType("pid", Hibernate.STRING));
		scalarList.add(new ColumnType("takingTime", Hibernate.TIMESTAMP));
		scalarList.add(new ColumnType("deliveryTime", Hibernate.TIMESTAMP));
		scalarList.add(new ColumnType("deliveryCount", Hibernate.INTEGER));
		scalarList
				.add(new ColumnType("deliverySignOffFlag", Hibernate.INTEGER));
		scalarList.add(new ColumnType("signOffTime", Hibernate.TIMESTAMP));
		scalarList
				.add(new ColumnType("signOffUploadTime", Hibernate.TIMESTAMP));
		scalarList.add(new ColumnType("modifyTime", Hibernate.TIMESTAMP));
		scalarList.add(new ColumnType("createTime", Hibernate.TIMESTAMP));

		// No sort map is passed, so rows come back in whatever order the database returns them.
		return findBySql(sqlString.toString(), argsSql, null, scalarList,
				ExpWaybill.class);
	}

	/**
	 * Builds the schema-qualified table name, for example waybill "1234567890" gives suffix "890"
	 * and " ytexp.T_EXP_WAYBILL_890" (with a leading space, harmless inside the SQL); returns null
	 * for a null number or a non-alphanumeric suffix.
	 */
	private String getWaybillTableName(String waybillNo) {
		// Table suffix is the last 3 characters of the waybill number.
		if (null != waybillNo) {
			// StringUtils.right returns the whole string when it is shorter than three characters,
			// so a two-character number yields a two-character suffix.
			String suffix = StringUtils.right(waybillNo, 3);
			// the suffix becomes part of the SQL text, so only plain characters are allowed
			if (!StringUtils.isAlphanumeric(suffix)) {
				return null;
			}
			StringBuffer sqlString = new StringBuffer();
			sqlString.append(" ytexp.T_EXP_WAYBILL_");
			sqlString.append(suffix);
			return sqlString.toString();
		}
		return null;
	}

	

	/**
	 * This method execute query sql and return results.
	 * 
	 * @param sqlString
	 *            sql string to be executed.
	 * @param args
	 *            arguments.
	 * @param sortMap
	 *            the sort map.
	 * @param scallarList
	 *            the scalar columns and their types.
	 * @param dtoClass
	 *            instanced dto object.
	 * @return query result
	 */
	public <T> List<T> findBySql(final String sqlString, final List<Object> args,
			final Map<String, String> sortMap, final List<ColumnType> scallarList,
			final Class<T> dtoClass) {
		// The callback runs with a session supplied by the HibernateTemplate; the unchecked cast
		// relies on aliasToBean producing instances of dtoClass.
		return ((List<T>) getHibernateTemplate().execute(new HibernateCallback() {
			public Object doInHibernate(Session session)
					throws HibernateException {
				StringBuffer newSqlString = new StringBuffer(sqlString);
				// Sort keys are appended as raw SQL, so they must be column expressions valid in
				// the query; the ORDER BY clause follows the map's iteration order.
				if (sortMap != null && !sortMap.isEmpty()) {
					newSqlString.append(" ORDER BY ");
					int i = 0;
					for (Iterator it = sortMap.keySet().iterator(); it
							.hasNext();) {
						Object o = it.next();
						String fieldName = o.toString();
						String orderType = sortMap.get(fieldName).toString();
						if (i > 0) {
							newSqlString.append(" , ");
						}
						// Only "ASC" in any letter case sorts ascending; any other value sorts
						// descending, so {"a.PID":"asc","a.CREATE_TIME":"x"} in that iteration
						// order gives " ORDER BY a.PID ASC , a.CREATE_TIME DESC".
						if ("ASC".equalsIgnoreCase(orderType)) {
							newSqlString.append(fieldName).append(" ").append("ASC");
						} else {
							newSqlString.append(fieldName).append(" ").append("DESC");
						}
						i++;
					}
				}
				SQLQuery query = session.createSQLQuery(newSqlString.toString());
				// Parameters are bound from index 0 in list order, so args must list values in the
				// order their "?" placeholders appear in the SQL.
				if (args != null && args.size() > 0) {
					int i = 0;
					for (Object arg : args) {
						query.setParameter(i++, arg);
					}
				}

				// A column with a type is registered with that Hibernate type; one without is
				// registered untyped and its type is left to Hibernate.
				for (ColumnType scallar : scallarList) {
					if (scallar.isNotNullType()) {
						query.addScalar(scallar.getColumn(), scallar.getType());
					} else {
						query.addScalar(scallar.getColumn());
					}
				}

				// Each result row becomes a new dtoClass instance whose properties are set from
				// the scalar aliases.
				query.setResultTransformer(Transformers.aliasToBean(dtoClass));
				return query.list();
			}
		}));
	}


	/**
	 * Same select and mapping as getActivedMaterialWaybill, but with no expiry filter and
	 * restricted to rows that are not yet signed off.
	 */
	public List<ExpWaybill> getNoSignOffActivedMaterialWaybill(String waybillNo) {

		String table = this.getWaybillTableName(waybillNo);

		if (StringUtils.isEmpty(table))
			return null;

		StringBuffer sqlString = new StringBuffer();
		sqlString.append("select a.WAYBILL_NO as waybillNo,  ");
		sqlString.append(" a.MAT_CREATE_TIME as matCreateTime,  ");
		sqlString.append(" a.MAT_ORG_CODE as matOrgCode,  ");
		sqlString.append(" a.MAT_EXPIRE_TIME as matExpiredTime,  ");
		sqlString.append(" a.PID as pid,  ");
		sqlString.append(" a.TAKING_TIME as takingTime,  ");
		sqlString.append(" a.DELIVERY_TIME as deliveryTime,  ");
		sqlString.append(" a.DELIVERY_COUNT as deliveryCount,  ");
		sqlString.append(" a.DELIVERY_SIGNOFF_FLAG as deliverySignOffFlag,  ");
		sqlString.append(" a.SIGNOFF_TIME as signOffTime,  ");
		sqlString.append(" a.SIGNOFF_UPLOAD_TIME as signOffUploadTime,  ");
		sqlString.append(" a.CREATE_TIME as createTime,  ");
		sqlString.append(" a.MODIFY_TIME as modifyTime  ");
		sqlString.append(" from ");
		sqlString.append(table);
		sqlString.append("  a  where 1=1 ");
		sqlString.append(" and a.WAYBILL_NO = ? ");
		List<Object> argsSql = new ArrayList<Object>();

		argsSql.add(waybillNo);

		// Keeps only rows that have no sign-off time and whose DELIVERY_SIGNOFF_FLAG is not
		// 0.
		sqlString.append(" and ( a.SIGNOFF_TIME is null and ( a.DELIVERY_SIGNOFF_FLAG is null or a.DELIVERY_SIGNOFF_FLAG <> 0 ) )  ");

		List<ColumnType> scalarList = new ArrayList<ColumnType>();
		scalarList.add(new ColumnType("waybillNo", Hibernate.STRING));
		scalarList.add(new ColumnType("matCreateTime", Hibernate.TIMESTAMP));
		scalarList.add(new ColumnType("matOrgCode", Hibernate.STRING));
		scalarList.add(new ColumnType("matExpiredTime", Hibernate.TIMESTAMP));
		scalarList.add(new ColumnType("pid", Hibernate.STRING));
		scalarList.add(new ColumnType("takingTime", Hibernate.TIMESTAMP));
		scalarList.add(new ColumnType("deliveryTime", Hibernate.TIMESTAMP));
		scalarList.add(new ColumnType("deliveryCount", Hibernate.INTEGER));
		scalarList
				.add(new ColumnType("deliverySignOffFlag", Hibernate.INTEGER));
		scalarList.add(new ColumnType("signOffTime", Hibernate.TIMESTAMP));
		scalarList
				.add(new ColumnType("signOffUploadTime", Hibernate.TIMESTAMP));
		scalarList.add(new ColumnType("modifyTime", Hibernate.TIMESTAMP));
		scalarList.add(new ColumnType("createTime", Hibernate.TIMESTAMP));

		return findBySql(sqlString.toString(), argsSql, null, scalarList,
				ExpWaybill.class);
	}

	/**
	 * Mark the waybill record as signed off and, when opCode is 740 or 745,
	 * store the sign-off times.
	 * 
	 * @return number of updated rows
	 */
	public int updateWaybillRecord(ExpOpRecordSignature record,
			ExpWaybill waybill) {

		String table = this.getWaybillTableName(record.getWaybillNo());

		if (StringUtils.isEmpty(table))
			return 0;

		StringBuffer sqlString = new StringBuffer();

		sqlString.append("update  ");
		sqlString.append(table);
		// The flag is always reset to 0; the trailing comma works because MODIFY_TIME is always
		// appended last.
		sqlString.append(" set  DELIVERY_SIGNOFF_FLAG=0,  ");

		List<Object> argsSql = new ArrayList<Object>();

		// Only operation codes 740 and 745 record sign-off times; their two placeholders come
		// before WAYBILL_NO, matching the order the values are added.
		if (740 == record.getOpCode() || 745 == record.getOpCode()) {
			sqlString.append(" SIGNOFF_TIME=?,  SIGNOFF_UPLOAD_TIME=?,  ");
			argsSql.add(record.getCreateTime());
			argsSql.add(record.getUploadTime());
		}

		// systimestamp is evaluated by the database, so the new modify time differs from the one
		// the caller read and a second update with the same ExpWaybill matches no row.
		sqlString.append(" MODIFY_TIME= systimestamp  ");
		sqlString.append("  where 1=1 ");
		sqlString.append(" and WAYBILL_NO = ? ");
		argsSql.add(record.getWaybillNo());
		// Optimistic check: the row is updated only if its MODIFY_TIME still equals the value read
		// earlier, otherwise zero rows change and the caller sees 0.
		sqlString.append(" and MODIFY_TIME = ? ");
		argsSql.add(waybill.getModifyTime());

		// sqlString and argsSql are captured by the anonymous callback and are not changed after
		// this point.
		Integer updatedCount = (Integer) getHibernateTemplate().execute(
				new HibernateCallback() {
					public Object doInHibernate(Session session)
							throws HibernateException {
						SQLQuery query = session.createSQLQuery(sqlString
								.toString());
						if (argsSql != null && argsSql.size() > 0) {
							int i = 0;
							for (Object arg : argsSql) {
								query.setParameter(i++, arg);
							}
						}
						int rows = query.executeUpdate();
						return rows;
					}
				});

		// The Integer from the callback is unboxed; a result of 0 means either no matching waybill
		// row or a changed modify time.
		return updatedCount;
	}

	/**
	 * Undo the sign-off of the waybill record and, when opCode is 740 or 745,
	 * clear the sign-off times.
	 * 
	 * @return number of updated rows
	 */
	public int updateWaybillRecordDeleted(ExpOpRecordSignature record,
			ExpWaybill waybill) {

		String table = this.getWaybillTableName(record.getWaybillNo());

		if (StringUtils.isEmpty(table))
			return 0;

		StringBuffer sqlString = new StringBuffer();

		sqlString.append("update  ");
		sqlString.append(table);
		// Reverses updateWaybillRecord by setting the flag back to 1; the sign-off times are
		// nulled as literals, so only the two WHERE arguments are bound.
		sqlString.append(" set  DELIVERY_SIGNOFF_FLAG=1,  ");

		List<Object> argsSql = new ArrayList<Object>();

		// As in updateWaybillRecord, only codes 740 and 745 touch the sign-off time columns.
		if (740 == record.getOpCode() || 745 == record.getOpCode()) {
			sqlString
					.append(" SIGNOFF_TIME=NULL,  SIGNOFF_UPLOAD_TIME=NULL,  ");
		}

		sqlString.append(" MODIFY_TIME= systimestamp  ");
		sqlString.append("  where 1=1 ");
		sqlString.append(" and WAYBILL_NO = ? ");
		argsSql.add(record.getWaybillNo());
		// Same modify-time guard as the other updates, so a stale ExpWaybill leaves the row
		// unchanged.
		sqlString.append(" and MODIFY_TIME = ? ");
		argsSql.add(waybill.getModifyTime());

		Integer updatedCount = (Integer) getHibernateTemplate().execute(
				new HibernateCallback() {
					public Object doInHibernate(Session session)
							throws HibernateException {
						SQLQuery query = session.createSQLQuery(sqlString
								.toString());
						if (argsSql != null && argsSql.size() > 0) {
							int i = 0;
							for (Object arg : argsSql) {
								query.setParameter(i++, arg);
							}
						}
						int rows = query.executeUpdate();
						return rows;
					}
				});

		return updatedCount;
	}

	/**
	 * Increment (addNew) or decrement the delivery count of the waybill
	 * record, updating the delivery flag and time accordingly.
	 * 
	 * @param record
	 * @param addNew
	 * @return number of updated rows
	 */
	public int updateWaybillRecordNewDelivery(ExpOpRecordHandon record,
			boolean addNew, ExpWaybill waybill) {
		// Records a delivery hand-over (addNew) or undoes one by adjusting the count, flag and
		// first delivery time in a single guarded UPDATE.
		String table = this.getWaybillTableName(record.getWaybillNo());

		if (StringUtils.isEmpty(table))
			return 0;

		StringBuffer sqlString = new StringBuffer();

		sqlString.append("UPDATE  ");
		sqlString.append(table);
		sqlString.append(" SET   ");

		List<Object> argsSql = new ArrayList<Object>();

		if (addNew) {
			// Right-hand sides in an SQL SET see the old row values, so the CASE tests the count
			// before the increment: old count 0 becomes 1 and DELIVERY_TIME gets the record's
			// create time; old count 2 becomes 3 and DELIVERY_TIME stays. A null count is treated
			// as 0 for the increment but does not satisfy "DELIVERY_COUNT = 0", so DELIVERY_TIME
			// is kept.
			sqlString
					.append(" DELIVERY_COUNT = NVL(DELIVERY_COUNT, 0)+1, DELIVERY_SIGNOFF_FLAG=1, DELIVERY_TIME = CASE WHEN DELIVERY_COUNT = 0 THEN ? ELSE DELIVERY_TIME END,   ");
			argsSql.add(record.getCreateTime());
		} else {
			// The decrement also reads the old count: old count 1 becomes 0 and DELIVERY_TIME is
			// cleared, while old count 3 becomes 2 and keeps it; no argument is bound in this
			// branch.
			sqlString
					.append(" DELIVERY_COUNT = NVL(DELIVERY_COUNT, 0)-1, DELIVERY_SIGNOFF_FLAG=0, DELIVERY_TIME= CASE WHEN DELIVERY_COUNT = 1 THEN NULL ELSE DELIVERY_TIME END,  ");
		}

		sqlString.append(" MODIFY_TIME= SYSTIMESTAMP  ");
		sqlString.append("  WHERE 1=1 ");
		sqlString.append(" AND WAYBILL_NO = ? ");
		argsSql.add(record.getWaybillNo());
		// The create-time argument, when present, was added first, matching its placeholder ahead
		// of WAYBILL_NO and MODIFY_TIME.
		sqlString.append(" AND MODIFY_TIME = ? ");
		argsSql.add(waybill.getModifyTime());

		Integer updatedCount = (Integer) getHibernateTemplate().execute(
				new HibernateCallback() {
					public Object doInHibernate(Session session)
							throws HibernateException {
						SQLQuery query = session.createSQLQuery(sqlString
								.toString());
						if (argsSql != null && argsSql.size() > 0) {
							int i = 0;
							for (Object arg : argsSql) {
								query.setParameter(i++, arg);
							}
						}
						int rows = query.executeUpdate();
						return rows;
					}
				});

		// Returns the affected row count, 0 when the modify-time guard or the waybill number
		// matched no row.
		return updatedCount;

	}

}
