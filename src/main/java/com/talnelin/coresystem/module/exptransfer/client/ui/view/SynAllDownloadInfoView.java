/*
 * Builds an Eclipse view where an operator starts, stops and clears six background download jobs,
 * and where each job's time-stamped log lines appear in their own read-only text tab, with a
 * shared tab for level 5 messages. createPartControl lays out a strip of buttons and an empty
 * TabFolder. addListener then builds one thread manager per job and hooks the folder's selection
 * so that only the selected tab's start, stop and clear buttons are visible and wired. Tabs and
 * their Text widgets are created only when addMessage first routes a message of the matching
 * level, and addMessage moves onto the UI thread before touching any widget. A disabled start
 * button marks a job as running, which the dispose handler reads to stop jobs on close, and the
 * closing flag couples isSaveOnCloseNeeded to the next isDirty call.
 */
package com.talnelin.coresystem.module.exptransfer.client.ui.view;

import com.ibm.gbs.ai.portal.framework.util.DateUtils;
import com.talnelin.coresystem.module.expcommon.client.common.ResourceConstants;
import com.talnelin.coresystem.module.exptransfer.client.thread.BaseSysAllDownloadThreadManager;
import com.talnelin.coresystem.module.exptransfer.client.thread.SynSmallBizDownloadInfoThreadManager;
import com.talnelin.coresystem.module.exptransfer.client.thread.SynSoundFloorDownloadInfoThreadManager;
import com.talnelin.coresystem.module.exptransfer.client.thread.SynSparePartsDownloadInfoThreadManager;
import com.talnelin.coresystem.module.exptransfer.client.thread.SynTakingDownloadInfoThreadManager;
import com.talnelin.coresystem.module.exptransfer.client.thread.SynWantedDownloadInfoThreadManager;
import com.talnelin.coresystem.module.exptransfer.client.thread.SynWaybillDownloadInfoThreadManager;
import com.talnelin.coresystem.module.exptransfer.client.ui.IsynDataBaseView;

import java.util.Date;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.ISaveablePart2;
import org.eclipse.ui.part.ViewPart;

/**
 * View part that owns every widget and the six download managers; it is also the IsynDataBaseView
 * that each manager receives in its constructor.
 */
public class SynAllDownloadInfoView extends ViewPart implements IsynDataBaseView {

	
	/**
	 * Public view id; its value is the fully qualified class name.
	 */
	public static final String ID="com.talnelin.coresystem.module.exptransfer.client.ui.view.SynAllDownloadInfoView";

	/**
	 * Logger named after the runtime class; it records a failed tab creation when the folder is
	 * missing.
	 */
	protected final Log logger = LogFactory.getLog(getClass());

	// 启动按钮
	protected Button btnWayStart;
	/**
	 * Each job has one start, one stop and one clear button; only the three for the selected tab
	 * are made visible, and a disabled start button means that job's sync was started and not yet
	 * stopped.
	 */
	protected Button btnTakStart;
	protected Button btnWantStart;
	protected Button btnSoundsStart;
	protected Button btnSmallbizStart;
	protected Button btnSparePartsStart;
	// 结束按钮
	protected Button btnWayEnd;
	protected Button btnTakEnd;
	protected Button btnWantEnd;
	protected Button btnSoundsEnd;
	protected Button btnSmallbizEnd;
	protected Button btnSparePartsEnd;
	// 清屏按钮
	protected Button btnWayClear;
	protected Button btnTakClear;
	protected Button btnWantClear;
	protected Button btnSoundsClear;
	protected Button btnSmallbizClear;
	protected Button btnSparePartsClear;
	
	// 精简消息区域
	protected TabFolder tabFolder;
	/**
	 * Tab items stay null until the first message of their level arrives; addWarningMessage tests
	 * them for null to decide whether to build the tab.
	 */
	TabItem waybillTabItem;
	TabItem takingTabItem;
	TabItem wantedTabItem;
	TabItem soundsTabItem;
	TabItem smallbizwaybillTabItem;
	TabItem sparepartsTabItem;
	
	/**
	 * Log areas, one per job, are created together with their tab and are null until then, so
	 * addWarningMessage creates the tab before it reads or writes them.
	 */
	Text txtWaying;
	Text txtTaking;
	Text txtWanting;
	Text txtSoundsing;
	Text txtsmallbiz;
	Text txtspareparts;
	
	/**
	 * Tab and text area for level 5 messages, also created on first use by addErrorMessage.
	 */
	TabItem errorTabItem;
	Text txtError;
	
