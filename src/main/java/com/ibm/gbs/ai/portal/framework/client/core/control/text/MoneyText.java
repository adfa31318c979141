/*
 * Wraps one text field in a white composite for money entry and accepts only non-negative amounts
 * up to a limit. The verify listener tests the text each edit would produce and vetoes it if
 * isCurrency rejects it. The modify listener checks the whole content afterwards and restores
 * lastText. The limit comes from moneyLimit when it is set to a value other than zero, and from
 * MONEY_HOLD otherwise. The public listener, text, focus and editable methods pass through to the
 * inner field.
 */
package com.ibm.gbs.ai.portal.framework.client.core.control.text;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.TraverseListener;
import org.eclipse.swt.events.VerifyEvent;
import org.eclipse.swt.events.VerifyListener;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Layout;
import org.eclipse.swt.widgets.Text;

/**
 * 金额输入控件
 */
public class MoneyText extends Composite {
	private Text text;
	/**
	 * The fallback upper bound of 100000 is used whenever moneyLimit is null or within 0.0001 of
	 * zero.
	 */
	private static final Double MONEY_HOLD = 100000d;
	private boolean haveDecimal = true;
	/**
	 * Starts at zero, so a new instance uses MONEY_HOLD until setMoneyLimit is called.
	 */
	private Double moneyLimit = 0d;
	
	public MoneyText(Composite parent, int style, boolean haveDecimal) { 
		super(parent, SWT.NONE);
		setBackground(Display.getCurrent().getSystemColor(SWT.COLOR_WHITE));
		// Set through super because this class's setLayout ignores its argument; the FillLayout
		// makes the inner field fill the composite.
		super.setLayout(new FillLayout());
		text = new Text(this, style);
		this.haveDecimal = haveDecimal;
		addListeners();
	}
	
	public MoneyText(Composite parent, int style) { 
		this(parent, style, true);
	}
	
	public void setLayout(Layout layout) {
		
	}
	
	/**
	 * The last content accepted by the verify listener, restored by the modify listener when the
	 * current content fails.
	 */
	private String lastText = "";
	
	private void addListeners() {
		text.addVerifyListener(new VerifyListener() {
			public void verifyText(VerifyEvent e) {
				String textStr = text.getText();
				// Builds the post-edit text; for example, a backspace after "45" has start 1, end
				// 2 and empty text, giving "4".
				String newText = textStr.substring(0, e.start) + e.text;
				if(e.end != textStr.length()) {
					newText += textStr.substring(e.end);
				}
				e.doit = isCurrency(newText);
				if(e.doit)
					lastText = newText;
				
			}
		});
		
		text.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent event) {
				String textStr = text.getText();
				if(!isCurrency(textStr)) {
					text.setText(lastText);
				}
			}
		});	
	}
	
	boolean isCurrency(String text) {
		// An empty string passes so the amount can be cleared.
		if("".equals(text)) {
			return true;
		} 
		Pattern p = null;
		if(haveDecimal) {
		    p = Pattern.compile("^[0-9]+$|^[0-9]+\\.[0-9]{0,2}$", Pattern.CASE_INSENSITIVE); 
		}
		else {
			p = Pattern.compile("^[0-9]+$|^[0-9]", Pattern.CASE_INSENSITIVE); 
		}
	    Matcher m = p.matcher(text); 
	    Boolean isNumer = m.matches();
	    Double localMoneyLimit;
	    // The limit is chosen on every call, so a call to setMoneyLimit takes effect at the next
	    // edit. For example, with setMoneyLimit(500d), "500" passes and "500.01" fails; with the
	    // default 0, "100001" fails.
	    if(!isDoubleNull(moneyLimit)){
	    	 localMoneyLimit=moneyLimit;
	    }else{
	    	 localMoneyLimit=MONEY_HOLD;
	    }
	    if(isNumer){
	    	// A zero amount skips the bound check.
	    	if(!StringUtils.isBlank(text) && !isDoubleNull(Double.parseDouble(text))){
	    	if(Double.parseDouble(text) > localMoneyLimit)
	    		return false;
	    	}
	    }
		return isNumer;
	}
	
	public String getText(){
		return text.getText();
	}
	
	public void setText(String text){
		this.text.setText(text);
	}
	
	public void addFocusListener(FocusListener listener){
		this.text.addFocusListener(listener);
	}

	public void addVerifyListener(VerifyListener listener){
		this.text.addVerifyListener(listener);
	}
	
	public void addModifyListener(ModifyListener listener){
		this.text.addModifyListener(listener);
	}
	
	public void addKeyListener(KeyListener listener){
		this.text.addKeyListener(listener);
	}

	
	public void addTraverseListener(TraverseListener listener) {
		this.text.addTraverseListener(listener);
	}

	
	public boolean forceFocus(){
		return text.forceFocus();
	}

	
	public void setTextLimit(int limit){
		this.text.setTextLimit(limit);
	}
	
	public void setEditable(boolean editable){
		this.text.setEditable(editable);
	}
	
	public void setToolTipText(String toolTip){
		this.text.setToolTipText(toolTip);
	}
	
	/**
	 * Passing null or zero returns the check to the MONEY_HOLD bound.
	 */
	public void setMoneyLimit(Double moneyLimit) {
		this.moneyLimit = moneyLimit;
	}

	public Double getMoneyLimit() {
		return moneyLimit;
	}
	
	public static boolean isDoubleNull(Double d) {
		if(null == d) {
			return true;
		}
		if(d > 0.0001 || d < -0.0001) {
			return false;
		}
		return true;
	}
}
