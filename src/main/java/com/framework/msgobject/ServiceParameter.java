/*
 * Carries the per-message data shared by a request or response: the message type, socket
 * connection, message id, character string, exec id, connection names and sign-in flag. clone
 * makes a shallow copy, so a copy and its original share one connection and one msgId array.
 */
package com.framework.msgobject;

import com.framework.connection.para.niosocket.NioSocketConnection;

public class ServiceParameter{
	
	/**
	 * Message type codes run from 0 to 8; messageType starts at -1, outside that range, until a
	 * code is assigned.
	 */
	public static final int REQUESTER_MSG = 0;
	public static final int REQUESTER_REVERSAL_MSG = 1;
	public static final int PROVIDER_MSG = 2;
	public static final int PUB_MSG = 3;
	public static final int FAST_CHANNEL_MSG = 4;
	public static final int REQUESTER_EVENT_MSG = 5;
	public static final int PROVIDER_EVENT_MSG = 6;
	public static final int REQUESTER_LOCAL_MSG = 7;
	public static final int PROVIDER_LOCAL_MSG = 8;
	
	public int messageType = -1;
	public NioSocketConnection SC = null;
	public byte[] msgId = null;

	public String character = null;
	public String execId = null;
	public String targetCon = null;
	public String orginalCon = null; 
	public boolean SignInTag = false;
	
	/**
	 * Does nothing when SC is null or already closed, and leaves a connection with any other flag
	 * open and still referenced.
	 */
	public void release(){
		if(this.SC!=null && !this.SC.isClosed()){
			// only connections of type flag 0 are closed here
			if(this.SC.getConTypeFlag() == 0){
				this.SC.close();
				this.SC = null;
			}	
		}
	}
	
	/**
	 * Copies each field as it is, so SC and msgId are shared: calling release on either object can
	 * close the connection the other one still holds.
	 */
	public Object clone(){
		ServiceParameter cloned = new ServiceParameter();
		cloned.messageType = this.messageType;
		cloned.SC = this.SC;
		cloned.msgId = this.msgId;
		cloned.character = this.character;
		cloned.execId = this.execId;
		cloned.targetCon = this.targetCon;
		cloned.orginalCon = this.orginalCon;
		cloned.SignInTag = this.SignInTag;
		return cloned;
	}

}
