/*
 * Sets the order in which listener groups are attached to a print view and leaves each group as an
 * empty hook for subclasses.
 */
package com.talnelin.coresystem.module.expprint.client.ui.manager;

import com.talnelin.coresystem.module.expcommon.client.base.ui.manager.ExpViewListenerBaseManager;
import com.talnelin.coresystem.module.expcommon.client.base.ui.view.IExpRecordView;
import com.talnelin.coresystem.module.expprint.client.ui.view.ExpPrintBaseView;

public abstract class ExpPrintListenrBaseManager extends ExpViewListenerBaseManager {

	public ExpPrintListenrBaseManager(IExpRecordView view){	
		super(view);
	}
	
	@Override
	protected ExpPrintBaseView getUI(){	
	    return (ExpPrintBaseView) opRecordView;
	}
	
	@Override
	public void addListener() {		
		// Buttons, text fields, combos and the table viewer are wired in that order, and the
		// superclass wiring runs last.
		buttonListener();
		textListener();
		comboListener();
		tableviewerListener();
		super.addListener();	
	}
	
	protected void buttonListener(){
		
	}
	
	protected void textListener(){
		
	}
	
	protected void comboListener(){
		
	}
	
	/**
	 * 判断字符串是否为数字
	 */
	public static boolean isNumeric(String str) {
	    // Null gives false too, since parseInt throws NumberFormatException for it; "-12" and "+7"
	    // pass, but "3000000000" fails because it exceeds the int range.
	    try {
	        Integer.parseInt(str);
	        return true;
	    }catch(NumberFormatException ex) {
	        return false;
	    }
	}
	
	protected void tableviewerListener(){
		
	}
	
}
