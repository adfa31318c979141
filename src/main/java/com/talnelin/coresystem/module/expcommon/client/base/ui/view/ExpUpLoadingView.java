/*
 * Base Eclipse view for upload screens that uses the ISaveablePart2 save-on-close protocol to stop
 * or confirm closing while data is not uploaded. isSaveOnCloseNeeded sets the closing flag and
 * captures the subclass's getCloseStatus into closeStatus. isDirty reports that flag once and then
 * clears it. promptToSaveOnClose turns the captured status into dialogs and YES or CANCEL, calling
 * the subclass's close() on YES. Because closeStatus is only captured in isSaveOnCloseNeeded, the
 * prompt sees whatever status was current at that call.
 */
package com.talnelin.coresystem.module.expcommon.client.base.ui.view;

import com.ibm.gbs.ai.portal.framework.client.core.transport.Client;
import com.talnelin.coresystem.module.expcommon.client.base.ui.manager.IExpCheckBoxManager;
import com.talnelin.coresystem.module.expcommon.client.base.ui.manager.IExpRetOperationTakingCheckBoxManager;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.ui.ISaveablePart2;
import org.eclipse.ui.part.ViewPart;

/**
 * 上传基类
 */
public abstract class ExpUpLoadingView extends ViewPart implements ISaveablePart2,IExpRecordView {
	/** 日志记录 **/
	protected final Log logger = LogFactory.getLog(this.getClass());
	
	// 请求号
	private int secondId = -1;

	/**
	 * Stores the request number; it stays at -1 until a caller sets it.
	 */
	public void setSecondId(int sid) {
		secondId = sid;
	}

	public int getSecondId() {
		return secondId;
	}
	
	/**
	 * 当前窗口关闭类型:<br/>
	 * 0表示正常不带参数关闭<br/>
	 * 1表示有数据未上传关闭<br/>
	 * 2表示有数据上传发生错误即数据校验错误需要关闭的<br/>
	 * @return 关闭代码
	 */
	public abstract int getCloseStatus();
		
	/**
	 * 可以弹窗的时候进行关闭操作
	 */
	public abstract void close();
	
	// 关闭提示的closeStatus
	private int closeStatus = 0;
	// 需要关闭的标志
	private boolean closing = false;
	
	/**
	 * 关闭时进行的操作
	 * @param closeStatus 上传作业关闭状态
	 * @return 关闭提示代码
	 */
	private int beforeCloseing(int closeStatus) {
		// Return codes: YES lets the view close, CANCEL keeps it open; any closeStatus other than 1
		// or 2 yields YES.
		int rtnCode = ISaveablePart2.YES;
		// 1表示有数据未上传关闭
		if(closeStatus == 1) {
			// 检测网络是否正常
			if(this.testConnection()) {
				// 网络正常，数据尚未上传，不可以关闭
				MessageDialog.openError(null, "错误", "数据还未上传到服务器，不可以关闭");
				// When the server can be reached, unsent data blocks the close outright, with no
				// choice for the user.
				rtnCode = ISaveablePart2.CANCEL;
			} else {
				// 让用户确认是否要关闭
				boolean isClose = MessageDialog.openConfirm(null, "确认", "还有未上传数据，是否要关闭当前窗口？");
				// When the connection test fails, the user may still close; on confirm the unsent
				// data is left behind.
				if(isClose) {
					rtnCode = ISaveablePart2.YES;
				} else {
					rtnCode = ISaveablePart2.CANCEL;
				}
			}
		}// 2表示有数据上传发生错误即数据校验错误需要关闭的
 		else if(closeStatus == 2) {
 			// 让用户确认是否要关闭
 			boolean isClose = MessageDialog.openConfirm(null, "确认", "上传出错的数据将保存到本地以供查询，您确认要关闭该视图？");
			// Status 2 always asks the user, whatever the network state.
			if(isClose) {
				rtnCode = ISaveablePart2.YES;
			} else {
				rtnCode = ISaveablePart2.CANCEL;
			}
 		}
 		return rtnCode;
	}
	
	/**
	 * 关闭之前提示是否要保存
	 */
	public int promptToSaveOnClose() {
		// Diagnostic trace printed to standard output on each prompt.
		System.out.println("promptToSaveOnClose.............");		
		// 关闭时的操作
		int rtnCode = beforeCloseing(closeStatus);
		// The subclass's close() runs here, before the workbench acts on the returned YES, so
		// close() must tolerate the part still being open.
		if(rtnCode == ISaveablePart2.YES) {
			// 用户确认或没有未上传的数据时直接关闭窗口
			this.close();
		}
		return rtnCode;
	}

	@Override
	public void doSave(IProgressMonitor monitor) {
		// Saving is a no-op apart from the trace; the close logic lives in promptToSaveOnClose.
		System.out.println("doSave.....................");
	}

	@Override
	public void doSaveAs() {
		System.out.println("doSaveAs.....................");		
	}

	@Override
	public boolean isDirty() {
		System.out.println("isDirty.....................");
		// 返回是否需要关闭
		boolean rtn = false;
				
		// Returns true only when isSaveOnCloseNeeded has set closing since the last call.
		if(closing) {
			rtn = true;
		}
		// The flag is cleared on every read, so a second isDirty call returns false until the next
		// isSaveOnCloseNeeded.
		closing = false;
		return rtn;
	}

	@Override
	public boolean isSaveAsAllowed() {
		System.out.println("isSaveAsAllowed.....................");
		// Save As is never offered for upload views.
		return false;
	}

	@Override
	public boolean isSaveOnCloseNeeded() {
		System.out.println("isSaveOnCloseNeeded.....................");
		
		// 进入关闭状态
		closing = true;
		// 配置关闭状态
		closeStatus = getCloseStatus();
		
		// Always true, so the workbench goes on to call promptToSaveOnClose; the decision itself
		// is made there from closeStatus.
		return true;
	}

	@Override
	public IExpCheckBoxManager getCheckBoxMgr() {
		// Null by default; subclasses that use check boxes override this.
		return null;
	}
	
	/**
	 * 获取返回转运行的CheckBox管理机
	 * @return 管理机
	 */
	public IExpRetOperationTakingCheckBoxManager getReturnTakingCheckBoxMgr(){
		// Also null by default for views without return-transfer check boxes.
		return null;
	}
	
	/**
	 * 测试网络连接
	 * @return 测试是否连接上网络
	 */
	protected boolean testConnection(){
		// Checks the connection monitor up to three times in a row with no pause, returning true
		// on the first success.
		for(int i = 0; i < 3; i++) {
			if(Client.getConnectionMonitor().isConnection()) { 
				return true;
			}
		}
		
		return false;
	}
	
	/**
	 * 设置Part 名称
	 */
	@Override
	public void setPartName(String partName) {
		// Overridden only to make the inherited setter public.
		super.setPartName(partName);
	}
}
