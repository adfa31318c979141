/*
 * Wraps one text field in a white composite and accepts only non-negative numeric text, with no
 * upper bound. The verify listener builds the text an edit would produce and vetoes it unless
 * isCurrency matches. The modify listener rechecks the full content and puts back lastText if it
 * fails. The public listener, text, focus and editable methods pass through to the inner field.
 */
package com.ibm.gbs.ai.portal.framework.client.core.control.text;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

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
 * 仅数字控件
 */
public class NumberText extends Composite {
	private Text text;
	private boolean haveDecimal = true;
	
	/**
	 * The style goes to the inner Text and the composite uses SWT.NONE; haveDecimal allows up to
	 * two decimal places.
	 */
	public NumberText(Composite parent, int style, boolean haveDecimal) { 
		super(parent, SWT.NONE);
		setBackground(Display.getCurrent().getSystemColor(SWT.COLOR_WHITE));
		// Set through super since the overridden setLayout discards layouts, which keeps the inner
		// field filling the composite.
		super.setLayout(new FillLayout());
		text = new Text(this, style);
		this.haveDecimal = haveDecimal;
		addListeners();
	}
	
	public NumberText(Composite parent, int style) { 
		this(parent, style, true);
	}
	
	public void setLayout(Layout layout) {
		
	}
	
	/**
	 * The last verified content; the modify listener restores it when the current text fails the
	 * pattern.
	 */
	private String lastText = "";
	
	private void addListeners() {
		text.addVerifyListener(new VerifyListener() {
			public void verifyText(VerifyEvent e) {
				String textStr = text.getText();
				// Replaces the range from start to end of the current text with the inserted text.
				// For example, pasting "7" over "2" in "123" gives "173".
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
		// An empty string passes so the field can be cleared.
		if("".equals(text)) {
			return true;
		} 
		Pattern p = null;
		if(haveDecimal) {
		    // For example, "0.5" and "10." pass, while "1.234", "-1" and "1e3" fail.
		    p = Pattern.compile("^[0-9]+$|^[0-9]+\\.[0-9]{0,2}$", Pattern.CASE_INSENSITIVE); 
		}
		else {
			// With matches(), only all-digit strings pass, such as "42" but not "4.2".
			p = Pattern.compile("^[0-9]+$|^[0-9]", Pattern.CASE_INSENSITIVE); 
		}
	    Matcher m = p.matcher(text); 
		return m.matches();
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
}
