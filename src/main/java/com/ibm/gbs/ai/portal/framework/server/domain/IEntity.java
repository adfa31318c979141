package com.ibm.gbs.ai.portal.framework.server.domain;

import java.io.Serializable;

/**
 * An entity identified by a String id (the field "id" is the db4o/hibernate key).
 */
public interface IEntity extends Serializable {

	/**
	 * The key, typed String for every entity of the framework.
	 */
	String getId();

	void setId(String id);
}
