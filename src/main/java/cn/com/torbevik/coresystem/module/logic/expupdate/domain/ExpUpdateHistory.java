/*
 * Holds one update-history record: an id, a version number, a release Date and two descriptive
 * Strings. It has plain accessors, no validation and only the implicit no-argument constructor.
 */
package cn.com.torbevik.coresystem.module.logic.expupdate.domain;

import com.ibm.gbs.ai.portal.framework.server.domain.BaseEntity;

import java.util.Date;

/**
 * 更新历史
 */
public class ExpUpdateHistory extends BaseEntity {
	/**
	 * Serialization version; changing it breaks reading older serialized instances.
	 */
	private static final long serialVersionUID = -5310750407201206184L;

	private String id;
	private String app_version_no;
	private Date release_datetime;
	/**
	 * release_modules is a single String; if it carries several modules, splitting it is up to
	 * callers, since no parsing happens here.
	 */
	private String release_modules;
	private String release_describe;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getApp_version_no() {
		return app_version_no;
	}

	public void setApp_version_no(String app_version_no) {
		this.app_version_no = app_version_no;
	}

	/**
	 * Returns the stored Date itself, not a copy.
	 */
	public Date getRelease_datetime() {
		return release_datetime;
	}

	public void setRelease_datetime(Date release_datetime) {
		this.release_datetime = release_datetime;
	}

	public String getRelease_modules() {
		return release_modules;
	}

	public void setRelease_modules(String release_modules) {
		this.release_modules = release_modules;
	}

	public String getRelease_describe() {
		return release_describe;
	}

	public void setRelease_describe(String release_describe) {
		this.release_describe = release_describe;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}
}
