/*
 * Wraps one text field in a white composite for phone-number entry. The verify listener builds the
 * text an edit would produce, vetoes it if it is longer than the field's text limit, and otherwise
 * tests it with isCurrency. The modify listener rechecks the full content and restores lastText if
 * the content fails. isCurrency allows at most one '-', one '(' and one ')', then tries a
 * digits-and-hyphen pattern and, if that fails, a bracketed area-code pattern. The public methods
 * pass straight through to the inner field.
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
 * 联系电话输入控件
 */
public class TelText extends Composite {
	private Text text;
	private boolean haveDecimal = true;
	
	public TelText(Composite parent, int style, boolean haveDecimal) { 
		super(parent, SWT.NONE);
		setBackground(Display.getCurrent().getSystemColor(SWT.COLOR_WHITE));
		// Set through super because this class's setLayout ignores its argument.
		super.setLayout(new FillLayout());
		text = new Text(this, style);
		this.haveDecimal = haveDecimal;
		addListeners();
	}
	
	public TelText(Composite parent, int style) { 
		this(parent, style, true);
	}
	
	public void setLayout(Layout layout) {
		
	}
	
	/**
	 * The last content that passed the verify check, put back by the modify listener.
	 */
	private String lastText = "";
	
	private void addListeners() {
		text.addVerifyListener(new VerifyListener() {
			public void verifyText(VerifyEvent e) {
				String textStr = text.getText();
				String newText = textStr.substring(0, e.start) + e.text;
				if(e.end != textStr.length()) {
					newText += textStr.substring(e.end);
				}
				// The length is checked against getTextLimit before the pattern, so an edit past
				// the limit is vetoed without changing lastText.
				if(newText.length()>text.getTextLimit() ){
					e.doit = false;
					return;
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
		boolean test=false;
		if("".equals(text)) {
			return true;
		} 
		Pattern p = null;
		// Accepts runs of digits and hyphens; together with the one-hyphen count, "010-1234"
		// passes.
		String regexp="^([0-9]*|[0-9]*\\-[0-9]*)*$";
		// Matches one of "(", "(" followed by digits, digits closed by ")", or the closed form
		// followed by "-" and digits; for example, "(010)-1234" passes.
		String regexp2="^\\(|\\([0-9]*|\\([0-9]*\\)|\\([0-9]*\\)-[0-9]*$";
		int j=0;
		int k=0;
		int l=0;
		// Stops at the second '-', '(' or ')', so "1-2-3" fails before any pattern runs.
		for(int i=0;i<text.length();i++){
			if(text.charAt(i)=='-'){
				j++;
			}
			else if(text.charAt(i)=='('){
				k++;
			}
			else if(text.charAt(i)==')'){
				l++;
			}
			if(j>=2) return false;
			if(k>=2) return false;
			if(l>=2) return false;
		}
		// When haveDecimal is false, the first pattern allows only digits, but the bracket pattern
		// is still tried next.
		if(haveDecimal) {
			
		    p = Pattern.compile(regexp, Pattern.CASE_INSENSITIVE); 
		}
		else {
			p = Pattern.compile("^[0-9]+$|^[0-9]", Pattern.CASE_INSENSITIVE); 
		}
	    Matcher m = p.matcher(text); 
	    test= m.matches();
	    // For example, "(010" fails the first pattern and then matches the second alternative of
	    // regexp2.
	    if(!test){
	    	p = Pattern.compile(regexp2, Pattern.CASE_INSENSITIVE);  
		    m = p.matcher(text); 
		    return m.matches();
	    }
	    
		return test;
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
}
