// Stand-in for db4o (com.db4o.query.Query): a SODA query node (the root = candidates, descend = a field path).
package com.db4o.query;

import com.db4o.ObjectSet;

public interface Query {

	/** A Class constrains the type; any other value is compared with the node's value (an object of a stored class: by example). */
	Constraint constrain(Object constraint);

	Query descend(String fieldName);

	@SuppressWarnings("rawtypes")
	ObjectSet execute();

	Query orderAscending();

	Query orderDescending();

	Query sortBy(QueryComparator comparator);
}
