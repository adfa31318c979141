/*
 * Derives, for one logging request, a log file path under ./log/ and a key string from three
 * values: a file type, a transaction kind and an optional name. One constructor takes these values
 * directly. The other reads them from a request message, preferring the teller ID, then the branch
 * ID, then a default, and accepts an ID only when the resulting path stays inside ./log/. The path
 * and key are fixed at construction, and the setters do not recompute them.
 */
package com.util.log;

import com.framework.dommsg.MsgObject;

import java.io.File;
import java.io.IOException;

/**
 * <p>标题:com.util.log.LogParameter</p>
 * <p>描述:Log日志组件参数</p>
 */
public class LogParameter {
    //日志文件类型
    private int type;

    //日志交易类型
    private int transType;

    //日志交易名称
    private String name;

    //日志文件
    private String logname;

    //关键字
    private String logkey;

    /**
     * 构造函数
     */
    public LogParameter(int type, int transType, String name) {
        this.type = type;
        this.transType = transType;
        this.name = name;

        // The path is built as ./log/ + type label + transaction label + name + .log, and each
        // part is skipped when its code is unknown or the name is null.
        StringBuffer fileName = new StringBuffer();
            fileName.append("./log/");
        if (type == LogConstants.TYPE_SIGNIN) {
            fileName.append(LogConstants.TYPE_SIGNIN_DESC);
        } else if (type == LogConstants.TYPE_COMMON) {
            fileName.append(LogConstants.TYPE_COMMON_DESC);
        } else if (type == LogConstants.TYPE_FASTCHANNEL){
            fileName.append(LogConstants.TYPE_FASTCHANNEL_DESC);
        }

        if (transType == LogConstants.TYPE_TRANS_DEFAULT)
            fileName.append(LogConstants.TYPE_TRANS_DEFAULT_DESC);
        else if (transType == LogConstants.TYPE_TRANS_BRANCHID)
            fileName.append(LogConstants.TYPE_TRANS_BRANCHID_DESC);
        else if (transType == LogConstants.TYPE_TRANS_SERVICEID)
            fileName.append(LogConstants.TYPE_TRANS_SERVICEID_DESC);
        else if (transType == LogConstants.TYPE_TRANS_TELLERID)
            fileName.append(LogConstants.TYPE_TRANS_TELLERID_DESC);

        if (name != null) {
            fileName.append(name);
            // Example: type 99, transType 3 and name T01 give ./log/CommonTransTellerIDT01.log and
            // the key TYPE|99|TRANSTYPE|3|NAME|T01.
            this.logkey = "TYPE|" + type + "|TRANSTYPE|" + transType + "|NAME|" + name;
        } else {
            this.logkey = "TYPE|" + type + "|TRANSTYPE|" + transType;
        }

        fileName.append(".log");

        this.logname = fileName.toString();
    }

    /**
     * 构造函数
     */
    public LogParameter(MsgObject mo, String appSysID) {
        //如果原始报文类未找到
        if (mo == null) {
            // A null message yields the common, default settings: ./log/CommonTransDefault.log
            // with the key TYPE|99|TRANSTYPE|0.
            this.type = LogConstants.TYPE_COMMON;
            this.transType = LogConstants.TYPE_TRANS_DEFAULT;
            this.name = null;

            logname = "./log/" + LogConstants.TYPE_COMMON_DESC + LogConstants.TYPE_TRANS_DEFAULT_DESC + ".log";
            logkey = "TYPE|" + type + "|TRANSTYPE|" + transType ;
        } else {
            StringBuffer fileName = new StringBuffer();
            fileName.append("./log/");
            /** 判断是否登入前交易 */
            if(null != mo.getReqExtAttribute("SIGN_FLAG")) {
                // SIGN_FLAG is tested first, so a message carrying both flags is logged as a
                // sign-in transaction.
                this.type = LogConstants.TYPE_SIGNIN;
                fileName.append(LogConstants.TYPE_SIGNIN_DESC);
            }else if(null != mo.getReqExtAttribute("FASTCHANNEL_FLAG")){
                this.type = LogConstants.TYPE_FASTCHANNEL;
                fileName.append(LogConstants.TYPE_FASTCHANNEL_DESC);
            } else {
                this.type = LogConstants.TYPE_COMMON;
                fileName.append(LogConstants.TYPE_COMMON_DESC);
            }

            // 柜员号
            String tellerid = mo.getReqExtAttribute("INM-TELLER-ID");

            // The teller ID goes straight into the path, so it is used only when the full
            // candidate path resolves under ./log/. A teller ID of /../../x would resolve to
            // ./x.log and fall through to the branch check.
            if (tellerid != null && isInLogDir(fileName.toString() + LogConstants.TYPE_TRANS_TELLERID_DESC + tellerid + ".log")) {
                this.transType = LogConstants.TYPE_TRANS_TELLERID;
                this.name = tellerid;
                fileName.append(LogConstants.TYPE_TRANS_TELLERID_DESC);
                fileName.append(name);

                this.logkey = "TYPE|" + type + "|TRANSTYPE|" + transType + "|NAME|" + name;
            } else {
                    // 柜员号为空，则按机构号区分
                    String branchid = mo.getBranchID(appSysID);

                    if (branchid != null && isInLogDir(fileName.toString() + LogConstants.TYPE_TRANS_BRANCHID_DESC + branchid + ".log")) {
                        this.transType = LogConstants.TYPE_TRANS_BRANCHID;
                        this.name = branchid;
                        fileName.append(LogConstants.TYPE_TRANS_BRANCHID_DESC);
                        fileName.append(name);

                        this.logkey = "TYPE|" + type + "|TRANSTYPE|" + transType +
                                "|NAME|" + name;
                    } else {
                        // Neither ID qualified, so no name is kept and the key has no NAME part.
                        this.transType = LogConstants.TYPE_TRANS_DEFAULT;
                        this.name = null;
                        fileName.append(LogConstants.TYPE_TRANS_DEFAULT_DESC);

                        this.logkey = "TYPE|" + type + "|TRANSTYPE|" + transType ;
                    }
            }
            fileName.append(".log");

            this.logname = fileName.toString();
        }
    }

    /**
     * Both paths are made canonical relative to the working directory. The file's ancestors are
     * then walked upward from its parent until one equals ./log or the root is passed; the file
     * itself is never compared. An IOException counts as outside, which makes the caller fall back
     * to its next choice.
     */
    private static boolean isInLogDir(String fileName) {
        try {
            File base = new File("./log/").getCanonicalFile();
            File parent = new File(fileName).getCanonicalFile().getParentFile();
            while (parent != null) {
                if (parent.equals(base)) {
                    return true;
                }
                parent = parent.getParentFile();
            }
            return false;
        } catch (IOException e) {
            return false;
        }
    }

    public int getType() {
        return type;
    }

    /**
     * Changing type, transType or name here leaves logname and logkey as they were built.
     */
    public void setType(int type) {
        this.type = type;
    }

    public int getTransType() {
        return transType;
    }

    public void setTransType(int transType) {
        this.transType = transType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogname() {
        return logname;
    }

    public void setLogname(String logname) {
        this.logname = logname;
    }

    public String getLogkey() {
        return logkey;
    }

    public void setLogkey(String logkey) {
        this.logkey = logkey;
    }
}
