/*
 * Collects everything one paged query needs and is filled fluently: each add method appends to its
 * list and returns this, so calls can be chained. Conditions keep insertion order, which matters
 * because positional queries bind them to their "?" in that order. A missing sort map becomes a
 * LinkedHashMap, so its entries are iterated in the order they were put in. The scalar and footer
 * lists start empty and only grow through their add methods or are swapped by their setters.
 */
package com.ibm.gbs.ai.portal.framework.server.metadata;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.hibernate.type.Type;

/**
 * A paged query request: page size and zero-based index, sort (property -> "ASC"/"DESC"), the
 * query conditions (bound in list order to the "?" of sqlString/hqlString, or turned into
 * criteria restrictions when no query string is set), the scalar columns of a native SQL query
 * and its footer columns. calCount=false skips the total count query.
 */
public class QueryPage implements Serializable {

	private static final long serialVersionUID = 1L;

	private int pageSize;

	private int pageIndex;

	private Map<String, String> sortMap;

	private List<ColumnValue> queryConditionList;

	private List<ColumnType> scalarList = new ArrayList<ColumnType>();

	private List<PageFooterColumn> pageFooterColumns = new ArrayList<PageFooterColumn>();

	private String sqlString;

	private String hqlString;

	/**
	 * True by default; when set to false no total is counted, and the page then reports -1 as its
	 * total count.
	 */
	private boolean calCount = true;

	public QueryPage() {
		// Defaults are 20 rows per page, the first page (index 0) and empty sort and condition
		// collections.
		this(20, 0, null, null);
	}

	public QueryPage(int pageSize, int pageIndex, Map<String, String> sortMap,
			List<ColumnValue> queryConditionList) {
		this.pageSize = pageSize;
		this.pageIndex = pageIndex;
		// A null argument is replaced by an empty collection so the add and clear methods work at
		// once; a map or list passed in is kept by reference, so later changes the caller makes to
		// it show up here.
		this.sortMap = sortMap == null ? new LinkedHashMap<String, String>() : sortMap;
		this.queryConditionList = queryConditionList == null ? new ArrayList<ColumnValue>()
				: queryConditionList;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public int getPageIndex() {
		return pageIndex;
	}

	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}

	public Map<String, String> getSortMap() {
		return sortMap;
	}

	public void setSortMap(Map<String, String> sortMap) {
		this.sortMap = sortMap;
	}

	public List<ColumnValue> getQueryConditionList() {
		return queryConditionList;
	}

	public void setQueryConditionList(List<ColumnValue> queryConditionList) {
		// Passing null here makes later addQueryCondition, addInSearch, addNotEqualSearch and
		// clearQueryCondition calls throw NullPointerException.
		this.queryConditionList = queryConditionList;
	}

	/**
	 * Appends an equality condition; for a positional query its place in the list is its parameter
	 * position, e.g. the second condition added fills the second "?".
	 */
	public QueryPage addQueryCondition(String columnName, Object value) {
		queryConditionList.add(new ColumnValue(columnName, value));
		return this;
	}

	/** Criteria condition: columnName in (values). */
	public QueryPage addInSearch(String columnName, Object[] values) {
		// The array itself becomes the condition value; an empty or null array makes
		// ColumnValue.isNotNullValue return false.
		queryConditionList.add(new ColumnValue(columnName, values, ColumnValue.OPERATOR_IN));
		return this;
	}

	/** Criteria condition: columnName &lt;&gt; value. */
	public QueryPage addNotEqualSearch(String columnName, Object value) {
		queryConditionList.add(new ColumnValue(columnName, value, ColumnValue.OPERATOR_NOT_EQUAL));
		return this;
	}

	/**
	 * Empties the list in place and keeps the same list object, so a reused request can take a
	 * fresh set of conditions.
	 */
	public void clearQueryCondition() {
		queryConditionList.clear();
	}

	public List<ColumnType> getScalarList() {
		return scalarList;
	}

	public void setScalarList(List<ColumnType> scalarList) {
		this.scalarList = scalarList;
	}

	/**
	 * Without a type the new ColumnType reports isNotNullType as false.
	 */
	public QueryPage addScalar(String column) {
		scalarList.add(new ColumnType(column));
		return this;
	}

	public QueryPage addScalar(String column, Type type) {
		scalarList.add(new ColumnType(column, type));
		return this;
	}

	public List<PageFooterColumn> getPageFooterColumns() {
		return pageFooterColumns;
	}

	public void setPageFooterColumns(List<PageFooterColumn> pageFooterColumns) {
		this.pageFooterColumns = pageFooterColumns;
	}

	/**
	 * The column is appended as given, null included; its alias becomes the key under which the
	 * aggregate appears in the page's footer map.
	 */
	public QueryPage addPageFooterColumn(PageFooterColumn column) {
		pageFooterColumns.add(column);
		return this;
	}

	public String getSqlString() {
		return sqlString;
	}

	public void setSqlString(String sqlString) {
		this.sqlString = sqlString;
	}

	public String getHqlString() {
		return hqlString;
	}

	public void setHqlString(String hqlString) {
		this.hqlString = hqlString;
	}

	public boolean isCalCount() {
		return calCount;
	}

	public void setCalCount(boolean calCount) {
		this.calCount = calCount;
	}
}
