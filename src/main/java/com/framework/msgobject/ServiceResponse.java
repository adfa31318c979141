/*
 * Wraps one outbound response: the raw response bytes, the parsed MsgObject, and a
 * ServiceParameter behind most accessors. Its release and parameter handling work the same way as
 * in ServiceRequest, and the shallow parameter copy shares the connection with the original.
 */
package com.framework.msgobject;

import com.framework.connection.para.niosocket.NioSocketConnection;
import com.framework.dommsg.MsgObject;
import com.util.log.Log;

public class ServiceResponse implements IServiceObject{

	private byte[] response = null;
	
	private MsgObject mo = null;
	/**
	 * Created non-null; after release it is null, and accessors that read it then throw
	 * NullPointerException.
	 */
	private ServiceParameter servPara = new ServiceParameter();


	/**
	 * The copy shares the response bytes with the original; if mo.clone throws, the error is
	 * logged and the copy returned with mo null and default parameters.
	 */
	public ServiceResponse clone(int endType) throws Exception{
		ServiceResponse cloned = new ServiceResponse();
		try{
			cloned.response = this.response;
			cloned.mo = this.mo.clone(endType);
			cloned.servPara = (ServiceParameter)this.servPara.clone();
		}catch(Exception e){
			Log.getInstance().stdError(e);
		}
		return cloned;
	}
	
	/**
	 * Releases the connection through the parameter, then drops servPara so repeated calls do
	 * nothing.
	 */
	public void release(){
		if(this.servPara!=null){
			this.servPara.release();
			this.servPara = null;
		}
	}
	
	public String getCharacter() {
		return this.servPara.character;
	}

	public void setCharacter(String character) {
		this.servPara.character = character;
	}

	public ServiceParameter getServPara(){
		return servPara;
	}

	public void setServPara(ServiceParameter servPara){
		this.servPara =	servPara;
	}
	
	public byte[] getResponse() {
		return response;
	}

	public void setResponse(byte[] response) {
		this.response = response;
	}
	
	public int getMessageType(){
		return this.servPara.messageType;
	}

	public void setMessageType(int messageType){
		this.servPara.messageType = messageType;
	}
	
	public String getExecId() {
		return this.servPara.execId;
	}

	public void setExecId(String execId) {
		this.servPara.execId = execId;
	}

	public String getTargetCon() {
		return this.servPara.targetCon;
	}

	public void setTargetCon(String targetCon) {
		this.servPara.targetCon = targetCon;
	}

	public NioSocketConnection getSC() {
		return this.servPara.SC;
	}

	public void setSC(NioSocketConnection sc) {
		this.servPara.SC = sc;
	}
	
	public MsgObject getMo() {
		return mo;
	}

	public void setMo(MsgObject mo) {
		this.mo = mo;
	}

	public String getOrginalCon() {
		return this.servPara.orginalCon;
	}

	public void setOrginalCon(String orginalCon) {
		this.servPara.orginalCon = orginalCon;
	}
	
	public byte[] getMsgId() {
		return this.servPara.msgId;
	}

	public void setMsgId(byte[] msgId) {
		this.servPara.msgId = msgId;
	}
	
	public boolean getSignInTag() {
		return this.servPara.SignInTag;
	}

	public void setSignInTag(boolean signInTag) {
		this.servPara.SignInTag = signInTag;
	}
}
