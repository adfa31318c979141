/*
 * Wraps one inbound request: the raw bytes, the parsed MsgObject, and a ServiceParameter that most
 * accessors read from and write to directly. release closes the parameter's connection when its
 * flag allows and then sets servPara to null. Accessors that touch servPara are only usable before
 * release, because afterwards they throw NullPointerException.
 */
package com.framework.msgobject;

import com.framework.connection.para.niosocket.NioSocketConnection;
import com.framework.dommsg.MsgObject;
import com.util.log.Log;

public class ServiceRequest implements IServiceObject{
	
	private byte[] request = null;
	private MsgObject mo = null;
	/**
	 * Created non-null, so accessors work on a new request until release or setServPara(null)
	 * clears it.
	 */
	private ServiceParameter servPara = new ServiceParameter();
	

	/**
	 * Shares the raw bytes, clones mo with endType, and then copies the parameters; if mo.clone
	 * throws, the error is only logged and the copy keeps a null mo and a fresh default
	 * ServiceParameter.
	 */
	public ServiceRequest clone(int endType) throws Exception{
		ServiceRequest cloned = new ServiceRequest();
		try{
			cloned.request = this.request;
			cloned.mo = this.mo.clone(endType);
			cloned.servPara = (ServiceParameter)this.servPara.clone();
		}catch(Exception e){
			Log.getInstance().stdError(e);
		}
		return cloned;
	}
	
	/**
	 * Sets servPara to null after releasing it, so a second call does nothing.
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

	public byte[] getRequest() {
		return request;
	}

	public void setRequest(byte[] request) {
		this.request = request;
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
	
	/**
	 * Copies the request bytes into a new array; a null request throws NullPointerException out of
	 * this method because that copy happens outside the try.
	 */
	public Object clone(){
		ServiceRequest sr = new ServiceRequest();
		sr.setRequest(this.request.clone());
		try{
			// Any failure here, including a null mo, is printed and the whole clone returns null.
			sr.setMo(this.mo.clone(MsgObject.initSP));
		}catch(Exception e){
			e.printStackTrace();
			return null;
		}
		// After release servPara is null, so the new request's own default parameter is cloned
		// instead, which keeps the result non-null.
		ServiceParameter source = this.servPara != null ? this.servPara : sr.getServPara();
		sr.setServPara((ServiceParameter)source.clone());
		return sr;
	}

}
