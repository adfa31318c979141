package com.ibm.gbs.ai.portal.framework.client.netty.business;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jboss.netty.buffer.ChannelBuffer;
import org.jboss.netty.channel.Channel;
import org.jboss.netty.channel.ChannelHandlerContext;
import org.jboss.netty.handler.codec.frame.FrameDecoder;

public class GeteWayDataDecoder extends FrameDecoder
{
	private static final Log logger = LogFactory.getLog(GeteWayDataDecoder.class);
	
	@Override
	protected Object decode(ChannelHandlerContext ctx, Channel channel, ChannelBuffer buffer) throws Exception
	{
		byte[] data = null;
		try
		{
			// 单个包数据
			int buffLen = buffer.readableBytes();
			// Fewer than 30 readable bytes is treated as an incomplete packet; returning null
			// makes FrameDecoder wait for more data.
			if (buffLen < 30)
			{
				return null;
			}
			// 前8个字符是包总长度
			int index = buffer.readerIndex();
			byte[] dataLenBytes = new byte[8];
			// getBytes peeks without moving the reader index, so a short buffer can be retried
			// intact on the next call.
			buffer.getBytes(index, dataLenBytes);
			// The first 8 bytes are the total length as decimal text, for example "00000120" means
			// 120 bytes; non-digit text throws and is caught below.
			int dataLen = Integer.parseInt(new String(dataLenBytes, "UTF-8"));
			if (buffLen < dataLen)
			{
				return null;
			}
			// Only dataLen bytes are consumed, so bytes of a following packet stay in the
			// buffer for the next call.
			data = new byte[dataLen];
			buffer.readBytes(data);
		}
		catch (Exception e)
		{
			// On a bad header the readable bytes are discarded and data stays null, so the
			// same bytes are not decoded again.
			logger.error("报文头错误，前八个字节必须是报文长度。" + e.getMessage());
			buffer.skipBytes(buffer.readableBytes());
		}
		return data;
	}

	@SuppressWarnings("unused")
	private boolean searchHead(ChannelBuffer buffer) throws Exception
	{
		int buffLen = buffer.readableBytes();
		int readIndex = buffer.readerIndex();
		byte startHead = 0;
		// Scans for the first '@' (0x40) and discards the bytes before it so the reader index
		// lands on a packet head.
		for (int i = 0; i < buffLen; i++)
		{
			startHead = buffer.getByte(readIndex + i);
			// 检测到@符号
			if (startHead == 0x40)
			{
				// 此前的包全部跳过，抛弃
				if (i > 0)
				{
					buffer.skipBytes(i);
				}
				// 表示检测到了包头
				return true;
			}
		}
		return false;
	}

}
