package com.ibm.gbs.ai.portal.framework.server.dao.hibernate;

import com.ibm.gbs.ai.portal.framework.server.metadata.ColumnType;
import com.ibm.gbs.ai.portal.framework.server.metadata.ColumnValue;
import com.ibm.gbs.ai.portal.framework.server.metadata.IPage;
import com.ibm.gbs.ai.portal.framework.server.metadata.Page;
import com.ibm.gbs.ai.portal.framework.server.metadata.PageFooterColumn;
import com.ibm.gbs.ai.portal.framework.server.metadata.QueryPage;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.SQLQuery;
import org.hibernate.Session;
import org.hibernate.transform.Transformers;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

/**
 * Hibernate 3 base DAO (Spring HibernateDaoSupport) with the HQL / native SQL helpers.
 * <p>
 * Query arguments ("args") may be a List/Collection or an Object[] (bound in order to the "?"
 * placeholders), a Map (bound to the named parameters; Collection or array values as parameter
 * lists), a List of {@link ColumnValue} (their values in order), or one single value. Sort maps
 * hold property/column -> "ASC" (anything else sorts descending). Page indexes are zero-based.
 */
public class BaseDaoHibernateImpl extends HibernateDaoSupport {

	/**
	 * Any other sort value, including null, sorts descending.
	 */
	private static final String ASC = "ASC";

	// ------------------------------------------------------------------ HQL

	public List find(String hql) {
		return find(hql, null);
	}

	public List find(final String hql, final Object args) {
		return find(hql, args, 0, 0);
	}

	/**
	 * @param maxResults at most this many rows (0 = no limit)
	 * @param firstResult offset of the first row
	 */
	public List find(final String hql, final Object args, final int maxResults, final int firstResult) {
		// The callback runs in a Spring-managed session; HibernateException surfaces as Spring's
		// DataAccessException.
		return getHibernateTemplate().execute(new HibernateCallback<List>() {
			public List doInHibernate(Session session) throws HibernateException, SQLException {
				Query query = session.createQuery(hql);
				bindArgs(query, args);
				// 0 or less means no limit; an offset of 0 or less starts at the first row.
				if (maxResults > 0) {
					query.setMaxResults(maxResults);
				}
				if (firstResult > 0) {
					query.setFirstResult(firstResult);
				}
				return query.list();
			}
		});
	}

	public List findByValue(String hql, Object value) {
		return find(hql, value);
	}

	/**
	 * The sort keys go into the query text as they are.
	 */
	public List findByHql(String hql, Object args, Map<String, String> sortMap) {
		return find(appendOrder(hql, sortMap), args);
	}

	/** Runs an HQL count query and returns its value (0 when there is no row). */
	public int count(final String hql, final Object args) {
		Object ret = uniqueResult(hql, args, false);
		// The first column of the first row, narrowed to int.
		return ret == null ? 0 : ((Number) ret).intValue();
	}

	/** Runs a native SQL count query and returns its value (0 when there is no row). */
	public int countByCountSql(final String sql, final Object args) {
		Object ret = uniqueResult(sql, args, true);
		return ret == null ? 0 : ((Number) ret).intValue();
	}

	/** HQL bulk update/delete; returns the row count. */
	public int execute(final String hql, final Object args) {
		return executeUpdate(hql, args, false);
	}

	/** Native SQL update/delete/insert; returns the row count. */
	public int executeSql(final String sql, final Object args) {
		return executeUpdate(sql, args, true);
	}

	/**
	 * Pages queryPage.hqlString with the query conditions as positional arguments.
	 */
	public IPage findPageByHql(QueryPage queryPage) {
		// The sort is appended only to the data query; the count is built from the unsorted text.
		String hql = appendOrder(queryPage.getHqlString(), queryPage.getSortMap());
		Object args = queryPage.getQueryConditionList();
		List data = find(hql, args, queryPage.getPageSize(),
				firstResult(queryPage.getPageIndex(), queryPage.getPageSize()));
		// -1 means the total was not counted.
		long total = -1;
		if (queryPage.isCalCount()) {
			// For "select a.x from A a where a.y = ? order by a.x" this counts "select count(*)
			// from A a where a.y = ?", bound to the same arguments.
			total = count("select count(*) " + fromPart(queryPage.getHqlString()), args);
		}
		return new Page(data, queryPage.getPageIndex(), queryPage.getPageSize(), total);
	}

