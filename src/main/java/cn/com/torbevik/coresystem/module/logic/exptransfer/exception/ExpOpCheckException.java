/*
 * Checked business exception for operation checks, built from one message string; its three
 * constants are message-key strings a caller can pass as that message.
 */
package cn.com.torbevik.coresystem.module.logic.exptransfer.exception;

import com.ibm.gbs.ai.portal.framework.server.exception.BizCheckedException;

public class ExpOpCheckException extends BizCheckedException {

	public final static String EXPOP_CHECK_TAKINGREPEAT = "ExpOp.Check.TakingRepeat";
	public final static String EXPOP_CHECK_TAKINGABSENT = "ExpOp.Check.TakingAbsent";
	public final static String EXPOP_CHECK_SIGNATUREREPEAT = "ExpOp.Check.SignatureRepeat";

	private static final long serialVersionUID = -2687033894713089380L;

	/**
	 * The string goes unchanged to BizCheckedException.
	 */
	public ExpOpCheckException(String errorMsg) {
		super(errorMsg);
	}

}
