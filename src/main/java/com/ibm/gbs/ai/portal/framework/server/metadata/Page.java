/*
 * Holds one page of rows together with its paging numbers and footer values; the page count is not
 * stored but worked out from totalCount and pageSize on each call.
 */
package com.ibm.gbs.ai.portal.framework.server.metadata;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Default {@link IPage} implementation.
 */
public class Page<T> implements IPage<T> {

	private static final long serialVersionUID = 1L;

	private List<T> data;

	private int pageIndex;

	private int pageSize;

	/**
	 * -1 means no count was taken; the no-arg constructor keeps it, while the four-argument
	 * constructor overwrites it with whatever it is given.
	 */
	private long totalCount = -1;

	private Map<String, Object> footer = new HashMap<String, Object>();

	public Page() {
		this.data = new ArrayList<T>();
	}

	public Page(List<T> data, int pageIndex, int pageSize, long totalCount) {
		// A null list becomes an empty one, so a page built this way never hands out null rows;
		// setData stores its argument as given.
		this.data = data == null ? new ArrayList<T>() : data;
		this.pageIndex = pageIndex;
		this.pageSize = pageSize;
		this.totalCount = totalCount;
	}

	public List<T> getData() {
		return data;
	}

	public void setData(List<T> data) {
		this.data = data;
	}

	public int getPageIndex() {
		return pageIndex;
	}

	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public long getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(long totalCount) {
		this.totalCount = totalCount;
	}

	public int getTotalPage() {
		// With no count (-1) or a page size of 0 or less there is no division: a count of 0 gives
		// 0 pages and anything else gives 1.
		if (totalCount < 0 || pageSize <= 0) {
			return totalCount == 0 ? 0 : 1;
		}
		// Ceiling division: 45 rows at 20 per page gives (45 + 19) / 20 = 3 pages.
		return (int) ((totalCount + pageSize - 1) / pageSize);
	}

	public Map<String, Object> getFooter() {
		return footer;
	}

	public void setFooter(Map<String, Object> footer) {
		this.footer = footer;
	}
}
