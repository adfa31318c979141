package cn.com.torbevik.coresystem.module.logic.mdmorganization.dto;

import java.io.Serializable;

/**
 * Result of a uniqueness check: result "success" or "false", message tells the conflict.
 */
public class CheckResult implements Serializable {

	/**
	 * Fixed at 1 so that instances serialized earlier still deserialize.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * A string rather than a boolean. Compare it with "success"; "false" means a conflict
	 * described in message.
	 */
	private String result;

	private String message;

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

}
