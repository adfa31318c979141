/*
 * Serializable menu entry that can form a tree in two ways: parentId points at another entry's id,
 * while subMenus holds the child entries themselves. Nothing here keeps the two in step, so
 * whoever builds the tree sets both.
 */
package com.ibm.gbs.ai.portal.framework.server.metadata;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A GUI menu granted to the user: location is the class name of the client IAction, target the
 * window/view it opens in; subMenus are the children.
 */
public class SystemMenu implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;

	private String parentId;

	private String name;

	private String title;

	/**
	 * Kept as plain text; nothing in this class loads or checks the class it names.
	 */
	private String location;

	private String target;

	/**
	 * Starts as an empty list so children can be added without a null check; setSubMenus may
	 * replace it with any list, null included.
	 */
	private List<SystemMenu> subMenus = new ArrayList<SystemMenu>();

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getParentId() {
		return parentId;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String getTarget() {
		return target;
	}

	public void setTarget(String target) {
		this.target = target;
	}

	public List<SystemMenu> getSubMenus() {
		return subMenus;
	}

	public void setSubMenus(List<SystemMenu> subMenus) {
		this.subMenus = subMenus;
	}
}
