package com.ibm.gbs.ai.portal.framework.server.metadata;

import java.io.Serializable;

import org.hibernate.type.Type;

/**
 * A scalar column of a native SQL query: the column alias (= bean property the row is mapped
 * to) and its Hibernate type; without a type the driver's type is kept.
 */
public class ColumnType implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Must match the SQL column alias, which is also the bean property the row value is written
	 * to.
	 */
	private String column;

	private Type type;

	public ColumnType() {
	}

	public ColumnType(String column) {
		this.column = column;
	}

	public ColumnType(String column, Type type) {
		this.column = column;
		this.type = type;
	}

	public String getColumn() {
		return column;
	}

	public void setColumn(String column) {
		this.column = column;
	}

	public Type getType() {
		return type;
	}

	public void setType(Type type) {
		this.type = type;
	}

	/**
	 * False means the scalar is registered without a type, so the driver's type decides the Java
	 * class.
	 */
	public boolean isNotNullType() {
		return type != null;
	}
}
