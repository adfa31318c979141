// Stand-in for db4o (com.db4o.config.ObjectField): per-field settings of a store.
package com.db4o.config;

public interface ObjectField {

	void indexed(boolean flag);

	void cascadeOnDelete(boolean flag);
}
