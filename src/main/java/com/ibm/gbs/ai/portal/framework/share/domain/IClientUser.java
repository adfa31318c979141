package com.ibm.gbs.ai.portal.framework.share.domain;

import com.ibm.gbs.ai.portal.framework.server.metadata.SystemMenu;

import java.util.Date;
import java.util.List;

/**
 * The logged-in GUI user as the client sees it: account, employee, organisation and the rights
 * the server sent back at login.
 */
public interface IClientUser {

	/**
	 * ClientUser does not declare this; it is met by the getter inherited from BaseEntity.
	 */
	public String getId();

	public String getUserId();

	public String getUserCode();

	public String getUserName();

	/**
	 * Only getters here: code holding this interface cannot change the user.
	 */
	public String getUserPwd();

	public String getEmployeeName();

	public String getEmployeeSN();

	public String getOrgId();

	public String getOrgCode();

	public String getBelongToOrgCode();

	public String getSessionId();

	public Date getLoginTime();

	public String getDatabaseType();

	public List<String> getOrgFunctions();

	public List<SystemMenu> getGuiMenus();
}
