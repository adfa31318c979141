/*
 * Defines a checked business exception for record validation failures, built from a message key.
 * The three public constants are keys for a repeated pickup, a missing pickup and an
 * already-signed waybill, and the constructor passes its key unchanged to BizCheckedException.
 */
package cn.com.torbevik.coresystem.module.logic.exptransferupload.exception;

import com.ibm.gbs.ai.portal.framework.server.exception.BizCheckedException;

public class ExpOpCheckException extends  BizCheckedException{

    /**
     * ExpOp数据校验时取件重复，前置错误码
     * 取件不能重复
     */
    public static final String EXPOP_CHECK_TAKINGREPEAT="ExpOp.Check.TakingRepeat";
    
    /**
     * ExpOp数据校验时取件不存在，前置错误码
     * 取件不存在
     */
    public static final String EXPOP_CHECK_TAKINGABSENT="ExpOp.Check.TakingAbsent";
    
    /**
     * ExpOp数据校验时面单签收已经存在，前置错误码
     * 面单已签收
     */
    public static final String EXPOP_CHECK_SIGNATUREREPEAT="ExpOp.Check.SignatureRepeat";

    private static final long serialVersionUID = -2687033894713089380L;

    public ExpOpCheckException(String messageKey)
    {
        super(messageKey);
    }

}
