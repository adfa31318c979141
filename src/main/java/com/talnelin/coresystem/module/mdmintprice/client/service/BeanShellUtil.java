package com.talnelin.coresystem.module.mdmintprice.client.service;

import bsh.Interpreter;

import java.util.LinkedList;

/**
 * Small pool of BeanShell interpreters for the price rule scripts. An interpreter taken with
 * getInterpreter must be given back with freeInterpreter, which clears the variables the last
 * script set.
 */
public class BeanShellUtil {

	/**
	 * Caps only the idle interpreters kept; any number may be in use at once.
	 */
	private static final int MAX_POOL_SIZE = 10;

	private static final LinkedList<Interpreter> POOL = new LinkedList<Interpreter>();

	private BeanShellUtil() {
	}

	public static Interpreter getInterpreter() {
		// The lock guards only the list; a new interpreter is built outside it.
		synchronized (POOL) {
			if (!POOL.isEmpty()) {
				return POOL.removeFirst();
			}
		}
		// An empty pool never blocks: a fresh interpreter is created.
		return new Interpreter();
	}

	public static void freeInterpreter(Interpreter interpreter) {
		// Null is ignored, so callers may free in a finally block unconditionally.
		if (interpreter == null) {
			return;
		}
		// clear() drops the variables and methods and reloads the default imports
		interpreter.getNameSpace().clear();
		// Clearing happens before the lock, so the pooled interpreter carries no earlier script's
		// variables.
		synchronized (POOL) {
			if (POOL.size() < MAX_POOL_SIZE) {
				// addFirst with removeFirst reuses the most recently freed interpreter; when the
				// pool is full the interpreter is dropped.
				POOL.addFirst(interpreter);
			}
		}
	}
}
