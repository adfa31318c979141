/*
 * Ties the count field to focus. Gaining focus saves the current text in the shared oldCount.
 * Losing focus resets the text to "1" unless the view's open flag is 1, which is the value set
 * just before the child dialog opens.
 */
package com.talnelin.coresystem.module.exptaking.client.ui.listener;

import com.talnelin.coresystem.module.exptaking.client.ui.view.ExpTakingView;

import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;

/**
 * 录入窗口-子母件窗口打开触发 Focus监听器
 * 
 */
public class ExpTakingChildDialogOpenFocusListener extends ExpTakingChildDialogOpenBaseListener implements FocusListener {
	
	/**
	 * @invisible
	 * コンストラクタ
	 * 
	 * @param view
	 *            画面処理を行う画面クラス
	 */
	public ExpTakingChildDialogOpenFocusListener(ExpTakingView view) {
		super(view);
	}
	
	/**
	 * 画面に焦点が当てれる場合、イペント起動
	 * @param e　FocusEvent
	 */
	public void focusGained(FocusEvent e) {
		/* 件数　*/
		oldCount = view.getTextCount().getText();
	}

	/**
	 * 画面の焦点がある時、別の画面上に焦点が移す場合、イペント起動
	 * @param e　FocusEvent
	 */
	public void focusLost(FocusEvent e) {
		if(view.getOpenFlag() != 1){
			view.getTextCount().setText("1");
		}	
	}

}
