/*
 * Carries one device binding row or query for an organization, with the in/out flag, the user, a
 * creation time and paging values, as a Serializable bean whose accessors only read or assign.
 */
package cn.com.torbevik.coresystem.module.logic.motbasedata.dto;

/**
 * Facility/device binding request and row: org, in/out flag, user and time, plus paging
 * parameters (isBack is the paging direction flag, -1 for the first page).
 */
public class MotDevice implements java.io.Serializable {

	/**
	 * An explicit version id keeps Java serialization from deriving one from the class shape.
	 */
	private static final long serialVersionUID = 1L;

	private String orgCode;
	private String orgName;
	private String flag;
	private String userCode;
	private String userName;
	/**
	 * Time and paging values are kept as text; nothing here parses them, so a non-numeric page
	 * size passes through unchanged.
	 */
	private String createTime;
	private String currentPage;
	private String pageSize;
	/**
	 * Primitive int, so a new instance reads 0 until set; the first-page value -1 must be assigned
	 * explicitly.
	 */
	private int isBack;

	public String getOrgCode() {
		return orgCode;
	}

	public void setOrgCode(String orgCode) {
		this.orgCode = orgCode;
	}

	public String getOrgName() {
		return orgName;
	}

	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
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

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getCurrentPage() {
		return currentPage;
	}

	public void setCurrentPage(String currentPage) {
		this.currentPage = currentPage;
	}

	public String getPageSize() {
		return pageSize;
	}

	public void setPageSize(String pageSize) {
		this.pageSize = pageSize;
	}

	public int getIsBack() {
		return isBack;
	}

	public void setIsBack(int isBack) {
		this.isBack = isBack;
	}

}
