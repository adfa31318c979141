/*
 * Shows the network connection state in the status line as an icon plus a text label, and keeps
 * both in step with the client's connection monitor. fill builds the widgets in the offline look,
 * applies the monitor's current status, then registers this item as a listener. After that,
 * onConnection and onDisconnection drive setConnectionStatus. Pressing the icon asks the monitor
 * to refresh its status. dispose unregisters the listener and frees the two images that fill
 * created.
 */
package com.ibm.gbs.ai.portal.framework.client.core.network;

import com.ibm.gbs.ai.portal.app.client.common.CommonPluginActivator;
import com.ibm.gbs.ai.portal.framework.client.core.event.ConnectionEvent;
import com.ibm.gbs.ai.portal.framework.client.core.event.ConnectionListener;
import com.ibm.gbs.ai.portal.framework.client.core.i18n.Messages;
import com.ibm.gbs.ai.portal.framework.client.core.session.Session;
import com.ibm.gbs.ai.portal.framework.client.core.transport.Client;
import com.ibm.gbs.ai.portal.framework.client.util.Constants;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.jface.action.ContributionItem;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;

/**
 * 网络链接监听器
 * title: 显示网络是否链接,并能响应网络状态的切换
 * description:通过显示刷新界面显示网络的链接状态
 */
public class NetWorkConnectionStatus extends ContributionItem implements ConnectionListener  {
	private static Log log = LogFactory.getLog(NetWorkConnectionStatus.class);
	// 断线重连时显示的图标
	private static String CONNECTION_IMAGE_NAME = "connection.gif";
	private static String DIS_CONNECTION_IMAGE_NAME = "disconnection.gif";
	
	private Label label = null;
	private Label txtLabel = null;
	
	private Image connectionImage = null;
	private Image disconnectionImage = null;
	
	public NetWorkConnectionStatus() {
		super(NetWorkConnectionStatus.class.getName());
	}

	/**
	 * Each call creates a new Image from the plugin's icon path. The caller owns it and must
	 * dispose it, as dispose does for both images.
	 */
	private Image createImage(String imagename){
		return CommonPluginActivator.getImageDescriptor(
				Constants.DEFAULT_ICONS_PATH+imagename).createImage(); 
	}
	 
	public void fill(Composite parent) {
		log.debug("begin fill network connection status line"); 
		
		//定义一个grid内容显示网络状态
		Composite connectionStatusComposite = new Composite(parent, SWT.NULL);
		GridLayout gridLayout = new GridLayout(); 
		gridLayout.numColumns=2; 
		gridLayout.horizontalSpacing=0; 
         
		connectionStatusComposite.setLayout(gridLayout); 
		
		label = new Label(connectionStatusComposite, SWT.NONE);
		// Only mouseDown acts: pressing the icon asks the connection monitor to refresh the
		// connection status. Double-click and mouse-up do nothing.
		label.addMouseListener(new MouseListener(){
			/*
			 * 鼠标双击
			 */
			public void mouseDoubleClick(MouseEvent e) {
				
			}
			/*
			 * 鼠标点击事件: 刷新网络连接状态
			 */
			public void mouseDown(MouseEvent e) {
				 Client.getConnectionMonitor().refreshConnectionStatus();
			}
			/*
			 * 鼠标抬起
			 */
			public void mouseUp(MouseEvent e) {
				
			}
		});
		connectionImage = createImage(CONNECTION_IMAGE_NAME);
		disconnectionImage = createImage(DIS_CONNECTION_IMAGE_NAME);
 
		// Starts in the offline look; the real state is applied a few lines later from the
		// monitor.
		label.setImage(disconnectionImage);
		label.setToolTipText(Messages.getString("network.connection.status.faiture")+"("+Messages.getString("network.connection.status.click")+")");
		 
		txtLabel = new Label(connectionStatusComposite, SWT.NONE);		
		txtLabel.setText(Messages.getString("network.connection.status.offline"));
 
		setVisible(true);
		 
		// Status is applied before listen registers this item, so the initial state comes from
		// polling the monitor rather than from an event.
		setConnectionStatus(Client.getConnectionMonitor().getConnectionStatus());
		
		listen();
	} 
	
	public void setConnectionStatus(boolean isConnection){
		Session session = Session.getInstance();
		// Shown as online only when connected and the session was not an offline login. Example:
		// isConnection true with isOffLineLogin() true takes the else branch and shows offline.
		if(isConnection && ! session.isOffLineLogin()){ 
			if(label!=null && txtLabel!=null){
				final Label l = label;
				final Label tl = txtLabel;
	
				// Changes are queued with asyncExec onto the UI thread, so listener callbacks from
				// other threads can call this. The widgets update later, not before this method
				// returns.
				Display.getDefault().asyncExec(new Runnable() {
					public void run() {
						l.setImage(connectionImage);
						l.setToolTipText(Messages.getString("network.connection.status.success")+"("+Messages.getString("network.connection.status.click")+")");
						tl.setText(Messages.getString("network.connection.status.online"));
					}
				});
			}
		}else{
			// Before fill has run, label is null and nothing is queued.
			if(label!=null){
				final Label l = label;
				final Label tl = txtLabel;
				Display.getDefault().asyncExec(new Runnable() {
					public void run() {
						//如果无网络链接，显示无网络
						l.setImage(disconnectionImage);
						l.setToolTipText(Messages.getString("network.connection.status.faiture")+"("+Messages.getString("network.connection.status.click")+")");
						tl.setText(Messages.getString("network.connection.status.offline"));
					}
				});
			}
		}
	}
	
	public  void listen() {
		Client.getConnectionMonitor().addConnectionListener(this);
	}

	public void unlisten() {
		Client.getConnectionMonitor().removeConnectionListener(this);
	}

	public void onConnection(ConnectionEvent event) {
		setConnectionStatus(true);
	} 

	public void onDisconnection(ConnectionEvent event) {
		setConnectionStatus(false); 
	}

	public void dispose() {
		// Unregistering first means the monitor no longer calls back into this item while it is
		// torn down.
		unlisten(); 
		super.dispose();

		// The images came from createImage and are not freed along with the widgets, so they are
		// disposed here.
		if(connectionImage!=null){connectionImage.dispose();}
		if(disconnectionImage!=null){disconnectionImage.dispose();}
	}
}
