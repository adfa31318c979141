package com.connection.client.pseudo;

import com.framework.connection.client.DataBean;
import com.framework.connection.client.IClientConMng;
import com.framework.dommsg.MsgObject;

/**
 * <code>PseudoConnectionManage</code> a Pseudo Service Connection Management.
 * Echoes the sent message back as the received one.
 */

public class PseudoConnectionManage implements IClientConMng {

    /**
     * Needs no state because the send buffer is simply reflected back.
     */
    public PseudoConnectionManage(){
    }

	/**
	 * The receive info is set from the send message with a first argument of 0, so the caller
	 * reads back exactly what it sent.
	 */
	public void processConnection(MsgObject mo, DataBean dataBean) {
		dataBean.setReceiveMsgInfo(0, dataBean.getSendMsg());
	}
}