	/**
	 * Pages an HQL query whose select items carry aliases that are mapped onto clazz; the total
	 * is counted with "select count(countColumn) from ...".
	 */
	public <X> IPage<X> findPageByHqlWithColumn(final String hql, final Object args, final int pageSize,
			final int pageIndex, final Map<String, String> sortMap, final Class<X> clazz,
			String countColumn) {
		List<X> data = getHibernateTemplate().execute(new HibernateCallback<List<X>>() {
			@SuppressWarnings("unchecked")
			public List<X> doInHibernate(Session session) throws HibernateException, SQLException {
				Query query = session.createQuery(appendOrder(hql, sortMap));
				bindArgs(query, args);
				// Without a page size all rows are returned and the page index is ignored.
				if (pageSize > 0) {
					query.setMaxResults(pageSize);
					query.setFirstResult(firstResult(pageIndex, pageSize));
				}
				// Each select alias must match a property of clazz.
				query.setResultTransformer(Transformers.aliasToBean(clazz));
				return query.list();
			}
		});
		// Always counted here; a countColumn of "distinct o.id" gives "select count(distinct o.id)
		// from ...".
		int total = count("select count(" + countColumn + ") " + fromPart(hql), args);
		return new Page<X>(data, pageIndex, pageSize, total);
	}

	// ------------------------------------------------------------------ native SQL

	/**
	 * Native SQL query whose scalar columns are mapped onto dtoClass (a scalar class such as
	 * String maps the single column itself).
	 */
	public <X> List<X> findBySql(final String sqlString, final Object args, final Map<String, String> sortMap,
			final List<ColumnType> scalarList, final Class<X> dtoClass) {
		return findBySql(sqlString, args, sortMap, scalarList, dtoClass, 0, 0, 0);
	}

	/**
	 * Native SQL query with named parameters; Collection/array values expand the "in (:name)"
	 * lists.
	 */
	public <X> List<X> findBySqlWithIn(final String sqlString, final Map<String, Object> args,
			final Map<String, String> sortMap, final List<ColumnType> scalarList, final Class<X> dtoClass) {
		return findBySql(sqlString, args, sortMap, scalarList, dtoClass, 0, 0, 0);
	}

	public <X> IPage<X> findPageBySql(String sqlString, Object args, int pageSize, int pageIndex,
			Map<String, String> sortMap, List<ColumnType> scalarList, Class<X> dtoClass) {
		List<X> data = findBySql(sqlString, args, sortMap, scalarList, dtoClass, pageSize,
				firstResult(pageIndex, pageSize), 0);
		// The count wraps the unsorted SQL as a subquery, so the same positional arguments bind
		// unchanged.
		int total = countByCountSql("select count(*) from (" + sqlString + ")", args);
		return new Page<X>(data, pageIndex, pageSize, total);
	}

	public <X> IPage<X> findPageBySql(QueryPage queryPage, Class<X> dtoClass) {
		return findPageBySql(queryPage, dtoClass, 0);
	}

	/**
	 * Pages queryPage.sqlString (conditions as positional arguments, scalarList as columns);
	 * counts the total unless calCount is off and computes the footer columns over the whole
	 * result.
	 *
	 * @param timeout query timeout in seconds (0 = none)
	 */
	public <X> IPage<X> findPageBySql(QueryPage queryPage, Class<X> dtoClass, int timeout) {
		String sql = queryPage.getSqlString();
		Object args = queryPage.getQueryConditionList();
		List<X> data = findBySql(sql, args, queryPage.getSortMap(), queryPage.getScalarList(), dtoClass,
				queryPage.getPageSize(), firstResult(queryPage.getPageIndex(), queryPage.getPageSize()),
				timeout);
		long total = -1;
		if (queryPage.isCalCount()) {
			total = countByCountSql("select count(*) from (" + sql + ")", args);
		}
		Page<X> page = new Page<X>(data, queryPage.getPageIndex(), queryPage.getPageSize(), total);
		List<PageFooterColumn> footers = queryPage.getPageFooterColumns();
		if (footers != null && !footers.isEmpty()) {
			// Footers are computed over the whole unpaged result, not over the current page.
			page.setFooter(findFooter(sql, args, footers));
		}
		return page;
	}

