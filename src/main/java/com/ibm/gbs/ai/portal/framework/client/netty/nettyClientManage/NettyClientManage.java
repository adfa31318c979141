/*
 * Keeps one shared manager with two slots for TCP clients, one per message stream, and a factory
 * method that builds new clients. A caller creates a client with initNettyClient, calls its
 * Connect, and stores it through a setter; the getters hand the stored client to other code, or
 * null if nothing was stored.
 */
package com.ibm.gbs.ai.portal.framework.client.netty.nettyClientManage;

import com.ibm.gbs.ai.portal.framework.client.netty.tcp.TcpNettyClientObj;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class NettyClientManage
{	
	private static final Log logger = LogFactory.getLog(NettyClientManage.class);
	
	private static NettyClientManage instance;
    private NettyClientManage() {
        
    }
    
    
    /**
     * Lazily creates the single manager on first call and returns that same object afterwards.
     */
    public  static  NettyClientManage getInstance(){
        if(instance == null){
            instance = new NettyClientManage();
        }
        return  instance;
    }
	
	TcpNettyClientObj sortInfo_NettyClient = null;		//分拣单信息接受客户端
	TcpNettyClientObj mainPack_NettyClient = null;		//总包信息接受客户端



	public TcpNettyClientObj getSortInfo_NettyClient() {
		return sortInfo_NettyClient;
	}


	public void setSortInfo_NettyClient(TcpNettyClientObj sortInfo_NettyClient) {
		this.sortInfo_NettyClient = sortInfo_NettyClient;
	}

	public TcpNettyClientObj getMainPack_NettyClient() {
		return mainPack_NettyClient;
	}


	public void setMainPack_NettyClient(TcpNettyClientObj mainPack_NettyClient) {
		this.mainPack_NettyClient = mainPack_NettyClient;
	}

	/**
	 * 初始化一个 接收远程 Server端消息的 netty 网络  客户端
	 * @param remoteAddress server IP地址
	 * @param remotePort server监听端口
	 * @param itype 客户端类型
	 */
	public TcpNettyClientObj initNettyClient(String remoteAddress, int remotePort, int itype)
	{		
		// Building the client only sets up its bootstrap; it neither connects nor fills a slot
		// here.
		TcpNettyClientObj result = new TcpNettyClientObj(remoteAddress, remotePort, itype); 	 
		return result;
	}
	
}
