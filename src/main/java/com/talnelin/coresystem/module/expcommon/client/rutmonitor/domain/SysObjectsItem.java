package com.talnelin.coresystem.module.expcommon.client.rutmonitor.domain;

import java.io.Serializable;

/**
 * A row of the SQL Server catalog sysobjects (only the object name is read).
 */
public class SysObjectsItem implements Serializable {

	private static final long serialVersionUID = 29069170514782L;

	/**
	 * Only the name column is mapped from the catalog row.
	 */
	private String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
