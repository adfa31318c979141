/*
 * Pairs a local application, code and message with a returned application, code and message. Four
 * getters read the codes and messages, and locmsg is the only value that can change after
 * construction.
 */
package com.framework.cache.vo;

public class RtnCodeMsg {
	private String locapp;
	private String loccode;
	private String locmsg;
	private String rtnapp;
	private String rtncode;
	private String rtnmsg;

	public RtnCodeMsg(String locapp, String loccode, String locmsg, String rtnapp, String rtncode, String rtnmsg) {
		this.locapp = locapp;
		this.loccode = loccode;
		this.locmsg = locmsg;
		this.rtnapp = rtnapp;
		this.rtncode = rtncode;
		this.rtnmsg = rtnmsg;
	}

	public String getRtncode() {
		return rtncode;
	}

	public String getRtnmsg() {
		return rtnmsg;
	}

	public String getLoccode() {
		return loccode;
	}

	public String getLocmsg() {
		return locmsg;
	}

	public void setLocmsg(String locmsg) {
		this.locmsg = locmsg;
	}
	
	public String toString() {
		StringBuffer msg = new StringBuffer("RtnCodeMsg{");
		// Null fields print as empty text rather than "null", so a null locapp gives
		// "RtnCodeMsg{|locapp=|loccode=...".
		msg.append("|locapp=" + (locapp != null?locapp:""));
		msg.append("|loccode=" + (loccode != null?loccode:""));
		msg.append("|locmsg=" + (locmsg != null?locmsg:""));
		msg.append("|rtnapp=" + (rtnapp != null?rtnapp:""));
		msg.append("|rtncode=" + (rtncode != null?rtncode:""));
		msg.append("|rtnmsg=" + (rtnmsg != null?rtnmsg:"") + "}");
		return msg.toString();
	}

}
