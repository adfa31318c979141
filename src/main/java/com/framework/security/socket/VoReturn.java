/*
 * Status in retInt, -1 when no reply body arrives; some calls set retStr on status 0.
 */
package com.framework.security.socket;

public class VoReturn {
	public int retInt;
	public String retStr;
}
