/*
 * Keeps two boolean switches that are both true until a setter changes them. The getters return
 * them and toString prints both.
 */
package com.framework.cache.vo;

/**
 * 渠道加密信息
 */
public class ChannelSecurity {

	private boolean pwdEncypt = true;
	private boolean secEncypt = true;

	public void setPwdSecurity(boolean v) {
		pwdEncypt = v;
	}

	public void setSecSecurity(boolean v) {
		secEncypt = v;
	}

	public boolean getPwdSecurity() {
		return pwdEncypt;
	}

	public boolean getSecSecurity() {
		return secEncypt;
	}

	public String toString() {
		return "Password_Encrypt: " + pwdEncypt + ", SEC_MT_CON_Encypt: "
				+ secEncypt;
	}
}
