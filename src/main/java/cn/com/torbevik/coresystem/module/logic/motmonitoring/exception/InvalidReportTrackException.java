package cn.com.torbevik.coresystem.module.logic.motmonitoring.exception;

import com.ibm.gbs.ai.portal.framework.server.exception.BizException;

/**
 * <p>Title:InvalidReportTrackException</p>
 * <p>Description:无效业务上报数据</p>
 */
public class InvalidReportTrackException extends BizException {

    /**
     * Fixed serialVersionUID keeps serialized instances compatible while the class shape is
     * unchanged.
     */
    private static final long serialVersionUID = -2289315703933584382L;

    /**
     * Message kept as Unicode escapes so the source stays ASCII and compiles the same under any
     * file encoding. Pass it to the constructors so callers report one consistent text.
     */
    public static final String INVALID_REPORT = "\u6b64\u6570\u636e\u4e3a\u65e0\u6548\u7684\u4e1a\u52a1\u6570\u636e\uff0c\u4e0d\u4f5c\u5904\u7406\uff0c\u8bf7\u9009\u62e9\u5176\u4ed6\u6570\u636e\u4e0a\u62a5";

    /**
     * @param message The exception message
     */
    public InvalidReportTrackException(String message) {
        super(message);
    }

    /**
     * @param message The exception message
     * @param cause The Throwable that will be passed on
     */
    public InvalidReportTrackException(String message, Throwable cause) {
        // Keeps the original cause in the chain so the underlying failure stays visible in logs.
        super(message, cause);
    }
}
