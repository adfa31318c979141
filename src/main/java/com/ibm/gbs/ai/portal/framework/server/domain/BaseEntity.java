package com.ibm.gbs.ai.portal.framework.server.domain;

/**
 * Base of the persistent domain objects: a String id (field name "id").
 */
public abstract class BaseEntity implements IEntity {

	private static final long serialVersionUID = 1L;

	/**
	 * The key field; null on a new entity unless a constructor or setId assigns it.
	 */
	protected String id;

	public BaseEntity() {
		super();
	}

	public BaseEntity(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
}
