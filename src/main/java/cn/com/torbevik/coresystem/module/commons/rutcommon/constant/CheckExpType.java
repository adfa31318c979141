/*
 * Check outcome codes: 0 is normal, -1 means no route found, and 1 to 6 mark wrong or late steps.
 */
package cn.com.torbevik.coresystem.module.commons.rutcommon.constant;

public interface CheckExpType {
    int NORMAL = 0;
    int UNFOUND_ROUTE = -1;
    int ARRIVE_WRONG = 1;
    int SEND_WRONG = 2;
    int ARRIVE_LATE = 3;
    int SEND_LATE = 4;
    int BUILD_WRONG = 5;
    int BUILD_LATE = 6;

}
