/*
 * Carries a log type, a JSON text and a content string as plain Serializable properties.
 */
package cn.com.torbevik.coresystem.module.logic.mdmorganization.dto;

import java.io.Serializable;

/**
 * An MDM log entry (ytmdm.MDM_LOG_SAVE).
 */
public class MdmLogDto implements Serializable {

	private static final long serialVersionUID = 1L;

	private String logType;

	/**
	 * json is held as raw text; nothing here parses or checks it.
	 */
	private String json;

	private String content;

	public String getLogType() {
		return logType;
	}

	public void setLogType(String logType) {
		this.logType = logType;
	}

	public String getJson() {
		return json;
	}

	public void setJson(String json) {
		this.json = json;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

}
