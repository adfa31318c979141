/*
 * Callbacks for a failed request read or response write; BaseReader and BaseWriter each implement
 * one of them and leave the other empty.
 */
package com.framework.connection.server;

import com.framework.msgobject.ServiceRequest;
import com.framework.msgobject.ServiceResponse;


public interface IServerCon {
    public abstract void handleReadRequestException(ServiceRequest servReq);

    public abstract void handleWriteResponseException(ServiceResponse servResp);
}
