// Part of the db4o stand-in (not a db4o class): the Configuration kept by a store.
package com.db4o.internal;

import com.db4o.config.ClientServerConfiguration;
import com.db4o.config.Configuration;
import com.db4o.config.ObjectClass;
import com.db4o.config.ObjectField;

import java.util.HashMap;
import java.util.Map;

public class ConfigImpl implements Configuration, ClientServerConfiguration {

	boolean callbacks = true;
	boolean flushFileBuffers = true;
	boolean singleThreadedClient;
	final Map<String, ClassConfig> classes = new HashMap<String, ClassConfig>();

	public void callbacks(boolean flag) {
		callbacks = flag;
	}

	public ClientServerConfiguration clientServer() {
		return this;
	}

	public void singleThreadedClient(boolean flag) {
		singleThreadedClient = flag;
	}

	public void flushFileBuffers(boolean flag) {
		flushFileBuffers = flag;
	}

	public synchronized ObjectClass objectClass(Object clazz) {
		String name;
		if (clazz instanceof Class) {
			name = ((Class<?>) clazz).getName();
		} else if (clazz instanceof String) {
			name = (String) clazz;
		} else {
			name = clazz.getClass().getName();
		}
		ClassConfig cc = classes.get(name);
		if (cc == null) {
			cc = new ClassConfig();
			classes.put(name, cc);
		}
		return cc;
	}

	/** True when cascadeOnDelete is set for the class or one of its superclasses. */
	synchronized boolean cascadeOnDelete(Class<?> c) {
		for (; c != null; c = c.getSuperclass()) {
			ClassConfig cc = classes.get(c.getName());
			if (cc != null && cc.cascadeOnDelete) {
				return true;
			}
		}
		return false;
	}

	synchronized boolean cascadeOnDelete(Class<?> c, String field) {
		for (; c != null; c = c.getSuperclass()) {
			ClassConfig cc = classes.get(c.getName());
			if (cc != null) {
				FieldConfig fc = cc.fields.get(field);
				if (fc != null && fc.cascadeOnDelete) {
					return true;
				}
			}
		}
		return false;
	}

	static class ClassConfig implements ObjectClass {
		boolean cascadeOnActivate;
		boolean cascadeOnDelete;
		boolean cascadeOnUpdate;
		boolean replication = true;
		final Map<String, FieldConfig> fields = new HashMap<String, FieldConfig>();

		public void cascadeOnActivate(boolean flag) {
			cascadeOnActivate = flag;
		}

		public void cascadeOnDelete(boolean flag) {
			cascadeOnDelete = flag;
		}

		public void cascadeOnUpdate(boolean flag) {
			cascadeOnUpdate = flag;
		}

		public void enableReplication(boolean setting) {
			replication = setting;
		}

		public synchronized ObjectField objectField(String fieldName) {
			FieldConfig fc = fields.get(fieldName);
			if (fc == null) {
				fc = new FieldConfig();
				fields.put(fieldName, fc);
			}
			return fc;
		}
	}

	static class FieldConfig implements ObjectField {
		boolean indexed;
		boolean cascadeOnDelete;

		public void indexed(boolean flag) {
			indexed = flag;
		}

		public void cascadeOnDelete(boolean flag) {
			cascadeOnDelete = flag;
		}
	}
}
