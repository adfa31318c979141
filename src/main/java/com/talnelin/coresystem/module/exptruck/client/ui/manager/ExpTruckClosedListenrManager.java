/*
 * Sets up the listeners for the truck closing view. It defines focus order and scan-number rules
 * for its input fields. Line-ID lookups fill the line name and reload the frequency combo. F4 or
 * the line button opens a line help dialog, and a close button hides the view. Line records come
 * from a LineDaoImpl that each manager creates for itself, and frequency options come from the
 * ILineService bean. The frequency combo's key holds the line ID its options were loaded for, so
 * options are reloaded only when the line ID changes.
 */
package com.talnelin.coresystem.module.exptruck.client.ui.manager;

import cn.com.torbevik.coresystem.module.logic.motmonitoring.domain.Line;

import com.ibm.gbs.ai.portal.app.client.common.other.dao.ILineDao;
import com.ibm.gbs.ai.portal.app.client.common.other.dao.impl.LineDaoImpl;
import com.ibm.gbs.ai.portal.app.client.common.other.service.ILineService;
import com.ibm.gbs.ai.portal.framework.client.core.control.text.CheckText;
import com.talnelin.coresystem.module.expcommon.client.base.ui.view.IExpRecordView;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpComboCommonUtils;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpDialogOpenUtils;
import com.talnelin.coresystem.module.exptruck.client.BeanHolder;
import com.talnelin.coresystem.module.exptruck.client.ui.view.ExpTruckClosedView;

import java.util.Date;

import org.apache.commons.lang.StringUtils;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IViewReference;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;

public class ExpTruckClosedListenrManager extends ExpTruckListenrBaseManager {

	/**
	 * 构造函数
	 * <p>
	 * 
	 * @param view
	 */
	public ExpTruckClosedListenrManager(IExpRecordView view) {
		super(view);
	}
	
	/**
	 * Used by all three line-ID listeners to resolve the text typed into the line field.
	 */
	ILineDao lineDao = new LineDaoImpl();

	/**
	 * 初始化监听
	 * <p>
	 */
	@Override
	protected void initListenerManager() {
		initKeyFocus();
	}

	@Override
	protected ExpTruckClosedView getUI() {
		return (ExpTruckClosedView) this.opRecordView;
	}

	/**
	 * 功能：初始化控件焦点顺序及校验规则
	 * <p>
	 */
	private void initKeyFocus() {
		// Rows pair a control with two flags that the base manager reads; as in the arrival
		// screen, only the scan field has false as its second flag.
		Object[][] allControlList = {
				{ getUI().getTextLineID(), true, true },
				{ getUI().getComboContainerFrequency(), true, true },
				{ getUI().getTextCarNumber(), true, true },
				{ getUI().getTxtBackGateSealNo(), true, true },
				{ getUI().getTxtMidGateSealNo(), true, true },
				{ getUI().getTxtVolume(), true, true },
				{ getUI().getTxtTruckLabelNo(), true, true },
				{ getUI().getTextScanDo(), true, false } };
		this.setControlAllList(allControlList);
		// Grid for directional focus moves; the null keeps an empty middle cell between line ID
		// and frequency combo, and shorter rows simply have fewer cells.
		Control[][] directionList = { { getUI().getTextLineID(), null,
				getUI().getComboContainerFrequency() },
				{ getUI().getTxtBackGateSealNo(),
						getUI().getTxtMidGateSealNo(), getUI().getTxtVolume() },
				{ getUI().getTxtTruckLabelNo(), getUI().getTextCarNumber() },
				{ getUI().getTextScanDo() } };
		this.setControlSortDirectionKey(directionList);
		((CheckText) (getUI().getTxtTruckLabelNo()))
				.setScanNumberRule(new Object[] { "CODE0004", "车签号码输入不合法" });
		((CheckText) (getUI().getTxtMidGateSealNo()))
				.setScanNumberRule(new Object[] { "CODE0020", "铅封号(中门)输入不合法" });
		((CheckText) (getUI().getTxtBackGateSealNo()))
				.setScanNumberRule(new Object[] { "CODE0020", "铅封号(后门)输入不合法" });
	}

