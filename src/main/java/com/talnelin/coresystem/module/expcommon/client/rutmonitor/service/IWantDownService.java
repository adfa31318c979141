/*
 * Declares fetching this terminal's download record list, which is raw-typed and may be null.
 */
package com.talnelin.coresystem.module.expcommon.client.rutmonitor.service;

import java.util.List;

public interface IWantDownService {

	public List downWant() throws Exception;

}
