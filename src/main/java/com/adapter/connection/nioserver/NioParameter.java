/*
 * Loads the NIO server settings from configuration: each constant is a suffix appended to the
 * server's prefix, so prefix Srv with ServerPort reads Srv.ServerPort. initCfgData fills the
 * inherited fields one entry at a time; numeric entries go through Integer.parseInt, the two
 * timeouts are optional, and any failure (an absent required number, bad text, a wrong type) is
 * logged and rethrown as an EsbException carrying a fixed code.
 */
package com.adapter.connection.nioserver;

import com.framework.config.ConfigManager;
import com.framework.connection.server.niosocket.BaseNioParameter;
import com.framework.exception.EsbException;
import com.util.log.Log;

public class NioParameter extends BaseNioParameter {
    public static final String NIOCONNECTION_SERVERCLASS = ".ClassName";
    public static final String NIOCONNECTION_SERVERINSTANCE = ".Instance";
    public static final String NIOCONNECTION_CONTYPE = ".ConType";
    /**
     * LenType picks how NioReader frames a request: 0 means a fixed-size message, 1 a decimal text
     * length header, 2 a binary length header; DataLength is the fixed size or the header width
     * accordingly.
     */
    public static final String NIOCONNECTION_DATALENGTH_LENTYPE = ".DataLength.LenType";
    public static final String NIOCONNECTION_DATALENGTH_LEN = ".DataLength.Length";
    /**
     * BinMode is handed to CommonUtil.byteToInt when decoding a binary length header.
     */
    public static final String NIOCONNECTION_DATALENGTH_BINMODE = ".DataLength.BinMode";
    public static final String NIOCONNECTION_SERVERPORT = ".ServerPort";
    public static final String NIOCONNECTION_CLIENTPORT = ".ClientPort";
    public static final String NIOCONNECTION_CLIENTTIMEOUT = ".ClientTimeout"; //服务器保持到客户端的连接超时时间
    public static final String NIOCONNECTION_SERVERTIMEOUT = ".ServerTimeout"; //客户端保持的长连接的超时时间
    public static final String NIOCONNECTION_READERCLASS = ".Reader.ClassName";
    public static final String NIOCONNECTION_READERNUM = ".Reader.Num";
    public static final String NIOCONNECTION_WRITERCLASS = ".Writer.ClassName";
    public static final String NIOCONNECTION_WRITERNUM = ".Writer.Num";
    public static final String NIOCONNECTION_SVRREQ_MSGTYPE = ".ServiceRequest.MessageType";
    public static final String NIOCONNECTION_SVRREQ_ORGCON = ".ServiceRequest.OrginalCon";
    public static final String NIOCONNECTION_SVRREQ_TARCON = ".ServiceRequest.TargetCon";
    public static final String NIOCONNECTION_READERBUFFER = ".Reader.Buffer";
    public static final String NIOCONNECTION_WRITERBUFFER = ".Writer.Buffer";

    /**
     * 构造器
     *
     * @param configSuffix
     * @throws EsbException
     */
    public NioParameter(String configSuffix) throws EsbException {
        super(configSuffix);
    }

    /**
     * <p>
     * 初始化配置信息
     * </p>
     */
    @Override
    protected void initCfgData(String para) throws EsbException {
        try {
            // String entries are cast without a presence check, so an absent one leaves its field
            // null instead of failing here.
            ClassName = (String) ConfigManager.getInstance().get(para + NIOCONNECTION_SERVERCLASS);
            // ClassInstance holds the key itself, para.Instance, not a configured value.
            ClassInstance = para + "." + "Instance";
            // Integer.parseInt on an absent entry throws NumberFormatException, so these numeric
            // settings are required.
            ConType = Integer.parseInt((String) ConfigManager.getInstance().get(para + NIOCONNECTION_CONTYPE));
            LenType = Integer.parseInt((String) ConfigManager.getInstance().get(para + NIOCONNECTION_DATALENGTH_LENTYPE));
            DataLength = Integer.parseInt((String) ConfigManager.getInstance().get(para + NIOCONNECTION_DATALENGTH_LEN));
            BinMode = Integer.parseInt((String) ConfigManager.getInstance().get(para + NIOCONNECTION_DATALENGTH_BINMODE));
            ServerPort = Integer.parseInt((String) ConfigManager.getInstance().get(para + NIOCONNECTION_SERVERPORT));
            ReaderClassName = (String) ConfigManager.getInstance().get(para + NIOCONNECTION_READERCLASS);
            ReaderNum = Integer.parseInt((String) ConfigManager.getInstance().get(para + NIOCONNECTION_READERNUM));
            ClientPort = Integer.parseInt((String) ConfigManager.getInstance().get(para + NIOCONNECTION_CLIENTPORT));

            // Timeouts are optional: absent ones become -1, while present but non-numeric text
            // still fails the whole load.
            Object o = ConfigManager.getInstance().get(para + NIOCONNECTION_CLIENTTIMEOUT);
            if (o != null) {
                ClientTimeOut = Integer.parseInt((String) o);
            } else ClientTimeOut = -1;

            o = ConfigManager.getInstance().get(para + NIOCONNECTION_SERVERTIMEOUT);
            if (o != null) {
                ServerTimeOut = Integer.parseInt((String) o);
            } else ServerTimeOut = -1;

            WriterClassName = (String) ConfigManager.getInstance().get(para + NIOCONNECTION_WRITERCLASS);
            WriterNum = Integer.parseInt((String) ConfigManager.getInstance().get(para + NIOCONNECTION_WRITERNUM));
            MessageType = Integer.parseInt((String) ConfigManager.getInstance().get(para + NIOCONNECTION_SVRREQ_MSGTYPE));
            OrginalCon = (String) ConfigManager.getInstance().get(para + NIOCONNECTION_SVRREQ_ORGCON);
            TargetCon = (String) ConfigManager.getInstance().get(para + NIOCONNECTION_SVRREQ_TARCON);
            // The configured buffer name gets .Instance appended, so a value of MsgReceiveBuffer
            // yields MsgReceiveBuffer.Instance, the same string as
            // BufferParameter.MSG_RECEIVE_BUFFER_INSTANCE.
            ReaderBuffer = (String) ConfigManager.getInstance().get(para + NIOCONNECTION_READERBUFFER) + "." + "Instance";
            WriterBuffer = (String) ConfigManager.getInstance().get(para + NIOCONNECTION_WRITERBUFFER) + "." + "Instance";
        } catch (Exception ex) {
            Log.getInstance().stdError(ex);
            // The cause is only logged; callers see just the error code.
            throw new EsbException("E000A705");
        }
    }
}
