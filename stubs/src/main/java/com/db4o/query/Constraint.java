// Stand-in for db4o (com.db4o.query.Constraint): one condition of a SODA query, refined by its modifiers.
package com.db4o.query;

public interface Constraint {

	Constraint and(Constraint with);

	Constraint or(Constraint with);

	Constraint equal();

	Constraint greater();

	Constraint smaller();

	Constraint identity();

	/** Substring match, ignoring case. */
	Constraint like();

	Constraint contains();

	Constraint startsWith(boolean caseSensitive);

	Constraint endsWith(boolean caseSensitive);

	Constraint not();

	Object getObject();
}
