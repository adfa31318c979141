package cn.com.torbevik.coresystem.module.logic.expsegmentcode.domain;

/**
 * Answer of the segment-code service: a return code (reval), a message and the data.
 */
public class ResponseResult<T> implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The return code is text, so a check on it must compare strings, not numbers.
	 */
	private String reval;
	private String msg;
	private T data;

	public String getReval() {
		return reval;
	}

	public void setReval(String reval) {
		this.reval = reval;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public T getData() {
		return data;
	}

	public void setData(T data) {
		this.data = data;
	}
}
