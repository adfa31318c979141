package com.framework.txn;

import java.math.BigDecimal;

/**
 * Amount arithmetic for the fee calculators.
 */
public class BigDecimalUntil {

	/**
	 * Whether min <= value <= max; a null bound is open. A null value is never inside.
	 */
	public static boolean betweenTo(BigDecimal min, BigDecimal max, BigDecimal value) {
		if (value == null) {
			return false;
		}
		if (min != null && value.compareTo(min) < 0) {
			return false;
		}
		if (max != null && value.compareTo(max) > 0) {
			return false;
		}
		return true;
	}

	/**
	 * The amount times the rate. A rate ending in "%" is a percentage ("0.5%" is 0.005), otherwise
	 * it is the plain factor. Null amount or blank rate gives null.
	 */
	public static BigDecimal percent(BigDecimal amount, String rate) {
		if (amount == null || rate == null || rate.trim().length() == 0) {
			return null;
		}
		String r = rate.trim();
		if (r.endsWith("%")) {
			BigDecimal factor = new BigDecimal(r.substring(0, r.length() - 1).trim());
			// Dividing by 100 always terminates, so no rounding mode is needed: 200 × "0.5%" gives
			// 100.0 / 100 = 1.0. A rate that is not a number throws NumberFormatException.
			return amount.multiply(factor).divide(new BigDecimal(100));
		}
		return amount.multiply(new BigDecimal(r));
	}

	/**
	 * Rounds half up to the given number of decimals.
	 */
	public static BigDecimal round(BigDecimal value, int scale) {
		if (value == null) {
			return null;
		}
		// Half up rounds ties away from zero: 2.345 at scale 2 gives 2.35, -2.345 gives -2.35.
		return value.setScale(scale, BigDecimal.ROUND_HALF_UP);
	}
}
