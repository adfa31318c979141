// Part of the db4o stand-in (not a db4o class): the ObjectSet handed out by queries.
package com.db4o.internal;

import com.db4o.ObjectSet;

import java.util.AbstractList;
import java.util.List;
import java.util.NoSuchElementException;

public class ResultSet<T> extends AbstractList<T> implements ObjectSet<T> {

	private final List<T> items;
	private int cursor;

	public ResultSet(List<T> items) {
		this.items = items;
	}

	public T get(int index) {
		return items.get(index);
	}

	public int size() {
		return items.size();
	}

	public boolean hasNext() {
		return cursor < items.size();
	}

	public T next() {
		if (cursor >= items.size()) {
			throw new NoSuchElementException();
		}
		return items.get(cursor++);
	}

	public void reset() {
		cursor = 0;
	}

	public void remove() {
		throw new UnsupportedOperationException();
	}
}
