/*
 * Round-trips a DataBundle through the request entity's writeRequest and the shared serializer's
 * deserialize, the two ends of an HTTP request body. One case carries domain records, a string and
 * an exception, and checks that each survives. Another puts a java.awt.Point in the list and
 * expects the serializer to refuse that class while reading. The last case feeds an empty body.
 */
package com.ibm.gbs.ai.portal.framework.share.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import cn.com.torbevik.coresystem.module.commons.mdm.domain.DataDict;

import com.ibm.gbs.ai.portal.framework.client.core.transport.impl.ObjectRequestEntity;
import com.ibm.gbs.ai.portal.framework.server.exception.BizException;
import com.ibm.gbs.ai.portal.framework.share.metadata.DataBundle;

import java.awt.Point;
import java.io.ByteArrayOutputStream;
import java.io.InvalidClassException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** A DataBundle of domain objects as the HTTP body carries it, and back. */
public class ToolkitTest {

	@Test
	public void dataBundleOfDomainObjectsTravelsThroughTheRequestBodyAndBack() throws Exception {
		List<DataDict> dicts = new ArrayList<DataDict>();
		for (int i = 0; i < 3; i++) {
			DataDict d = new DataDict();
			d.setId(String.valueOf(i));
			d.setCode("C" + i);
			// Version numbers are 10, 11 and 12, so reading 11 from the second record shows that
			// element order is kept as well as the values.
			d.setVersionNo(Long.valueOf(i + 10));
			dicts.add(d);
		}
		DataBundle bundle = new DataBundle();
		bundle.setList(dicts);
		bundle.setString("syncdata");
		bundle.setException(new BizException("no such org"));

		ByteArrayOutputStream body = new ByteArrayOutputStream();
		new ObjectRequestEntity(bundle).writeRequest(body);
		DataBundle back = (DataBundle) Toolkit.getSerializer().deserialize(body.toByteArray());

		assertEquals("syncdata", back.getString());
		assertEquals(3, back.getList().size());
		DataDict second = (DataDict) back.getList().get(1);
		assertEquals("C1", second.getCode());
		assertEquals(Long.valueOf(11), second.getVersionNo());
		assertTrue(back.hasException());
		assertEquals("no such org", back.getException().getMessage());
	}

	@Test
	public void aBodyNamingAClassOutsideTheProgramIsRefused() throws Exception {
		List<Object> things = new ArrayList<Object>();
		things.add(new Point(1, 2));
		DataBundle bundle = new DataBundle();
		bundle.setList(things);

		ByteArrayOutputStream body = new ByteArrayOutputStream();
		new ObjectRequestEntity(bundle).writeRequest(body);
		try {
			Toolkit.getSerializer().deserialize(body.toByteArray());
			fail("a java.awt.Point was read");
		} catch (InvalidClassException e) {
			// The refusal surfaces as an InvalidClassException whose message contains REJECTED,
			// the status word a java.io deserialization filter reports when it turns a class down.
			assertTrue(e.getMessage(), e.getMessage().contains("REJECTED"));
		}
	}

	@Test
	public void emptyBodyGivesNull() throws Exception {
		// A zero-length body yields null rather than an exception.
		assertEquals(null, Toolkit.getSerializer().deserialize(new byte[0]));
	}
}
