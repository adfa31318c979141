/*
 * Three callbacks for the start, each step and the end of a counted task.
 */
package com.ibm.gbs.ai.portal.framework.client.core.event;

import java.util.EventListener;

public interface ProgressListener extends EventListener{

	void onProgressBeginning(ProgressEvent evt);
	
	void onProgressChanged(ProgressEvent evt);
	
	void onProgressFinished(ProgressEvent evt);
}
