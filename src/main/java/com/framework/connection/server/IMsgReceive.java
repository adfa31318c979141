/*
 * Contract for fetching the next message reference; a failed fetch is reported as EsbException.
 */
package com.framework.connection.server;

import com.framework.exception.EsbException;
import com.framework.msgobject.MQMsgRef;


public interface IMsgReceive {


    public MQMsgRef getMessage() throws EsbException;
}
