package com.ibm.gbs.ai.portal.framework.server.domain;

/**
 * Base data that the client synchronizes by version: items whose status is "INVALID" are deleted
 * locally, the highest versionNo is kept as the next download start.
 */
public interface ISynchronize {

	String getStatus();

	Long getVersionNo();
}
