/*
 * Builds the serial port and reader/sender service implementations. Each call constructs a new
 * instance, so callers that need shared port state must keep the returned object themselves rather
 * than call again.
 */
package com.ibm.gbs.ai.portal.app.client.common.rfreader.service;

import com.ibm.gbs.ai.portal.app.client.common.rfreader.service.impl.DefaultSerialCommService;
import com.ibm.gbs.ai.portal.app.client.common.rfreader.service.impl.RFReaderService;
import com.ibm.gbs.ai.portal.app.client.common.rfreader.service.impl.RFSenderService;

/**
 * @ClassName: SerialCommFactory
 * @Description: 串口业务类工厂类
 */
public class SerialCommFactory {

    /**
     * Each call gives a separate DefaultSerialCommService with its own port, streams and open
     * flag.
     */
    public static ISerialCommService getSerialCommService(){
		return new DefaultSerialCommService();
	}
    
    public static IRFReaderService getRFReaderService(){
		return new RFReaderService();
	}
    
    public static IRFReaderService getRFSenderService(){
		return new RFSenderService();
	}
}
