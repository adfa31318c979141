/*
 * Shows a small centred dialog where an operator enters a package label number, a lattice and a
 * sorting line, then sends them as a length-prefixed JSON message over TCP. createDialogArea
 * builds the three filtered text fields and calls addListener, which wires the OK button and the
 * Enter key to send. send checks a configuration switch and the input ranges, then calls respcode.
 * respcode builds and serialises the item, connects the shared Netty client if needed, and sends.
 * The dialog closes when the switch is off or respcode returns true; otherwise it stays open with
 * an error.
 */
package com.talnelin.coresystem.module.expcontainer.client.ui.dialog;

import com.google.gson.Gson;
import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.framework.client.core.session.Session;
import com.ibm.gbs.ai.portal.framework.client.netty.nettyClientManage.NettyClientManage;
import com.ibm.gbs.ai.portal.framework.client.netty.tcp.TcpNettyClientObj;
import com.ibm.gbs.ai.portal.framework.client.properties.SortingConfigProperties;
import com.talnelin.coresystem.module.expcommon.client.rutmonitor.domain.PDALocalWaybillTotalPackageItem;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;
import com.talnelin.coresystem.module.expcommon.client.utils.AdapterHelperUtil;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.events.VerifyEvent;
import org.eclipse.swt.events.VerifyListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * 调用总包接口按钮对应的界面
 */
public abstract class AbstractTotalPackageInterfaceDialog extends Dialog {
	/** 日志输出记录 */
	protected final Log logger = LogFactory.getLog(getClass());
	/**
	 * These widgets stay null until createDialogArea runs, so the getters and listeners below
	 * depend on the dialog area having been created.
	 */
	Label lblLattice;
	Text txtLattice;//格口
	Label lblWaybill_NO;
	Text txtWaybill_NO;//包签号
	Label lblLine;
	Text txtLine;//自动化分拣线
	Button btnOk;	
	/**
	 * 消息头长度
	 */
	public static final int MSG_HEADER_LENGTH = 8;
	public AbstractTotalPackageInterfaceDialog(Shell parentShell) {
		super(parentShell);
	}

	/**
	 * Left empty so the standard dialog button bar gets no buttons; the OK button placed in the
	 * dialog area is the only way to send.
	 */
	protected void createButtonsForButtonBar(Composite parent) {

	}

