// Stand-in for db4o (com.db4o.query.QueryComparator): orders the results of a SODA query (Query.sortBy).
package com.db4o.query;

import java.io.Serializable;

public interface QueryComparator<T> extends Serializable {

	int compare(T first, T second);
}
