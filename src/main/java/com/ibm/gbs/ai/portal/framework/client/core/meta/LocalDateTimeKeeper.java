/*
 * Entity holding one stored timestamp under the fixed id DEFAULT_ID_VALUE.
 */
package com.ibm.gbs.ai.portal.framework.client.core.meta;

import com.ibm.gbs.ai.portal.framework.server.domain.BaseEntity;

import java.util.Date;

public class LocalDateTimeKeeper extends BaseEntity {

	private static final long serialVersionUID = -3397339938631470645L;
	public static final String DEFAULT_ID_VALUE = "LOCAL_DATETIME";
	public static final String KEY_ID = "id";
	/**
	 * Kept as epoch milliseconds, so the default constructor leaves it at 0, the epoch.
	 */
	private long lastDateTime;

	public LocalDateTimeKeeper() {
		this.id = DEFAULT_ID_VALUE;
	}

	public LocalDateTimeKeeper(Date lastDateTime) {
		this.id = DEFAULT_ID_VALUE;
		// A null Date throws NullPointerException here and in setLastDateTime.
		this.lastDateTime = lastDateTime.getTime();
	}

	public Date getLastDateTime() {
		// Builds a new Date on each call, so changing the returned value never alters the stored
		// time.
		return new Date(lastDateTime);
	}

	public void setLastDateTime(Date lastDateTime) {
		this.lastDateTime = lastDateTime.getTime();
	}

}
