/*
 * A business exception built on BizException with two preset message constants; both constructors
 * pass the message, and optionally a cause, straight to the parent.
 */
package cn.com.torbevik.coresystem.module.logic.motmonitoring.exception;

import com.ibm.gbs.ai.portal.framework.server.exception.BizException;

/**
 * <p>Title:MultipleClientOperationException</p>
 * <p>Description:多客户端重复操作</p>
 */
public class MultipleClientOperationException extends BizException {
	
	/**
	 * Fixed serialization id; changing it makes previously serialized instances unreadable.
	 */
	private static final long serialVersionUID = 2964718516821860407L;

	/**
	 * Written as Unicode escapes so the text compiles the same under any source encoding; pass it
	 * as the constructor message.
	 */
	public static final String INVALID_SUBMIT = "\u5b58\u5728\u5176\u4ed6\u5ba2\u6237\u7aef\u91cd\u590d\u64cd\u4f5c\u6b64\u9875\u9762\u6570\u636e\uff0c\u8bf7\u7a0d\u540e\u91cd\u65b0\u5c1d\u8bd5\u64cd\u4f5c";
	public static final String INVALID_TRACK_WORK_INIT_SUBMIT = "\u5176\u4ed6\u5ba2\u6237\u7aef\u5df2\u5408\u5e76\u4e86\u76f8\u540c\u7684\u4e0a\u62a5\u8bb0\u5f55\uff0c\u8bf7\u8fd4\u56de\u5230\u8003\u52e4\u67e5\u8be2\u9875\u9762\u91cd\u65b0\u9009\u62e9\u5e26\u5408\u5e76\u7684\u4e0a\u62a5\u8bb0\u5f55";

	/**
	 * @param message The exception message
	 */
	public MultipleClientOperationException(String message) {
		super(message);
	}

	/**
	 * @param message The exception message
	 * @param cause The Throwable that will be passed on
	 */
	public MultipleClientOperationException(String message, Throwable cause) {
		// Keeps the wrapped throwable as the cause so its stack trace is reported with this one.
		super(message, cause);
	}
}
