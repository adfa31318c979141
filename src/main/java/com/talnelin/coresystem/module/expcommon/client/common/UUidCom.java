/*
 * Produces a fresh random UUID in its 36-character hyphenated text form.
 */
package com.talnelin.coresystem.module.expcommon.client.common;

import java.util.UUID;

public class UUidCom {
	
	public String getUUid() {
		String uuid = UUID.randomUUID().toString();
		return uuid;
		
	}

}
