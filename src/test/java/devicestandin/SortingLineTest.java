/*
 * Starts a line on port 0 and reads the port it actually got from getPort. It connects a client
 * subclass that records each decoded frame as text, then sends a JSON message prefixed with its
 * byte count as given by renewItem with width 8. The test checks that the line received the bare
 * JSON and answered with result 0, and that a scan pushed by the line arrives. Once the line
 * stops, the client must mark itself disconnected. A second test calls the decoder's non-public
 * decode by reflection on one buffer holding two frames.
 */
package devicestandin;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.gbs.ai.portal.framework.client.netty.business.GeteWayDataDecoder;
import com.ibm.gbs.ai.portal.framework.client.netty.tcp.TcpNettyClientObj;
import com.talnelin.coresystem.module.expcommon.client.utils.AdapterHelperUtil;

import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.jboss.netty.buffer.ChannelBuffer;
import org.jboss.netty.buffer.ChannelBuffers;
import org.jboss.netty.channel.Channel;
import org.jboss.netty.channel.ChannelHandlerContext;
import org.junit.Test;

/**
 * The client's Netty client (TcpNettyClientObj with GeteWayDataDecoder) against the sorting line
 * stand-in: a message framed as the unloading scan frames it reaches the line, the line's answer
 * and a pushed scan come back through the decoder.
 */
public class SortingLineTest {

	@Test
	public void nettyClientAgainstTheLine() throws Exception {
		SortingLine line = new SortingLine(0);
		line.start();
		final List<String> got = new CopyOnWriteArrayList<String>();
		TcpNettyClientObj client = new TcpNettyClientObj("127.0.0.1", line.getPort(), 1) {
			@Override
			public void procData(byte[] data) {
				// Calling super keeps the client's own handling; the override only records the
				// frame.
				super.procData(data);
				got.add(toString(data));
			}
		};
		client.Connect();
		// Connect returns before the channel is set, so this polls up to five seconds for
		// tcpChannel.
		for (int i = 0; i < 50 && client.tcpChannel == null; i++) {
			Thread.sleep(100);
		}
		assertTrue(client.IsConnected);

		String json = "{\"waybillNo\":\"YT1000000001\",\"orgName\":\"上海分拨中心\"}";
		// The length counts bytes, not characters: under UTF-8 the six-character org name alone is
		// 18 bytes.
		client.SendData(AdapterHelperUtil.renewItem(String.valueOf(json.getBytes().length), 8) + json);
		for (int i = 0; i < 50 && got.isEmpty(); i++) {
			Thread.sleep(100);
		}
		assertEquals(json, line.received.get(0));
		// The frame itself is the failure message, so a wrong answer shows its text.
		assertTrue(got.get(0), got.get(0).contains("\"result\":\"0\""));

		line.push("{\"waybillNo\":\"YT1000000002\",\"lattice\":\"12\"}");
		for (int i = 0; i < 50 && got.size() < 2; i++) {
			Thread.sleep(100);
		}
		// endsWith, because the decoded frame still carries its header ahead of the JSON.
		assertTrue(got.get(1).endsWith("{\"waybillNo\":\"YT1000000002\",\"lattice\":\"12\"}"));

		// the line gone: the client's handler marks it disconnected
		line.stop();
		for (int i = 0; i < 50 && client.IsConnected; i++) {
			Thread.sleep(100);
		}
		assertTrue(!client.IsConnected && client.tcpChannel == null);
	}

	@Test
	public void twoScansInOneReadAreDecodedOneByOne() throws Exception {
		byte[] first = SortingLine.frame("{\"waybillNo\":\"YT1000000003\",\"lattice\":\"07\"}");
		byte[] second = SortingLine.frame("{\"waybillNo\":\"YT1000000004\",\"lattice\":\"08\"}");
		ChannelBuffer buffer = ChannelBuffers.wrappedBuffer(first, second);
		Method decode = GeteWayDataDecoder.class.getDeclaredMethod("decode", ChannelHandlerContext.class,
				Channel.class, ChannelBuffer.class);
		decode.setAccessible(true);
		GeteWayDataDecoder decoder = new GeteWayDataDecoder();
		// The first call must consume exactly the first frame and leave the second's bytes in the
		// buffer for the next call; decode gets null for the context and channel.
		assertArrayEquals(first, (byte[]) decode.invoke(decoder, null, null, buffer));
		assertArrayEquals(second, (byte[]) decode.invoke(decoder, null, null, buffer));
	}
}
