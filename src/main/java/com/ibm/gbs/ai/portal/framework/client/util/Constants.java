package com.ibm.gbs.ai.portal.framework.client.util;

/**
 * Constants of the client framework.
 */
public class Constants {

	/** Icon folder inside the bundle com.ibm.gbs.ai.portal.app.client.common. */
	public static final String DEFAULT_ICONS_PATH = "icons/";

	/** Indexes expected on the local table T_EXP_WAYBILL_CHECK (see DB4OOldDataDelete). */
	public static final String[] IDX_EXP_WAYBILL = { "PK_EXP_WAYBILL_CHECK", "IDX_EXP_WAYBILL_CONTAINER_NO",
			"IDX_EXP_WAYBILL_OP_CODE", "IDX_EXP_WAYBILL_WAYBILL_NO", "IDX_EXP_WAYBILL_CREATE_TIME" };
}
