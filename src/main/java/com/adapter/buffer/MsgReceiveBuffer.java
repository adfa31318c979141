/*
 * Sets up the request receive buffer: init copies the base class's standard template buffer and,
 * when MsgReceiveBuffer.BufferSize is configured, replaces its capacity. The key is fixed, so
 * every instance reads the same size whatever key it was built with.
 */
package com.adapter.buffer;

import com.framework.buffer.AbstractMsgReceiveSend;
import com.framework.buffer.MsgBuffer;
import com.framework.config.ConfigManager;
import com.framework.exception.EsbException;
import com.util.log.Log;

/**
 * Appcenter请求消息的缓冲区
 *
 */
public class MsgReceiveBuffer extends AbstractMsgReceiveSend
{
    /**
     * <p>Title: MsgReceiveBuffer</p>
     * <p>Description: 接收缓冲构造器 </p>
     * @param key String
     * @throws EsbException
     */
    public MsgReceiveBuffer(String key) throws EsbException {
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
            LOG_PREFIX = "CbodMsgReceive";
            buffer = (MsgBuffer) esbStdBuffer.clone();

            String xsizeCfg;
            if ((xsizeCfg = (String) (ConfigManager.getInstance().get(BufferParameter.MSG_RECEIVE_BUFFER_SIZE))) != null) {
                int xsize = Integer.parseInt(xsizeCfg);
                // Only a positive size is applied; 0 or -5 keep the template capacity, while
                // non-numeric text like 10k throws NumberFormatException and init returns false.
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
