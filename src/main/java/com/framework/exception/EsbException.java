/*
 * Defines the framework's checked exception, which carries a return code, a description built from
 * that code, and an optional wrapped exception. The constructors resolve the description through
 * generate, which asks the log's code table for a text when the code is eight characters long.
 * toString walks the chain of nested EsbExceptions and ends with the stack trace of the first
 * exception in the chain that is not an EsbException. doMonitorOperation turns the exception into
 * an ErrorMsgObject, adding request details taken from a MsgObject when one is given, and pushes
 * it onto the shared ErrorMonitorStack.
 */
package com.framework.exception;

import com.framework.config.ConfigManager;
import com.framework.dommsg.MsgObject;
import com.framework.errorhandler.ErrorMonitorStack;
import com.framework.monitormessage.ErrorMsgObject;
import com.util.log.Log;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class EsbException extends Exception {
    private static final long serialVersionUID = 8971461576815202025L;
    /**
     * Key for both the description lookup in generate and the level lookup in doMonitorOperation;
     * when it is null, monitoring is skipped.
     */
    private String returnCode = null;
    /**
     * Kept apart from Throwable's own message: getMessage returns this field, so the text given to
     * super is not what callers see.
     */
    private String message = null;
    /**
     * Read by toString to follow the nested chain, and by printStackTrace in place of this
     * exception's own trace.
     */
    private Exception innerException = null;  //封装的异常

    /**
     * Prefixes the current code, so code "12345678" with appSysID "01" and errType "E" becomes
     * "AD01E-12345678". Each call adds another prefix, and a null code is appended as the text
     * "null".
     */
    public void setReturnCode(String appSysID, String errType) {
        this.returnCode = new StringBuilder("AD").append(appSysID).append(errType).append("-").append(this.returnCode)
                .toString();
    }

    public EsbException(String returnCode) {
        this.returnCode = returnCode;
        this.message = generate(returnCode, "");
        this.innerException = null;
    }

    public EsbException(String returnCode, String message) {
        // Throwable keeps the raw message, while the message field holds the generated one.
        super(message);

        this.returnCode = returnCode;
        this.message = generate(returnCode, message);
        this.innerException = null;
    }

    public EsbException(String returnCode, String message, Exception ex) {
        this.returnCode = returnCode;
        this.message = generate(returnCode, message);
        // The wrapped exception is not handed to super here, so it can be reached through
        // getInnerException and toString.
        this.innerException = ex;
    }

    public EsbException(Exception ex) {
        super(ex);
        // With no return code, getMessage returns null and doMonitorOperation returns at once.
        this.returnCode = null;
        this.message = null;
        this.innerException = ex;
    }

    public EsbException(String returnCode, Exception ex) {
        super(ex);
        this.returnCode = returnCode;
        this.message = generate(returnCode, "");
        this.innerException = ex;
    }

    public EsbException(String returnCode, String message, String key, String value) {
        this.returnCode = returnCode;
        // Skips generate: message "bad field", key "k" and value "v" give "bad
        // field-key:k-value:v".
        this.message = message + "-key:" + key + "-value:" + value;
        this.innerException = null;
    }

    public String getMessage() {
        return this.message;
    }

    public String getReturnCode() {
        return this.returnCode;
    }

    public Exception getInnerException() {
        return this.innerException;
    }

    public void printStackTrace() {
        // When an exception is wrapped, only its trace is printed, not this exception's own
        // frames.
        if (this.innerException != null)
            this.innerException.printStackTrace();
        else
            super.printStackTrace();
    }

    public String toString() {
        StringBuffer sb = new StringBuffer();
        // For two nested levels this builds "[A] msgA || \n[B] msgB", and then the trace of any
        // non-EsbException at the end.
        sb.append(new StringBuilder("[").append(this.returnCode).append("] ").append(this.message).toString());

        Exception e = this.innerException;
        EsbException ae;
        // Walks down innerException until e is null or not an EsbException, reading each level's
        // field directly.
        for (; (e instanceof EsbException); e = ae.innerException) {
            sb.append(" || \n");
            ae = (EsbException) e;
            sb.append(new StringBuilder("[").append(ae.getReturnCode()).append("] ").append(ae.getMessage())
                    .toString());
        }

        if (e != null) {
            sb.append(" || \n");
            // Only the first non-EsbException in the chain adds a full stack trace.
            sb.append(getTrace(e));
        }
        return sb.toString();
    }

    /**
     * 返回Exception e的跟踪信息
     */
    public static String getTrace(Exception e) {
        if (e == null) return null;

        ByteArrayOutputStream out = null;
        PrintStream print = null;

        try {
            out = new ByteArrayOutputStream();
            print = new PrintStream(out);

            // The trace is written into the in-memory buffer rather than to stderr.
            e.printStackTrace(print);

            // Flushing before toString makes sure everything the PrintStream buffered reaches the
            // byte stream.
            print.flush();
            out.flush();

            return out.toString();
        } catch (Exception e1) {
            // A failure is logged and null is returned, which toString would append as "null".
            Log.getInstance().stdError("In adapter exception get trace error");
            Log.getInstance().stdTrace(e1);
            return null;
        }
    }

    /**
     * 异常监控操作
     */
    public void doMonitorOperation(MsgObject mo) {
        //return码为null则不进入异常监控
        if (returnCode == null) return;

        //返回码没有定义监控级别则不进入异常监控
        String level = null;
        // The level comes from the log's per-code configuration, so only codes with a configured
        // level produce monitor records.
        level = Log.getInstance().getErrorLevel(returnCode);
        if (level == null) return;

        Log.getInstance().stdInfo(new StringBuilder("error level:[").append(level).append("]").toString());
        Log.getInstance().stdInfo(new StringBuilder("return code:[").append(returnCode).append("]").toString());
        Log.getInstance().stdInfo(new StringBuilder("error des:[").append(message).append("]").toString());

        try {
            ErrorMsgObject emo = new ErrorMsgObject();
            // The pattern gives the date, a colon, then 24-hour time to the second.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd:HH:mm:ss");
            String datetime = dateFormat.format(Calendar.getInstance().getTime());

            emo.setErrorTime(datetime);
            emo.setErrorCode(returnCode);
            emo.setSrcType("ADAPTER_E");
            emo.setErrorDes(message);

            String adapterName = (String) ConfigManager.getInstance().get("MonitorDaemon.AdapterName");
            emo.setSrcName(adapterName);
            // The trace carries the whole nested chain as formatted by toString.
            emo.setTrace(this.toString());

            emo.setErrorLevel(level);

            //根据error return_code定义的error_level进行异常监控分类处理
            emo.setType(level);

            /*
            如果MsgObject为空，则不为异常监控报文设置请求报文中与渠道相关的数据
             */
            if (mo != null) {
                //渠道流水号
                String serviceSn = mo.getServiceSN();
                Log.getInstance().stdInfo(
                        new StringBuilder("error service_sn:[").append(serviceSn != null ? serviceSn : "").append(
                                "]").toString());
                emo.setServsSN(serviceSn);

                //渠道标识
                String requesterId = mo.getRequesterID();
                Log.getInstance().stdInfo(
                        new StringBuilder("error requester_id:[").append(requesterId != null ? requesterId : "")
                                .append("]").toString());
                emo.setRequestID(requesterId);

                //服务编号
                String serviceId = mo.getServiceID();
                Log.getInstance().stdInfo(
                        new StringBuilder("error service_id:[").append(serviceId != null ? serviceId : "").append(
                                "]").toString());
                emo.setServsID(serviceId);

                //机构号
                String branchId = mo.getBranchID(requesterId);
                Log.getInstance().stdInfo(
                        new StringBuilder("error branch_id:[").append(branchId != null ? branchId : "").append("]")
                                .toString());
                emo.setBranchID(branchId);

                //操作员
                String tellerId = mo.getReqExtAttribute("INM-TELLER-ID");
                Log.getInstance().stdInfo(
                        new StringBuilder("error teller_id:[").append(tellerId != null ? tellerId : "").append(
                                "]").toString());
                emo.setTellerID(tellerId);
            }

            Log.getInstance().stdInfo("doMonitorOperation prepare to push error to the buffer");
            // The record is pushed to the shared stack before the business log entry is written
            // with the "_ERROR" suffix.
            ErrorMonitorStack.getInstance().pushErrorMsg(emo);
            Log.getInstance().bizInfo(emo.toString(), "_ERROR");
        } catch (EsbException ae) {
            Log.getInstance().stdError("AdapterException进行异常监控操作错误：");
            Log.getInstance().stdTrace(ae);
        }
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * isMonitorEXP 未被使用
     *
     * @param isMonitorEXP Boolean
     * @param returnCode   String
     */
    public EsbException(boolean isMonitorEXP, String returnCode) {
        // innerException is not set here, so it keeps its default of null.
        this.returnCode = returnCode;
        this.message = generate(returnCode, "");
    }

    public String generate(String errorCode, String errorDesc) {
        Log log = Log.getInstance();
        String desc = null;
        //log为null或errorCode为null或errorCode长度不为8
        //则采用错误描述errorDesc,如果errorDesc也为空则取错误描述为"Undefined ErrorDesc"
        if (log == null || errorCode == null || errorCode.length() != 8) {
            if (errorDesc != null && errorDesc.trim().length() > 0) {
                desc = errorDesc;
            } else {
                desc = "Undefined ErrorDesc";
            }
        } else {
            //错误描述信息连接上传输信息
            if (errorDesc != null && errorDesc.trim().length() > 0) {
                // String.valueOf turns a null lookup result into "null" before the caller's detail
                // is appended.
                desc = new StringBuilder(String.valueOf(Log.getInstance().generate(errorCode))).append(errorDesc)
                        .toString();
            } else {
                desc = Log.getInstance().generate(errorCode);
            }
        }
        log = null;
        return desc;
    }

    /**
     * Same resolution as generate, but it needs no instance, so callers can build a description
     * without constructing an exception.
     */
    public static String staticGenerate(String errorCode, String errorDesc) {
        Log log = Log.getInstance();
        String desc = null;
        //log为null或errorCode为null或errorCode长度不为8
        //则采用错误描述errorDesc,如果errorDesc也为空则取错误描述为"Undefined ErrorDesc"
        if (log == null || errorCode == null || errorCode.length() != 8) {
            if (errorDesc != null && errorDesc.trim().length() > 0) {
                desc = errorDesc;
            } else {
                desc = "Undefined ErrorDesc";
            }
        } else {
            //错误描述信息连接上传输信息
            if (errorDesc != null && errorDesc.trim().length() > 0) {
                // A looked-up text is followed directly by the detail, with no separator.
                desc = new StringBuilder(String.valueOf(Log.getInstance().generate(errorCode))).append(errorDesc)
                        .toString();
            } else {
                desc = Log.getInstance().generate(errorCode);
            }
        }
        log = null;
        return desc;
    }

    public static void main(String[] args) {
    }

}
