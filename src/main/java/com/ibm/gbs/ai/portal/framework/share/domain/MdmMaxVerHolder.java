package com.ibm.gbs.ai.portal.framework.share.domain;

import java.util.HashMap;

/**
 * Last synchronised master-data version per data key (e.g. "ORG_VER_KEY"), kept as one record in
 * the local cache. The id is kept outside the map.
 */
public class MdmMaxVerHolder extends HashMap<String, Long> {

	private static final long serialVersionUID = -2915476396571245305L;

	/**
	 * Not a map entry: HashMap equals and hashCode ignore it, so two holders with different ids
	 * but the same versions are equal.
	 */
	private String id;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	/**
	 * The stored version of the key, or null when none was saved yet.
	 */
	public Long loadVerNo(String key) {
		return get(key);
	}

	public void saveVerNo(String key, Long verNo) {
		// Replaces any earlier version of the key; a null verNo loads back as null, the same as a
		// key never saved.
		put(key, verNo);
	}
}
