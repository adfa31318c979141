package cn.com.torbevik.coresystem.module.logic.motbasedata.common;

/**
 * Approval status of vehicle master data (Vehicle.approveStatus); the same codes and texts as
 * commons.exp.constants.ApproveStatus.
 */
public final class ApproveStatus {

	private ApproveStatus() {
	}

	/** Display text of a status code; null for null or an unknown code. */
	public static String getDesc(Short status) {
		// Fully qualified because that class has the same simple name as this one, so it cannot be
		// imported here.
		return cn.com.torbevik.coresystem.module.commons.exp.constants.ApproveStatus.getDesc(status);
	}
}
