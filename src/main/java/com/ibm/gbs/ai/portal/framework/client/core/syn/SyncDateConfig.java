package com.ibm.gbs.ai.portal.framework.client.core.syn;

import java.io.Serializable;
import java.util.Date;

/**
 * Local (db4o) record of the last base-data sync date of an entity, per authorised department
 * when the entity is synced by department.
 */
public class SyncDateConfig implements Serializable {

	/**
	 * A fixed serial version keeps serialized records readable after recompiling, as long as the
	 * fields stay compatible.
	 */
	private static final long serialVersionUID = 1L;

	/** Entity class name of the synced base data. */
	private String entity;

	/** Authorised department, null when the entity is not synced by department. */
	private String authDept;

	/** Date of the last successful sync. */
	private Date date;

	public String getEntity() {
		return entity;
	}

	public void setEntity(String entity) {
		this.entity = entity;
	}

	public String getAuthDept() {
		return authDept;
	}

	/**
	 * Leave this null for entities not synced by department. Otherwise the record applies to that
	 * one department.
	 */
	public void setAuthDept(String authDept) {
		this.authDept = authDept;
	}

	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	@Override
	public String toString() {
		return "SyncDateConfig[entity=" + entity + ", authDept=" + authDept + ", date=" + date + "]";
	}
}
