package com.talnelin.coresystem.module.expquery.client.utils;

import com.talnelin.coresystem.module.exptransfer.client.utils.ExpTransferAuxItemConvertUtils;

/**
 * Converts a local ExpWayBillCheckItem into the ExpBaseAux item of its op code
 * (executeExpBizConvertDataFromSQLServerMethod); the same conversion as the transfer module's
 * utility, which it is.
 */
public abstract class ExpBaseAuxItemConvertUtils extends ExpTransferAuxItemConvertUtils {
}
