/*
 * Serializable login request holding credentials, organisation codes, terminal details and a
 * server time, with opCode defaulting to 1. Besides plain accessors, it has a standalone main
 * method that prints the Md5Encoder output for a fixed literal.
 */
package com.talnelin.coresystem.module.exptransfer.client.domain;

import com.ibm.gbs.ai.portal.framework.util.Md5Encoder;

import java.io.Serializable;
import java.util.Date;

public class LoginInfo implements Serializable{
	private static final long serialVersionUID = -2224990653075507926L;
	/**
	 * Defaults to 1, unlike BasedataInfo's 10; setOpCode may override it, including with null.
	 */
	private Integer opCode = 1;
	private String userName;
	/**
	 * Stored exactly as given. Nothing in this class hashes it; only main shows the Md5Encoder
	 * output.
	 */
	private String passWord;
	private String orgCode;
	private String timId;
	/**
	 * The Date is stored and returned by reference, so changing it outside also changes this
	 * object.
	 */
	private Date serTime; 
	private String org;
	private String opName;
	private String createTerminal;// 用户设备信息
	private String terminalVersionNo;//客户端版本号
	private String modifyTerminal;
	public String getCreateTerminal() {
		return createTerminal;
	}
	public void setCreateTerminal(String createTerminal) {
		this.createTerminal = createTerminal;
	}
	public String getTerminalVersionNo() {
		return terminalVersionNo;
	}
	public void setTerminalVersionNo(String terminalVersionNo) {
		this.terminalVersionNo = terminalVersionNo;
	}
	public String getModifyTerminal() {
		return modifyTerminal;
	}
	public void setModifyTerminal(String modifyTerminal) {
		this.modifyTerminal = modifyTerminal;
	}
	public Integer getOpCode() {
		return opCode;
	}
	public void setOpCode(Integer opCode) {
		this.opCode = opCode;
	}
	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public String getPassWord() {
		return passWord;
	}
	public void setPassWord(String passWord) {
		this.passWord = passWord;
	}
	public String getOrgCode() {
		return orgCode;
	}
	public void setOrgCode(String orgCode) {
		this.orgCode = orgCode;
	}
	public String getTimId() {
		return timId;
	}
	public void setTimId(String timId) {
		this.timId = timId;
	}
	public Date getSerTime() {
		return serTime;
	}
	public void setSerTime(Date serTime) {
		this.serTime = serTime;
	}
	public String getOrg() {
		return org;
	}
	public void setOrg(String org) {
		this.org = org;
	}
	public String getOpName() {
		return opName;
	}
	public void setOpName(String opName) {
		this.opName = opName;
	}
	/**
	 * Prints "MD5:" followed by Md5Encoder's encoding of the literal. It ignores args and uses no
	 * instance of this class.
	 */
	public static void main(String[] args) throws Exception {
		String password = "PASSWORD_PLACEHOLDER";
		Md5Encoder md5 = new Md5Encoder();
		System.out.println("MD5:" +
				md5.encode(password));
		
	}
}