	/**
	 * 设置对话框大小、位置和标题
	 * 
	 */
	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		newShell.setSize(new Point(280, 200));
		Display display = Display.getCurrent();
		// 得到可用显示区域
		Rectangle displayBounds = display.getClientArea();
		// 获取shell的边界
		Rectangle shellBounds = newShell.getBounds();
		// 将shell移动到屏幕可用区域中间
		int x = (displayBounds.width - shellBounds.width) / 2;
		int y = (displayBounds.height - shellBounds.height) / 2;
		// Centres the shell; for example, a 1920x1080 client area and the 280x200 shell give x =
		// 820 and y = 440.
		newShell.setLocation(x, y);
		newShell.setText("输入框");
	}

	public boolean close() {
		logger.debug(getClass() + " close...............");
		return super.close();
	}

	/**
	 * 创建界面布局
	 */
	protected Control createDialogArea(Composite parent) {
		Composite container = (Composite) super.createDialogArea(parent);
		GridLayout helpLayOut = new GridLayout();
		// Two columns put each label beside its field. The button is the seventh widget, so it
		// lands in the first cell of a fourth row.
		helpLayOut.numColumns = 2;
		helpLayOut.verticalSpacing = 10;
		helpLayOut.marginTop = 5;
		helpLayOut.marginLeft = 5;
		container.setLayout(helpLayOut);
		lblWaybill_NO = new Label(container, SWT.NONE);
		lblWaybill_NO.setText("包签号:");
		// 2064 is passed as the raw style bits.
		txtWaybill_NO = new Text(container, 2064);
		GridData txtDbtxtWaybill_NO = new GridData();
		txtDbtxtWaybill_NO.horizontalIndent = 15;
		txtDbtxtWaybill_NO.widthHint = 158;
		txtWaybill_NO.setLayoutData(txtDbtxtWaybill_NO);		
		//包签号：只允许输入字母或数字，不支持中文的输入
        txtWaybill_NO.addVerifyListener(new VerifyListener(){  
			public void verifyText(VerifyEvent e) {
				// Empty text, as from a deletion, is allowed; any inserted text, including a
				// paste, must be wholly letters or digits.
				Pattern pattern = Pattern.compile("^[0-9a-zA-Z]+$");  
				Matcher matcher = pattern.matcher(e.text);  
				if(matcher.matches()){  
				 //匹配  
				 e.doit = true;
				}else if(e.text.length()>0){  
				 //不匹配  
				 e.doit = false;
				}else{
				e.doit = true;
				}
			}
        });
		lblLattice = new Label(container, SWT.NONE);
		lblLattice.setText("格 口:");
		txtLattice = new Text(container,SWT.BORDER);
		// The three text fields share one GridData instance, so they get the same indent and
		// width.
		txtLattice.setLayoutData(txtDbtxtWaybill_NO);
		// Three characters matches the upper bound of 999 that send checks for the lattice.
		txtLattice.setTextLimit(3);
		txtLattice.addVerifyListener(new VerifyListener(){
			@Override
			public void verifyText(VerifyEvent e) {
					// Empty text passes, since indexOf("") is 0; a pasted string passes only if it
					// is a substring of "0123456789", e.g. "345" but not "35".
					boolean b = "0123456789".indexOf(e.text) >= 0;
				    e.doit = b;
			}
		});

		lblLine = new Label(container, SWT.NONE);
		lblLine.setText("自动化分拣线:");
		txtLine = new Text(container,SWT.BORDER);
		txtLine.setLayoutData(txtDbtxtWaybill_NO);
		// The limit allows up to 999, but send rejects any line above 100.
		txtLine.setTextLimit(3);
		txtLine.addVerifyListener(new VerifyListener(){
			@Override
			public void verifyText(VerifyEvent e) {
					boolean b = "0123456789".indexOf(e.text) >= 0;
				    e.doit = b;
			}
		});

		btnOk = new Button(container, SWT.NONE);
		btnOk.setText(" 确 定  ");
		// FILL_HORIZONTAL stretches the cell, and the right alignment then pushes the button to
		// the cell's right edge.
		GridData btnOkGridData = new GridData(GridData.FILL_HORIZONTAL);
		btnOkGridData.horizontalAlignment = SWT.RIGHT;
		btnOk.setLayoutData(btnOkGridData);
		// Must run after all widgets exist, since the listeners are attached to btnOk and the text
		// fields returned by the getters.
		addListener();
		return container;
	}
	protected void addListener() {		
		btnOk.addSelectionListener(new SelectionListener() {
				public void widgetDefaultSelected(SelectionEvent arg0) {
				}
				public void widgetSelected(SelectionEvent arg0) {
					send();
				}
		});
		// Enter moves focus from label number to lattice to line; Enter on the line calls send,
		// the same path as the button.
		getTxtWaybill_NO().addKeyListener(new KeyListener() {
			public void keyPressed(KeyEvent arg0) {
				if (ExpCommonUtils.isEnterKeyCode(arg0.keyCode)) {
					getTxtLattice().setFocus();
				}
			}
			public void keyReleased(KeyEvent arg0) {
			}
		});
		getTxtLattice().addKeyListener(new KeyListener() {
			public void keyPressed(KeyEvent arg0) {
				if (ExpCommonUtils.isEnterKeyCode(arg0.keyCode)) {
					getTxtLine().setFocus();
				}
			}
			public void keyReleased(KeyEvent arg0) {
			}
		});
		getTxtLine().addKeyListener(new KeyListener() {
			public void keyPressed(KeyEvent arg0) {
				if (ExpCommonUtils.isEnterKeyCode(arg0.keyCode)) {
					send();
				}
			}
			public void keyReleased(KeyEvent arg0) {
			}
		});

	}

	/**
	 * 发送总包接口信息
	 */
	private void send() {
		
		String lattice = getTxtLattice().getText();//格口
		String waybill_NO = getTxtWaybill_NO().getText();//包签号
		String line = getTxtLine().getText();//自动化分拣线

		try {
			// Any IOException here is only printed, and sending then goes on as if the switch were
			// open.
			SortingConfigProperties.getInstance();
			//获取总包开关状态
			boolean checkIsOpen = SortingConfigProperties.checkIsOpen("AUTOMATIC_SORTING_TOTLE_PACKAGE");
			if (checkIsOpen == false) {
				MessageDialog.openError(null, "错误", "总包接口开关未开启");
				close();
				return;
			}
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		//判断输入是否正确
		if(StringUtils.isBlank(lattice)||StringUtils.isBlank(waybill_NO)||StringUtils.isBlank(line)||Integer.parseInt(lattice)<=0||Integer.parseInt(lattice)>999||Integer.parseInt(line)<=0||Integer.parseInt(line)>100){
			// Reached when any field is blank, or the lattice is outside 1 to 999, or the line is
			// outside 1 to 100. For example, lattice 000 parses to 0 and fails. isBlank is checked
			// first, so parseInt never sees an empty string. The dialog stays open for correction.
			MessageDialog.openError(null, "错误", "输入错误");
		}
		else{
			// On false the dialog stays open so the operator can retry.
			boolean respcode = respcode(lattice,waybill_NO,line);
			if(respcode){
				close();
			}
			else{
				MessageDialog.openError(null, "错误", "Socket通信失败");
			}	
		}			
	}	
	
	/** 
	 * 
	 *   发送总包接口参数
	 * @return 是否发送成功
	 */ 
	public boolean respcode(String Lattice,String waybill_NO,String line) {
		//获取当前时间
		Date currentTime = new Date();
		// Millisecond precision is kept in the time field sent with the item.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
		String dateString = formatter.format(currentTime);
		
		//总包接口参数赋值
		PDALocalWaybillTotalPackageItem p = new  PDALocalWaybillTotalPackageItem();
    	p.setWaybill_NO(waybill_NO);
		p.setLattice(Lattice);
		// The employee number is taken from the current session's user name, not from the dialog.
		p.setEmployee_NO(Session.getInstance().getClientUser().getUserName());
		p.setLine(line);
		p.setTime(dateString);
		String jsonEbtrs = new Gson().toJson(p, PDALocalWaybillTotalPackageItem.class);

        // The message is prefixed with the payload's byte length padded to an 8-character header,
        // e.g. a 120-byte JSON gets a header for "120".
        String jsonEbtrsLth = AdapterHelperUtil.renewItem(String.valueOf(jsonEbtrs.getBytes().length), MSG_HEADER_LENGTH);
        // Header first, then JSON; the receiver gets one string.
        jsonEbtrs = jsonEbtrsLth + jsonEbtrs;		
			 
		try {
			//开始连接
			if (NettyClientManage.getInstance().getMainPack_NettyClient() == null
					|| !NettyClientManage.getInstance().getMainPack_NettyClient().IsConnected) {
				// A new client is created and stored only when none exists or the stored one is
				// not connected; otherwise the existing connection is reused across sends.
				TcpNettyClientObj item = new TcpNettyClientObj(CommonConfig.getInstance().getAutomateTotalPkgIP(), 
						Integer.parseInt(CommonConfig.getInstance().getAutomatePort()), 2);
				NettyClientManage.getInstance().setMainPack_NettyClient(item);
				NettyClientManage.getInstance().getMainPack_NettyClient().Connect();
				// Waits a fixed second after Connect before SendData; the connection state is not
				// checked again.
				Thread.sleep(1000);
			}
			NettyClientManage.getInstance().getMainPack_NettyClient().SendData(jsonEbtrs);
			// True only means SendData returned without throwing; no reply is read.
			return true;
		} catch (Exception e) {
			// Any failure, from connecting, parsing the port or sending, returns false, and send
			// then shows the socket error.
			logger.debug(e);
			e.printStackTrace();
			return false;
		}
	}
	
	public Text getTxtLattice() {
		return txtLattice;
	}

	/**
	 * Replacing a field through a setter does not move the listeners that addListener already
	 * attached to the earlier widget.
	 */
	public void setTxtLattice(Text txtLattice) {
		this.txtLattice = txtLattice;
	}

	public Text getTxtWaybill_NO() {
		return txtWaybill_NO;
	}

	public void setTxtWaybill_NO(Text txtWaybill_NO) {
		this.txtWaybill_NO = txtWaybill_NO;
	}

	public Text getTxtLine() {
		return txtLine;
	}

	public void setTxtLine(Text txtLine) {
		this.txtLine = txtLine;
	}
}
