package cn.com.torbevik.coresystem.module.logic.exptransferupload.domain;

/**
 * A problem (issue) registered on a waybill, as saved by the signature after-handling DAO; the
 * same record as commons.exp.domain.ExpWaybillIssue.
 */
public class ExpWaybillIssue extends cn.com.torbevik.coresystem.module.commons.exp.domain.ExpWaybillIssue {

	/**
	 * Adds no fields; every property comes from the commons ExpWaybillIssue.
	 */
	private static final long serialVersionUID = 1L;
}