		// 动作
		public void addListener() {
		
		// One manager per job, each handed this view; they are final so the anonymous listeners
		// below can capture them, and they live as long as those listeners do.
		final BaseSysAllDownloadThreadManager baseSynWaybillThreadManager = new SynWaybillDownloadInfoThreadManager(this);	
		final BaseSysAllDownloadThreadManager baseSynTakingThreadManager = new SynTakingDownloadInfoThreadManager(this);	
		final BaseSysAllDownloadThreadManager baseSynWantedThreadManager = new SynWantedDownloadInfoThreadManager(this);	
		final BaseSysAllDownloadThreadManager baseSynSoundsThreadManager = new SynSoundFloorDownloadInfoThreadManager(this);	
		final BaseSysAllDownloadThreadManager baseSynSmallBizThreadManager = new SynSmallBizDownloadInfoThreadManager(this);     
		final BaseSysAllDownloadThreadManager baseSynSparePartsManager = new SynSparePartsDownloadInfoThreadManager(this);	
		// Selecting a tab swaps which set of three buttons is visible and adds that set's click
		// handlers.
		this.getTabFolder().addSelectionListener(new SelectionListener(){
			
			public void widgetDefaultSelected(SelectionEvent arg0) {
			}
			
			public void widgetSelected(SelectionEvent arg0) {

				// The index is the tab's position in the folder, and tabs are appended in the
				// order their first message arrives; with no tabs the index is -1, so no branch
				// runs.
				if(SynAllDownloadInfoView.this.tabFolder.getSelectionIndex()==0){
					// 显示哪些按钮
					btnWayStart.setVisible(true);
					btnTakStart.setVisible(false);
					btnWantStart.setVisible(false);
					btnSoundsStart.setVisible(false);
					btnSmallbizStart.setVisible(false);
					btnSparePartsStart.setVisible(false);
					btnWayEnd.setVisible(true);
					btnTakEnd.setVisible(false);
					btnWantEnd.setVisible(false);
					btnSoundsEnd.setVisible(false);
					btnSmallbizEnd.setVisible(false);
					btnSparePartsEnd.setVisible(false);
					btnWayClear.setVisible(true);
					btnTakClear.setVisible(false);
					btnWantClear.setVisible(false);
					btnSoundsClear.setVisible(false);
					btnSmallbizClear.setVisible(false);
					btnSparePartsClear.setVisible(false);
					
					// 点击事件--启动
					btnWayStart.addListener(SWT.Selection, new Listener() {
						public void handleEvent(Event event) {
							// Disabling start blocks a second startSyn while this job runs and
							// marks the job as running for stopIfRunning.
							btnWayStart.setEnabled(false);

							baseSynWaybillThreadManager.startSyn();
						}
					});
					// 点击事件--结束
					btnWayEnd.addListener(SWT.Selection,
							new Listener() {
								public void handleEvent(Event event) {
									// Re-enabling start clears the running mark that stopIfRunning
									// checks, then stopSyn is asked to halt the job.
									btnWayStart.setEnabled(true);

									baseSynWaybillThreadManager.stopSyn();

								}
							});
					// 点击事件--清屏
					btnWayClear.addListener(SWT.Selection,
							new Listener() {
								public void handleEvent(Event event) {
									// Called from this UI-thread handler, the syncExec inside
									// clearWayMessage runs the clear at once.
									clearWayMessage();
								}
							});
				}else if(SynAllDownloadInfoView.this.tabFolder.getSelectionIndex()==1){
					// 显示哪些按钮
					btnWayStart.setVisible(false);
					// Index 1 uses the same swap and wiring as index 0, here for the Tak buttons,
					// the taking manager and txtTaking.
					btnTakStart.setVisible(true);
					btnWantStart.setVisible(false);
					btnSoundsStart.setVisible(false);
					btnSmallbizStart.setVisible(false);
					btnSparePartsStart.setVisible(false);
					btnWayEnd.setVisible(false);
					btnTakEnd.setVisible(true);
					btnWantEnd.setVisible(false);
					btnSoundsEnd.setVisible(false);
					btnSmallbizEnd.setVisible(false);
					btnSparePartsEnd.setVisible(false);
					btnWayClear.setVisible(false);
					btnTakClear.setVisible(true);
					btnWantClear.setVisible(false);
					btnSoundsClear.setVisible(false);
					btnSmallbizClear.setVisible(false);
					btnSparePartsClear.setVisible(false);
					
					// 点击事件--启动
					btnTakStart.addListener(SWT.Selection, new Listener() {
						public void handleEvent(Event event) {
							btnTakStart.setEnabled(false);

							baseSynTakingThreadManager.startSyn();
						}
					});
					// 点击事件--结束
					btnTakEnd.addListener(SWT.Selection,
							new Listener() {
								public void handleEvent(Event event) {
									btnTakStart.setEnabled(true);

									baseSynTakingThreadManager.stopSyn();

								}
							});
					// 点击事件--清屏
					btnTakClear.addListener(SWT.Selection,
							new Listener() {
								public void handleEvent(Event event) {
									clearTakMessage();
								}
							});
				}else if(SynAllDownloadInfoView.this.tabFolder.getSelectionIndex()==2){
					// 显示哪些按钮
					btnWayStart.setVisible(false);
					// Index 2: the Want buttons, the wanted manager and txtWanting.
					btnTakStart.setVisible(false);
					btnWantStart.setVisible(true);
					btnSoundsStart.setVisible(false);
					btnSmallbizStart.setVisible(false);
					btnSparePartsStart.setVisible(false);
					btnWayEnd.setVisible(false);
					btnTakEnd.setVisible(false);
					btnWantEnd.setVisible(true);
					btnSoundsEnd.setVisible(false);
					btnSmallbizEnd.setVisible(false);
					btnSparePartsEnd.setVisible(false);
					btnWayClear.setVisible(false);
					btnTakClear.setVisible(false);
					btnWantClear.setVisible(true);
					btnSoundsClear.setVisible(false);
					btnSmallbizClear.setVisible(false);
					btnSparePartsClear.setVisible(false);
					
					// 点击事件--启动
					btnWantStart.addListener(SWT.Selection, new Listener() {
						public void handleEvent(Event event) {
							btnWantStart.setEnabled(false);

							baseSynWantedThreadManager.startSyn();
						}
					});
					// 点击事件--结束
					btnWantEnd.addListener(SWT.Selection,
							new Listener() {
								public void handleEvent(Event event) {
									btnWantStart.setEnabled(true);

									baseSynWantedThreadManager.stopSyn();

								}
							});
					// 点击事件--清屏
					btnWantClear.addListener(SWT.Selection,
							new Listener() {
								public void handleEvent(Event event) {
									clearWantMessage();
								}
							});
				}else if(SynAllDownloadInfoView.this.tabFolder.getSelectionIndex()==3){
					// 显示哪些按钮
					btnWayStart.setVisible(false);
					// Index 3: the Sounds buttons, the sound-floor manager and txtSoundsing.
					btnTakStart.setVisible(false);
					btnWantStart.setVisible(false);
					btnSoundsStart.setVisible(true);
					btnSmallbizStart.setVisible(false);
					btnSparePartsStart.setVisible(false);
					btnWayEnd.setVisible(false);
					btnTakEnd.setVisible(false);
					btnWantEnd.setVisible(false);
					btnSoundsEnd.setVisible(true);
					btnSmallbizEnd.setVisible(false);
					btnSparePartsEnd.setVisible(false);
					btnWayClear.setVisible(false);
					btnTakClear.setVisible(false);
					btnWantClear.setVisible(false);
					btnSoundsClear.setVisible(true);
					btnSmallbizClear.setVisible(false);
					btnSparePartsClear.setVisible(false);
					
					// 点击事件--启动
					btnSoundsStart.addListener(SWT.Selection, new Listener() {
						public void handleEvent(Event event) {
							btnSoundsStart.setEnabled(false);

							baseSynSoundsThreadManager.startSyn();
						}
					});
					// 点击事件--结束
					btnSoundsEnd.addListener(SWT.Selection,
							new Listener() {
								public void handleEvent(Event event) {
									btnSoundsStart.setEnabled(true);

									baseSynSoundsThreadManager.stopSyn();

								}
							});
					// 点击事件--清屏
					btnSoundsClear.addListener(SWT.Selection,
							new Listener() {
								public void handleEvent(Event event) {
									clearSoundsMessage();
								}
							});
				}else if(SynAllDownloadInfoView.this.tabFolder.getSelectionIndex()==4){
					// 显示哪些按钮
					btnWayStart.setVisible(false);
					// Index 4: the Smallbiz buttons, the small-biz manager and txtsmallbiz.
					btnTakStart.setVisible(false);
					btnWantStart.setVisible(false);
					btnSoundsStart.setVisible(false);
					btnSmallbizStart.setVisible(true);
					btnSparePartsStart.setVisible(false);
					btnWayEnd.setVisible(false);
					btnTakEnd.setVisible(false);
					btnWantEnd.setVisible(false);
					btnSoundsEnd.setVisible(false);
					btnSmallbizEnd.setVisible(true);
					btnSparePartsEnd.setVisible(false);
					btnWayClear.setVisible(false);
					btnTakClear.setVisible(false);
					btnWantClear.setVisible(false);
					btnSoundsClear.setVisible(false);
					btnSmallbizClear.setVisible(true);
					btnSparePartsClear.setVisible(false);
					
					// 点击事件--启动
					btnSmallbizStart.addListener(SWT.Selection, new Listener() {
						public void handleEvent(Event event) {
							btnSmallbizStart.setEnabled(false);

							baseSynSmallBizThreadManager.startSyn();
						}
					});
					// 点击事件--结束
					btnSmallbizEnd.addListener(SWT.Selection,
							new Listener() {
								public void handleEvent(Event event) {
									btnSmallbizStart.setEnabled(true);

									baseSynSmallBizThreadManager.stopSyn();

								}
							});
					// 点击事件--清屏
					btnSmallbizClear.addListener(SWT.Selection,
							new Listener() {
								public void handleEvent(Event event) {
									clearSmallbizMessage();
								}
							});
				}else if(SynAllDownloadInfoView.this.tabFolder.getSelectionIndex()==5){
					// 显示哪些按钮
					btnWayStart.setVisible(false);
					// Index 5: the SpareParts buttons, the spare-parts manager and txtspareparts.
					btnTakStart.setVisible(false);
					btnWantStart.setVisible(false);
					btnSoundsStart.setVisible(false);
					btnSmallbizStart.setVisible(false);
					btnSparePartsStart.setVisible(true);
					btnWayEnd.setVisible(false);
					btnTakEnd.setVisible(false);
					btnWantEnd.setVisible(false);
					btnSoundsEnd.setVisible(false);
					btnSmallbizEnd.setVisible(false);
					btnSparePartsEnd.setVisible(true);
					btnWayClear.setVisible(false);
					btnTakClear.setVisible(false);
					btnWantClear.setVisible(false);
					btnSoundsClear.setVisible(false);
					btnSmallbizClear.setVisible(false);
					btnSparePartsClear.setVisible(true);
					
					// 点击事件--启动
					btnSparePartsStart.addListener(SWT.Selection, new Listener() {
						public void handleEvent(Event event) {
							btnSparePartsStart.setEnabled(false);

							baseSynSparePartsManager.startSyn();
						}
					});	
					// 点击事件--结束
					btnSparePartsEnd.addListener(SWT.Selection,
							new Listener() {
								public void handleEvent(Event event) {
									btnSparePartsStart.setEnabled(true);

									baseSynSparePartsManager.stopSyn();

								}
							});
					// 点击事件--清屏
					btnSparePartsClear.addListener(SWT.Selection,
							new Listener() {
								public void handleEvent(Event event) {
									clearSpareparts();
								}
							});
				}
			}
			
		});
		
	}

