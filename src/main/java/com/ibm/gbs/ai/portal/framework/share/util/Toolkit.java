package com.ibm.gbs.ai.portal.framework.share.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.OutputStream;

/**
 * Shared helpers of the client/server transport: the serializer that turns objects into the
 * HTTP request/response bodies and back (plain Java serialization).
 */
public final class Toolkit {

	private static final Serializer SERIALIZER = new Serializer();

	/**
	 * The classes that the bodies carry: the JDK's values and collections, the program's classes,
	 * Hibernate's collections in the server's answers and the records of the company server stand-in
	 * (stubs/). A body that names any other class is refused.
	 */
	private static final ObjectInputFilter CLASSES = ObjectInputFilter.Config.createFilter(
			"java.lang.*;java.util.*;java.math.*;java.sql.*;cn.com.torbevik.**;com.talnelin.**;com.ibm.gbs.**;"
					+ "org.hibernate.collection.*;companyserver.download.dto.*;!*");

	private Toolkit() {
	}

	public static Serializer getSerializer() {
		return SERIALIZER;
	}

	/**
	 * Java serialization of objects to/from streams and byte arrays. Classes are resolved with the
	 * thread context class loader first (OSGi bundles), then with this class's loader; reading takes
	 * only the classes that the bodies carry.
	 */
	public static class Serializer {

		public void serialize(Object obj, OutputStream out) throws IOException {
			ObjectOutputStream oos = new ObjectOutputStream(out);
			oos.writeObject(obj);
			oos.flush();
		}

		public byte[] serialize(Object obj) throws IOException {
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			serialize(obj, bos);
			return bos.toByteArray();
		}

		public Object deserialize(InputStream in) throws IOException {
			if (in == null) {
				return null;
			}
			ObjectInputStream ois = new ContextObjectInputStream(in);
			try {
				return ois.readObject();
			} catch (ClassNotFoundException e) {
				IOException ioe = new java.io.InvalidClassException(e.getMessage());
				ioe.initCause(e);
				throw ioe;
			}
		}

		public Object deserialize(byte[] data) throws IOException {
			if (data == null || data.length == 0) {
				return null;
			}
			return deserialize(new ByteArrayInputStream(data));
		}
	}

	private static class ContextObjectInputStream extends ObjectInputStream {

		ContextObjectInputStream(InputStream in) throws IOException {
			super(in);
			setObjectInputFilter(CLASSES);
		}

		@Override
		protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
			ClassLoader cl = Thread.currentThread().getContextClassLoader();
			if (cl != null) {
				try {
					return Class.forName(desc.getName(), false, cl);
				} catch (ClassNotFoundException e) {
					// fall through
				}
			}
			try {
				return Class.forName(desc.getName(), false, Toolkit.class.getClassLoader());
			} catch (ClassNotFoundException e) {
				return super.resolveClass(desc);
			}
		}
	}
}
