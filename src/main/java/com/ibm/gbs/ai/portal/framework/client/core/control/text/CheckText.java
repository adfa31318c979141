/*
 * Declares a text field for entering check numbers that holds an array of scan-number rules set by
 * the caller, and allows itself to subclass the text widget.
 */
package com.ibm.gbs.ai.portal.framework.client.core.control.text;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

/**
 *@Description：检测号输入的文本控件
 */
public class CheckText extends Text{

	/**
	 * 扫描分钟 检测号的规则
	 */
	private Object[] SCAN_NUMBER_RULE_LIST=null;


	public CheckText(Composite parent, int style) {
		super(parent, style);
	}

	
	/**
	 * Stores the reference as given; this class only hands it back through getScanNumberRule and
	 * never reads it itself.
	 */
	public  void  setScanNumberRule(Object[] rule){
		SCAN_NUMBER_RULE_LIST=rule;
	}
	
	public Object[] getScanNumberRule(){
		return  SCAN_NUMBER_RULE_LIST;
	}
	
	
	/* (non-Javadoc)
	 * @see org.eclipse.swt.widgets.Widget#checkSubclass()
	 */
	@Override
	protected void checkSubclass() {
	}

}
