// Stand-in for db4o (com.db4o.config.ObjectClass): per-class settings of a store.
package com.db4o.config;

public interface ObjectClass {

	void cascadeOnActivate(boolean flag);

	void cascadeOnDelete(boolean flag);

	void cascadeOnUpdate(boolean flag);

	void enableReplication(boolean setting);

	ObjectField objectField(String fieldName);
}
