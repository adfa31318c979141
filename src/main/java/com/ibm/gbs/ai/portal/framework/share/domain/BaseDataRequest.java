/*
 * Plain serializable carrier of a base-data query with no logic of its own: the data and update
 * types, a modification time window, the paging numbers and a filter list; every getter returns
 * exactly what its setter stored.
 */
package com.ibm.gbs.ai.portal.framework.share.domain;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * Paged request for the base data of one type modified in a time window, filtered by the
 * departments the user may see.
 */
public class BaseDataRequest implements Serializable {

	/**
	 * A fixed serialVersionUID lets both ends read each other's copies while the fields stay
	 * compatible; changing it makes previously serialized copies fail to read.
	 */
	private static final long serialVersionUID = 6262345418829367131L;

	private String baseDataType;
	private String updatedType;
	/**
	 * Either bound may be null, and no check here keeps the begin time before the end time.
	 */
	private Date beginModifiedTime;
	private Date endModifiedTime;
	/**
	 * pageNo and pageSize are ints and default to 0 when never set, while totalSize, a Long, stays
	 * null until set, which keeps an unset total apart from a total of zero.
	 */
	private int pageNo;
	private int pageSize;
	private Long totalSize;
	/**
	 * Kept by reference and null by default, since no empty list is created.
	 */
	private List<String> basedataFilter;

	public String getBaseDataType() {
		return baseDataType;
	}

	public void setBaseDataType(String baseDataType) {
		this.baseDataType = baseDataType;
	}

	public String getUpdatedType() {
		return updatedType;
	}

	public void setUpdatedType(String updatedType) {
		this.updatedType = updatedType;
	}

	public Date getBeginModifiedTime() {
		return beginModifiedTime;
	}

	public void setBeginModifiedTime(Date beginModifiedTime) {
		this.beginModifiedTime = beginModifiedTime;
	}

	public Date getEndModifiedTime() {
		return endModifiedTime;
	}

	public void setEndModifiedTime(Date endModifiedTime) {
		this.endModifiedTime = endModifiedTime;
	}

	public int getPageNo() {
		return pageNo;
	}

	public void setPageNo(int pageNo) {
		this.pageNo = pageNo;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public Long getTotalSize() {
		return totalSize;
	}

	public void setTotalSize(Long totalSize) {
		this.totalSize = totalSize;
	}

	public List<String> getBasedataFilter() {
		return basedataFilter;
	}

	public void setBasedataFilter(List<String> basedataFilter) {
		this.basedataFilter = basedataFilter;
	}
}
