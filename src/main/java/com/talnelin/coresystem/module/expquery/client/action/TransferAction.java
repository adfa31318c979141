/*
 * Menu action for transfer information. It first runs two lookups through the waybill check-item
 * DAO fetched from BeanHolder. It then opens the transfer view only when local querying is off.
 */
package com.talnelin.coresystem.module.expquery.client.action;

import com.talnelin.coresystem.module.expcommon.client.BeanHolder;
import com.talnelin.coresystem.module.expcommon.client.base.dao.IExpWayBillCheckItemQueryDao;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpWayBillCheckItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expquery.client.BaseQueryExp;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.jface.action.Action;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;

/**
 * 菜单Action 中转信息查询
 * 
 */
public class TransferAction extends Action {
	private static final Log logger = LogFactory.getLog(TransferAction.class);
	/**
	 * 是否查询本地
	 */
	private boolean queryLocal = BaseQueryExp.queryLocal;

	public void run() {
		try {
			IExpWayBillCheckItemQueryDao waybillCheckItemQueryDao = BeanHolder.getBean(IExpWayBillCheckItemQueryDao.class);

			try {
				// The DAO queries the current time, then looks up a check item by a fixed id and
				// code. When a row comes back, it prints that item's waybill number to standard
				// output.
				waybillCheckItemQueryDao.selectCurrentTime();
				ExpWayBillCheckItem expWayBillCheckItem = waybillCheckItemQueryDao.selectById("6666666666", 310);
				if (expWayBillCheckItem != null) {
					System.out.println(expWayBillCheckItem.getWaybillno());
				}
			} catch (ExpException e) {
				// An ExpException from the lookups is printed here and does not stop the view step
				// below.
				e.printStackTrace();
			}

			// queryLocal is copied from BaseQueryExp when the action is built. With the default
			// true, run opens no view at all.
			if(!queryLocal){
				PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage()
				.showView("com.talnelin.coresystem.module.expquery.client.ui.view.TransferView");
			}
		} catch (PartInitException e) {
			logger.error(e.getMessage());
		} 
	}

}
