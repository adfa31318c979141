/*
 * Signals a transport failure, passing the fixed message key "common.error.transport" to
 * OperationException.
 */
package com.ibm.gbs.ai.portal.framework.client.core.transport.impl;

import com.ibm.gbs.ai.portal.framework.server.exception.OperationException;

public class TransportException extends OperationException {

    public TransportException() {
        super("common.error.transport");
    }

}
