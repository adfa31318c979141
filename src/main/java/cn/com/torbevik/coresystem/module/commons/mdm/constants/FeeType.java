/*
 * Maps each fee category to a fixed four-digit code string. getCode reads a constant's code, and
 * getType scans values() to turn a code back into its constant, throwing when nothing matches. The
 * two are inverses only because no two constants share a code, so a new constant must take a code
 * not already listed.
 */
package cn.com.torbevik.coresystem.module.commons.mdm.constants;

public enum FeeType {

	TRANSPORT("0001"), TRANSFER("0002"), TRANSFER_FIRST("0026"), TRANSFER_FIRST_WEIGHT("0027"), TRANSFER_FIRST_OPER(
			"0028"), TRANSFER_FIRST_OTHER("0029"), TRANSFER_DELIVERY("0051"), TRANSFER23("0003"), FREIGHT_COLLECT(
					"0007"), COLLECT_ON_DLV("0008"), RECEIPT("0060"), DELIVERY("0050"), SUPPORT("0031"), MATERIEL(
							"0011"), miandan("0102"), packaging("0103"), supplies("0104"), ARRIVEPAY("0012"), ARRIVESTARTPAY(
									"0017"), ARRIVEENDPAY("0018"), AGENTCHARGE("0013"), CENTERABSORB(
											"0020"), WEIGHT("0021"), AWARDPUNNISH("0022"), APPEND(
													"0040"), MANAGEFEE("0041"), DEPARTMENTFEE("0099"), APPEND1(
															"0045"), APPEND2("0046"), APPEND3("0047"), OTHER(
																	"0042"), OPERATOR("0070"), TRANSFER2(
																			"0030"), INNERTRANS("0100"), OVERRANGE_FEE(
																					"0009"), INT_OIL_FEE(
																							"0010"), INT_AGENT_FEE(
																									"0014"), INT_ORG_FEE(
																											"0015"), IE_FEE(
																													"0016"), NEW_OPERATOR(
																															"0019"), CO_DLV(
																																	"0006"), INITIAL_FEE(
																																			"0101"), DLV_REISS(
																																					"0156"), AGENTSTARTPAY(
																																							"0023"), AGENTENDPAY(
																																									"0024"), POS_AMOUNT(
																																											"0052"), POS_FEE(
																																													"0053"), POS_FEE_SEND(
																																															"0054"), POS_FEE_DLV(
																																																	"0055"), CUSTOMER_COD_FEE(
																																																			"0034"), SPL_DLV(
																																																					"0204"), DLV_OPER_FEE(
																																																							"0005"), OVER_WEIGHT_FEE(
																																																									"0035"), NEW_OPERATOR_S(
																																																											"0058"), NEW_OPERATOR_E(
																																																													"0059"), SPECIAL_CUSTOMER(
																																																															"0056");

	/**
	 * Set once by the constructor. Codes are compared as whole strings, so leading zeros matter:
	 * "1" does not match TRANSPORT's "0001".
	 */
	private String code;

	FeeType(String code) {
		this.code = code;
	}

	public String getCode() {
		return code;
	}

	/**
	 * Does a linear scan in declaration order and returns the first constant whose code equals the
	 * argument, so getType("0003") returns TRANSFER23. A null argument never matches, because
	 * String.equals(null) is false, so null and unknown codes both end in the exception below.
	 */
	public static FeeType getType(String code) {
		for (FeeType type : FeeType.values()) {
			if (type.getCode().equals(code)) {
				return type;
			}
		}
		// The message is fixed and does not include the rejected code, so callers that need it in
		// logs must add it themselves.
		throw new IllegalArgumentException("无效的FeeType Code");
	}

	/**
	 * Prints "0003". It reads the private field directly, which is allowed inside the enum's own
	 * body.
	 */
	public static void main(String[] argv) {
		System.out.println(FeeType.TRANSFER23.code);
	}

}