	// ------------------------------------------------------------------ helpers

	protected <X> List<X> findBySql(final String sqlString, final Object args, final Map<String, String> sortMap,
			final List<ColumnType> scalarList, final Class<X> dtoClass, final int maxResults,
			final int firstResult, final int timeout) {
		return getHibernateTemplate().execute(new HibernateCallback<List<X>>() {
			@SuppressWarnings("unchecked")
			public List<X> doInHibernate(Session session) throws HibernateException, SQLException {
				SQLQuery query = session.createSQLQuery(appendOrder(sqlString, sortMap));
				bindArgs(query, args);
				if (scalarList != null) {
					for (ColumnType scalar : scalarList) {
						// Without a type, Hibernate takes the column type from the result set.
						if (scalar.isNotNullType()) {
							query.addScalar(scalar.getColumn(), scalar.getType());
						} else {
							query.addScalar(scalar.getColumn());
						}
					}
				}
				// a simple type (String, Long...) is the value of the single scalar column itself
				if (dtoClass != null && !isSimpleType(dtoClass)) {
					// Without a transformer, rows with several scalars come back as Object[].
					query.setResultTransformer(Transformers.aliasToBean(dtoClass));
				}
				if (maxResults > 0) {
					query.setMaxResults(maxResults);
				}
				if (firstResult > 0) {
					query.setFirstResult(firstResult);
				}
				if (timeout > 0) {
					query.setTimeout(timeout);
				}
				return query.list();
			}
		});
	}

	private Map<String, Object> findFooter(final String sql, final Object args, final List<PageFooterColumn> footers) {
		return getHibernateTemplate().execute(new HibernateCallback<Map<String, Object>>() {
			public Map<String, Object> doInHibernate(Session session) throws HibernateException, SQLException {
				// Footers {sum(amount) as total, count(*) as cnt} give "select sum(amount) as
				// total, count(*) as cnt from (<sql>)".
				StringBuilder footerSql = new StringBuilder("select ");
				for (int i = 0; i < footers.size(); i++) {
					PageFooterColumn c = footers.get(i);
					if (i > 0) {
						footerSql.append(", ");
					}
					footerSql.append(c.getExpression()).append(" as ").append(c.getColumn());
				}
				footerSql.append(" from (").append(sql).append(")");
				SQLQuery query = session.createSQLQuery(footerSql.toString());
				bindArgs(query, args);
				// Scalars are added in footer order, so values[i] belongs to footers.get(i).
				for (PageFooterColumn c : footers) {
					if (c.getType() != null) {
						query.addScalar(c.getColumn(), c.getType());
					} else {
						query.addScalar(c.getColumn());
					}
				}
				// uniqueResult() throws on more than one row; aggregate expressions yield exactly
				// one.
				Object row = query.uniqueResult();
				Map<String, Object> footer = new HashMap<String, Object>();
				// With a single scalar Hibernate returns the bare value rather than an array.
				if (row instanceof Object[]) {
					Object[] values = (Object[]) row;
					for (int i = 0; i < footers.size() && i < values.length; i++) {
						footer.put(footers.get(i).getColumn(), values[i]);
					}
				} else if (!footers.isEmpty()) {
					footer.put(footers.get(0).getColumn(), row);
				}
				return footer;
			}
		});
	}

	private Object uniqueResult(final String queryString, final Object args, final boolean sql) {
		return getHibernateTemplate().execute(new HibernateCallback<Object>() {
			public Object doInHibernate(Session session) throws HibernateException, SQLException {
				Query query = sql ? session.createSQLQuery(queryString) : session.createQuery(queryString);
				bindArgs(query, args);
				// The first row is taken instead of calling uniqueResult(), so several rows do not
				// throw.
				List<?> list = query.list();
				return list.isEmpty() ? null : list.get(0);
			}
		});
	}

	private int executeUpdate(final String queryString, final Object args, final boolean sql) {
		Integer ret = getHibernateTemplate().execute(new HibernateCallback<Integer>() {
			public Integer doInHibernate(Session session) throws HibernateException, SQLException {
				Query query = sql ? session.createSQLQuery(queryString) : session.createQuery(queryString);
				bindArgs(query, args);
				return Integer.valueOf(query.executeUpdate());
			}
		});
		// Treats a null return as 0 rows.
		return ret == null ? 0 : ret.intValue();
	}

