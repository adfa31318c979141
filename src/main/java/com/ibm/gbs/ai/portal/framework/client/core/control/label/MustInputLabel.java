package com.ibm.gbs.ai.portal.framework.client.core.control.label;

import org.eclipse.jface.resource.FontDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;

public class MustInputLabel extends Composite{
	private Label lblAsterisk;
	private Label lblContent;
	
	public MustInputLabel(Composite parent, int style) {
		super(parent, style);
		
		GridLayout gridLayout = new GridLayout();
		gridLayout .numColumns =2;
		gridLayout.horizontalSpacing = 0;
		gridLayout.verticalSpacing = 0;
		// Negative margins pull the two labels toward the edges of the composite.
		gridLayout.marginLeft = -5;
		gridLayout.marginRight = -5;
		gridLayout.marginTop = -2;
		gridLayout.marginBottom = -2;
		this.setLayout(gridLayout);
		
		lblAsterisk = new Label(this, style);
		FontData fontData = new FontData("Tahoma", 10, SWT.BOLD);
		FontDescriptor fd= FontDescriptor.createFrom(fontData);
		// A new font is created each time a label is built and is disposed with the label.
		final Font asteriskFont = fd.createFont(Display.getCurrent());
		lblAsterisk.setFont(asteriskFont);
		lblAsterisk.addDisposeListener(new DisposeListener() {
			public void widgetDisposed(DisposeEvent e) {
				asteriskFont.dispose();
			}
		});
		lblAsterisk.setForeground(Display.getCurrent().getSystemColor(SWT.COLOR_RED));
		GridData lblAsteriskGD = new GridData();
		lblAsteriskGD.horizontalIndent = 0;
		// 32 is no alignment value GridLayout knows (SWT.RIGHT is 131072), so the asterisk is laid
		// out as with SWT.BEGINNING, at the left.
		lblAsteriskGD.horizontalAlignment = 32;
		lblAsterisk.setLayoutData(lblAsteriskGD);
		
		lblContent = new Label(this, style);
		GridData lblContentGD = new GridData();
		lblContentGD.horizontalIndent =0;
		lblContent.setLayoutData(lblContentGD);
	}

	public void setMustInput(final boolean mustInput){
		if(mustInput){
			lblAsterisk.setText("*");
		}else{
			lblAsterisk.setText("");
		}
	}
	
	/**
	 * 设置该标签的文本内容,并且该标签录入为必须录入项
	 * @param text 要显示的内容
	 */
	public void setText(final String text){
		// This overload always marks the field as required.
		lblContent.setText(text);
		setMustInput(true);
	}
	
	/**
	 * 设置该标签的文本内容
	 * @param text 要显示的内容
	 * @param mustInput 是否为必须录入项
	 */
	public void setText(final String text, final boolean mustInput){
		lblContent.setText(text);
		setMustInput(mustInput);
	}
	
	public void disableMustInput (final boolean mustInput) {
		// Only toggles visibility; the asterisk text set by setMustInput is kept.
		lblAsterisk.setVisible(mustInput);
	}
}
