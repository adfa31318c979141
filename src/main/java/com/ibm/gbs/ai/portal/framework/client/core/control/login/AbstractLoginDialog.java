/*
 * A login dialog base: a subclass supplies the container composite, and the dialog fills it with
 * user name and password fields, an offline-login checkbox, a message label and an image button.
 * Pressing the button or Enter in the password field runs buttonPressed, which checks the input,
 * calls login() (which hands off to LoginService) and turns each failure into a localized message
 * on the label. On success isOK is set and the dialog closes, and close() copies that flag into
 * the Session. User names used before are read from the system cache, newest first, to prefill the
 * user name field and drive its autocomplete. A server reply saying the client version is too old
 * can lead to an installer being downloaded over HTTP and started.
 */
package com.ibm.gbs.ai.portal.framework.client.core.control.login;

import cn.com.torbevik.coresystem.module.core.frameworkimpl.security.exception.AuthorizeException;
import cn.com.torbevik.coresystem.module.core.frameworkimpl.security.exception.IllPasswordException;
import cn.com.torbevik.coresystem.module.core.frameworkimpl.security.exception.IllegalUserNameException;
import cn.com.torbevik.coresystem.module.core.frameworkimpl.security.exception.InvalidUserException;
import cn.com.torbevik.coresystem.module.core.frameworkimpl.security.exception.NotExistUserException;

import com.db4o.ObjectSet;
import com.db4o.query.Query;
import com.db4o.query.QueryComparator;
import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.app.client.common.exception.GUILoginException;
import com.ibm.gbs.ai.portal.app.client.common.logic.LocalUser;
import com.ibm.gbs.ai.portal.app.client.common.logic.LoginService;
import com.ibm.gbs.ai.portal.framework.client.core.i18n.Messages;
import com.ibm.gbs.ai.portal.framework.client.core.service.ICacheManager;
import com.ibm.gbs.ai.portal.framework.client.core.service.Toolkit;
import com.ibm.gbs.ai.portal.framework.client.core.session.Session;
import com.ibm.gbs.ai.portal.framework.client.util.Constants;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

import org.apache.commons.lang.ArrayUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.fieldassist.AutoCompleteField;
import org.eclipse.jface.fieldassist.TextContentAdapter;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseTrackListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * Subclasses only have to provide _createDialogArea; all login widgets, validation and error
 * mapping are built here.
 */
public abstract class AbstractLoginDialog extends Dialog {
	protected static Log logger = LogFactory.getLog(AbstractLoginDialog.class);
	protected Text txtUsername;
	protected Text txtPassword;
	protected Button bntOK;
	protected Label messageLabel;
	protected String title;
	protected Button btnOffLine;
	
	/**
	 * Swapped on the login button: the hover image when the pointer enters the button, the normal
	 * one when it enters the dialog area.
	 */
	protected Image normalButtonImage;
	protected Image hoverButtonImage;
	/**
	 * Becomes true only after login() succeeds, and close() copies it into the Session; a dialog
	 * closed any other way leaves it false.
	 */
	private boolean isOK;
	
	/**
	 * The wait cursor is shown on the dialog area and button while login() runs; the arrow and
	 * hand cursors are put back in its finally block.
	 */
	protected Cursor waitCursor;
	protected Cursor arrowCursor;
	protected Cursor handCursor;

	/**
	 * Loads both button images from the plugin's icon path and creates the cursors up front, so
	 * createDialogArea and login() can use them directly.
	 */
	public AbstractLoginDialog(Shell parentShell, String title) {
		super(parentShell);
		
		ImageDescriptor normalBtnImgDescriptor = AbstractUIPlugin.imageDescriptorFromPlugin("com.ibm.gbs.ai.portal.app.client.common", Constants.DEFAULT_ICONS_PATH + "/login_ok.gif");
		normalButtonImage = normalBtnImgDescriptor.createImage();

		ImageDescriptor hoverBtnImgDescriptor = AbstractUIPlugin.imageDescriptorFromPlugin("com.ibm.gbs.ai.portal.app.client.common", Constants.DEFAULT_ICONS_PATH + "/login_ok_hover.gif");
		hoverButtonImage = hoverBtnImgDescriptor.createImage();
		
		isOK = false;
		
		waitCursor = new Cursor(null, SWT.CURSOR_WAIT);
		arrowCursor = new Cursor(null, SWT.CURSOR_ARROW);
		handCursor = new Cursor(null, SWT.CURSOR_HAND);
		
		this.title = title;
	}
	
