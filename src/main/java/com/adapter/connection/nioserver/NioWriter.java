/*
 * Response writer for the NIO server, built from a NioParameter; its write-exception hook is
 * empty, so failures get no handling in this class.
 */
package com.adapter.connection.nioserver;

import com.framework.connection.server.niosocket.BaseWriter;
import com.framework.exception.EsbException;
import com.framework.msgobject.ServiceResponse;

public class NioWriter extends BaseWriter
{
    /**
     * 构造器
     *
     * @param para
     * @throws EsbException 
     */
    public NioWriter(NioParameter para) throws EsbException
    {
        super(para);
    }

    /**
     * 异常
     *
     * @param servResponse
     */
    @Override
    public void handleWriteResponseException(ServiceResponse servResponse)
    {

    }

}
