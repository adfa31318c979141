// Part of the db4o stand-in (not a db4o class): turns stored objects into bytes and back with Java
// serialization. Objects of classes that are not Serializable are written field by field instead.
package com.db4o.internal;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.OutputStream;
import java.io.Serializable;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class ObjectCodec {

	/** Class loaders seen with stored or queried classes; tried when reading objects back. */
	private static final Set<ClassLoader> LOADERS = new LinkedHashSet<ClassLoader>();

	private ObjectCodec() {
	}

	static void noteClass(Class<?> c) {
		if (c == null) {
			return;
		}
		ClassLoader l = c.getClassLoader();
		if (l != null) {
			synchronized (LOADERS) {
				LOADERS.add(l);
			}
		}
	}

	static Class<?> loadClass(String name) throws ClassNotFoundException {
		List<ClassLoader> loaders = new ArrayList<ClassLoader>();
		ClassLoader ctx = Thread.currentThread().getContextClassLoader();
		if (ctx != null) {
			loaders.add(ctx);
		}
		synchronized (LOADERS) {
			loaders.addAll(LOADERS);
		}
		loaders.add(ObjectCodec.class.getClassLoader());
		for (ClassLoader l : loaders) {
			try {
				return Class.forName(name, false, l);
			} catch (ClassNotFoundException e) {
				// next loader
			} catch (LinkageError e) {
				// next loader
			}
		}
		return Class.forName(name);
	}

	static byte[] encode(Object o) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream(256);
		Out out = new Out(bytes);
		out.writeObject(o);
		out.close();
		return bytes.toByteArray();
	}

	static Object decode(byte[] data) throws IOException, ClassNotFoundException {
		In in = new In(new ByteArrayInputStream(data));
		try {
			return in.readObject();
		} finally {
			in.close();
		}
	}

	/** The fields of an object whose class is not Serializable. */
	static final class FieldBag implements Serializable {
		private static final long serialVersionUID = 1L;
		String className;
		String[] names;
		Object[] values;
	}

	private static final class Out extends ObjectOutputStream {
		private final Map<Object, FieldBag> bags = new IdentityHashMap<Object, FieldBag>();

		Out(OutputStream os) throws IOException {
			super(os);
			enableReplaceObject(true);
		}

		@Override
		protected Object replaceObject(Object obj) throws IOException {
			// Serializable objects go through plain Java serialization in this stub, so their own
			// writeObject, readObject and readResolve methods run, unlike db4o, which reads and
			// writes fields by reflection and calls none of them.
			if (obj == null || obj instanceof Serializable || obj instanceof FieldBag) {
				return obj;
			}
			FieldBag bag = bags.get(obj);
			if (bag != null) {
				return bag;
			}
			bag = new FieldBag();
			bags.put(obj, bag);
			bag.className = obj.getClass().getName();
			Map<String, Field> fields = Values.fields(obj.getClass());
			bag.names = new String[fields.size()];
			bag.values = new Object[fields.size()];
			int i = 0;
			for (Map.Entry<String, Field> e : fields.entrySet()) {
				bag.names[i] = e.getKey();
				try {
					bag.values[i] = e.getValue().get(obj);
				} catch (IllegalAccessException ex) {
					bag.values[i] = null;
				}
				i++;
			}
			return bag;
		}
	}

	private static final class In extends ObjectInputStream {

		In(InputStream is) throws IOException {
			super(is);
			enableResolveObject(true);
		}

		@Override
		protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
			try {
				return loadClass(desc.getName());
			} catch (ClassNotFoundException e) {
				return super.resolveClass(desc);
			}
		}

		@Override
		protected Object resolveObject(Object obj) throws IOException {
			if (!(obj instanceof FieldBag)) {
				return obj;
			}
			FieldBag bag = (FieldBag) obj;
			try {
				Class<?> c = loadClass(bag.className);
				Object o = instantiate(c);
				Map<String, Field> fields = Values.fields(c);
				for (int i = 0; i < bag.names.length; i++) {
					Field f = fields.get(bag.names[i]);
					if (f == null) {
						continue;
					}
					try {
						f.set(o, bag.values[i]);
					} catch (IllegalArgumentException e) {
						// changed field type: left at its default
					}
				}
				return o;
			} catch (Exception e) {
				throw new IOException("cannot rebuild " + bag.className + ": " + e, e);
			}
		}
	}

	private static Object instantiate(Class<?> c) throws Exception {
		try {
			Constructor<?> ctor = c.getDeclaredConstructor();
			ctor.setAccessible(true);
			return ctor.newInstance();
		} catch (NoSuchMethodException e) {
			Class<?> unsafeClass = Class.forName("sun.misc.Unsafe");
			Field f = unsafeClass.getDeclaredField("theUnsafe");
			f.setAccessible(true);
			Object unsafe = f.get(null);
			return unsafeClass.getMethod("allocateInstance", Class.class).invoke(unsafe, c);
		}
	}
}
