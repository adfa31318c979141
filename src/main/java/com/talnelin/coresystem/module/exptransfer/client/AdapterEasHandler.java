/*
 * Serves socket requests by decoding each one's bytes as GB18030 and routing it to one of two
 * paths. Requests whose opRecord carries downType FILE_DOWNLOAD or FILE_LENGHT get the
 * ytobasic.zip file under the install location, or its length. Every other request goes to
 * AdapterMsgProc. Either way the response is put on a reply buffer shared through
 * AbstractMsgReceiveSend, which sendResponse also feeds. A static counter makes only the first
 * constructed handler print the startup messages. release clears the buffers, so no message may be
 * handled after it.
 */
package com.talnelin.coresystem.module.exptransfer.client;

import com.framework.buffer.AbstractMsgReceiveSend;
import com.framework.buffer.IMsgBuffer;
import com.framework.config.ConfigManager;
import com.framework.exception.EsbException;
import com.framework.handler.BaseEasHandler;
import com.framework.msgobject.ServiceRequest;
import com.framework.msgobject.ServiceResponse;
import com.ibm.gbs.ai.portal.framework.client.util.ConfigFileLoader;
import com.talnelin.coresystem.module.exptransfer.client.formatter.AdapterMsgProc;
import com.talnelin.coresystem.module.exptransfer.client.ui.view.TransferConsole;
import com.talnelin.coresystem.module.exptransfer.client.utils.AdapterHelperUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