	/**
	 * Builds the view in a fixed order: base area, button strip, tab folder, then listeners.
	 * addListener must come after createButtonArea and createlistViewArea because it dereferences
	 * the buttons and the folder.
	 */
	public void createPartControl(Composite parent) {
		GridLayout mainarea = new GridLayout();
		mainarea.numColumns = 1;
		Composite baseArea = new Composite(parent, SWT.BORDER);
		baseArea.setLayout(mainarea);
		// Closing the view stops the downloads it started, while its buttons still stand.
		baseArea.addListener(SWT.Dispose, new Listener() {
			public void handleEvent(Event event) {
				stopIfRunning(btnWayStart, btnWayEnd);
				stopIfRunning(btnTakStart, btnTakEnd);
				stopIfRunning(btnWantStart, btnWantEnd);
				stopIfRunning(btnSoundsStart, btnSoundsEnd);
				stopIfRunning(btnSmallbizStart, btnSmallbizEnd);
				stopIfRunning(btnSparePartsStart, btnSparePartsEnd);
			}
		});
		
		// The top strip spans the full width and holds the three button composites.
		Composite topArea = new Composite(baseArea, SWT.BORDER);
		GridData topGridData = new GridData(GridData.FILL_HORIZONTAL);
		topArea.setLayoutData(topGridData);
		createButtonArea(topArea);
		
		// createlistViewArea also resets baseArea's layout and gives it FILL_BOTH data, so the tab
		// folder takes the remaining height below the strip.
		createlistViewArea(baseArea);
		
		// The synthetic Selection that follows runs widgetSelected once; while the folder has no
		// tabs the index is -1, so all eighteen buttons keep their default visibility until a tab
		// is selected.
		addListener();
		
		// 默认触发当前tab的事件监听
		tabFolder.notifyListeners (SWT.Selection, null);
	}
	
