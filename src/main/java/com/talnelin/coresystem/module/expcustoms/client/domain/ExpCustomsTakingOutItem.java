package com.talnelin.coresystem.module.expcustoms.client.domain;

/**
 * Customs taking-out (抽出运单) item; all behaviour comes from ExpCustomsBaseItem.
 */
public class ExpCustomsTakingOutItem extends ExpCustomsBaseItem {
	private static final long serialVersionUID = 3064207961875238512L;

	public ExpCustomsTakingOutItem() {
		super();
	}

	/**
	 * Passes the device type up unchanged; this class adds no fields.
	 */
	public ExpCustomsTakingOutItem(String deviceType) {
		super(deviceType);
	}
}
