/*
 * Declares three sync level constants: RUNTIME, LOGON and CALLER.
 */
package com.ibm.gbs.ai.portal.framework.client.core.syn;

public enum SyncLevel {

	RUNTIME,

	LOGON,

	CALLER
}
