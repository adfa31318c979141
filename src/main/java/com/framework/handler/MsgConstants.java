package com.framework.handler;

/**
 * 框架所使用到的一些常量
 */
public interface MsgConstants {
	/**
	 * 用于事件接入处理的属性名
	 * 事件接入发送MQ缓冲池的大小
	 */
	public static final String EAS_MSGSEND_MQ_BUFFER_SIZE = 
		"EventAppsServMsgSendToMQ.BufferSize";
    
    /**
     * 事件接入发送HVPS MQ缓冲池的大小
     */
    public static final String EAS_MSGSEND_MBFEHVPSMQ_BUFFER_SIZE = 
        "EventAppsServMsgSendToMBFEHVPSMQ.BufferSize";

	 /**
     * 事件接入发送BEPS MQ缓冲池的大小  
     */
    public static final String EAS_MSGSEND_MBFEBEPSMQ_BUFFER_SIZE = 
        "EventAppsServMsgSendToMBFEBEPSMQ.BufferSize";

    /**
     * 事件接入发送即时处理BEPS MQ缓冲池的大小  
     */
    public static final String EAS_MSGSEND_MBFEBEPSRTMQ_BUFFER_SIZE = 
        "EventAppsServMsgSendToMBFEBEPSRTMQ.BufferSize";
    
    /**
     * 事件接入发送PBCLS MQ缓冲池的大小  
     */
    public static final String EAS_MSGSEND_PBCLSMQ_BUFFER_SIZE = 
        "EventAppsServMsgSendToPBCLSMQ.BufferSize";
    
    /**
    * 事件接入发送Socket缓冲池的大小  
    */
   public static final String EAS_MSGSEND_SOCKET_BUFFER_SIZE = 
       "EventAppsServMsgSendToSocket.BufferSize";
   
   /**
    *  事件接入发送CUP Socket缓冲池的大小  
    */
   public static final String EAS_MSGSEND_CUPSOCKET_BUFFER_SIZE = 
       "EventAppsServMsgSendToCUPSocket.BufferSize";
   
   /**
    *  事件接入发送CUSW Socket缓冲池的大小  
    */
   public static final String EAS_MSGSEND_CUSWSOCKET_BUFFER_SIZE = 
       "EventAppsServMsgSendToCUSWSocket.BufferSize";
	/**
	 * 事件接入发送ESBMQ缓冲池的大小  
	 */
	 public static final String EAS_MSGSEND_ESBMQ_BUFFER_SIZE = 
	 	"EventAppsServMsgSendToESBMQ.BufferSize";

	//本地接入处理时属性名
		
	/**
	 * 本地接入发送缓冲池大小
	 */
	public static final String LAS_MSGSEND_BUFFER_SIZE = 
		"LocalAppsServMsgSend.BufferSize";
	
	/**
	 * 本地接入接收缓冲池大小
	 */
	public static final String LAS_MSGRECEIVE_BUFFER_SIZE = 
		"LocalAppsServMsgReceive.BufferSize";

	/**
	 * 本地接入发送PBCADMQ
	 */
	public static final String LAS_MSGSEND_PBCADMQ_BUFFER_SIZE = 
		"LocalAppsServMsgSendToPBCADMQ.BufferSize";
	/**
	 * 本地接入发送ESBMQ
	 */
	public static final String LAS_MSGSEND_ESBMQ_BUFFER_SIZE = 
		"LocalAppsServMsgSendToESBMQ.BufferSize";
	
	// 事件接入处理时属性名
		
	/**
	 * 事件接入发送缓冲池大小
	 */
	public static final String EAS_MSGSEND_BUFFER_SIZE = 
		"EventAppsServMsgSend.BufferSize";
	
	/**
	 * 事件接入接收缓冲池大小
	 */
	public static final String EAS_MSGRECEIVE_BUFFER_SIZE = 
		"EventAppsServMsgReceive.BufferSize";
	
	// 大小额处理相关的属性关键字
	
	/**
	 * 发送HVPR MQ缓冲池大小
	 */
	public static final String SETLET_MSGSEND_HVPRMQ_BUFFER_SIZE = 
		"EventAppsServMsgSendToSetletHvprMQ.BufferSize";
	
	/**
	 * 发送BEPR MQ缓冲池大小
	 */
	public static final String SETLET_MSGSEND_BEPRMQ_BUFFER_SIZE = 
		"EventAppsServMsgSendToSetletBeprMQ.BufferSize";
	
	/**
	 * 发送BEPR即时处理MQ缓冲池大小
	 */
	public static final String SETLET_MSGSEND_BEPRRTMQ_BUFFER_SIZE = 
		"EventAppsServMsgSendToSetletBeprrtMQ.BufferSize";
	
	/**
	 * 发送HVPS的socket交换缓冲池大小
	 */
	public static final String SETLET_MSGSEND_HBPSSOCKET_BUFFER_SIZE = 
		"EventAppsServMsgSendToSetletHvpsSocket.BufferSize";
        
    /**
	 * 发送 BEPS的socket交换缓冲池大小
	 */
    public static final String SETLET_MSGSEND_BEPSSOCKET_BUFFER_SIZE = 
        "EventAppsServMsgSendToSetletBepsSocket.BufferSize"; 
    
    //-------------------------- NCS ------------------------------    
    /**
     * 事件接入发送NCS socket缓冲池大小
     */
    public static final String NCS_MSGSEND_SOCKET_BUFFER_SIZE = "EventAppsServMsgSendToNCSSocket.BufferSize";
    /**
     * 事件接入发送NCS MQ缓冲池大小
     */
    public static final String NCS_MSGSEND_MQ_BUFFER_SIZE = "EventAppsServMsgSendToNCSMQ.BufferSize";
    //------------------------------------------------------------------------------------------
}
