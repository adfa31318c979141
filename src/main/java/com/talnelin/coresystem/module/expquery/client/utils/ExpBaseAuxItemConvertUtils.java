package com.talnelin.coresystem.module.expquery.client.utils;

/**
 * Converts a local ExpWayBillCheckItem into the ExpBaseAux item of its op code: the same
 * conversion as expcontainer's, which holds the logic.
 */
public abstract class ExpBaseAuxItemConvertUtils extends
		com.talnelin.coresystem.module.expcontainer.client.utils.ExpBaseAuxItemConvertUtils {
}
