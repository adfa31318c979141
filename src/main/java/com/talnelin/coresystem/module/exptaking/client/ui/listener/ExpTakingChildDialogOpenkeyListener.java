/*
 * Starts the child dialog path when Enter is pressed in the watched widget, by calling the shared
 * doDialogOpen.
 */
package com.talnelin.coresystem.module.exptaking.client.ui.listener;

import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;
import com.talnelin.coresystem.module.exptaking.client.ui.view.ExpTakingView;

import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;

/**
 * 录入窗口-子母件窗口打开触发 Key监听器
 * 
 */
public class ExpTakingChildDialogOpenkeyListener extends ExpTakingChildDialogOpenBaseListener implements KeyListener {
	
	/**
	 * @invisible
	 * コンストラクタ
	 * 
	 * @param view
	 *            画面処理を行う画面クラス
	 */
	public ExpTakingChildDialogOpenkeyListener(ExpTakingView view) {
		super(view);
	}
	
	/**
	 *KeyDownの場合、イペントを起動させる
	 * @param e　パラメータ
	 */
	public void keyPressed(KeyEvent e) {
		
		// Only Enter triggers the open; clearing doit afterwards keeps the widget from also acting
		// on the same key press.
		if(ExpCommonUtils.isEnterKeyCode(e.keyCode)){
			super.doDialogOpen();
			//回车默认处理过了，无须再处理
			e.doit = false;
		}
	}

	/**
	 *KeyUpの場合、イペントを起動させる
	 * @param e　パラメータ
	 */
	public void keyReleased(KeyEvent e) {
		
	}

}
