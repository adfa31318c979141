package com.ibm.gbs.ai.portal.framework.share.domain;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the answer to a {@link BaseDataRequest}: the modified and the deleted rows, the
 * total row count and the page count.
 */
public class BaseDataResponse implements Serializable {

	/**
	 * Must match on client and server, or the response cannot be read.
	 */
	private static final long serialVersionUID = -4120530287757425870L;

	/**
	 * Raw lists, so element types are unchecked; readers cast each element themselves.
	 */
	private List modifiedData;
	private List deletedData;
	private Long totalSize;
	/**
	 * Defaults to 0 when unset, while totalSize stays null.
	 */
	private int totalPages;

	public List getModifiedData() {
		return modifiedData;
	}

	public void setModifiedData(List modifiedData) {
		this.modifiedData = modifiedData;
	}

	public List getDeletedData() {
		return deletedData;
	}

	public void setDeletedData(List deletedData) {
		this.deletedData = deletedData;
	}

	public Long getTotalSize() {
		return totalSize;
	}

	public void setTotalSize(Long totalSize) {
		this.totalSize = totalSize;
	}

	public int getTotalPages() {
		return totalPages;
	}

	public void setTotalPages(int totalPages) {
		this.totalPages = totalPages;
	}
}
