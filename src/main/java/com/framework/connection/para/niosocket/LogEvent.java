/*
 * Prints two server events to standard output: a closed request with the time and its address, and
 * error text.
 */
package com.framework.connection.para.niosocket;

import java.util.Date;

public class LogEvent extends EventAdapter {
	public void onClosed(Request request) throws Exception {
		String log = new Date().toString() + " from "
				+ request.getAddress().toString();
		System.out.println(log);
	}

	public void onError(String error) {
		System.out.println("Error: " + error);
	}
}
