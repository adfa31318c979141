package cn.com.torbevik.coresystem.module.commons.exp.constants;

/**
 * Operation codes grouped by direction, and the mapping from an item scan code to the code of
 * the container record it goes into.
 */
public final class OpCode {

	/**
	 * Codes that bring a shipment into the site: taking (310, 311), stay (150), truck arrival and
	 * unloading (161, 162, 171, 176), unpacking (181), uncaging (191) and handon in (235, 236).
	 */
	public static final int[] OP_CODE_IN = { 310, 311, 150, 161, 162, 171, 176, 181, 191, 235, 236 };

	/**
	 * Codes that send a shipment out of the site: packing (111), caging (121), loading (131, 136),
	 * issue for delivery (210), handon out (230, 231) and delivery (710).
	 */
	public static final int[] OP_CODE_OUT = { 111, 121, 131, 136, 210, 230, 231, 710 };

	/**
	 * Holds constants and static helpers only, so it cannot be instantiated.
	 */
	private OpCode() {
	}

	/**
	 * Code of the container record for an item scan code: the item code rounded down to a
	 * multiple of five, e.g. 111 to 110 (package), 131 to 130 (truck), 136 to 135, 176 to 175,
	 * 231 to 230. A container code maps to itself.
	 */
	public static int getContainerOpCode(int opCode) {
		// Java's % keeps the dividend's sign, so a negative code rounds toward zero: -7 gives -5.
		// Codes 310 and 150 map to themselves.
		return opCode - (opCode % 5);
	}

	public static int getContainerOpCode(Integer opCode) {
		// Null gives 0, which is itself a multiple of five and so reads as a container code.
		return opCode == null ? 0 : getContainerOpCode(opCode.intValue());
	}
}
