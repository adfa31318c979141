package cn.com.torbevik.coresystem.module.logic.expprint.domain;

import java.util.List;

/**
 * One page of a print query result: page is the 0-based page index, total the number of pages,
 * pageSize the rows per page and records the number of rows in all pages.
 */
public class SelectResultForPage<T> implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private int page;
	/**
	 * total counts pages and records counts rows: 45 rows at pageSize 20 give total 3 and records
	 * 45.
	 */
	private int total;
	private int pageSize;
	private int records;
	/**
	 * Holds only the rows of the current page.
	 */
	private List<T> rows;

	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public int getRecords() {
		return records;
	}

	public void setRecords(int records) {
		this.records = records;
	}

	public List<T> getRows() {
		return rows;
	}

	public void setRows(List<T> rows) {
		this.rows = rows;
	}
}
