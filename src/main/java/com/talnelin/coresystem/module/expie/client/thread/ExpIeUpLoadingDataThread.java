/*
 * Subclasses the shared uploading-data worker with no changes of its own, passing the record view
 * straight to the parent constructor.
 */
package com.talnelin.coresystem.module.expie.client.thread;

import com.talnelin.coresystem.module.expcommon.client.base.thread.ExpUpLoadingDataThread;
import com.talnelin.coresystem.module.expcommon.client.base.ui.view.IExpRecordView;

public class ExpIeUpLoadingDataThread extends ExpUpLoadingDataThread {

	public ExpIeUpLoadingDataThread(IExpRecordView view) {
		super(view);
	}

}
