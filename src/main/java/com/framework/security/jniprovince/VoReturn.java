/*
 * Result of every call except generateWkKey: numeric status in retInt, result text in retStr.
 */
package com.framework.security.jniprovince;

public class VoReturn {
	public int retInt;
	public String retStr;
}