import net.sf.json.JSONObject;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class AdapterEasHandler extends BaseEasHandler {
	
	/**
	 * Filled from the "MsgSndBuffer.Instance" buffer in the constructor; release sets it to null,
	 * so neither put path may run after release.
	 */
	private IMsgBuffer replyBuffer = null;
	/**
	 * Static and shared by every instance; it is 0 only while the first handler is built, which is
	 * what the switch below tests.
	 */
	private static int count = 0;
	private final Log logger = LogFactory.getLog(getClass());
	
	private static int handleThreadNum = 0;
	
	public AdapterEasHandler() throws EsbException {
		super();
		
		// receiveBuffer is inherited; both buffers are looked up by name, so every handler
		// instance shares the same pair.
		receiveBuffer = AbstractMsgReceiveSend.getMsgBufferInstance("MsgRecvBuffer.Instance");
		replyBuffer = AbstractMsgReceiveSend.getMsgBufferInstance("MsgSndBuffer.Instance");
		LOG_PREFIX = "YTO AdapterEasHandler :";
		
		// Only case 0 exists, so the console messages and the handler-count read happen once per
		// process, for the first instance only.
		switch (count) {
		case 0:	
			TransferConsole.getInstance().addSystemMessage("启动 Socket 传输适配器成功...");
			try {
				TransferConsole.getInstance().addSystemMessage("服务器IP地址..." + InetAddress.getLocalHost().getHostAddress());
				TransferConsole.getInstance().addSystemMessage("服务器端口号..." + ConfigManager.getInstance().get("SocketServer.ServerPort"));
				// A missing or non-numeric "EasHandlerPool.HandlerNum" lands in the catch below
				// and is only printed, leaving the value at 0.
				handleThreadNum = Integer.parseInt((String) ConfigManager.getInstance().get("EasHandlerPool.HandlerNum"));
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			break;
		}
		// Runs for every instance, not just the first.
		TransferConsole.getInstance().setStatus(true);
		count++;
	}
	
	@Override
	public void requesterMessageProc(ServiceRequest servRequest) {
		long start = System.currentTimeMillis();
		logger.debug("PDA数据开始进来，当前时间"+start);
		ServiceResponse servResponse = null;
		logger.debug("测试：0、进入requesterMessageProc，开始接收PDA信息");
		
		String reqMsg=null;
		String respMsg = null;
		try {
			// If decoding throws, reqMsg stays null and the parse step below fails, so the request
			// takes the AdapterMsgProc path.
			reqMsg = new String(servRequest.getRequest(),"GB18030");
		} catch (Exception e) {
			e.printStackTrace();
		}
		logger.debug("测试：到发车发车操作类-0100请求和0110响应信息格式留仓件操作记录类-0120请求和0130响应信息格式容器操作记录类-0140请求和0150响应信息格式交接操作类-0160请求和0170响应信息格式" +
				"\t单项操作类-0180请求和0190响应信息格式派件签收操作记录类-0200请求和0210响应信息格式揽收操作类-0220请求和0230响应信息格式");
		logger.debug("//////////////////////////////////////////////////");
		
		
		boolean fileDomnload = false;
		JSONObject reqjo_record=null;
		
		
		try {
			// Skips the first 8 characters, matching the 8-character length prefix that responses
			// carry. A short, non-JSON or opRecord-less message leaves reqjo_record null.
			JSONObject baowen = JSONObject.fromObject(reqMsg.substring(8));
			reqjo_record = JSONObject.fromObject(baowen.getString("opRecord"));
			logger.debug("测试：3、现接收PDA数据报文："+baowen.getString("mty"));
			logger.debug("测试：4、操作码是："+JSONObject.fromObject(baowen.getString("opRecord")).getInt("opCode"));
		} catch (Exception e) {
			logger.debug("获取出错");
		}
		
		// Copies the request's service parameters onto the response before either path fills in
		// the body.
		servResponse = new ServiceResponse();
		servResponse.setServPara(servRequest.getServPara());
		
		// 文件下载，或查询可下载的文件长度
		if(reqjo_record!=null && reqjo_record.containsKey("downType")&&(reqjo_record.get("downType").toString().equals("FILE_DOWNLOAD")||reqjo_record.get("downType").toString().equals("FILE_LENGHT"))){
			
			// The downType values must match exactly, including the spelling "FILE_LENGHT"; any
			// other value goes to the else branch.
			if(reqjo_record.get("downType").toString().equals("FILE_DOWNLOAD")){
				fileDomnload =true;
				logger.debug("测试：现接收PDA数据报文：文件下载");
			}else{
				fileDomnload =false;
				logger.debug("测试：现接收PDA数据报文：文件下载长度查询");
			}
			
			/**失败返回信息*/
			String fail = "Fail";
			
			// Bytes in "Fail". Every failure reply is this count through renewItem at width 8,
			// followed by "Fail".
			int failLenght= fail.getBytes().length;
			
			try {
				String installPath = ConfigFileLoader.getInstallLocation();
				
				// A leading "/" is stripped, so "/a/data/ytobasic.zip" becomes
				// "a/data/ytobasic.zip" and is resolved against the working directory.
				String appConfigPath = installPath + "data/" + "ytobasic.zip";
				if (appConfigPath.startsWith("/")) {
					appConfigPath = appConfigPath.substring(1, appConfigPath.length());
				}
				
				logger.debug("文件路径"+appConfigPath);
				
				File appConfigFile = new File(appConfigPath);
				
				InputStream in = null;
		        ByteArrayOutputStream bos = null;
				
				// A missing file gets the failure reply instead of an error.
				if(appConfigFile.exists()){
					StringBuffer tempStringBuffers=new StringBuffer();
					try {
						
						// Reads the whole file into memory on each request.
						byte[] tempbytes = file2Bytes(appConfigPath);
						
						if(fileDomnload){
							// A download returns the raw file bytes with no length prefix.
							servResponse.setResponse(tempbytes);
						}else{
							
							// Uses single quotes and the key "lenght". A 2048-byte file gives
							// {'lenght':2048}, which is 15 bytes, so the reply is renewItem("15",
							// 8) followed by that JSON.
							String json ="{'lenght':"+tempbytes.length+"}";

							/**返回数据格式：JSON串长度（前8个字符）+JSON串*/
							String result = AdapterHelperUtil.renewItem(String.valueOf(json.getBytes().length), 8) + json;
							
							logger.debug("测试：现返回PDA文件长度查询数据报文："+result);
							
							servResponse.setResponse(result.getBytes("GB18030"));
						}
						
					} catch (Exception e) {
						e.printStackTrace();
						// A read failure after the exists check also returns the failure reply.
						servResponse.setResponse((AdapterHelperUtil.renewItem(String.valueOf(failLenght), 8) + fail).getBytes());
					}finally{
						if(bos!=null){
							bos.close();
						}
						if(in!=null){
							try {
								in.close();
							} catch (IOException e) {
							}
						}
					}
				}else{
					servResponse.setResponse((AdapterHelperUtil.renewItem(String.valueOf(failLenght), 8) + fail).getBytes());
				}
				
			} catch (IOException e) {
				e.printStackTrace();
				// Any IOException escaping the block above also yields the failure reply.
				servResponse.setResponse((AdapterHelperUtil.renewItem(String.valueOf(failLenght), 8) + fail).getBytes());
			}
		}else{
			try {
				//首先分析请求报文型
				AdapterMsgProc msgproc = new AdapterMsgProc();
				// Receives the whole decoded request, including its 8-character prefix, and
				// returns the full response text.
				respMsg = msgproc.MsgProc(reqMsg);

				logger.debug("返回信息："+respMsg.getBytes("GB18030"));
				
				// If encoding fails, the response is still queued below, with no body set here.
				servResponse.setResponse(respMsg.getBytes("GB18030"));//避免返回信息发生乱码
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}

		if (servResponse != null) {
			replyBuffer.put(servResponse);
		}
		
		long end = System.currentTimeMillis();
		logger.debug("PDA数据返回，当前时间"+end+"，耗时："+(end-start));
	}
	
	@Override
	protected void sendResponse(ServiceResponse servResponse) {
		if (servResponse != null) {
			replyBuffer.put(servResponse);
		}
	}
	
	/**
     * 文件转byte数组
     * @param filename
     * @return
     * @throws IOException
     */
    public byte[] file2Bytes(String filename) throws IOException {
    	// Sizes one buffer to the channel's length. The loop stops when the buffer is full (read
    	// returns 0) or at end of stream (-1), and the backing array is returned. Read errors are
    	// printed and rethrown, while close errors are only printed.
    	File f = new File(filename);
    	FileChannel channel = null;
    	FileInputStream fs = null;
    	try {
			 fs = new FileInputStream(f);
			 channel = fs.getChannel();
			 ByteBuffer byteBuffer = ByteBuffer.allocate((int) channel.size());
			 while (channel.read(byteBuffer) > 0) {
			 }
			 return byteBuffer.array();
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		}finally{
			try {
				if (channel != null) {
					channel.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			try {
				if (fs != null) {
					fs.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
    }
	
	/**
	 * Clears the inherited processFlag and drops both buffers; call it only once this handler no
	 * longer receives or replies.
	 */
	public void release() {
		processFlag = false;
		receiveBuffer = null;
		replyBuffer = null;
	}
	
}
