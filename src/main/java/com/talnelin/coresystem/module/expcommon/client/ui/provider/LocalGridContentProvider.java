package com.talnelin.coresystem.module.expcommon.client.ui.provider;

import java.util.Collection;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * Content provider of the local customer grid: the input is the list of local customer items.
 */
public class LocalGridContentProvider implements IStructuredContentProvider {

	/**
	 * A collection is copied into a new array; an array input is returned as is and shared with
	 * the caller. Null or any other input gives no rows.
	 */
	public Object[] getElements(Object inputElement) {
		if (inputElement instanceof Collection) {
			return ((Collection<?>) inputElement).toArray();
		}
		if (inputElement instanceof Object[]) {
			return (Object[]) inputElement;
		}
		return new Object[0];
	}

	public void dispose() {
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}
}
