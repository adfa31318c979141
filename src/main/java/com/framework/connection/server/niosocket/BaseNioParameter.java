/*
 * Holds the settings of one NIO socket server and leaves the filling to a subclass: the
 * constructor calls the abstract initCfgData(key), which must assign the protected fields. Some
 * fields have setters for later changes. ClassName, the ports, the timeouts, the reader and writer
 * class names and counts, and ClassInstance have only getters here, so only the subclass assigns
 * them.
 */
package com.framework.connection.server.niosocket;

import com.framework.exception.EsbException;

public abstract class BaseNioParameter implements INioParameter {
    protected String ClassName;
    protected int ConType;
    protected int LenType;
    protected int DataLength;
    protected int BinMode;
    /**
     * Port that BaseNioServer binds in its constructor when this object supplies its parameters.
     */
    protected int ServerPort;
    /**
     * Fully qualified name of a Thread subclass that BaseNioServer loads by reflection, once per
     * ReaderNum.
     */
    protected String ReaderClassName;
    /**
     * BaseNioServer starts this many reader threads; 0 starts none.
     */
    protected int ReaderNum;
    protected int ClientPort;
    protected int ClientTimeOut;
    /**
     * BaseNioServer uses this as its select timeout in milliseconds: 500 waits at most 500 ms per
     * pass, while 0 or a negative value waits with no limit.
     */
    protected int ServerTimeOut;
    protected String WriterClassName;
    protected int WriterNum;
    protected int MessageType;
    protected String OrginalCon;
    protected String TargetCon;
    protected String ReaderBuffer;
    protected String WriterBuffer;
    protected String ClassInstance;

    /**
     * Called from the base constructor, so it runs before the subclass's own field initializers;
     * any value it stores in a subclass field that has an initializer is overwritten right
     * afterwards.
     */
    protected abstract void initCfgData(String key) throws EsbException;

    public BaseNioParameter(String key) throws EsbException {
        initCfgData(key);
    }

    @Override
    public String getClassName() {
        return this.ClassName;
    }

    @Override
    public int getConType() {
        return this.ConType;
    }

    public void setConType(int contype) {
        this.ConType = contype;
    }

    @Override
    public int getDataLength() {
        return DataLength;
    }

    public void setDataLength(int datalength) {
        this.DataLength = datalength;
    }

    @Override
    public int getServerPort() {
        return this.ServerPort;
    }

    @Override
    public int getClientTimeOut() {
        return this.ClientTimeOut;
    }

    @Override
    public String getReaderClassName() {
        return this.ReaderClassName;
    }

    @Override
    public int getReaderNum() {
        return this.ReaderNum;
    }

    @Override
    public String getWriterClassName() {
        return this.WriterClassName;
    }

    @Override
    public int getWriterNum() {
        return this.WriterNum;
    }

    @Override
    public int getClientPort() {
        return this.ClientPort;
    }

    public int getLenType() {
        return LenType;
    }

    public void setLenType(int lenType) {
        LenType = lenType;
    }

    public int getBinMode() {
        return BinMode;
    }

    public void setBinMode(int binMode) {
        BinMode = binMode;
    }

    public int getMessageType() {
        return MessageType;
    }

    public void setMessageType(int messageType) {
        MessageType = messageType;
    }

    public String getOrginalCon() {
        return OrginalCon;
    }

    public void setOrginalCon(String orginalCon) {
        OrginalCon = orginalCon;
    }

    public String getTargetCon() {
        return TargetCon;
    }

    public void setTargetCon(String targetCon) {
        TargetCon = targetCon;
    }

    public String getReaderBuffer() {
        return ReaderBuffer;
    }

    public void setReaderBuffer(String readerBuffer) {
        ReaderBuffer = readerBuffer;
    }

    public String getWriterBuffer() {
        return WriterBuffer;
    }

    public void setWriterBuffer(String writerBuffer) {
        WriterBuffer = writerBuffer;
    }

    public String getClassInstance() {
        return ClassInstance;
    }

    public int getServerTimeOut() {
        return ServerTimeOut;
    }
}
