package cn.com.torbevik.coresystem.module.core.frameworkimpl.security.dto;

/**
 * A PDA user as downloaded from the server (mdmuserlist/getUserList): key is the user code, value its
 * name, userItPwd the password, version the sync version.
 */
public class UserAirDto implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The user code is held in key, not in id.
	 */
	private String id;
	private String key;
	private String value;
	private String userItPwd;
	private String status;
	/**
	 * A Long rather than a long, so a user without a sync version keeps null here.
	 */
	private Long version;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getUserItPwd() {
		return userItPwd;
	}

	public void setUserItPwd(String userItPwd) {
		this.userItPwd = userItPwd;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public Long getVersion() {
		return version;
	}

	public void setVersion(Long version) {
		this.version = version;
	}

}
