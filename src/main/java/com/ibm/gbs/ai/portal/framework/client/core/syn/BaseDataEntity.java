/*
 * Holds the description of one entity for data sync: its type, entity name, update type and
 * action, author departments and two dates. The three constants label sync modes by code, but this
 * class never reads them. The setters for type, entity and updatedType trim their input and keep
 * null as null, while updatedAction is stored as given.
 */
package com.ibm.gbs.ai.portal.framework.client.core.syn;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BaseDataEntity {
	public static final String COMPLETE_DATA_SYNC = "0";
	public static final String INCREMENT_MODIFYDATE_DATA_SYNC = "1";
	public static final String INCREMENT_AUTHORDEPT_DATA_SYNC = "2";
	
	String type;
	String entity;
	
	String updatedType;
	String updatedAction;
	
	/**
	 * Starts as an empty list, and the setter ignores null, so this list is never null.
	 */
	List<String> authorDepartments=new ArrayList<String>(0);
	
	Date lastModifiedDate;
	
	Date syncLastDate;
	

	public Date getSyncLastDate() {
		return syncLastDate;
	}

	public void setSyncLastDate(Date syncLastDate) {
		this.syncLastDate = syncLastDate;
	}
	
	public String getType() {
		return type;
	}
	
	public List<String> getAuthorDepartments() {
		return authorDepartments;
	}
	
	public void setAuthorDepartments(List<String> authorDepartments) {
		// A null argument keeps the current list. A non-null list is stored by reference, so later
		// changes the caller makes to it show through here.
		if(authorDepartments!=null)
		this.authorDepartments = authorDepartments;
	}
	
	public Date getLastModifiedDate() {
		return lastModifiedDate;
	}
	
	public void setLastModifiedDate(Date lastModifiedDate) {
		this.lastModifiedDate = lastModifiedDate;
	}
	
	public void setType(String type) {
		this.type = (type == null) ? type : type.trim();
	}
	
	public String getEntity() {
		return entity;
	}
	
	public void setEntity(String entity) {
		this.entity = (entity == null) ? entity : entity.trim();
	}
	
	public String getUpdatedType() {
		return updatedType;
	}
	
	public void setUpdatedType(String updatedType) {
		this.updatedType = (updatedType == null) ? updatedType : updatedType.trim();
	}
	
	public String getUpdatedAction() {
		return updatedAction;
	}
	
	public void setUpdatedAction(String updatedAction) {
		this.updatedAction = updatedAction;
	}
}
