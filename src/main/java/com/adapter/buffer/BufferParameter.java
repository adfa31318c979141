/*
 * Fixed configuration keys for the receive and send buffers; MsgReceiveBuffer and MsgSendBuffer
 * look up their capacity through the two BufferSize keys during init.
 */
package com.adapter.buffer;

public class BufferParameter
{
    public static final String MSG_RECEIVE_BUFFER_CLASSNAME="MsgReceiveBuffer.ClassName";
    public static final String MSG_RECEIVE_BUFFER_INSTANCE="MsgReceiveBuffer.Instance";
    public static final String MSG_RECEIVE_BUFFER_SIZE = "MsgReceiveBuffer.BufferSize";
    public static final String MSG_SEND_BUFFER_CLASSNAME = "MsgSendBuffer.ClassName";
    public static final String MSG_SEND_BUFFER_INSTANCE = "MsgSendBuffer.Instance";
    public static final String MSG_SEND_BUFFER_SIZE = "MsgSendBuffer.BufferSize";
}
