/*
 * Holds one prompt row as three plain strings, the scanned destination number, the destination for
 * it and an org code, with accessors that store and return values unchanged.
 */
package com.talnelin.coresystem.module.expcommon.client.base.domain;

import java.io.Serializable;

/**
 * 扫描提示 (SCANPROMPT): destination prompt for a scanned destination number.
 */
public class ScanPromptItem implements Serializable {

	/**
	 * Fixed serialization id; changing it breaks reading back instances serialized earlier.
	 */
	private static final long serialVersionUID = 31134977491472L;

	private String destinationNo;
	private String destination;
	private String expOrgCode;

	public String getDestinationNo() {
		return destinationNo;
	}

	public void setDestinationNo(String destinationNo) {
		this.destinationNo = destinationNo;
	}

	public String getDestination() {
		return destination;
	}

	public void setDestination(String destination) {
		this.destination = destination;
	}

	public String getExpOrgCode() {
		return expOrgCode;
	}

	public void setExpOrgCode(String expOrgCode) {
		this.expOrgCode = expOrgCode;
	}
}
