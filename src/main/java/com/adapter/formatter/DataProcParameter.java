/*
 * Holds the service type, message type and read/write operation for a processing step, using the
 * constants declared here.
 */
package com.adapter.formatter;

public class DataProcParameter
{
    public static final int SERVICE_TYPE_REQUESTER = 0;
    public static final int SERVICE_TYPE_PROVIDER = 1;

    public static final int MESSAGE_TYPE_REQ = 0;
    public static final int MESSAGE_TYPE_RESP = 1;

    public static final int MESSAGE_READ = 0;

    public static final int MESSAGE_WRITE = 1;

    /**
     * All three fields start at -1, which matches no constant, until setPara is called. setPara
     * stores its arguments without checking them.
     */
    private int serviceType = -1;

    private int messageType = -1;

    private int messageOpr = -1;

    public void setPara(int serviceType, int msgType, int msgOpr)
    {
        this.serviceType = serviceType;
        this.messageType = msgType;
        this.messageOpr = msgOpr;
    }

    public int getServiceType()
    {
        return this.serviceType;
    }

    public int getMessageType()
    {
        return this.messageType;
    }

    public int getMessageOpr()
    {
        return this.messageOpr;
    }

    /**
     * For setPara(1, 0, 1) this yields serviceType = [1], messageType = [0], messageOpr = [1].
     */
    public String toString()
    {
        StringBuffer sb = new StringBuffer();

        sb.append("serviceType = [" + this.serviceType + "], messageType = [" + this.messageType + "], messageOpr = [" + this.messageOpr + "]");

        return sb.toString();
    }
}
