/*
 * PDA login message: AbstractPdaRecord plus one LoginInfo held as opRecord.
 */
package com.talnelin.coresystem.module.exptransfer.client.domain.login;

import com.talnelin.coresystem.module.exptransfer.client.domain.AbstractPdaRecord;
import com.talnelin.coresystem.module.exptransfer.client.domain.LoginInfo;

/**
 * PDA login request/reply (mty 0800 opCode 1, reply 0810).
 */
public class PdaLoginRecord extends AbstractPdaRecord {

	private static final long serialVersionUID = 4031873906422587746L;

	/**
	 * Null until setOpRecord is called. The reference is stored as given.
	 */
	private LoginInfo opRecord;

	public LoginInfo getOpRecord() {
		return opRecord;
	}

	public void setOpRecord(LoginInfo opRecord) {
		this.opRecord = opRecord;
	}

}
