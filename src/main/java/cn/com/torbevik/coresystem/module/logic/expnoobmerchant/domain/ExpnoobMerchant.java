package cn.com.torbevik.coresystem.module.logic.expnoobmerchant.domain;

/**
 * A merchant of the 菜鸟 (noob) small-business service, downloaded by version and inserted by the item DAO.
 */
public class ExpnoobMerchant implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	private String status;
	/**
	 * Boxed Long, so a merchant whose version was never set keeps null rather than 0.
	 */
	private Long versionNo;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public Long getVersionNo() {
		return versionNo;
	}

	public void setVersionNo(Long versionNo) {
		this.versionNo = versionNo;
	}

}
