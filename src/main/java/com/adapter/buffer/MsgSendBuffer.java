/*
 * Sets up the response send buffer the same way as the receive buffer: a copy of the standard
 * template whose capacity may be replaced by MsgSendBuffer.BufferSize. Errors are logged and
 * turned into a false return.
 */
package com.adapter.buffer;

import com.framework.buffer.AbstractMsgReceiveSend;
import com.framework.buffer.MsgBuffer;
import com.framework.config.ConfigManager;
import com.framework.exception.EsbException;
import com.util.log.Log;

/**
 * Appcenter响应消息的缓冲去
 *
 */
public class MsgSendBuffer extends AbstractMsgReceiveSend
{
    /**
     * <p>Title: MsgSendBuffer</p>
     * <p>Description: 发送缓冲构造器 </p>
     * @param key String
     * @throws EsbException
     */
    public MsgSendBuffer(String key) throws EsbException {
        super(key);
    }

    /**
     * <p>
     * <p>Title: init</p>
     * <p>
     * <p>Description: 初始化 </p>
     *
     * @return boolean
     * @throws EsbException
     * @see AbstractMsgReceiveSend#init()
     */
    @Override
    protected boolean init() throws EsbException
    {
        try {
            LOG_PREFIX = "CbodMsgSend";
            buffer = (MsgBuffer) esbStdBuffer.clone();

            String xsizeCfg;
            // Read from a fixed key, so the capacity is the same for all send buffers regardless
            // of the constructor key.
            if ((xsizeCfg = (String) (ConfigManager.getInstance().get(BufferParameter.MSG_SEND_BUFFER_SIZE))) != null) {
                int xsize = Integer.parseInt(xsizeCfg);
                // Zero or negative sizes are ignored; unparsable text ends in the generic catch
                // below, so init logs it and returns false.
                if (xsize > 0)
                    buffer.cap = xsize;
            }
            return true;
        }
        catch (EsbException esbex) {
            Log.getInstance().stdError(esbex);
            return false;
        }
        catch (Exception ex) {
            Log.getInstance().stdError(ex);
            return false;
        }
    }
}
