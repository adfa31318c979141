/*
 * A Combo whose typed or pasted text must be either all Chinese ideographs or all ASCII letters,
 * with no whitespace; a verify listener rejects any edit whose result breaks this. It also holds a
 * message that can be set only while it is unset or blank, and the auto-complete field that
 * registered itself on it.
 */
package com.ibm.gbs.ai.portal.framework.client.core.control.combo;

import com.ibm.gbs.ai.portal.framework.client.core.control.autocomplete.AreaAutoCompleteField;

import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;
import org.eclipse.swt.events.VerifyEvent;
import org.eclipse.swt.events.VerifyListener;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;

public class AreaCombo extends Combo {
	private String inputExsitMessage = null;

	/**
	 * @return the inputExsitMessage
	 */
	public String getInputExsitMessage() {
		return inputExsitMessage;
	}

	/**
	 * @param inputExsitMessage
	 *            the inputExsitMessage to set
	 */
	public void setInputExsitMessage(String inputExsitMessage) {
		if (!StringUtils.isBlank(this.inputExsitMessage)) {
			// Setting works only while the current message is null or blank, so after "a" is set,
			// setting "b" throws.
			throw new RuntimeException("提示信息值不为空，不能重新设置");
		}
		this.inputExsitMessage = inputExsitMessage;
	}

	/**
	 * 定义AreaCombo的构造函数
	 * 
	 * @param parent
	 *            parent
	 * @param style
	 *            style
	 */
	public AreaCombo(Composite parent, int style) {
		super(parent, style);
		addListener();

	}

	/**
	 * Left empty so SWT allows Combo to be subclassed; the inherited check would throw otherwise.
	 */
	@Override
	protected void checkSubclass() {
	}

	private void addListener() {
		this.addVerifyListener(new VerifyListener() {
			public void verifyText(final VerifyEvent e) {
				// 不允许输入空格
				String textStr = AreaCombo.this.getText();
				// 将要输入的内容放入到textStr中
				String newText = textStr.substring(0, e.start) + e.text;
				// Builds the text as it would be after the edit: for "abc" with start 1, end 2 and
				// text "X", this gives "a" + "X" + "c" = "aXc".
				if (e.end != textStr.length()) {
					newText = newText + textStr.substring(e.end);
				}
				if (newText == null || newText.length() == 0) {
					// An edit that empties the field, such as deleting everything, is always
					// allowed.
					return;
				}
				// 验证空格
				if (checkBlank(newText)) {
					e.doit = false;
				}

				// 验证是否是中文或者英文
				if (!checkChinese(newText) && !checkEnglish(newText)) {
					// 未通过中文或者英文验证则不允许输入
					e.doit = false;
				}
			}
		});
	}

	/**
	 * 验证中文
	 * 
	 * @param str
	 *            需要验证的字符串
	 * @return false/true
	 */
	private static boolean checkChinese(final String str) {
		Pattern p = null;
		p = Pattern.compile("^[\u4e00-\u9fff]+$");
		return p.matcher(str).matches();
	}

	/**
	 * 验证空格
	 * 
	 * @param str
	 *            需要验证的内容
	 * @return false/true
	 */
	private static boolean checkBlank(final String str) {
		Pattern p = null;
		p = Pattern.compile("^[\\w\\W]*(\\s+)[\\w\\W]*$");
		return p.matcher(str).matches();
	}

	/**
	 * 验证是否是英文字母
	 * 
	 * @param str
	 * @return
	 */
	private static boolean checkEnglish(final String str) {
		Pattern p = null;
		// Matches only the letters A-Z and a-z, so "ab1" fails, and text that mixes letters with
		// Chinese fails both this check and checkChinese.
		p = Pattern.compile("^([a-z]|[A-Z])+$");
		return p.matcher(str).matches();
	}

	/**
	 * 当前组件的自动完成组件
	 */
	private AreaAutoCompleteField autoCompleteFiled = null;

	/**
	 * @return the autoCompleteFiled
	 */
	public AreaAutoCompleteField getAutoCompleteFiled() {
		return autoCompleteFiled;
	}

	/**
	 * @param autoCompleteFiled
	 *            the autoCompleteFiled to set
	 */
	public void setAutoCompleteFiled(
			final AreaAutoCompleteField autoCompleteFiled) {
		this.autoCompleteFiled = autoCompleteFiled;
	}
}
