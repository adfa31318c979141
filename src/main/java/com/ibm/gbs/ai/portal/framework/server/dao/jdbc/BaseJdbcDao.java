package com.ibm.gbs.ai.portal.framework.server.dao.jdbc;

import java.util.Collection;
import java.util.List;

import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.support.JdbcDaoSupport;

/**
 * Spring JDBC base DAO (JdbcDaoSupport: getJdbcTemplate(), logger).
 */
public class BaseJdbcDao extends JdbcDaoSupport {

	/**
	 * Runs sql with args (a Collection or an Object[] bound in order, or null) and maps each row.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public List query(String sql, Object args, RowMapper rowMapper) {
		// A null args binds no parameters; any other single object, including a primitive array
		// such as int[], binds as one parameter.
		Object[] values;
		if (args == null) {
			values = new Object[0];
		} else if (args instanceof Collection) {
			values = ((Collection<?>) args).toArray();
		} else if (args instanceof Object[]) {
			values = (Object[]) args;
		} else {
			values = new Object[] { args };
		}
		return getJdbcTemplate().query(sql, values, rowMapper);
	}
}
