package com.ibm.gbs.ai.portal.framework.server.domain;

/**
 * The operating user handed to the data layer (audit columns, org filter).
 */
public interface IUser {

	String getUserCode();

	String getUserName();

	String getOrgCode();

	String getBelongToOrgId();
}
