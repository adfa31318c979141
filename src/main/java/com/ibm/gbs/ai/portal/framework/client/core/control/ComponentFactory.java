package com.ibm.gbs.ai.portal.framework.client.core.control;

import com.ibm.gbs.ai.portal.framework.client.core.security.SecurityManagerFactory;

import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;

/**
 *
 * 按钮安全控制构造工厂
 */
public class ComponentFactory {


	/**
	 * 控件安全控制
	 * @param control
	 * @param key
	 */
	private static void securityCheck(Control control,String key){
		boolean blsecurity = SecurityManagerFactory.getSingleInstance().creatSecurityManager().securityCheck( key );
		control.setVisible(blsecurity);
	}

	/**
	 * 创建Button安全控件
	 * @param parent
	 * @param style
	 * @param key
	 * @return
	 */
	public static Button CreateButton(Composite parent, int style,String key){

		Button button = new Button(parent,style);
		securityCheck(button,key);
		return button;
	}

	/**
	 * 创建Text安全控件
	 * @param parent
	 * @param style
	 * @param key
	 * @return
	 */
	public static Text CreateText(Composite parent, int style,String key){

		Text text = new Text(parent,style);
		securityCheck(text,key);
		return text;
	}

	/**
	 * 创建一个可以动态传递key的combo安全控件
	 * @param parent
	 * @param style
	 * @param key
	 * @return
	 */
	public static Combo CreateCombo(Composite parent, int style,String key){

		Combo combo = new Combo(parent,style);
		securityCheck(combo,key);
		return combo;
	}
}
