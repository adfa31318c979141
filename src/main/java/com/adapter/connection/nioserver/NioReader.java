/*
 * Reads one framed request from a client socket and loads it into the ServiceRequest. read chooses
 * the framing by the configured LenType, keeps any length header in front of the body, then stamps
 * the message type and the source and target connections from the same NioParameter.
 */
package com.adapter.connection.nioserver;

import com.framework.connection.para.niosocket.NioSocketConnection;
import com.framework.connection.server.niosocket.BaseReader;
import com.framework.exception.EsbException;
import com.framework.msgobject.ServiceRequest;
import com.util.CommonUtil;
import com.util.PublicPrint;
import com.util.log.Log;

import java.nio.channels.SocketChannel;

public class NioReader extends BaseReader
{
    /**
     * 读取的请求数据内容长度
     */
    public static int readLength = 0;

    /**
     * 空构造
     *
     * @throws EsbException
     */
    public NioReader() throws EsbException
    {

    }

    /**
     * 构造器
     *
     * @param para
     * @throws EsbException 
     */
    public NioReader(NioParameter para) throws EsbException
    {
        super(para);
    }

    /**
     * 异常
     *
     * @param servReq
     */
    @Override
    public void handleReadRequestException(ServiceRequest servReq)
    {

    }

    /**
     * 读取请求的数据信息
     *
     * @param servReq
     * @param cbListenPara
     * @throws Exception
     */
    @Override
    public void read(ServiceRequest servReq, NioParameter cbListenPara) throws Exception
    {
        SocketChannel socket = servReq.getSC().getSc();
    	byte[] data =null;
    	// LenType 0 takes exactly DataLength bytes as the whole request; LenType values other than
    	// 0, 1 or 2 read nothing and leave data null.
    	if(cbListenPara.getLenType()==0){
    		data=NioSocketConnection.readRequest(socket,cbListenPara.getDataLength());
    		
    	}else if(2==cbListenPara.getLenType()){
    		//得到长度域
    		byte[] datalen=NioSocketConnection.readRequest(socket,cbListenPara.getDataLength()); 
    		// The binary header is decoded by CommonUtil.byteToInt using BinMode, and that many
    		// body bytes are read next.
    		int nbufferlength = CommonUtil.byteToInt(datalen, cbListenPara.getBinMode());
    		//得到请求包数据的bytes
    		byte[] data2=NioSocketConnection.readRequest(socket,nbufferlength);
    		// The header stays at the front of the stored request, so later stages get the full
    		// frame.
    		data = CommonUtil.mergence(new byte[][]{datalen,data2});
    		datalen=null;
    		data2=null;
    	}
    	else if(1==cbListenPara.getLenType()){
    		byte[] datalen=NioSocketConnection.readRequest(socket,cbListenPara.getDataLength()); 
    		// Decimal header example: DataLength 4 and header text 0012 read 12 more bytes, giving
    		// a 16-byte request; spaces or letters in the header throw NumberFormatException out
    		// of read.
    		int nbufferlength =Integer.parseInt(new String(datalen));
    		byte[] data2=NioSocketConnection.readRequest(socket,nbufferlength);
    		data = CommonUtil.mergence(new byte[][]{datalen,data2});
    		datalen=null;
    		data2=null;
    	}
        
        if (Log.getInstance().isDebugEnabled()) {
            Log.getInstance().stdDebug("-------接收到的数据为：--------");
            PublicPrint.printBuffer(null, data, data.length);
        }

        servReq.setRequest(data);
        servReq.setMessageType(cbListenPara.getMessageType());
        servReq.setOrginalCon(cbListenPara.getOrginalCon());
        servReq.setTargetCon(cbListenPara.getTargetCon());
    }
}
