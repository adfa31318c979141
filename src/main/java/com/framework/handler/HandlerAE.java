/*
 * Turns a handler's EsbException into a return-code result and records it on the message.
 * handleRtnCode appends the local system and application to the err_reporter header. It then
 * resolves a code mapping through the cache with getRtnCodeMsg and writes the status and codes
 * into the service response with setProcessResultToMO.
 */
package com.framework.handler;

import com.framework.cache.ICacheManager;
import com.framework.cache.vo.RtnCodeMsg;
import com.framework.dommsg.MsgObject;
import com.framework.exception.EsbException;
import com.framework.msgobject.ServiceResponse;
import com.util.log.Log;

/**
 * @brief 处理线程中使用到的异常处理方法，例如处理返回码
 * 
 */
public class HandlerAE {

    /**
     * Passed as expStatus, so an acceptable exception still marks the response COMPLETE rather
     * than FAIL.
     */
    public static final boolean ACCEPTABLE_EXCEPTION   = true;
    public static final boolean UN_ACCEPTABLE_EXCEPTION = false;
    public static final boolean NEED_REVERSAL          = true;
    public static final boolean NOT_NEED_REVERSAL      = false;

    /**
     * 处理有关返回的信息,
     * 在处理线程的异常处理过程中被用到
     * 
     * @param servResponse
     * @param ae
     * @return 返回码对象
     */
    public static RtnCodeMsg handleRtnCode(ServiceResponse servResponse, EsbException ae, boolean expStatus,
            String locAppSysID, String locAppName, ICacheManager cached) {
        RtnCodeMsg rtnCodeMsg = null;
        if ((servResponse != null) && (servResponse.getMo() != null)) {
            StringBuffer stbuf = new StringBuffer();
            // With system "A" and application "B" this yields "A,B;", and an existing header
            // "X,Y;" becomes "X,Y;A,B;". A null part becomes an empty string.
            stbuf.append((locAppSysID != null) ? locAppSysID : "").append(",").append((locAppName != null) ? locAppName : "")
                    .append(";");

            String errReporter = servResponse.getMo().getHeaderAttribute("err_reporter");
            if (errReporter == null) {
                servResponse.getMo().setHeaderAttribute("err_reporter", stbuf.toString());
            } else {
                servResponse.getMo().setHeaderAttribute("err_reporter",
                        errReporter + stbuf.toString());
            }

            // The message's requester ID is the target application for the cache lookup.
            rtnCodeMsg = getRtnCodeMsg(servResponse.getMo(), locAppSysID, servResponse.getMo().getRequesterID(),
                    ae.getReturnCode(), ae.getMessage(), cached);
            setProcessResultToMO(servResponse.getMo(), expStatus, rtnCodeMsg);
        } else {
            // Without a message object nothing is written to a response, and the result carries
            // only the local system, code and message.
            rtnCodeMsg = new RtnCodeMsg(locAppSysID, ae.getReturnCode(), ae.getMessage(), null, null, null);
        }

        return rtnCodeMsg;
    }

    public static RtnCodeMsg getRtnCodeMsg(MsgObject mo, String locApp, String targetApp, String code, String desc,
            ICacheManager cached) {

        String locCode = code;
        String locMsg = desc;
        // cached must not be null. The lookup key combines local application, code, message and
        // target application.
        RtnCodeMsg rtnCodeMsg = cached.getRtnCodeMsg(locApp, locCode, locMsg, targetApp);

        if (rtnCodeMsg == null) {
            rtnCodeMsg = new RtnCodeMsg(locApp, locCode, locMsg, targetApp, null, null);
        }
        // The exception's message replaces the local message even when the cache returned a
        // mapping.
        rtnCodeMsg.setLocmsg(locMsg);
        Log.getInstance().bizDebug(rtnCodeMsg.toString(), mo);
        return rtnCodeMsg;
    }

    public static void setProcessResultToMO(MsgObject mo, boolean isSuccessful, RtnCodeMsg rtnCodeMsg) {
        if (isSuccessful) {
            mo.setServiceResponse("status", "COMPLETE");
        } else {
            mo.setServiceResponse("status", "FAIL");
        }

        // With a null result only the status is set.
        if (rtnCodeMsg != null) {
            mo.setServiceResponse("code", rtnCodeMsg.getLoccode());
            mo.setServiceResponse("desc", rtnCodeMsg.getLocmsg());
            mo.setServiceResponse("requester_code", rtnCodeMsg.getRtncode());
            mo.setServiceResponse("requester_desc", rtnCodeMsg.getRtnmsg());
        }

    }
}