	/**
	 * Fills the strip with three child composites and puts the buttons of one kind for all six
	 * jobs into the same composite.
	 */
	private void createButtonArea(Composite parent) {
		int h = ResourceConstants.buttonHeight;
		// Button size comes from the shared ResourceConstants, so every button here has the same
		// width and height.
		int w = ResourceConstants.buttonWidth;

		RowLayout rl_buttonArea = new RowLayout();
		// With pack off, RowLayout gives the three composites the same size, the largest preferred
		// width and height among them.
		rl_buttonArea.pack = false;
		rl_buttonArea.fill = false;
		rl_buttonArea.wrap = false;
		rl_buttonArea.type = SWT.HORIZONTAL;
		rl_buttonArea.marginLeft = 20;
		rl_buttonArea.marginTop = 5;
		rl_buttonArea.marginRight = 20;
		rl_buttonArea.marginBottom = 5;
		rl_buttonArea.spacing = 10;
		parent.setLayout(rl_buttonArea);

		// compWay holds every start button, compTak every stop button and compWant every clear
		// button, whatever their names suggest.
		Composite compWay = new Composite(parent, SWT.NONE);
		Composite compTak = new Composite(parent, SWT.NONE);
		Composite compWant = new Composite(parent, SWT.NONE);
		
		// 启动按钮区域
		btnWayStart = new Button(compWay, SWT.NONE);
		btnWayStart.setText("启动");
		btnWayStart.setImage(ResourceConstants.getNextButtonIconImage());
		// These composites have no layout, so setBounds puts every button at the same origin with
		// the same size; the six overlap, and visibility alone decides which one shows.
		btnWayStart.setBounds(0, 0, w, h);
		
		btnTakStart = new Button(compWay, SWT.NONE);
		btnTakStart.setText("启动");
		btnTakStart.setImage(ResourceConstants.getNextButtonIconImage());
		btnTakStart.setBounds(0, 0, w, h);
		
		btnWantStart = new Button(compWay, SWT.NONE);
		btnWantStart.setText("启动");
		btnWantStart.setImage(ResourceConstants.getNextButtonIconImage());
		btnWantStart.setBounds(0, 0, w, h);
		
		btnSoundsStart = new Button(compWay, SWT.NONE);
		btnSoundsStart.setText("启动");
		btnSoundsStart.setImage(ResourceConstants.getNextButtonIconImage());
		btnSoundsStart.setBounds(0, 0, w, h);
		
		btnSmallbizStart = new Button(compWay, SWT.NONE);
		btnSmallbizStart.setText("启动");
		btnSmallbizStart.setImage(ResourceConstants.getNextButtonIconImage());
		btnSmallbizStart.setBounds(0, 0, w, h);
		
		btnSparePartsStart = new Button(compWay, SWT.NONE);
		btnSparePartsStart.setText("启动");
		btnSparePartsStart.setImage(ResourceConstants.getNextButtonIconImage());
		btnSparePartsStart.setBounds(0, 0, w, h);

		// 结束按钮区域
		btnWayEnd = new Button(compTak, SWT.NONE);
		btnWayEnd.setText("停止");
		btnWayEnd.setImage(ResourceConstants.getStopButtonIconImage());
		btnWayEnd.setBounds(0, 0, w, h);
		
		btnTakEnd = new Button(compTak, SWT.NONE);
		btnTakEnd.setText("停止");
		btnTakEnd.setImage(ResourceConstants.getStopButtonIconImage());
		btnTakEnd.setBounds(0, 0, w, h);
		
		btnWantEnd = new Button(compTak, SWT.NONE);
		btnWantEnd.setText("停止");
		btnWantEnd.setImage(ResourceConstants.getStopButtonIconImage());
		btnWantEnd.setBounds(0, 0, w, h);
		
		btnSoundsEnd = new Button(compTak, SWT.NONE);
		btnSoundsEnd.setText("停止");
		btnSoundsEnd.setImage(ResourceConstants.getStopButtonIconImage());
		btnSoundsEnd.setBounds(0, 0, w, h);
		
		btnSmallbizEnd = new Button(compTak, SWT.NONE);
		btnSmallbizEnd.setText("停止");
		btnSmallbizEnd.setImage(ResourceConstants.getStopButtonIconImage());
		btnSmallbizEnd.setBounds(0, 0, w, h);
		
		btnSparePartsEnd = new Button(compTak, SWT.NONE);
		btnSparePartsEnd.setText("停止");
		btnSparePartsEnd.setImage(ResourceConstants.getStopButtonIconImage());
		btnSparePartsEnd.setBounds(0, 0, w, h);

		// 清屏按钮区域
		 btnWayClear = new Button(compWant, SWT.NONE);
		 btnWayClear.setText("清屏");
		 btnWayClear.setImage(ResourceConstants.getClearButtonIconImage());
		 btnWayClear.setBounds(0, 0, w, h);
		 
		 btnTakClear = new Button(compWant, SWT.NONE);
		 btnTakClear.setText("清屏");
		 btnTakClear.setImage(ResourceConstants.getClearButtonIconImage());
		 btnTakClear.setBounds(0, 0, w, h);
		 
		 btnWantClear = new Button(compWant, SWT.NONE);
		 btnWantClear.setText("清屏");
		 btnWantClear.setImage(ResourceConstants.getClearButtonIconImage());
		 btnWantClear.setBounds(0, 0, w, h);
		 
		 btnSoundsClear = new Button(compWant, SWT.NONE);
		 btnSoundsClear.setText("清屏");
		 btnSoundsClear.setImage(ResourceConstants.getClearButtonIconImage());
		 btnSoundsClear.setBounds(0, 0, w, h);
		 
		 btnSmallbizClear = new Button(compWant, SWT.NONE);
		 btnSmallbizClear.setText("清屏");
		 btnSmallbizClear.setImage(ResourceConstants.getClearButtonIconImage());
		 btnSmallbizClear.setBounds(0, 0, w, h);
		 
		 btnSparePartsClear = new Button(compWant, SWT.NONE);
		 btnSparePartsClear.setText("清屏");
		 btnSparePartsClear.setImage(ResourceConstants.getClearButtonIconImage());
		 btnSparePartsClear.setBounds(0, 0, w, h);
	}
	