	/**
	 * 控件的监听事件
	 * <p>
	 */
	@Override
	protected void textListener() {
		super.textListener();
		getUI().getTextLineID().addFocusListener(new FocusListener() {

			@Override
			public void focusLost(FocusEvent evt) {
				Date now = new Date();
				// Resolution on leaving the field: an unknown ID clears only the name, a line with
				// status 4 whose lock time is already past clears both ID and name, and any other
				// line shows its name. Example: status 4 locked until an hour ago blanks both
				// fields, while status 4 locked until tomorrow shows the name.
				Line line = lineDao.find(getUI().getTextLineID().getText());
				if (line == null) {
					getUI().getTextLineName().setText("");
				} else if(line.getLineStatus() == 4&&line.getLockTime().before(now)){
					// SWT sends a modify event for setText, so this also runs the modify listener
					// below with empty text.
					getUI().getTextLineID().setText("");
					getUI().getTextLineName().setText("");
				}else{
					getUI().getTextLineName().setText(line.getLineName());
				}
				
		        // Refills only when the combo's key differs from the current ID, which skips a
		        // service call when the line is unchanged; after the status-4 branch the ID is
		        // empty, so the options are reloaded for an empty ID.
		        if (!StringUtils.equals(getUI().getComboContainerFrequency().getKey(), 
		        		getUI().getTextLineID().getText())) {
		            ExpComboCommonUtils.fillCombo(getUI().getComboContainerFrequency(), 
		            		BeanHolder.getBean(ILineService.class)
		                    .getLineFrequencyOption(getUI().getTextLineID().getText()), true);
		            // Records which line ID the freshly loaded options belong to, for the
		            // comparison on the next event.
		            getUI().getComboContainerFrequency().setKey(getUI().getTextLineID().getText());
		        }
			}

			@Override
			public void focusGained(FocusEvent evt) {

			}
		});
		getUI().getTextLineID().addModifyListener(new ModifyListener() {
			
			@Override
			public void modifyText(ModifyEvent evt) {
				// Repeats the focus-lost resolution on every text change, including setText calls,
				// so each typed character triggers a lookup and a frequency reload whenever the ID
				// no longer matches the combo key.
				Date now = new Date();
				Line line = lineDao.find(getUI().getTextLineID().getText());
				if (line == null) {
					getUI().getTextLineName().setText("");
				} else if(line.getLineStatus() == 4&&line.getLockTime().before(now)){
					// Clearing the ID from inside its own modify listener fires this listener
					// again, this time with empty text.
					getUI().getTextLineID().setText("");
					getUI().getTextLineName().setText("");
				}else{
					getUI().getTextLineName().setText(line.getLineName());
				}
				
		        if (!StringUtils.equals(getUI().getComboContainerFrequency().getKey(), 
		        		getUI().getTextLineID().getText())) {
		            ExpComboCommonUtils.fillCombo(getUI().getComboContainerFrequency(), 
		            		BeanHolder.getBean(ILineService.class)
		                    .getLineFrequencyOption(getUI().getTextLineID().getText()), true);
		            getUI().getComboContainerFrequency().setKey(getUI().getTextLineID().getText());
		        }
			}
		});
		getUI().getTextLineID().addKeyListener(new KeyListener() {
			
			@Override
			public void keyReleased(KeyEvent evt) {
				
			}
			
			@Override
			public void keyPressed(KeyEvent evt) {
				// Enter with a non-empty ID that has no line cancels the key, clears the name and
				// shows an error. Enter with an empty ID or a known line goes on to the status-4
				// check and the frequency reload. Example: typing an unknown ID shows the error,
				// while an empty field reloads the options for an empty ID.
				int keyCode = evt.keyCode;
		        if (ExpCommonUtils.isEnterKeyCode(keyCode)) {
		            String key = getUI().getTextLineID().getText();
		            Date now = new Date();
		            Line line = lineDao.find(key);
		            if (StringUtils.isNotEmpty(key) &&
		                    line == null) {
		                // Marks this Enter as cancelled for any handler that checks doit
		                // afterwards.
		                evt.doit = false;
		                getUI().getTextLineName().setText("");
		                showErrorMessage(3, "线路", "不存在该线路", getUI().getLblErrorMessage());
		            }else{
		            	
		            	// The null check is needed because an empty key reaches this branch even
		            	// when no line was found.
		            	if(line != null && line.getLineStatus() == 4&&line.getLockTime().before(now)){
		    				getUI().getTextLineID().setText("");
		    				getUI().getTextLineName().setText("");
		    			}
		            	
		                if (!StringUtils.equals(getUI().getComboContainerFrequency().getKey(), 
		                		getUI().getTextLineID().getText())) {
		                    ExpComboCommonUtils.fillCombo(getUI().getComboContainerFrequency(), 
		                    		BeanHolder.getBean(ILineService.class)
		                            .getLineFrequencyOption(getUI().getTextLineID().getText()), true);
		                    getUI().getComboContainerFrequency().setKey(getUI().getTextLineID().getText());
		                }
		            }
		        } else if (ExpCommonUtils.isF4KeyCode(keyCode)) {
		            // 弹出线路对话框
		            ExpDialogOpenUtils.popLineHelpSearch(new Shell(), getUI()
		                    .getTextLineID(), getUI().getTextLineName(), getUI()
		                    .getTextScanDo(), null);
		        }
				
			}
		});

	}

	/**
	 * 按钮监听事件
	 * <p>
	 */
	@Override
	protected void buttonListener() {
		super.buttonListener();
		getUI().getBtnLine().addSelectionListener(new SelectionListener() {

		    @Override
		    public void widgetSelected(SelectionEvent evt) {
		        // Once popLineHelpSearch returns, the frequency options are reloaded if the line
		        // ID now differs from the combo's key.
		        ExpDialogOpenUtils.popLineHelpSearch(new Shell(), getUI()
		                .getTextLineID(), getUI().getTextLineName(), getUI()
		                .getTextScanDo(), null);
		        if (!StringUtils.equals(getUI().getComboContainerFrequency().getKey(), 
		        		getUI().getTextLineID().getText())) {
		            ExpComboCommonUtils.fillCombo(getUI().getComboContainerFrequency(), 
		            		BeanHolder.getBean(ILineService.class)
		                    .getLineFrequencyOption(getUI().getTextLineID().getText()), true);
		            getUI().getComboContainerFrequency().setKey(getUI().getTextLineID().getText());
		        }

		    }

		    @Override
		    public void widgetDefaultSelected(SelectionEvent evt) {
		    }


		});
		getUI().getBtnClose().addSelectionListener(new SelectionListener() {

			@Override
			public void widgetDefaultSelected(SelectionEvent evt) {
			}

			@Override
			public void widgetSelected(SelectionEvent evt) {
				// Same close behaviour as the arrival screen: finds this view by an id equal to
				// its class's qualified name and hides it from the active page.
				IWorkbenchPage page = PlatformUI.getWorkbench()
						.getActiveWorkbenchWindow().getActivePage();
				IViewReference f = page
						.findViewReference("com.talnelin.coresystem.module.exptruck.client.ui.view.ExpTruckClosedView");
				PlatformUI.getWorkbench().getActiveWorkbenchWindow()
						.getActivePage().hideView(f);
			}
		});
	}

}
