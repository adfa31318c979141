/*
 * Integer codes for auxiliary code issue actions: append is 0, update 1, delete 2.
 */
package cn.com.torbevik.coresystem.module.commons.rutcommon.constant;

public class RutIssueConstant {
    public static final int ISSUE_AUX_CODE_APPEND = 0;
    public static final int ISSUE_AUX_CODE_UPDATE = 1;
    public static final int ISSUE_AUX_CODE_DELETE = 2;
}
