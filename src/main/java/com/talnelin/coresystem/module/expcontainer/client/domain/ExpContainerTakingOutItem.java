/*
 * Adds no members: a separate ExpContainerBaseItem type with the same record-backed properties and
 * constructors.
 */
package com.talnelin.coresystem.module.expcontainer.client.domain;

public class ExpContainerTakingOutItem extends ExpContainerBaseItem { 
	private static final long serialVersionUID = -6815848635721419699L;

	public ExpContainerTakingOutItem() {
		super();
	}

	public ExpContainerTakingOutItem(String deviceType) {
		super(deviceType);
	}
}
