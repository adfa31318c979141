/*
 * Serializable login user that travels both ways between client and server. It extends BaseEntity,
 * which must supply getId because this class declares none, and implements IClientUser, the
 * read-only view through which most of its getters are reached. Every field is a plain property
 * with no checks, defaults or derived values; the lists are stored by reference.
 */
package com.ibm.gbs.ai.portal.framework.share.domain;

import com.ibm.gbs.ai.portal.framework.server.domain.BaseEntity;
import com.ibm.gbs.ai.portal.framework.server.metadata.SystemMenu;

import java.util.Date;
import java.util.List;

/**
 * User sent to the server at login (name and password) and answered back filled in (employee,
 * organisation, functions, menus, login time). Kept in the local db4o cache as LocalUser.
 */
public class ClientUser extends BaseEntity implements IClientUser {

	/**
	 * A fixed serialVersionUID lets client and server read each other's copies while the fields
	 * stay compatible; changing it makes previously serialized users fail to read.
	 */
	private static final long serialVersionUID = 3412520436187042315L;

	private String userId;
	private String userCode;
	private String userName;
	private String userPwd;
	/**
	 * userItPwd and loginTermminal are not declared in IClientUser, so code that holds only the
	 * interface cannot read them.
	 */
	private String userItPwd;
	private String loginTermminal;
	private String employeeName;
	private String employeeSN;
	private String orgId;
	private String orgCode;
	private String belongToOrgCode;
	private String sessionId;
	/**
	 * A plain Date with no default; it stays null until a caller sets it.
	 */
	private Date loginTime;
	private String databaseType;
	/**
	 * Both lists are null until set, as no empty defaults are created here.
	 */
	private List<String> orgFunctions;
	/**
	 * Each SystemMenu can hold its own subMenus, so serializing the user carries the whole menu
	 * tree along with it.
	 */
	private List<SystemMenu> guiMenus;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserCode() {
		return userCode;
	}

	public void setUserCode(String userCode) {
		this.userCode = userCode;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserPwd() {
		return userPwd;
	}

	public void setUserPwd(String userPwd) {
		this.userPwd = userPwd;
	}

	public String getUserItPwd() {
		return userItPwd;
	}

	public void setUserItPwd(String userItPwd) {
		this.userItPwd = userItPwd;
	}

	public String getLoginTermminal() {
		return loginTermminal;
	}

	public void setLoginTermminal(String loginTermminal) {
		this.loginTermminal = loginTermminal;
	}

	public String getEmployeeName() {
		return employeeName;
	}

	public void setEmployeeName(String employeeName) {
		this.employeeName = employeeName;
	}

	public String getEmployeeSN() {
		return employeeSN;
	}

	public void setEmployeeSN(String employeeSN) {
		this.employeeSN = employeeSN;
	}

	public String getOrgId() {
		return orgId;
	}

	public void setOrgId(String orgId) {
		this.orgId = orgId;
	}

	public String getOrgCode() {
		return orgCode;
	}

	public void setOrgCode(String orgCode) {
		this.orgCode = orgCode;
	}

	public String getBelongToOrgCode() {
		return belongToOrgCode;
	}

	public void setBelongToOrgCode(String belongToOrgCode) {
		this.belongToOrgCode = belongToOrgCode;
	}

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public Date getLoginTime() {
		return loginTime;
	}

	public void setLoginTime(Date loginTime) {
		this.loginTime = loginTime;
	}

	public String getDatabaseType() {
		return databaseType;
	}

	public void setDatabaseType(String databaseType) {
		this.databaseType = databaseType;
	}

	public List<String> getOrgFunctions() {
		return orgFunctions;
	}

	public void setOrgFunctions(List<String> orgFunctions) {
		this.orgFunctions = orgFunctions;
	}

	public List<SystemMenu> getGuiMenus() {
		return guiMenus;
	}

	public void setGuiMenus(List<SystemMenu> guiMenus) {
		this.guiMenus = guiMenus;
	}

	@Override
	public String toString() {
		// Prints only the id, the user and employee names, the user code, both org codes and the
		// login time; both password fields, sessionId, orgFunctions and guiMenus are not included,
		// and a null field prints as "null".
		return "ClientUser[id=" + getId() + ", userName=" + userName + ", userCode=" + userCode
				+ ", employeeName=" + employeeName + ", orgCode=" + orgCode + ", belongToOrgCode="
				+ belongToOrgCode + ", loginTime=" + loginTime + "]";
	}
}
