/*
 * Callback pair a listener implements to hear when work starts and when it ends.
 */
package com.ibm.gbs.ai.portal.framework.client.core.event;

import java.util.EventListener;

public interface ProcessListener extends EventListener{

	void onProcessing(ProcessEvent evt);
	
	void onProcessed(ProcessEvent evt);
}
