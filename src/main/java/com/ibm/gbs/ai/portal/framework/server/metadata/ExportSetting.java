package com.ibm.gbs.ai.portal.framework.server.metadata;

import java.io.Serializable;

/**
 * Settings of a grid export: the sort column and order, and the file name offered for download.
 */
public class ExportSetting implements Serializable {

	private static final long serialVersionUID = 1L;

	private String sortName;

	private String sortOrder;

	/**
	 * The constructor does not set it, so it stays null until setFileName is called.
	 */
	private String fileName;

	public ExportSetting(String sortName, String sortOrder) {
		this.sortName = sortName;
		this.sortOrder = sortOrder;
	}

	public String getSortName() {
		return sortName;
	}

	public void setSortName(String sortName) {
		this.sortName = sortName;
	}

	public String getSortOrder() {
		return sortOrder;
	}

	public void setSortOrder(String sortOrder) {
		this.sortOrder = sortOrder;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
}
