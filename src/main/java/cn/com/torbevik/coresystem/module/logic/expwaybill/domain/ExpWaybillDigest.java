package cn.com.torbevik.coresystem.module.logic.expwaybill.domain;

/**
 * Digest of a waybill (origin, effective type, content...) as returned to the export receipt
 * screen; the same record as commons.exp.domain.ExpWaybillDigest.
 */
public class ExpWaybillDigest extends cn.com.torbevik.coresystem.module.commons.exp.domain.ExpWaybillDigest {

	/**
	 * Adds no fields; every property comes from the commons ExpWaybillDigest.
	 */
	private static final long serialVersionUID = 1L;
}