	/**
	 * addListener reaches the folder through this getter, so it returns null before
	 * createlistViewArea has run.
	 */
	public TabFolder getTabFolder() {
		return tabFolder;
	}

	/**
	 * Fires the stop button's Selection listeners only when the start button is disabled, meaning
	 * the job was started and not stopped. The stop handler then re-enables start and calls
	 * stopSyn. Example: after a click on the waybill start button, btnWayStart is disabled, so
	 * disposing the view runs btnWayEnd's handler once.
	 */
	private void stopIfRunning(Button start, Button end) {
		if(!start.getEnabled()){
			end.notifyListeners(SWT.Selection, new Event());
		}
	}

	/**
	 * These getters and setters expose the text areas; the clear methods read through the getters,
	 * so a Text swapped in through a setter is the one that gets cleared.
	 */
	public Text getTxtWaying() {
		return txtWaying;
	}

	public void setTxtWaying(Text txtWaying) {
		this.txtWaying = txtWaying;
	}
	
	public Text getTxtTaking() {
		return txtTaking;
	}

	public void setTxtTaking(Text txtTaking) {
		this.txtTaking = txtTaking;
	}

	public Text getTxtWanting() {
		return txtWanting;
	}

	public void setTxtWanting(Text txtWanting) {
		this.txtWanting = txtWanting;
	}
	
	public Text getTxtSoundsing() {
		return txtSoundsing;
	}

	public void setTxtSoundsing(Text txtSoundsing) {
		this.txtSoundsing = txtSoundsing;
	}
	
	public Text getTxtsmallbiz() {
		return txtsmallbiz;
	}

	public void setTxtsmallbiz(Text txtsmallbiz) {
		this.txtsmallbiz = txtsmallbiz;
	}
	
	
	public Text getTxtspareparts() {
		return txtspareparts;
	}

	public void setTxtspareparts(Text txtspareparts) {
		this.txtspareparts = txtspareparts;
	}

	/**
	 * Creates only the empty TabFolder, filling the parent both ways; createWarningTab and
	 * createErrorTab add the tabs later. It is protected, so a subclass can override it.
	 */
	protected void createlistViewArea(Composite parent) {
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 1;
		parent.setLayout(gridLayout);

		GridData gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL
				| GridData.FILL_BOTH);
		parent.setLayoutData(gridData);

