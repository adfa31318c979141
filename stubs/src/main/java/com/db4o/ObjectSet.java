// Stand-in for db4o (com.db4o.ObjectSet): a query result, usable as a List and as a cursor.
package com.db4o;

import java.util.Iterator;
import java.util.List;

public interface ObjectSet<Item> extends List<Item>, Iterator<Item> {

	boolean hasNext();

	Item next();

	/** Sets the cursor back before the first element. */
	void reset();
}
