/*
 * Read-only view of a handler pool's worker count, stop wait time and worker class name.
 */
package com.framework.handler;

public interface IEasHandlerParameter {
	public int getHandlerNumber();
	public int getHandlerStopWaitTime();
	public String getHandlerClassName();
}
