/*
 * Netty handler that links a channel to its owning TcpNettyClientObj: on connect it writes the
 * channel and connected flag into that object's public fields, on close or disconnect it clears
 * them, and each decoded packet goes to procData. The object's SendData and Close rely on these
 * fields, so this handler is the only place shown that sets the channel.
 */
package com.ibm.gbs.ai.portal.framework.client.netty.tcp;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jboss.netty.channel.ChannelHandlerContext;
import org.jboss.netty.channel.ChannelStateEvent;
import org.jboss.netty.channel.ExceptionEvent;
import org.jboss.netty.channel.MessageEvent;
import org.jboss.netty.channel.SimpleChannelHandler;

/**
 * 网关通信handler
 */
public class GatewayClientHandler extends SimpleChannelHandler
{
	private static final Log logger = LogFactory.getLog(GatewayClientHandler.class);
	private TcpNettyClientObj tcpNettyClientObj = null;
	/**
	 * Guards channelDisconnected so state is cleared once per connection; Connect sets it back to
	 * false.
	 */
	public boolean isDisconnect = false;
	public GatewayClientHandler(TcpNettyClientObj tcpNettyClientObj)
	{
		this.tcpNettyClientObj = tcpNettyClientObj;
		isDisconnect = false;
	}

	/**
	 * 客户端连接断开
	 * @param ctx
	 * @param disConnType
	 * @throws InterruptedException
	 */
	private void DisConnect2Server(ChannelHandlerContext ctx,
			byte disConnType) throws InterruptedException
	{
		// Clearing the channel makes SendData skip writes, and the reset buffer length matches
		// what Connect sets.
		this.tcpNettyClientObj.tcpChannel = null;
		this.tcpNettyClientObj.IsConnected = false;
		this.tcpNettyClientObj.m_ChannelBufferLen = 0;
	}

	/**
	 * 接收到服务端的消息
	 */
	@Override
	public void messageReceived(ChannelHandlerContext ctx, MessageEvent e)
			throws Exception
	{
		// The cast holds because the decoder ahead in the pipeline emits each complete packet as a
		// byte array.
		byte[] rcvData = (byte[]) e.getMessage();
		this.tcpNettyClientObj.procData(rcvData);
	}

	/**
	 * 异常捕获
	 */
	@Override
	public void exceptionCaught(ChannelHandlerContext ctx, ExceptionEvent e)
			throws Exception
	{
	}

	/**
	 * 客户端连接成功
	 */
	@Override
	public void channelConnected(ChannelHandlerContext ctx, ChannelStateEvent e)
			throws Exception
	{
		super.channelConnected(ctx, e);
		// Kept so SendData and Close can reach the live channel.
		this.tcpNettyClientObj.tcpChannel = ctx.getChannel();
		this.tcpNettyClientObj.IsConnected = Boolean.TRUE;

		logger.debug("网点["+tcpNettyClientObj.getRemoteAddress()+ "]连接成功");
	}

	@Override
	public void channelClosed(ChannelHandlerContext ctx, ChannelStateEvent e)
			throws Exception
	{
		// Clears state on every close, without checking the isDisconnect flag.
		this.DisConnect2Server(ctx, (byte) 0);
	}

	@Override
	public void channelOpen(ChannelHandlerContext ctx, ChannelStateEvent e)
			throws Exception
	{
	}

	@Override
	public void channelDisconnected(ChannelHandlerContext ctx,
			ChannelStateEvent e) throws Exception
	{
        if (!this.isDisconnect)
        {
        	// Set before clearing so a repeated disconnect event does nothing until Connect resets
        	// the flag.
        	this.isDisconnect = true;
            this.DisConnect2Server(ctx, (byte) 0);
        }
	}
}
