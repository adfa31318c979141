/*
 * Common contract of ServiceRequest and ServiceResponse: shared parameters, release, message type
 * and sign-in flag.
 */
package com.framework.msgobject;

public interface IServiceObject {
	
	public ServiceParameter getServPara();
	public void release();
	public int getMessageType();
	public boolean getSignInTag();
	
}
