/*
 * Entity status codes, with Chinese labels for the enabled and disabled states that getStatusValue
 * maps back to text.
 */
package cn.com.torbevik.coresystem.module.commons.rutcommon.constant;

public class ProtectedEntityStatus {
    public static final Integer STATUS_NORMAL = 0;
    public static final Integer STATUS_REMOVED = 1;
    public static final Integer STATUS_VALID = 11;
    public static final String STATUS_VALID_VALUE = "启用";
    public static final Integer STATUS_INVALID = 12;
    public static final String STATUS_INVALID_VALUE = "停用";

    private ProtectedEntityStatus() {
    }

    /**
     * The int is boxed and compared by value: 11 gives 启用, 12 gives 停用, and anything else,
     * including STATUS_NORMAL 0, gives 未知状态: followed by the number.
     */
    public static String getStatusValue(int key) {
        if (STATUS_VALID.equals(key)) {
            return STATUS_VALID_VALUE;
        } else if (STATUS_INVALID.equals(key)) {
            return STATUS_INVALID_VALUE;
        }
        return "未知状态: " + key;
    }
}
