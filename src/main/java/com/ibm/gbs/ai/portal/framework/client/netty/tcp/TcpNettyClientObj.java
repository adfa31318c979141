/*
 * One outbound TCP client to a gateway: the three-argument constructor allocates a receive buffer
 * and builds a Netty bootstrap whose pipeline splits the stream into length-prefixed packets and
 * hands them to a GatewayClientHandler. Connect starts the connection; the handler then stores the
 * channel and connection flag in this object's public fields, which SendData checks before writing
 * and Close uses to shut the channel. Received packets come back through procData, which logs them
 * under a label chosen by the client type.
 */
package com.ibm.gbs.ai.portal.framework.client.netty.tcp;

import com.ibm.gbs.ai.portal.framework.client.netty.business.GeteWayDataDecoder;

import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jboss.netty.bootstrap.ClientBootstrap;
import org.jboss.netty.buffer.ChannelBuffer;
import org.jboss.netty.buffer.ChannelBuffers;
import org.jboss.netty.channel.Channel;
import org.jboss.netty.channel.ChannelFactory;
import org.jboss.netty.channel.ChannelPipeline;
import org.jboss.netty.channel.ChannelPipelineFactory;
import org.jboss.netty.channel.Channels;
import org.jboss.netty.channel.socket.nio.NioClientSocketChannelFactory;

public class TcpNettyClientObj
{
	private static final Log logger = LogFactory.getLog(TcpNettyClientObj.class);	

	/**
	 * Set by the handler once connected and cleared on close; while null, sends are skipped.
	 */
	public Channel tcpChannel = null;
	public int m_ChannelBufferLen = 0;	
	private int type;
	
	
	//链接状态
	public boolean IsConnected = false;
		
	private String remoteAddress;
	private int remotePort;
	
	private GatewayClientHandler gatewayClientHandler;
	
	public String getRemoteAddress() {
		return remoteAddress;
	}
	
	public int getRemotePort() {
		return remotePort;
	}

	public int getType() {
		return type;
	}

	
	/**
	 * Skips buffer allocation and init, so only the three-argument constructor yields a client
	 * that can connect.
	 */
	public TcpNettyClientObj()
	{		
	}
	
	public TcpNettyClientObj(String remoteAddress, int remotePort, int itype)
	{
		//初始化接收缓存.
		m_recvBuf = new byte[MAXBUFLEN];
		this.remoteAddress = remoteAddress;
		this.remotePort = remotePort;
		this.type = itype;
		// MAXBUFLEN is already set here because field initializers run before the constructor
		// body.
		this.init();
	}	
		
	/**
	 * Static, so all clients share one NIO factory and its boss and worker thread pools.
	 */
	private static ChannelFactory factory = new NioClientSocketChannelFactory(
			Executors.newCachedThreadPool(), Executors.newCachedThreadPool());
	private static ThreadPoolExecutor executor = new ThreadPoolExecutor(5, 	
			10, 2, TimeUnit.SECONDS,
			new ArrayBlockingQueue<Runnable>(10),
			new ThreadPoolExecutor.CallerRunsPolicy());

	private ClientBootstrap bootstrap;
	
	private void init()
	{				
		// One handler per client, shared by each pipeline this bootstrap builds, so reconnects
		// reuse its isDisconnect flag.
		gatewayClientHandler = new GatewayClientHandler(this);
		bootstrap = new ClientBootstrap(factory);	
		bootstrap.setPipelineFactory(new ChannelPipelineFactory()
		{
			@Override
			public ChannelPipeline getPipeline() throws Exception
			{
				// A new decoder per pipeline, since it keeps partial-packet bytes for its own
				// channel.
				return Channels.pipeline(new GeteWayDataDecoder(), gatewayClientHandler);
			}
		});
		
		bootstrap.setOption("tcpNoDelay", true);
		bootstrap.setOption("keepAlive", true);		
	}
	
	/**
	 * 链接到Server
	 */
	public void Connect()
	{
		try
		{
			//初始化接收缓存.
			m_recvBufLen = 0;
			m_ChannelBufferLen = 0;
			
			String IP = remoteAddress;
			int Port = remotePort;
			// connect returns before the connection completes, so IsConnected turns true here
			// while tcpChannel stays null until channelConnected runs.
			bootstrap.connect(new InetSocketAddress(IP, Port));
			IsConnected = Boolean.TRUE;
			// Re-arms the handler so the next disconnect clears state again.
			gatewayClientHandler.isDisconnect=false ;
			logger.debug("网关["+remoteAddress+"]正在连接...");
		}
		catch (Exception e)
		{
			e.printStackTrace();
			logger.debug("网关["+remoteAddress+"]连接出错:"+e.getClass().getName()+":"+e.getMessage());
		}
	}
	
	/**
	 * 断开链接
	 */
	public void Close()
	{
		// Closing the channel fires channelClosed in the handler, which nulls tcpChannel.
		IsConnected = false;
		if (tcpChannel != null)
			tcpChannel.close();
	}

	/**
	 * 发送报文给Server
	 * @param data
	 * @throws Exception
	 */
	public void SendData(byte[] data) throws Exception
	{
		// When not connected the data is dropped without an exception.
		if (tcpChannel != null && tcpChannel.isConnected())
		{			
			ChannelBuffer channelBuffer = ChannelBuffers.wrappedBuffer(data);
			tcpChannel.write(channelBuffer);
			logger.debug("发送网关："+getRemoteAddress()+",数据包："+toString(data));
		}
	}
	
	/**
	 * 发送报文给Server
	 * @param msg
	 * @throws Exception
	 */
	public void SendData( String msg ) throws Exception
	{
		if (tcpChannel != null && tcpChannel.isConnected())
		{
			String temp = msg;
			// Encoded with the platform default charset, while the log line decodes it as GB18030.
			byte[] data = temp.getBytes();
			ChannelBuffer channelBuffer = ChannelBuffers.wrappedBuffer( data );
			tcpChannel.write( channelBuffer );
			logger.debug("发送网关："+getRemoteAddress()+",数据包："+toString(data));
		}
	}

	/**
	 * Size of the receive buffer each client allocates: 30720000 bytes, about 29.3 MiB.
	 */
	protected int MAXBUFLEN = 30720000;
	/**
	 * 接收数据缓存
	 */
	protected byte[] m_recvBuf;
	/**
	 * 当前缓存数据长度
	 */
	protected int m_recvBufLen = 0;
	/**
	 * 单包上限
	 */
	protected int MAXPACKLEN = 4096;
	

	/**
	 * 处理Server返回来的数据
	 * @param data
	 */
	public void procData(byte[] data)
	{
		// Type 1 is logged under one label; any other type falls to the default label.
		switch (type)
		{
		case 1:
			logger.debug("下车扫描推送消息应答："+toString( data ) );
			break;
		default :
			logger.debug("总包接口消息应答："+ toString( data ) );
			break;
		}
	}
	
	public String toString( byte[] data )
	{
		String result = "";
		try {
			// If GB18030 is unsupported the method returns the empty string.
			result = new String( data, "GB18030");
		} catch (UnsupportedEncodingException e) {
		}
		return result;
	}
	
	/**
	 * 模拟网关请求server端
	 * @param args
	 */
	public static void main(String[] args)
	{		
		// Connects to a server on the local machine at port 10100 as a type 1 client.
		TcpNettyClientObj item = new TcpNettyClientObj("127.0.0.1", 10100, 1);
		item.Connect();
	}
}
