/*
 * Upload runnable bound to a record view; it adds no behavior, so all upload logic comes from its
 * parent.
 */
package com.talnelin.coresystem.module.exploadometer.client.thread;

import com.talnelin.coresystem.module.expcommon.client.base.thread.ExpUpLoadingDataThread;
import com.talnelin.coresystem.module.expcommon.client.base.ui.view.IExpRecordView;

public class ExpLoadometerUpLoadingDataThread extends ExpUpLoadingDataThread{

	public ExpLoadometerUpLoadingDataThread(IExpRecordView view) {
		super(view);
	}

}
