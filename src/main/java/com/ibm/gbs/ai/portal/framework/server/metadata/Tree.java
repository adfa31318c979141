/*
 * Serializable tree node whose children live in subTree, a list made lazily by the first
 * addSubTree call. compareTo lets lists of nodes be sorted with the standard sort methods, using
 * displayOrder first and name second.
 */
package com.ibm.gbs.ai.portal.framework.server.metadata;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A tree node (e.g. organisation tree): nodes sort by displayOrder (nulls last), then name.
 */
public class Tree implements Serializable, Comparable<Tree> {

	private static final long serialVersionUID = 1L;

	private String id;

	private String extendId;

	private String name;

	private String extraValue;

	private Integer displayOrder;

	/**
	 * Set on its own; nothing here keeps it equal to the size of subTree.
	 */
	private Integer subCount;

	/**
	 * Null until the first addSubTree; hasSubTree treats null and an empty list the same.
	 */
	private List<Tree> subTree;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getExtendId() {
		return extendId;
	}

	public void setExtendId(String extendId) {
		this.extendId = extendId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getExtraValue() {
		return extraValue;
	}

	public void setExtraValue(String extraValue) {
		this.extraValue = extraValue;
	}

	public Integer getDisplayOrder() {
		return displayOrder;
	}

	public void setDisplayOrder(Integer displayOrder) {
		this.displayOrder = displayOrder;
	}

	public Integer getSubCount() {
		return subCount;
	}

	public void setSubCount(Integer subCount) {
		this.subCount = subCount;
	}

	public List<Tree> getSubTree() {
		return subTree;
	}

	public void setSubTree(List<Tree> subTree) {
		this.subTree = subTree;
	}

	public boolean hasSubTree() {
		return subTree != null && !subTree.isEmpty();
	}

	public void addSubTree(Tree tree) {
		if (subTree == null) {
			subTree = new ArrayList<Tree>();
		}
		subTree.add(tree);
	}

	/**
	 * Examples: order 2 sorts before order 5; (3, "Z") sorts before (null, "A") because a node
	 * with an order precedes one without; equal or both-null orders fall back to name, with null
	 * names last.
	 */
	public int compareTo(Tree o) {
		if (o == null) {
			// A null argument counts as greater, so this node sorts before it.
			return -1;
		}
		if (displayOrder != null && o.displayOrder != null) {
			int c = displayOrder.compareTo(o.displayOrder);
			if (c != 0) {
				return c;
			}
		} else if (displayOrder != null) {
			return -1;
		} else if (o.displayOrder != null) {
			return 1;
		}
		if (name == null) {
			return o.name == null ? 0 : 1;
		}
		// String.compareTo is case-sensitive, so "b" sorts after "Z".
		return o.name == null ? -1 : name.compareTo(o.name);
	}
}
