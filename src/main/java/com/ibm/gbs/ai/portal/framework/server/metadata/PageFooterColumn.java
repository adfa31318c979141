package com.ibm.gbs.ai.portal.framework.server.metadata;

import java.io.Serializable;

import org.hibernate.type.Type;

/**
 * A footer (summary) column of a paged SQL query: the column alias and the aggregate expression
 * computed over the whole result, e.g. ("weighWeight", "sum(weighWeight)", DOUBLE).
 */
public class PageFooterColumn implements Serializable {

	private static final long serialVersionUID = 1L;

	private String column;

	/**
	 * An aggregate over the whole result, not only the current page.
	 */
	private String expression;

	/**
	 * Decides the Java class of the footer value.
	 */
	private Type type;

	public PageFooterColumn(String column, String expression, Type type) {
		this.column = column;
		this.expression = expression;
		this.type = type;
	}

	public String getColumn() {
		return column;
	}

	public void setColumn(String column) {
		this.column = column;
	}

	public String getExpression() {
		return expression;
	}

	public void setExpression(String expression) {
		this.expression = expression;
	}

	public Type getType() {
		return type;
	}

	public void setType(Type type) {
		this.type = type;
	}
}
