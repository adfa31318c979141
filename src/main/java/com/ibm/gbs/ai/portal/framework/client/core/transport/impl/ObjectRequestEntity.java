package com.ibm.gbs.ai.portal.framework.client.core.transport.impl;

import com.ibm.gbs.ai.portal.framework.share.util.Toolkit;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Serializable;

import org.apache.commons.httpclient.methods.RequestEntity;

/**
 * HTTP request body holding a Java-serialized object (normally a DataBundle). The object is
 * serialized while the request is written, so the entity is sent chunked (unknown length) and can
 * be written again on a retry.
 */
public class ObjectRequestEntity implements RequestEntity {

	/**
	 * Standard MIME type for a Java-serialized object body.
	 */
	public static final String CONTENT_TYPE = "application/x-java-serialized-object";

	private final Serializable object;

	public ObjectRequestEntity(Serializable object) {
		this.object = object;
	}

	public Serializable getObject() {
		return object;
	}

	public boolean isRepeatable() {
		return true;
	}

	public void writeRequest(OutputStream out) throws IOException {
		Toolkit.getSerializer().serialize(object, out);
		out.flush();
	}

	public long getContentLength() {
		// -1 marks the length as unknown, which the callers match by sending the content chunked.
		return -1;
	}

	public String getContentType() {
		return CONTENT_TYPE;
	}
}
