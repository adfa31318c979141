package cn.com.torbevik.coresystem.module.commons.exp.constants;

/**
 * Approval state of a vehicle (approveStatus, a Short) with its display text.
 */
public enum ApproveStatus {

	/** 待审核 */
	PENDING((short) 0, "待审核"),
	/** 审核通过 */
	APPROVED((short) 1, "审核通过"),
	/** 审核不通过 */
	REJECTED((short) 2, "审核不通过");

	private final Short value;

	private final String desc;

	private ApproveStatus(Short value, String desc) {
		this.value = value;
		this.desc = desc;
	}

	public Short getValue() {
		return value;
	}

	public String getDesc() {
		return desc;
	}

	/**
	 * Returns the state with the given value, or null for null or an unknown value.
	 */
	public static ApproveStatus valueOf(Short value) {
		// Overloads the built-in valueOf(String), so valueOf(null) does not compile without a
		// cast. Unboxing null throws, hence this check comes first.
		if (value == null) {
			return null;
		}
		for (ApproveStatus status : values()) {
			// Compares the unboxed values, since == on two Short objects tests identity.
			if (status.value.shortValue() == value.shortValue()) {
				return status;
			}
		}
		return null;
	}

	/**
	 * Display text of the given value; null for null or an unknown value.
	 */
	public static String getDesc(Short value) {
		ApproveStatus status = valueOf(value);
		return status == null ? null : status.desc;
	}
}
