/*
 * Serializable value holder for one measurement: two int codes and three double dimensions, with
 * no validation or unit conversion. Unset fields read as 0 or 0.0, so an unset value cannot be
 * told apart from a measured zero. toString gives all five values for logging.
 */
package com.ibm.gbs.ai.portal.framework.client.util;

import java.io.Serializable;

/**
 * Result of one VisualSense volume measurement (see VOSMUtils): the library result code, the
 * measurement status code and the measured width/height/length.
 */
public class VOSMItem implements Serializable {

	private static final long serialVersionUID = 1L;

	private int resultCode;

	private int statusCode;

	private double width;

	private double height;

	private double length;

	public int getResultCode() {
		return resultCode;
	}

	public void setResultCode(int resultCode) {
		this.resultCode = resultCode;
	}

	public int getStatusCode() {
		return statusCode;
	}

	public void setStatusCode(int statusCode) {
		this.statusCode = statusCode;
	}

	public double getWidth() {
		return width;
	}

	public void setWidth(double width) {
		this.width = width;
	}

	public double getHeight() {
		return height;
	}

	public void setHeight(double height) {
		this.height = height;
	}

	public double getLength() {
		return length;
	}

	public void setLength(double length) {
		this.length = length;
	}

	@Override
	public String toString() {
		// Example output: VOSMItem[resultCode=0, statusCode=0, width=0.0, height=0.0, length=0.0]
		// for a fresh instance.
		return "VOSMItem[resultCode=" + resultCode + ", statusCode=" + statusCode + ", width=" + width
				+ ", height=" + height + ", length=" + length + "]";
	}
}
