package com.ibm.gbs.ai.portal.framework.server.metadata;

import java.io.Serializable;
import java.util.Collection;

/**
 * A query condition: a column (property) name, its value and the comparison operator. The
 * conditions of a {@link QueryPage} bind in list order to the "?" of its SQL/HQL; for the
 * criteria queries (findPageBy/findAllBy) the operator decides the restriction.
 */
public class ColumnValue implements Serializable {

	private static final long serialVersionUID = 1L;

	public static final String OPERATOR_EQUAL = "=";

	public static final String OPERATOR_NOT_EQUAL = "<>";

	/**
	 * Compared with equals, so only this exact lowercase string selects IN.
	 */
	public static final String OPERATOR_IN = "in";

	private String columnName;

	private Object value;

	/**
	 * Default for the two-argument constructor, so plain conditions compare by equality.
	 */
	private String operator = OPERATOR_EQUAL;

	public ColumnValue() {
		super();
	}

	public ColumnValue(String columnName, Object value) {
		this.columnName = columnName;
		this.value = value;
	}

	public ColumnValue(String columnName, Object value, String operator) {
		this.columnName = columnName;
		this.value = value;
		this.operator = operator;
	}

	public String getColumnName() {
		return columnName;
	}

	public void setColumnName(String columnName) {
		this.columnName = columnName;
	}

	public Object getValue() {
		return value;
	}

	public void setValue(Object value) {
		this.value = value;
	}

	public String getOperator() {
		return operator;
	}

	public void setOperator(String operator) {
		this.operator = operator;
	}

	/**
	 * True when the value is not null, not a blank string and not an empty array/collection.
	 */
	public boolean isNotNullValue() {
		if (value == null) {
			return false;
		}
		if (value instanceof String) {
			// Whitespace-only strings count as empty, so the criteria builder drops the condition.
			return ((String) value).trim().length() > 0;
		}
		if (value instanceof Object[]) {
			return ((Object[]) value).length > 0;
		}
		if (value instanceof Collection) {
			return !((Collection<?>) value).isEmpty();
		}
		// Any other non-null object counts as a value, including 0 and false.
		return true;
	}
}
