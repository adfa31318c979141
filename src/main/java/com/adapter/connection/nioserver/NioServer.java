/*
 * NIO server for this adapter; its only override turns the configuration prefix into a
 * NioParameter, so the base server runs with the keys defined there.
 */
package com.adapter.connection.nioserver;

import com.framework.connection.server.niosocket.BaseNioServer;
import com.framework.connection.server.niosocket.INioParameter;
import com.framework.exception.EsbException;

public class NioServer extends BaseNioServer
{
    /**
     * 构造器
     *
     * @param configSuffix
     * @throws EsbException
     */
    public NioServer(String configSuffix) throws EsbException
    {
        super(configSuffix);
    }

    /**
     * <p>根据配置内容对其进行初始化 </p>
     *
     * @param configSuffix
     * @return
     * @throws EsbException
     */
    @Override
    protected INioParameter initCfgData(String configSuffix) throws EsbException
    {
        // Each call builds a fresh NioParameter from the given prefix.
        return new NioParameter(configSuffix);
    }
}
