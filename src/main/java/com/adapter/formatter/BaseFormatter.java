/*
 * Concrete formatter with every abstract method stubbed: byte and message results are null,
 * reversal checks are false, and unformat(mo, hostReply) does nothing. Its constructor still runs
 * the AbstractFormatter configuration reads, so creating one fails without the required keys.
 */
package com.adapter.formatter;

import com.framework.cache.vo.RtnCodeMsg;
import com.framework.dommsg.MsgObject;
import com.framework.exception.EsbException;
import com.framework.msgobject.ServiceRequest;

import java.util.HashMap;

public class BaseFormatter extends AbstractFormatter {
	protected String LOG_PREFIX = "BaseFormatter";

	/**
	 * This hides the inherited constant rather than overriding it, because static fields are not
	 * polymorphic.
	 */
	public static final boolean printStepDetail = false;

	public BaseFormatter() throws EsbException {
	}

	public byte[] format(MsgObject mo) throws EsbException {
		return null;
	}

	public void unformat(MsgObject mo, byte[] hostReply) throws EsbException {
	}

	public MsgObject format(byte[] clientRequest, HashMap<String, Object> hashmap) throws EsbException {
		return null;
	}

	public byte[] unformatErrMsg(HashMap<String, Object> hashmap, RtnCodeMsg rtnCodeMsg) {
		return null;
	}

	public byte[] unformatErrMsg(MsgObject mo, RtnCodeMsg rtnCodeMsg) {
		return null;
	}

	public byte[] unformat(MsgObject mo, RtnCodeMsg rtnCodeMsg) throws EsbException {
		return null;
	}

	public boolean needRequesterReversal(MsgObject mo) {
		return false;
	}

	public boolean isRequesterReversal(MsgObject mo) {
		return false;
	}

	public MsgObject createRequesterReversalMsg(MsgObject mo) {
		return null;
	}

	public boolean isProviderReversal(MsgObject mo) {
		return false;
	}

	public MsgObject createProviderReversalMsg(MsgObject mo) {
		return null;
	}

	/**
	 * Returns null, so no sign-in request is produced for execSignInMsg to flag and queue.
	 */
	public ServiceRequest createSignInMsg() throws EsbException {
		return null;
	}
}
