package com.ibm.gbs.ai.portal.framework.share.domain;

import java.io.Serializable;
import java.util.Date;

/**
 * Tells the client when the base data of one entity type was last modified on the server.
 */
public class BaseDataModifyNotify implements Serializable {

	/**
	 * Client and server must hold the same value for Java serialization to accept this class;
	 * change it on both sides together.
	 */
	private static final long serialVersionUID = 2214580305374011263L;

	private String entityTypeCode;
	/**
	 * Null when the server sent no time for this entity type.
	 */
	private Date lastModifiedTm;

	public String getEntityTypeCode() {
		return entityTypeCode;
	}

	public void setEntityTypeCode(String entityTypeCode) {
		this.entityTypeCode = entityTypeCode;
	}

	public Date getLastModifiedTm() {
		return lastModifiedTm;
	}

	public void setLastModifiedTm(Date lastModifiedTm) {
		this.lastModifiedTm = lastModifiedTm;
	}
}