	/**
	 * Binds args to the query (see the class comment for the accepted forms).
	 */
	protected void bindArgs(Query query, Object args) {
		// Null args bind nothing, for queries without parameters.
		if (args == null) {
			return;
		}
		// Named parameters; keys are turned into names with String.valueOf, and Collection or
		// array values expand "in (:name)" lists.
		if (args instanceof Map) {
			for (Iterator<?> it = ((Map<?, ?>) args).entrySet().iterator(); it.hasNext();) {
				Map.Entry<?, ?> e = (Map.Entry<?, ?>) it.next();
				String name = String.valueOf(e.getKey());
				Object value = e.getValue();
				if (value instanceof Collection) {
					query.setParameterList(name, (Collection<?>) value);
				} else if (value instanceof Object[]) {
					query.setParameterList(name, (Object[]) value);
				} else {
					query.setParameter(name, value);
				}
			}
			return;
		}
		List<Object> values = new ArrayList<Object>();
		if (args instanceof Collection) {
			for (Object o : (Collection<?>) args) {
				// ColumnValue is unwrapped only inside a Collection, not inside an Object[].
				values.add(o instanceof ColumnValue ? ((ColumnValue) o).getValue() : o);
			}
		} else if (args instanceof Object[]) {
			for (Object o : (Object[]) args) {
				values.add(o);
			}
		} else {
			// Any other value, a String included, is the single positional argument.
			values.add(args);
		}
		for (int i = 0; i < values.size(); i++) {
			// Positional parameters are zero-based here: index 0 binds the first "?".
			query.setParameter(i, values.get(i));
		}
	}

	protected static String appendOrder(String queryString, Map<String, String> sortMap) {
		if (sortMap == null || sortMap.isEmpty()) {
			return queryString;
		}
		// Keys follow the map's iteration order, so a LinkedHashMap is needed for a fixed sort
		// priority. {"name":"ASC","id":"x"} gives " order by name asc, id desc".
		StringBuilder sb = new StringBuilder(queryString).append(" order by ");
		int i = 0;
		for (Map.Entry<String, String> e : sortMap.entrySet()) {
			if (i++ > 0) {
				sb.append(", ");
			}
			sb.append(e.getKey()).append(ASC.equalsIgnoreCase(e.getValue()) ? " asc" : " desc");
		}
		return sb.toString();
	}

	/** The query text from its top-level "from" on, without a trailing "order by". */
	protected static String fromPart(String queryString) {
		String lower = queryString.toLowerCase();
		// Only a top-level "from" counts, so one inside a subselect of the select list is skipped.
		int from = indexOfKeyword(lower, "from", 0);
		String rest = from < 0 ? queryString : queryString.substring(from);
		int order = rest.toLowerCase().lastIndexOf(" order by ");
		// The last " order by " is cut only if no ')' follows it, so "... in (select y from B
		// order by y)" keeps its inner order by.
		if (order > 0 && rest.indexOf(')', order) < 0) {
			rest = rest.substring(0, order);
		}
		return rest;
	}

	private static int indexOfKeyword(String lower, String keyword, int start) {
		// depth counts open parentheses, including any inside string literals. The keyword must
		// stand alone, so "fromdate" or "t_from" do not match.
		int depth = 0;
		for (int i = start; i < lower.length(); i++) {
			char c = lower.charAt(i);
			if (c == '(') {
				depth++;
			} else if (c == ')') {
				depth--;
			} else if (depth == 0 && lower.startsWith(keyword, i)
					&& (i == 0 || !Character.isJavaIdentifierPart(lower.charAt(i - 1)))
					&& (i + keyword.length() >= lower.length()
							|| !Character.isJavaIdentifierPart(lower.charAt(i + keyword.length())))) {
				return i;
			}
		}
		return -1;
	}

	protected static int firstResult(int pageIndex, int pageSize) {
		// Page 2 with size 20 starts at row 40; a non-positive index or size starts at 0.
		return pageIndex > 0 && pageSize > 0 ? pageIndex * pageSize : 0;
	}

	private static boolean isSimpleType(Class<?> clazz) {
		// Every java.* class counts as simple, so Map or Date results are returned without a
		// transformer.
		return clazz.isPrimitive() || clazz.getName().startsWith("java.") || clazz == Object.class;
	}
}