	/**
	 * Centres the shell in the display's client area. For example, a 1920x1080 area and a 400x300
	 * shell give the location (760, 390).
	 */
	@Override
	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		Display display = Display.getCurrent();
		Rectangle displayBounds = display.getClientArea();
		Rectangle shellBounds = newShell.getBounds();
		int x = ((displayBounds.width - shellBounds.width) / 2);
		int y = ((displayBounds.height - shellBounds.height) / 2);
		newShell.setLocation(x, y);
		newShell.setText(title);
	}
	
	/**
	 * Left empty so the default OK/Cancel bar is not created; submitting goes through the image
	 * button and the Enter key instead.
	 */
	@Override
	protected void createButtonsForButtonBar(Composite parent) {
	
	}
	
	/**
	 * Must return the composite that every login control is placed in. The controls only get a
	 * size here, and nothing here sets their position.
	 */
	protected abstract Composite _createDialogArea(Composite parent);
	
	@Override
	protected Control createDialogArea(Composite parent) {
		Composite dialogArea = _createDialogArea(parent);
		
		// 用户名
		txtUsername = new Text(dialogArea, SWT.NONE);
		txtUsername.setSize(206,22);
		// Enter in the user name field moves focus to the password field instead of submitting.
		// Delete and Backspace force a repaint of the field.
		txtUsername.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				if (e.keyCode == SWT.CR || e.keyCode == SWT.KEYPAD_CR) {
					txtPassword.setFocus();
				} else if (e.keyCode == SWT.DEL || e.keyCode == SWT.BS) {
					txtUsername.redraw();
				}
			}
		});
		// Names come newest first, so the latest user is prefilled and every name is offered as an
		// autocomplete proposal; a null or empty result leaves the field blank with no
		// autocomplete.
		String[] oldLoginUserName = getOldLoginUserName();
		if (oldLoginUserName != null && oldLoginUserName.length > 0) {
			txtUsername.setText(oldLoginUserName[0]);
			new AutoCompleteField(txtUsername, new TextContentAdapter(), oldLoginUserName);
		}

		// 密码
		txtPassword = new Text(dialogArea, SWT.NONE);
		txtPassword.setSize(206,22);
		txtPassword.setEchoChar('*');
		// Enter here submits the dialog the same way as clicking the login button.
		txtPassword.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				if (e.keyCode == SWT.CR || e.keyCode == SWT.KEYPAD_CR) {
					buttonPressed(IDialogConstants.OK_ID);
				} else if (e.keyCode == SWT.DEL || e.keyCode == SWT.BS) {
					txtPassword.redraw();
				}
			}
		});
		
		// 消息
		messageLabel = new Label(dialogArea,SWT.NONE);
		messageLabel.setSize(330, 19);
		messageLabel.setText(title);
		
		// Its selection is passed to LoginService in login() as the offline flag.
		btnOffLine = new Button(dialogArea, SWT.CHECK);
		btnOffLine.setText("离线登陆");
		btnOffLine.setSize(115, 32);
		
		// 登陆按钮
		bntOK = new Button(dialogArea,SWT.FLAT);
		bntOK.setSize(115, 32);
		bntOK.setImage(normalButtonImage);
		bntOK.setCursor(handCursor);
		bntOK.addSelectionListener(new SelectionAdapter() {  
			public void widgetSelected( SelectionEvent e ) {  
				buttonPressed(IDialogConstants.OK_ID);
			}
		});
		
		// Only mouseEnter acts. The normal image comes back when the pointer enters the
		// surrounding dialog area, not on mouseExit.
		bntOK.addMouseTrackListener(new MouseTrackListener() {			
			public void mouseHover(MouseEvent e) {}			
			public void mouseExit(MouseEvent e) {
				
			}			
			public void mouseEnter(MouseEvent e) {
				bntOK.setImage(hoverButtonImage);
			}
		});
		
		dialogArea.addMouseTrackListener(new MouseTrackListener() {			
			public void mouseHover(MouseEvent e) {}			
			public void mouseExit(MouseEvent e) {
				
			}			
			public void mouseEnter(MouseEvent e) {
				bntOK.setImage(normalButtonImage);
			}
		});

		// Puts the cursor where typing is needed: in the password field when a previous user name
		// was prefilled, otherwise in the user name field.
		if(StringUtils.isNotEmpty(txtUsername.getText())) {
			txtPassword.setFocus();
		} else {
			txtUsername.setFocus();
		}

		
		return dialogArea;
	}
	
	/**
	 * The session login flag is written only when the close really happens, using isOK as it
	 * stands at that moment.
	 */
	public boolean close() {
		boolean isClose = super.close();
		if(isClose) {
			Session.getInstance().setLogin(isOK);
		}
		return isClose;
	}

	/**
	 * The while loop normally makes one pass. Each continue sends control to the loop test with
	 * login already false, so the loop ends and focus returns to the user name field. Only a
	 * successful password change sets login back to true and repeats validation and login.
	 */
	protected void buttonPressed(int buttonId) {
		boolean login = true;
		while (login) {
			login = false;
			if (buttonId == IDialogConstants.OK_ID) {
				// Checks run in order on trimmed text. For example, " ab " trims to "ab", whose
				// length is 2, so the minimum-length message is shown and login() is never called.
				if (txtUsername.getText().trim().equals("")) {
					messageLabel.setText(Messages.getString("message.error.name.notnull"));
					continue;
				} else if (txtUsername.getText().trim().length() < 4) {
					messageLabel.setText(Messages.getString("message.error.username.minlength"));
					continue;
				} else if (!ChangePasswordDialog.checkPassword(txtPassword.getText().trim(), "message.password", messageLabel)) {
					continue;
				}

				// A true result marks success and okPressed closes the dialog; false covers the
				// unknown-user, wrong-password and invalid-user cases that login() swallows.
				try {
					if (login()) {
						isOK = true;
						okPressed();
						return;
					} else {
						messageLabel.setText(Messages.getString("message.error.server_login_timeout"));
						continue;
					}
				} catch(IOException e) {
					messageLabel.setText(Messages.getString("message.error.can_not_connect_to_application"));
				} catch (IllegalUserNameException e) {
					messageLabel.setText(Messages.getString("message.error.illegal.username"));
				} catch (AuthorizeException e) {
					// Chosen by substrings in the exception message. The org-code message shows
					// the configured org name, or the org code when the name is blank.
					if(e.getMessage().indexOf("Authorize.illegal.orgcode")!=-1){
						 String p = StringUtils.isNotBlank(CommonConfig.getInstance().getOpOrgName())?
								 CommonConfig.getInstance().getOpOrgName(): CommonConfig.getInstance().getOpOrgCode();
					     messageLabel.setText(Messages.getString("message.error.illegal.orgcode",
													new Object[]{p}));
				     }else if (e.getMessage().indexOf("gui.login.version.invalid")!=-1){
				     	 messageLabel.setText(Messages.getString("message.error.guiversion.invalid"));
				     }else {
				     	messageLabel.setText(Messages.getString("message.error.local.nameorpassword.invalid"));
				     }					
				} catch (GUILoginException e) {
					// GUILoginException messages are matched in this order; a message with no
					// known substring falls back to the generic server error.
					if(e.getMessage().indexOf("remote server/InvalidClassException")!=-1){
						messageLabel.setText(Messages.getString("message.error.client.version.nomatch"));
					}else if (e.getMessage().indexOf("local user/password wrong")!= -1){
						messageLabel.setText(Messages.getString("message.error.local.nameorpassword.invalid"));
					}else if (e.getMessage().indexOf("local datetime wrong")!=-1){
						messageLabel.setText(Messages.getString("message.error.local_login_time_error"));
					}else if (e.getMessage().indexOf("local cache")!=-1){
						messageLabel.setText(Messages.getString("message.error.local_login_error"));
					}else if (e.getMessage().indexOf("server side")!=-1){
						messageLabel.setText(Messages.getString("message.error.server_login_error"));
					}else{
						messageLabel.setText(Messages.getString("message.error.server_login_error"));
					}
				} catch (Exception e) {
					e.printStackTrace();
					if(e.getMessage().indexOf("Authorize.error.password")!=-1){
					     messageLabel.setText(Messages.getString("message.error.nameorpassword.invalid"));
					}else if (e.getMessage().indexOf("Authorize.not.exist.user")!=-1){
						 messageLabel.setText(Messages.getString("message.error.nameorpassword.invalid"));
					}else if (e.getMessage().indexOf("Authorize.invalid.user")!=-1){
						 messageLabel.setText(Messages.getString("message.error.can_not_use_to_application"));
					}else if (e.getMessage().indexOf("authorize.password.change")!=-1){
						messageLabel.setText(Messages.getString("message.error.authorize.password.change"));
						// The change-password dialog is handed the password field. On OK the loop
						// validates and logs in again with whatever that field then holds.
						ChangePasswordDialog cpDialog = new ChangePasswordDialog(new Shell(),"更换密码",txtPassword); 
						int rtn=cpDialog.open();
						if(rtn==Window.OK) {
							logger.debug("password change ok, need relogin!");
							login=true;
						}else{
							logger.debug("password change error!");
						}
					}else if(e.getMessage().indexOf("gui.login.version.invalid")!=-1){
						// Takes the text between the key and the first '*'. For example,
						// "gui.login.version.invalid1.9.2,1.8.9*" yields "1.9.2,1.8.9".
						downloadUpdate(e.getMessage().substring(e.getMessage().indexOf("gui.login.version.invalid")+"gui.login.version.invalid".length(),
								e.getMessage().indexOf("*")));
				     	 messageLabel.setText(Messages.getString("message.error.guiversion.invalid"));
					}else{
					    messageLabel.setText(Messages.getString("message.error.server_login_error"));
					}
				}

			} else if (IDialogConstants.CANCEL_ID == buttonId) {
				cancelPressed();
			}
		}
		txtUsername.setFocus();
		return;
	}
	
	/**
	 * Uses plain String.compareTo, so versions are ordered as text. For example,
	 * {"1.2.1","1.9.2","1.3.4"} gives "1.9.2", and an empty array gives "".
	 */
	private static String maxEleInArray(String[] array) {
		String maxs = "";
		for (String ele : array) {
			if (ele.compareTo(maxs)>0) {
				maxs = ele;
			}
		}
		return maxs;
	}
	
	public static void main(String[] args) {
		String s = "gui.login.version.invalid1.9.2,1.2.1,1.3.4,1.8.9";
		String[] a = s.substring("gui.login.version.invalid".length()).split(",");
		maxEleInArray(a);
	}
	
	/**
	 * The highest version in the comma-separated list picks the installer. The download starts
	 * only if the user answers yes, and the installer is started only after a second confirmation.
	 */
	private void downloadUpdate(String versionRange) {		
		boolean b = MessageDialog.openQuestion(Display.getCurrent().getActiveShell(),
				"更新提示",
				"版本过低,点击'是'下载更新文件");	
		
		String[] versions = versionRange.split(",");
		final String MaxVersion = maxEleInArray(versions);
		
		if (b) {
			ProgressMonitorDialog progressDialog = new ProgressMonitorDialog(Display.getCurrent().getActiveShell());
			IRunnableWithProgress runnable = new IRunnableWithProgress() {
				public void run(IProgressMonitor monitor)throws InvocationTargetException, InterruptedException {
					URL url = null;
					// A relative path, so the file is written to the process working directory and
					// later started from there.
					File file = new File("ytoClientInstaller.exe");
					try {
						String urlString = getUpdateUrl(MaxVersion);
						logger.debug("开始下载更新程序,url地址:" + urlString);
						url = new URL(urlString);						
						URLConnection uc = url.openConnection();						
						// The total byte count from the connection; it is used in the task label
						// and as the divisor for progress.
						int sum = uc.getContentLength();
						monitor.beginTask("下载开始 共" + sum + "byte", 100);							
						InputStream in = uc.getInputStream();
						FileOutputStream out = new FileOutputStream(file);
						byte[] b = new byte[1024];
						int len = 0;
						int add = 0;
						while ((len = in.read(b)) != -1) {
							add += len;
							// The percentage received so far. For example, 512 of 2048 bytes gives
							// 25.
							int haswork = (int) (((1.0 * add)/sum) * 100);							
							monitor.worked(haswork);
							out.write(b, 0, len);
						}
						in.close();
						out.close();
					} catch (MalformedURLException e) {
						// Failures are wrapped in InvocationTargetException so that
						// progressDialog.run passes them out to the handler below.
						e.printStackTrace();
						monitor.setTaskName("下载发生错误");
						throw new InvocationTargetException(e,"invalid_url");
					} catch (IOException e) {
						e.printStackTrace();
						monitor.setTaskName("下载发生错误");
						throw new InvocationTargetException(e,"下载过程中发生io错误");				
					}
					monitor.done();
				}
			};
			try {
				// fork=true runs the download off the UI thread with no cancel button; run returns
				// only after the runnable finishes or throws.
				progressDialog.run(true, false, runnable);
				boolean runUpdater = MessageDialog.openConfirm(Display.getCurrent().getActiveShell(),
						"下载完成","是否运行更新程序");
				if (runUpdater) {
					Runtime rt = Runtime.getRuntime();
					rt.exec("ytoClientInstaller.exe");
				}				
			} catch (InvocationTargetException e) {
				e.printStackTrace();
				String msg = "与服务器连接失败 请联系IT";
				// A FileNotFoundException from the connection gets the "update file not found"
				// text; any other wrapped failure gets the connection-failure text.
				if (e.getTargetException() instanceof FileNotFoundException) {
					msg = "找不到更新文件,请联系IT";
				}
				MessageDialog.openError(Display.getCurrent().getActiveShell(), "下载失败", msg);
				e.printStackTrace();
			} catch (InterruptedException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}	
		}			
	}
	
	/**
	 * Builds the download address from the system config: version.type "sit" or "uat" (in any
	 * case) becomes the "Sit" or "Uat" suffix, any other value gives no suffix, and the host comes
	 * from system.server.host. For example, "SIT" and version 1.9.2 give a file name ending in
	 * "SitInstaller1.9.2.exe" under /common/controls/.
	 */
	private String getUpdateUrl(String version) {
		String url;		
		String env = Toolkit.getConfigs("__system.config__").getProperty("version.type");
		if (env.toLowerCase().equals("sit")) {
			env = "Sit";
		} else if(env.toLowerCase().equals("uat")) {
			env = "Uat";
		} else {
			env = "";
		}
		url = "http://" + Toolkit.getConfigs("__system.config__").getProperty("system.server.host") + "/common/controls/" +
		 "ytoClient" + env + "Installer" + version + ".exe";		
		return url;
	}

	/**
	 * Calls LoginService with the trimmed credentials and the offline flag. A false result, or an
	 * unknown-user, wrong-password or invalid-user exception, returns false. Every other exception
	 * is rethrown for buttonPressed to map, and the finally block always puts the normal cursors
	 * back.
	 */
	protected boolean login() throws Exception {
		try {
			this.getDialogArea().setCursor(waitCursor);
			bntOK.setCursor(waitCursor);
			LoginService service = new LoginService();
			logger.debug("btnOffLine selection:" + btnOffLine.getSelection());
			boolean noRetryLoginSetup = service.login(txtUsername.getText().trim(), txtPassword.getText().trim(), btnOffLine.getSelection());

			if(!noRetryLoginSetup) {
				return false;
			}

			return true;
		} catch (NotExistUserException e) {
			return false;
		} catch (IllPasswordException e) {
			return false;
		} catch (InvalidUserException e) {
			return false;
		} catch (Exception ex) {
			throw ex;
		} finally {
			this.getDialogArea().setCursor(arrowCursor);
			bntOK.setCursor(handCursor);
		}
	}
	
	/**
	 * Reads every cached LocalUser, sorted by login time with the newest first, and collects their
	 * names. It returns null when there are none or when the query fails, and the cache manager is
	 * released in every case.
	 */
	private String[] getOldLoginUserName() {
		String[] names = null;

		ICacheManager cacheMgr = Toolkit.getCacheManager(Toolkit.CacheType.system);
		
		try {
			Query query = cacheMgr.getQuery();
			query.constrain(LocalUser.class);
			// most recent login first
			query.sortBy(new QueryComparator() {
				// Never returns 0: equal login times compare as 1, so their relative order is left
				// to the sort.
				public int compare(Object o1, Object o2) {
					LocalUser user1 = (LocalUser) o1;
					LocalUser user2 = (LocalUser) o2;
					if (user1.getLoginTime().after(user2.getLoginTime())) {
						return -1;
					} else
						return 1;
				}
			});
			ObjectSet<?> items = query.execute();
			
			if (items == null || items.size() < 1) {
				return null;
			}
			LocalUser localUser = null;
			while (items.hasNext()) {
				localUser = (LocalUser) items.next();
				// ArrayUtils.add starts a new one-element array when names is still null and
				// otherwise appends to a copy.
				names = (String[]) ArrayUtils.add(names, localUser.getUserName());
			}
		} catch(Exception e) {
			return null;
		} finally {		
			cacheMgr.release();
		}
		return names;
	}
}
