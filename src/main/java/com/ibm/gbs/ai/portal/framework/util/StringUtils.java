package com.ibm.gbs.ai.portal.framework.util;

import java.util.UUID;

/**
 * String helpers of the framework: the commons-lang ones plus id generation.
 */
public class StringUtils extends org.apache.commons.lang.StringUtils {

	/**
	 * A new random id: the 32 hex digits of a random UUID, without dashes.
	 */
	public static String getUUID() {
		// A UUID's text is 36 characters with 4 dashes, so 32 remain.
		return UUID.randomUUID().toString().replace("-", "");
	}
}