		tabFolder = new TabFolder(parent, SWT.NONE);
		tabFolder.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL
				| GridData.FILL_BOTH));
	}

	/**
	 * Left empty; the view gives focus to no widget.
	 */
	public void setFocus() {
	}
	
	/**
	 * Callable from worker threads: syncExec blocks the caller until the UI thread has applied the
	 * message. Level 5 goes to the error tab, and 1 to 4, 7 and 8 each pick a job tab. Any other
	 * level reaches addWarningMessage, matches none of its branches and is dropped.
	 */
	public void addMessage(final String message, final int logLevel) {
		Display.getDefault().syncExec(new Runnable() {
			public void run() {
				if(logLevel != 5){
					addWarningMessage(message,logLevel);
				}else{
					addErrorMessage(message);
				}
			}
		});
	}
	
	/**
	 * Empties the waybill text on the UI thread; the five clear methods below do the same for
	 * their own areas.
	 */
	public void clearWayMessage() {
		Display.getDefault().syncExec(new Runnable() {
			public void run() {
				getTxtWaying().setText("");
			}
		});
	}
	
	public void clearTakMessage() {
		Display.getDefault().syncExec(new Runnable() {
			public void run() {
				getTxtTaking().setText("");
			}
		});
	}
	
	public void clearWantMessage() {
		Display.getDefault().syncExec(new Runnable() {
			public void run() {
				getTxtWanting().setText("");
			}
		});
	}
	
	public void clearSoundsMessage() {
		Display.getDefault().syncExec(new Runnable() {
			public void run() {
				getTxtSoundsing().setText("");
			}
		});
	}
	
	public void clearSmallbizMessage() {
		Display.getDefault().syncExec(new Runnable() {
			public void run() {
				getTxtsmallbiz().setText("");
			}
		});
	}
	
	public void clearSpareparts() {
		Display.getDefault().syncExec(new Runnable() {
		public void run() {
			getTxtspareparts().setText("");
			}
		});
	}

	/**
	 * Runs on the UI thread, as addMessage ensures. If the level's tab item is still null it
	 * builds the tab and Text first, then prepends the stamped message so the newest line is on
	 * top. Levels map as 1 txtWaying, 2 txtTaking, 3 txtWanting, 4 txtSoundsing, 7 txtsmallbiz and
	 * 8 txtspareparts.
	 */
	public void addWarningMessage(String message, int logLevel) {
		if(this.waybillTabItem == null && logLevel == 1){
			createWarningTab(logLevel);
		}else if(this.takingTabItem == null && logLevel == 2){
			createWarningTab(logLevel);
		}else if(this.wantedTabItem == null && logLevel == 3){
			createWarningTab(logLevel);
		}else if(this.soundsTabItem == null && logLevel == 4){
			createWarningTab(logLevel);
		}else if(this.smallbizwaybillTabItem == null && logLevel == 7){
			createWarningTab(logLevel);
		}else if(this.sparepartsTabItem == null && logLevel == 8){
			createWarningTab(logLevel);
		}
		
		// 如果字符串超出最大长度，则清掉字符串重新开始
		if(logLevel == 1){
			// Once the text is over 3000 characters it is reset and m becomes empty, so the new
			// line is written with no separator and the final setText replaces the whole area.
			// Example: a 3001-character buffer ends up holding only the one new stamped message.
			String m = txtWaying.getText();
			if(3000 < m.length()){
				txtWaying.setText(formatMessage("清理屏幕缓冲区..."));
				m = "";
			}
			if(StringUtils.isNotEmpty(m)){
				// Newest first: the new line goes before the old text, joined by the platform line
				// separator.
				m = formatMessage(message) + System.getProperty("line.separator") + m;
			}else{
				// With an empty area no separator is added, so the text never starts with a blank
				// line.
				m = formatMessage(message) + m;
			}
			txtWaying.setText(m);
		}else if(logLevel == 2){
			// The remaining levels repeat the same trim-and-prepend steps, each on its own text
			// area.
			String m = txtTaking.getText();
			if(3000 < m.length()){
				txtTaking.setText(formatMessage("清理屏幕缓冲区..."));
				m = "";
			}
			if(StringUtils.isNotEmpty(m)){
				m = formatMessage(message) + System.getProperty("line.separator") + m;
			}else{
				m = formatMessage(message) + m;
			}
			txtTaking.setText(m);
		}else if(logLevel == 3){
			String m = txtWanting.getText();
			if(3000 < m.length()){
				txtWanting.setText(formatMessage("清理屏幕缓冲区..."));
				m = "";
			}
			if(StringUtils.isNotEmpty(m)){
				m = formatMessage(message) + System.getProperty("line.separator") + m;
			}else{
				m = formatMessage(message) + m;
			}
			txtWanting.setText(m);
		}else if(logLevel == 4){
			String m = txtSoundsing.getText();
			if(3000 < m.length()){
				txtSoundsing.setText(formatMessage("清理屏幕缓冲区..."));
				m = "";
			}
			if(StringUtils.isNotEmpty(m)){
				m = formatMessage(message) + System.getProperty("line.separator") + m;
			}else{
				m = formatMessage(message) + m;
			}
			txtSoundsing.setText(m);
		}else if(logLevel == 7){
			String m = txtsmallbiz.getText();
			if(3000 < m.length()){
				txtsmallbiz.setText(formatMessage("清理屏幕缓冲区..."));
				m = "";
			}
			if(StringUtils.isNotEmpty(m)){
				m = formatMessage(message) + System.getProperty("line.separator") + m;
			}else{
				m = formatMessage(message) + m;
			}
			txtsmallbiz.setText(m);
		}else if(logLevel == 8){
			String m = txtspareparts.getText();
			if(3000 < m.length()){
				txtspareparts.setText(formatMessage("清理屏幕缓冲区..."));
				m = "";
			}
			if(StringUtils.isNotEmpty(m)){
				m = formatMessage(message) + System.getProperty("line.separator") + m;
			}else{
				m = formatMessage(message) + m;
			}
			txtspareparts.setText(m);
		}
		
		
	}

	/**
	 * Works like the warning path but writes to txtError with a 5000-character limit, and creates
	 * the error tab on first use.
	 */
	public void addErrorMessage(String message) {
		if(this.errorTabItem == null){
			createErrorTab();
		}
		// 如果字符串超出最大长度，则清掉字符串重新开始
		String m = txtError.getText();
		// Example: at 5001 characters the buffer resets, while exactly 5000 is kept because the
		// test is strict.
		if(5000 < m.length()){
			txtError.setText(formatMessage("清理屏幕缓冲区..."));
			m = "";
		}
		if(StringUtils.isNotEmpty(m)){
			m = formatMessage(message) + System.getProperty("line.separator") + m;
		}else{
			m = formatMessage(message) + m;
		}
		
		txtError.setText(m);
	}

	/**
	 * Puts the current time, as rendered by DateUtils.convert, in square brackets before the
	 * message, followed by " : ".
	 */
	private String formatMessage(String message) {
		Date currentTime = new Date();
		return "[" + DateUtils.convert(currentTime) + "] : " + message;
	}
	
	/**
	 * Appends one tab for the level, with a Composite as its control, and builds the Text inside
	 * it. A tab appended here takes the next index, which is what the index checks in
	 * widgetSelected see. With no folder it only logs and leaves the item null, so the next
	 * message of that level tries again.
	 */
	private void createWarningTab(int logLevel) {
		if(null != tabFolder){
			if(logLevel == 1){
				waybillTabItem = new TabItem(tabFolder, SWT.NONE);
				waybillTabItem.setText("运单/代收货款下载信息");
				Composite waybillarea = new Composite(tabFolder, SWT.NONE);
				waybillTabItem.setControl(waybillarea);
				createWarningArea(waybillarea, logLevel);
			}else if(logLevel == 2){
				takingTabItem = new TabItem(tabFolder, SWT.NONE);
				takingTabItem.setText("收入下载信息");
				Composite takingarea = new Composite(tabFolder, SWT.NONE);
				takingTabItem.setControl(takingarea);
				createWarningArea(takingarea, logLevel);
			}else if(logLevel == 3){
				wantedTabItem = new TabItem(tabFolder, SWT.NONE);
				wantedTabItem.setText("通缉件/限时达件下载信息");
				Composite wantedarea = new Composite(tabFolder, SWT.NONE);
				wantedTabItem.setControl(wantedarea);
				createWarningArea(wantedarea, logLevel);
			}else if(logLevel == 4){
				soundsTabItem = new TabItem(tabFolder, SWT.NONE);
				soundsTabItem.setText("粗分声音数据下载信息");
				Composite soundsarea = new Composite(tabFolder, SWT.NONE);
				soundsTabItem.setControl(soundsarea);
				createWarningArea(soundsarea, logLevel);
			}else if(logLevel == 7){
				 smallbizwaybillTabItem = new TabItem(tabFolder, SWT.NONE);
				 smallbizwaybillTabItem.setText("支付宝运单下载信息");
				Composite smallBizarea=new Composite(tabFolder, SWT.NONE);
				 smallbizwaybillTabItem.setControl(smallBizarea);
				 createWarningArea(smallBizarea, logLevel);
			}else if(logLevel == 8){
				 sparepartsTabItem = new TabItem(tabFolder, SWT.NONE);
				 sparepartsTabItem.setText("散件实名下载信息");
				Composite sparepartsarea=new Composite(tabFolder, SWT.NONE);
				 sparepartsTabItem.setControl(sparepartsarea);
				 createWarningArea(sparepartsarea, logLevel);
			}
		}else{
			logger.error("创建警告信息Tab区域失败，Folder为空");
		}
	}
	
	/**
	 * Appends the tab that holds txtError, handling a null folder the same way createWarningTab
	 * does.
	 */
	private void createErrorTab() {
		if(null != tabFolder){
			errorTabItem = new TabItem(tabFolder, SWT.NONE);
			errorTabItem.setText("其他信息");
			Composite warningarea = new Composite(tabFolder, SWT.NONE);
			errorTabItem.setControl(warningarea);
			creatErrorArea(warningarea);
		}else{
			logger.error("创建警告信息Tab区域失败，Folder为空");
		}
	}

	/**
	 * Gives the tab composite a one-column grid. For the level, it creates a read-only, wrapping,
	 * vertically scrolling Text that fills the area, with the info background colour, and assigns
	 * it to the field addWarningMessage writes to.
	 */
	private void createWarningArea(Composite parent, int logLevel) {
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 1;
		parent.setLayout(gridLayout);

		GridData gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL
				| GridData.FILL_BOTH);
		parent.setLayoutData(gridData);

		if(logLevel == 1){
			txtWaying = new Text(parent, SWT.MULTI | SWT.BORDER | SWT.WRAP
					| SWT.V_SCROLL);
			GridData txtWarningGD = new GridData(GridData.HORIZONTAL_ALIGN_FILL
							| GridData.FILL_BOTH);
			txtWaying.setLayoutData(txtWarningGD);
			txtWaying.setEditable(false);
			txtWaying.setBackground(ResourceConstants
					.getColor(SWT.COLOR_INFO_BACKGROUND));
		}else if(logLevel == 2){
			txtTaking = new Text(parent, SWT.MULTI | SWT.BORDER | SWT.WRAP
					| SWT.V_SCROLL);
			GridData txtWarningGD = new GridData(GridData.HORIZONTAL_ALIGN_FILL
							| GridData.FILL_BOTH);
			txtTaking.setLayoutData(txtWarningGD);
			txtTaking.setEditable(false);
			txtTaking.setBackground(ResourceConstants
					.getColor(SWT.COLOR_INFO_BACKGROUND));
		}else if(logLevel == 3){
			txtWanting = new Text(parent, SWT.MULTI | SWT.BORDER | SWT.WRAP
					| SWT.V_SCROLL);
			GridData txtWarningGD = new GridData(GridData.HORIZONTAL_ALIGN_FILL
							| GridData.FILL_BOTH);
			txtWanting.setLayoutData(txtWarningGD);
			txtWanting.setEditable(false);
			txtWanting.setBackground(ResourceConstants
					.getColor(SWT.COLOR_INFO_BACKGROUND));
		}else if(logLevel == 4){
			txtSoundsing = new Text(parent, SWT.MULTI | SWT.BORDER | SWT.WRAP
					| SWT.V_SCROLL);
			GridData txtWarningGD = new GridData(GridData.HORIZONTAL_ALIGN_FILL
							| GridData.FILL_BOTH);
			txtSoundsing.setLayoutData(txtWarningGD);
			txtSoundsing.setEditable(false);
			txtSoundsing.setBackground(ResourceConstants
					.getColor(SWT.COLOR_INFO_BACKGROUND));
		}else if(logLevel == 7){
			txtsmallbiz = new Text(parent, SWT.MULTI | SWT.BORDER | SWT.WRAP
					| SWT.V_SCROLL);
			GridData txtWarningGD = new GridData(GridData.HORIZONTAL_ALIGN_FILL
							| GridData.FILL_BOTH);
			txtsmallbiz.setLayoutData(txtWarningGD);
			txtsmallbiz.setEditable(false);
			txtsmallbiz.setBackground(ResourceConstants
					.getColor(SWT.COLOR_INFO_BACKGROUND));
		}else if(logLevel == 8){
			txtspareparts = new Text(parent, SWT.MULTI | SWT.BORDER | SWT.WRAP
					| SWT.V_SCROLL);
			GridData txtWarningGD = new GridData(GridData.HORIZONTAL_ALIGN_FILL
							| GridData.FILL_BOTH);
			txtspareparts.setLayoutData(txtWarningGD);
			txtspareparts.setEditable(false);
			txtspareparts.setBackground(ResourceConstants
					.getColor(SWT.COLOR_INFO_BACKGROUND));
		}
	}

	/**
	 * Same layout as createWarningArea, but it assigns txtError.
	 */
	private void creatErrorArea(Composite parent) {
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 1;
		parent.setLayout(gridLayout);

		GridData gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL
				| GridData.FILL_BOTH);
		parent.setLayoutData(gridData);

		txtError = new Text(parent, SWT.MULTI | SWT.BORDER | SWT.WRAP
				| SWT.V_SCROLL);
		GridData txtWarningGD = new GridData(GridData.HORIZONTAL_ALIGN_FILL
						| GridData.FILL_BOTH);
		txtError.setLayoutData(txtWarningGD);
		txtError.setEditable(false);
		txtError.setBackground(ResourceConstants
				.getColor(SWT.COLOR_INFO_BACKGROUND));
	}

	/**
	 * Set by isSaveOnCloseNeeded and consumed by the next isDirty call.
	 */
	private boolean closing = false;

	/**
	 * Asks the user to confirm the close. Under the ISaveablePart2 contract, YES lets the close go
	 * ahead and CANCEL keeps the view open. The dialog warns that closing stops the downloads,
	 * which the dispose handler in createPartControl carries out.
	 */
	public int promptToSaveOnClose() {
		System.out.println("promptToSaveOnClose.............及时数据下载关闭");
		int rtnCode = ISaveablePart2.YES;
		boolean isClose = MessageDialog
				.openConfirm(
						null,
						"确认",
						"如果关闭此页面，将停止下载及时数据");
		if (isClose) {
			rtnCode = ISaveablePart2.YES;
		} else {
			rtnCode = ISaveablePart2.CANCEL;
		}
		return rtnCode;
	}

	/**
	 * Only prints to standard output; the view holds nothing to save.
	 */
	public void doSave(IProgressMonitor monitor) {
		System.out.println("pda doSave.....................");
	}

	public void doSaveAs() {
		System.out.println("pda doSaveAs.....................");
	}

	/**
	 * Reports dirty only once after isSaveOnCloseNeeded, because the flag is read and then reset.
	 * Example: the call sequence isSaveOnCloseNeeded, isDirty, isDirty gives true, then false.
	 */
	public boolean isDirty() {
		System.out.println("isDirty.....................");
		boolean rtn = false;
		if (closing) {
			rtn = true;
		}
		closing = false;
		return rtn;
	}

	/**
	 * Save As is never offered.
	 */
	public boolean isSaveAsAllowed() {
		System.out.println("pda isSaveAsAllowed.....................");
		return false;
	}

	/**
	 * Always answers that a save is needed on close, and sets closing so the next isDirty reports
	 * true.
	 */
	public boolean isSaveOnCloseNeeded() {
		System.out.println("isSaveOnCloseNeeded.....................");
		closing = true;
		return true;
	}

	/**
	 * For the IsynDataBaseView methods this view supplies no action URL, DAO name, data name, lock
	 * type or table name, and returns null for each.
	 */
	@Override
	public String getActionUrl() {
		return null;
	}

	@Override
	public String getDaoName() {
		return null;
	}

	@Override
	public String getDataName() {
		return null;
	}

	@Override
	public String getLockType() {
		return null;
	}

	@Override
	public String getTableName() {
		return null;
	}

	/**
	 * Does nothing; log text is cleared per job through the clear buttons and the clear methods
	 * instead.
	 */
	@Override
	public void clearMessage() {
	}
}
