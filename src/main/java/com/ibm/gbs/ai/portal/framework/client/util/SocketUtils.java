/*
 * Opens TCP client sockets to three configured endpoints and exchanges text with them. Each
 * connect helper reads its host and port from configuration and sets a 10-second read timeout. It
 * rethrows UnknownHostException and IOException wrapped in Exception. The first sendMsg writes one
 * GBK line and reads GBK lines until end of stream. The second writes raw bytes, decodes one read
 * of up to 8192 bytes as GB18030, and closes the socket it was given. Closing a stream obtained
 * from a Socket closes that socket, so either sendMsg leaves the socket unusable afterwards.
 */
package com.ibm.gbs.ai.portal.framework.client.util;

import com.framework.config.ConfigManager;
import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.app.client.common.TerminalTool;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.net.UnknownHostException;

public class SocketUtils {
	
	public static Socket getRutSocketClient() throws Exception{
		Socket socket=null;
		CommonConfig.getInstance().getAutomateIP();
		try {
			
			socket=new Socket(CommonConfig.getInstance().getAutomateIP(), Integer.parseInt(CommonConfig.getInstance().getAutomatePort()));
		    // Any later read that blocks longer than 10000 ms throws SocketTimeoutException.
		    socket.setSoTimeout(10000);
		} catch (UnknownHostException e) {
			e.printStackTrace();
			throw new Exception(e);
		} catch (IOException e) {
			e.printStackTrace();
			throw new Exception(e);
		}
		System.out.println("Socket="+socket);
		return socket;
	}
	
	public static Socket getTotalPkgSocketClient() throws Exception{
		Socket socket=null;
		CommonConfig.getInstance().getAutomateTotalPkgIP();
		try {
			
			// Uses the total-package host but the same port property as getRutSocketClient.
			socket=new Socket(CommonConfig.getInstance().getAutomateTotalPkgIP(), Integer.parseInt(CommonConfig.getInstance().getAutomatePort()));
		    socket.setSoTimeout(10000);
		} catch (UnknownHostException e) {
			e.printStackTrace();
			throw new Exception(e);
		} catch (IOException e) {
			e.printStackTrace();
			throw new Exception(e);
		}
		System.out.println("Socket="+socket);
		return socket;
	}
	
	
	public static Socket getSocketClient() throws Exception{
		Socket socket=null;
		try {
			// The config value must be a String holding a number; a NumberFormatException from
			// parseInt is not caught by the handlers below and escapes unwrapped.
			socket = new Socket(TerminalTool.getIp(), Integer.parseInt((String) ConfigManager.getInstance().get("SocketServer.ServerPort")));
			
		    socket.setSoTimeout(10000);
		} catch (UnknownHostException e) {
			e.printStackTrace();
			throw new Exception(e);
		} catch (IOException e) {
			e.printStackTrace();
			throw new Exception(e);
		}
		System.out.println("Socket="+socket);
		return socket;
	}
	
	/**
	 * A null socket gives a NullPointerException rather than the wrapped Exception.
	 */
	public static void close(Socket socketClient) throws Exception{
		try {
			socketClient.close();
		} catch (IOException e) {
			e.printStackTrace();
			throw new Exception(e);
		}
	}
	
	public static String sendMsg(String msg,Socket socketClient) throws Exception{
		StringBuffer result=new StringBuffer();
		BufferedReader br=null;
		PrintWriter pw=null;
		try {
			pw = new PrintWriter(new BufferedWriter(new OutputStreamWriter(socketClient.getOutputStream(),"GBK")));
			pw.println(msg);
			pw.flush();
			br = new BufferedReader(new InputStreamReader(socketClient.getInputStream(),"GBK"));
			String str=null;
			// readLine returns null only at end of stream, so the peer must close its side;
			// otherwise the read times out and the exception is rethrown.
			while ((str=br.readLine())!=null) {
				result.append(str);
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception(e);
		}finally{
			try {
				// Closing the reader closes the socket's input stream, and with it the socket, so
				// the caller's socket cannot be reused.
				if (br != null)
					br.close();
				if (pw != null)
					pw.close();
			} catch (IOException e) {
				e.printStackTrace();
				throw new Exception(e);
			}
		}
		return result.toString();
	}
	
	public static String sendMsg(String msg,Socket socketClient,int itype) throws Exception{
    	byte[] Recbuf=new byte[8192];  
    	byte[] factbuf=null ;  
    	DataInputStream dis=null;  
    	DataOutputStream out=null;
    	try{
			out = new DataOutputStream(new BufferedOutputStream(socketClient.getOutputStream()));  
		    String temp = msg;
		    // getBytes uses the platform default charset, and no line terminator is added, unlike
		    // the first sendMsg.
		    byte[] b=temp.getBytes();  
	         
		    out.write(b);
		    out.flush();  
	    	dis = new DataInputStream(new BufferedInputStream(socketClient.getInputStream())); 
    	
    		// A single read returns only what has arrived so far, at most 8192 bytes, so longer
    		// replies are cut. If the peer closes before sending anything, read returns -1 and new
    		// byte[-1] throws NegativeArraySizeException, which is rethrown wrapped.
    		int len= dis.read(Recbuf);  
        	factbuf = new byte[len];  
        	System.arraycopy(Recbuf,0,factbuf,0,len);  
    	}catch (Exception e) {
    		e.printStackTrace();
			throw new Exception(e);
		} finally {
			try {
				if (dis != null)
					dis.close();
				if (out != null)
					out.close();
				// This overload closes the caller's socket itself, so a socket serves one call
				// only.
				if (socketClient != null)
					socketClient.close();
			} catch (Exception e) {
				e.printStackTrace();
				throw new Exception(e);
			}
		}
    
        return new String(factbuf,"GB18030");
	}

}
