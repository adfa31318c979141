/*
 * Wraps a single text field in a white composite and accepts only non-negative numbers no greater
 * than 2000. Each edit is checked twice. The verify listener builds the text the edit would
 * produce and vetoes it if isCurrency rejects it. The modify listener checks the whole content
 * afterwards and puts back lastText, the last value the verify step accepted. The public
 * add-listener, text and focus methods pass straight through to the inner field, so callers work
 * with it as if it were a plain text widget.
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
 *@Description:数字输入控件，数值不超过2000
 */
public class ContainerNumberText extends Composite {
	private Text text;
	private boolean haveDecimal = true;
	
	/**
	 * The style goes to the inner Text while the composite itself uses SWT.NONE; haveDecimal
	 * chooses whether up to two decimal places are accepted.
	 */
	public ContainerNumberText(Composite parent, int style, boolean haveDecimal) { 
		super(parent, SWT.NONE);
		setBackground(Display.getCurrent().getSystemColor(SWT.COLOR_WHITE));
		// The layout is set through super because this class's own setLayout ignores its argument,
		// so the FillLayout stays and the inner field fills the composite.
		super.setLayout(new FillLayout());
		text = new Text(this, style);
		this.haveDecimal = haveDecimal;
		addListeners();
	}
	
	public ContainerNumberText(Composite parent, int style) { 
		this(parent, style, true);
	}
	
	public void setLayout(Layout layout) {
		
	}
	
	/**
	 * Holds the last text that passed the verify check; the modify listener restores it when the
	 * content fails.
	 */
	private String lastText = "";
	
	private void addListeners() {
		text.addVerifyListener(new VerifyListener() {
			public void verifyText(VerifyEvent e) {
				String textStr = text.getText();
				// Splices the inserted text into the current content. For example, typing "5" with
				// the caret after "12" gives start = end = 2 and newText "125".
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
		boolean isNumer = false;
		// An empty string passes so the user can clear the field.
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
	    isNumer = m.matches();
	    if(isNumer){
	    	// Values of zero magnitude (within 0.0001) skip the bound check. For example, "2000"
	    	// passes, while "2000.01" and "2001" fail.
	    	if(!StringUtils.isBlank(text) && !isDoubleNull(Double.parseDouble(text))){
	    	if(Double.parseDouble(text) > 2000)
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
	
	public void setToolTipText(String toolTip){
		this.text.setToolTipText(toolTip);
	}
	
	/**
	 * Treats null and any value within 0.0001 of zero as null; for example, 0.00005 returns true
	 * and 0.001 returns false.
	 */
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
