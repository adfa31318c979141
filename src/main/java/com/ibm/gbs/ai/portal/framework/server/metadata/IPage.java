package com.ibm.gbs.ai.portal.framework.server.metadata;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * One page of a query result.
 */
public interface IPage<T> extends Serializable {

	/** Rows of this page. */
	List<T> getData();

	/** Zero-based page index. */
	int getPageIndex();

	/**
	 * Zero or less means the page was not limited and holds every row.
	 */
	int getPageSize();

	/** Total row count of the query, -1 when it was not counted. */
	long getTotalCount();

	int getTotalPage();

	/** Footer (summary) values by column alias, empty when none were asked. */
	Map<String, Object> getFooter();
}
