/*
 * Holds a single run method whose body is empty.
 */
package com.ibm.gbs.ai.portal.framework.client.core.syn;

public class SysDataInit {

	public void run(){}
}
