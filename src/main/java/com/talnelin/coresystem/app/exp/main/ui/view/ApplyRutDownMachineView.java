/*
 * Builds an Eclipse view for entering and listing machine records used for route downloads: a row
 * of action buttons, a nine-column input grid and a tabbed table. createPartControl lays out the
 * three areas from top to bottom. It then gets the controller from BeanHolder, hands it this view,
 * initializes it, and only after that attaches ExpRutMachineListenr, whose handlers need both the
 * widgets and the controller. getItemInfo turns the inputs into a DownMachineItem, and setItemInfo
 * copies a row back into them. Table rows are DownMachineItem objects, rendered by the inner
 * content and label providers.
 */
package com.talnelin.coresystem.app.exp.main.ui.view;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.app.client.common.SigarTool;
import com.ibm.gbs.ai.portal.app.client.common.TerminalTool;
import com.ibm.gbs.ai.portal.framework.client.core.control.label.MustInputLabel;
import com.ibm.gbs.ai.portal.framework.client.core.control.text.NumberText;
import com.ibm.gbs.ai.portal.framework.client.core.session.Session;
import com.talnelin.coresystem.app.exp.main.controller.IExpRutMachineController;
import com.talnelin.coresystem.app.exp.main.ui.listener.ExpRutMachineListenr;
import com.talnelin.coresystem.module.expcommon.client.BeanHolder;
import com.talnelin.coresystem.module.expcommon.client.base.ui.provider.ExpLabelProvider;
import com.talnelin.coresystem.module.expcommon.client.common.ResourceConstants;
import com.talnelin.coresystem.module.expcommon.client.rutmonitor.domain.DownMachineItem;

import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.apache.commons.lang.StringUtils;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.layout.RowData;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.part.ViewPart;

/**
 * <p>Title: 路由下载申请机器</p>
 * <p> 路由下载申请机器 </p>
 */
public class ApplyRutDownMachineView extends ViewPart {

	/**
	 * The close handler in ExpRutMachineListenr uses this ID to find this view's reference in the
	 * active page.
	 */
	public static final String ID = "com.talnelin.coresystem.app.exp.main.ui.view.ApplyRutDownMachineView";
	
	// 保存 按钮
	protected Button btnSave;
	
	// 修改 按钮
	protected Button btnModify;
	
	// 删除 按钮
	protected Button btnDelete;

	// 取消 按钮
	protected Button btnCancel;
	
	// 关闭 按钮
	protected Button btnClose;
	
	/**
	 * Used for the first of two vertical separators in the button row.
	 */
	private Label label;
	/**
	 * Used for the second separator, placed directly after the first.
	 */
	private Label label_1;
	private MustInputLabel lblMacAdress;
	private Label lblDownCount;
	private Label lblThreadCount;
	private Label lblMachine;
	private Label lblMachineType;
	private Label lblStatus;
	private NumberText textDownCount;
	private NumberText textThreadCount;
	private Text textMacAdress;
	private Text textMachine;
	private Combo comboMachineType;
	private Combo comboStatus;
	
	/**
	 * Holds a single tab that carries the record table.
	 */
	protected TabFolder bottomTabFolder;

	//view数据列表
	protected TableViewer tableViewer;

	// 路由机器监控 控制层类
	protected IExpRutMachineController controller;
	
	/**
	 * 创建视图部件事件
	 * @param parent
	 */
	@Override
	public void createPartControl(Composite parent) {
		GridLayout mainarea = new GridLayout();
	   	mainarea.numColumns = 1;
	   	// A single-column grid, so the button, input and list areas stack vertically.
	   	Composite baseArea = new Composite(parent, SWT.BORDER);
	    baseArea.setLayout(mainarea);	   
	   	    
	    //添加顶层区域（按钮）
	    Composite topArea = new Composite(baseArea, SWT.BORDER);
	    // The button area only stretches horizontally. The bottom area, using FILL_BOTH, takes the
	    // remaining height.
	    GridData topGridData = new GridData(GridData.FILL_HORIZONTAL);
	    topArea.setLayoutData(topGridData);
	    // 创建按钮区域
	    createButtonArea(topArea);
	    
	    //添加中层（条件）
	    Composite middleArea = new Composite(baseArea, SWT.BORDER);
	    GridData middleGridData = new GridData(GridData.FILL_HORIZONTAL);
	    middleArea.setLayoutData(middleGridData);	    
	    createMiddleArea(middleArea);
	    
	    //添加底层（列表）
	    Composite bottomArea = new Composite(baseArea, SWT.BORDER);
	    GridData bottomGridData = new GridData(GridData.FILL_BOTH);
	    bottomArea.setLayoutData(bottomGridData);
	    // The list area must exist before addListener runs, because the double-click listener is
	    // attached to tableViewer.
	    createBottomArea(bottomArea);
	    
	    // 初始化控制层
		initController();
		// 监听事件.
		addListener();		
	}
	

	/**
	 * @return btnSave
	 */
	public Button getBtnSave() {
		return btnSave;
	}

	/**
	 * @param btnSave
	 */
	public void setBtnSave(Button btnSave) {
		this.btnSave = btnSave;
	}

	/**
	 * 修改 按钮
	 * @return btnModify
	 */
	public Button getBtnModify() {
		return btnModify;
	}

	/**
	 * @param btnModify
	 */
	public void setBtnModify(Button btnModify) {
		this.btnModify = btnModify;
	}

	/**
	 * 删除 按钮
	 * @return btnDelete
	 */
	public Button getBtnDelete() {
		return btnDelete;
	}

	/**
	 * @param btnDelete
	 */
	public void setBtnDelete(Button btnDelete) {
		this.btnDelete = btnDelete;
	}

	/**
	 * 取消 按钮
	 * @return btnCancel
	 */
	public Button getBtnCancel() {
		return btnCancel;
	}

	/**
	 * @param btnCancel
	 */
	public void setBtnCancel(Button btnCancel) {
		this.btnCancel = btnCancel;
	}

	/**
	 * 关闭 按钮
	 * @return btnClose
	 */
	public Button getBtnClose() {
		return btnClose;
	}

	/**
	 * @param btnClose
	 */
	public void setBtnClose(Button btnClose) {
		this.btnClose = btnClose;
	}
	
	/**
	 * 创建按钮区域
	 * @param parent
	 */
	protected void createButtonArea(Composite parent) {
		// The same size from ResourceConstants is used for every button, and h also sets the
		// separator height.
		int h = ResourceConstants.buttonHeight;
		int w = ResourceConstants.buttonWidth;
		
		RowLayout rl_buttonArea = new RowLayout();
		// With fill and wrap off, each button keeps its RowData size and the row never breaks onto
		// a second line.
		rl_buttonArea.fill = false;
		rl_buttonArea.wrap = false;
		rl_buttonArea.type = SWT.HORIZONTAL;
		rl_buttonArea.marginLeft = 20;
		rl_buttonArea.marginTop = 5;
		rl_buttonArea.marginRight = 20;
		rl_buttonArea.marginBottom = 5;
		rl_buttonArea.spacing = 10;
		parent.setLayout(rl_buttonArea);

		// 保存
		this.btnSave = new Button(parent, SWT.NONE);
		btnSave.setText(ResourceConstants.getSaveButtonName());
		btnSave.setImage(ResourceConstants.getSaveButtonIconImage());
		btnSave.setLayoutData(new RowData(w, h));
		
		// 修改
		this.btnModify = new Button(parent, SWT.NONE);
		btnModify.setText(ResourceConstants.getModifyButtonName());
		btnModify.setImage(ResourceConstants.getModifyButtonIconImage());
		btnModify.setLayoutData(new RowData(w, h));
		
		// 删除
		this.btnDelete = new Button(parent, SWT.NONE);
		btnDelete.setText(ResourceConstants.getDeleteButtonName());
		btnDelete.setImage(ResourceConstants.getDeleteButtonIconImage());
		btnDelete.setLayoutData(new RowData(w, h));
		
		// 取消
		this.btnCancel = new Button(parent, SWT.NONE);
		btnCancel.setText(ResourceConstants.getCancelButtonName());
		btnCancel.setImage(ResourceConstants.getCancelButtonIconImage());
		btnCancel.setLayoutData(new RowData(w, h));
		
		// Two 2-pixel vertical separators divide the close button from the editing buttons.
		label = new Label(parent, SWT.SEPARATOR | SWT.VERTICAL);
		label.setLayoutData(new RowData(2, h));
		
		label_1 = new Label(parent, SWT.SEPARATOR | SWT.VERTICAL);
		label_1.setLayoutData(new RowData(2, h));
		
		// 关闭
		this.btnClose = new Button(parent, SWT.NONE);
		btnClose.setText(ResourceConstants.getCloseButtonName());
		btnClose.setImage(ResourceConstants.getCloseButtonIconImage());
		btnClose.setLayoutData(new RowData(w, h));
	}	

	public NumberText getTextDownCount() {
		return textDownCount;
	}

	public void setTextDownCount(NumberText textDownCount) {
		this.textDownCount = textDownCount;
	}

	public NumberText getTextThreadCount() {
		return textThreadCount;
	}

	public void setTextThreadCount(NumberText textThreadCount) {
		this.textThreadCount = textThreadCount;
	}

	public Text getTextMacAdress() {
		return textMacAdress;
	}

	public void setTextMacAdress(Text textMacAdress) {
		this.textMacAdress = textMacAdress;
	}

	public Text getTextMachine() {
		return textMachine;
	}

	public void setTextMachine(Text textMachine) {
		this.textMachine = textMachine;
	}

	public Combo getComboMachineType() {
		return comboMachineType;
	}

	public void setComboMachineType(Combo comboMachineType) {
		this.comboMachineType = comboMachineType;
	}

	public Combo getComboStatus() {
		return comboStatus;
	}

	public void setComboStatus(Combo comboStatus) {
		this.comboStatus = comboStatus;
	}

	/**
	 * 创建中部录入区
	 * @param parent
	 */
	private void createMiddleArea(Composite parent) {
		GridLayout gridLayout = new GridLayout();
		// Nine columns fit two rows exactly. Row one is MAC label 1 + text span 3 + type label 1 +
		// combo span 2 + thread label 1 + thread text 1 = 9. Row two is machine label 1 + text
		// span 3 + status label 1 + combo span 2 + count label 1 + count text 1 = 9.
		gridLayout.numColumns = 9;
		gridLayout.horizontalSpacing = 0;
		parent.setLayout(gridLayout);
		
		// MAC地址
		lblMacAdress = new MustInputLabel(parent, SWT.NONE);
		lblMacAdress.setText("MAC地址");
		
		textMacAdress = new Text(parent, SWT.BORDER);
		textMacAdress.setText("");
		GridData textMacAdressGD = new GridData();
		textMacAdressGD.widthHint = 220;
		textMacAdressGD.horizontalIndent = 5;  
		textMacAdressGD.horizontalSpan = 3;
		textMacAdress.setLayoutData(textMacAdressGD);
		// This replaces the empty text set above with the local MAC address, and defaultString
		// turns a null result into "".
		textMacAdress.setText(StringUtils.defaultString(TerminalTool.getMacAddress()));
		
		// 主/辅
		lblMachineType = new Label(parent, SWT.NONE);
		GridData lblMachineTypeGridData = new GridData();
		lblMachineTypeGridData.horizontalIndent = 5;
		lblMachineType.setLayoutData(lblMachineTypeGridData);
		lblMachineType.setText("主辅");
		
		comboMachineType = new Combo(parent, SWT.READ_ONLY | SWT.BORDER);
		GridData comboMachineTypeGridData = new GridData();
		comboMachineTypeGridData.widthHint = 85;
		comboMachineTypeGridData.horizontalIndent = 5;  
		comboMachineTypeGridData.horizontalSpan = 2;
		comboMachineType.setLayoutData(comboMachineTypeGridData);
		// No items are added to this combo here. getItemInfo expects the data for each displayed
		// text to be stored under that text as a key.
		comboMachineType.setText("");
		
		// 线程数
		lblThreadCount = new Label(parent, SWT.NONE);
		GridData lblThreadCountGridData = new GridData();
		lblThreadCountGridData.horizontalIndent = 5;  
		lblThreadCount.setLayoutData(lblThreadCountGridData);
		lblThreadCount.setText("线程数");
		lblThreadCount.setToolTipText("路由主机开启线程的条数");
		
		textThreadCount = new NumberText(parent, SWT.BORDER);
		GridData textThreadCountGridData = new GridData();
		textThreadCountGridData.horizontalIndent = 5;  
		textThreadCountGridData.widthHint = 70;
		textThreadCount.setLayoutData(textThreadCountGridData);
		// The default of 10 matches what the listener sets for machine type "1". Because the field
		// is not editable, only that listener and setItemInfo change it.
		textThreadCount.setText("10");
		textThreadCount.setToolTipText("下载线程控制在3-10");
		textThreadCount.setEditable(false);
		
		// 机器名
		lblMachine = new Label(parent, SWT.NONE);
		GridData lblMachineGridData = new GridData();
		lblMachineGridData.horizontalIndent = 5;  
		lblMachine.setLayoutData(lblMachineGridData);
		lblMachine.setText("机器名");
		
		textMachine = new Text(parent, SWT.BORDER);
		GridData textMachineGridData = new GridData();
		textMachineGridData.horizontalIndent = 5;  
		textMachineGridData.horizontalSpan = 3;
		textMachineGridData.widthHint = 220;
		textMachine.setLayoutData(textMachineGridData);
		// Defaults the machine name to the host name held in SigarTool.
		textMachine.setText(SigarTool.hostName);
		
		// 状态
		lblStatus = new Label(parent, SWT.NONE);
		GridData lblStatusGridData = new GridData();
		lblStatusGridData.horizontalIndent = 5; 
		lblStatusGridData.horizontalSpan = 1;
		lblStatus.setLayoutData(lblStatusGridData);
		lblStatus.setText("状态");
		
		comboStatus = new Combo(parent, SWT.READ_ONLY | SWT.BORDER);
		GridData comboStatusGridData = new GridData();
		comboStatusGridData.widthHint = 85;
		comboStatusGridData.horizontalIndent = 5;
		comboStatusGridData.horizontalSpan = 2;
		// Like the type combo, this combo gets no items here, and setItemInfo selects its entries
		// by index.
		comboStatus.setLayoutData(comboStatusGridData);
		
		// 线程下载条数
		lblDownCount = new Label(parent, SWT.NONE);
		GridData lblDownCountGridData = new GridData();
		lblDownCountGridData.horizontalIndent = 5;  
		lblDownCount.setLayoutData(lblDownCountGridData);
		lblDownCount.setText("线程下载条数");
		lblDownCount.setToolTipText("每条线程请求下载的条数");
		
		textDownCount = new NumberText(parent, SWT.BORDER);
		GridData textDownCountGridData = new GridData();
		textDownCountGridData.horizontalIndent = 5;  
		textDownCountGridData.widthHint = 70;
		textDownCount.setLayoutData(textDownCountGridData);
		// Default request size per thread. The tooltip states the range, but nothing here enforces
		// it.
		textDownCount.setText("200");
		textDownCount.setToolTipText("下载条数控制在100-300");
	}
	
	/**
   	 * 创建底部列表区域
   	 * @param parent
   	 */
	protected void createBottomArea(Composite parent) {

		GridLayout bottomarealayout = new GridLayout();
		bottomarealayout.numColumns = 1;
		parent.setLayout(bottomarealayout);
		bottomTabFolder = new TabFolder(parent, SWT.NONE);
		bottomTabFolder.setLayoutData(new GridData(GridData.FILL_BOTH));

		// 已配置的路由数据列表 TAB
		TabItem tabItem1 = new TabItem(bottomTabFolder, SWT.NONE);
		tabItem1.setText("已配置的路由数据");
		Composite listViewArea = new Composite(bottomTabFolder, SWT.NONE);
		tabItem1.setControl(listViewArea);
		createlistViewArea(listViewArea);
		
	}

	/**
	 * 获取TableViewer
	 * @return tableViewer
	 */
	public TableViewer getTableViewer() {
		return tableViewer;
	}

	/**
	 * 设置TableViewer
	 * @param tableViewer
	 */
	public void setTableViewer(TableViewer tableViewer) {
		this.tableViewer = tableViewer;
	}

	/**
   	 * 创建列表区域
   	 * @param parent
   	 */
	protected void createlistViewArea(Composite parent) {
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 1;
		parent.setLayout(gridLayout);
		parent.setLayoutData(new GridData(GridData.FILL_BOTH));
		// 表格展示
		tableViewer = new TableViewer(parent, SWT.H_SCROLL | SWT.V_SCROLL | SWT.FULL_SELECTION | SWT.BORDER | ResourceConstants.tableMultiSelect);
			
		// 设置表格样式
		Table table = tableViewer.getTable();
		table.setLayoutData(new GridData(GridData.FILL_BOTH));
		table.setHeaderVisible(true);
		table.setLinesVisible(true);
		// Every row is measured at a fixed height of 18 pixels.
		table.addListener(SWT.MeasureItem, new Listener(){
			public void handleEvent(Event event){
				event.height = 18;
			}
		});
		
		// The seven columns must stay in the same order as the index tests in getColumnText (0 to
		// 6).
		TableColumn tableColumn1 = new TableColumn(table, SWT.CENTER);
		tableColumn1.setWidth(220);
		tableColumn1.setText("MAC地址"); 
		
		TableColumn tableColumn2 = new TableColumn(table, SWT.CENTER);
		tableColumn2.setWidth(220);
		tableColumn2.setText("机器名"); 
		
		TableColumn tableColumn3 = new TableColumn(table, SWT.CENTER);
		tableColumn3.setWidth(220);
		tableColumn3.setText("添加用户"); 
		
		TableColumn tableColumn4 = new TableColumn(table, SWT.CENTER);
		tableColumn4.setWidth(100);
		tableColumn4.setText("主辅状态"); 
		
		TableColumn tableColumn5 = new TableColumn(table, SWT.CENTER);
		tableColumn5.setWidth(100);
		tableColumn5.setText("下载线程数"); 
		
		TableColumn tableColumn6 = new TableColumn(table, SWT.CENTER);
		tableColumn6.setWidth(100);
		tableColumn6.setText("每条线程下载数"); 
		
		TableColumn tableColumn7 = new TableColumn(table, SWT.CENTER);
		tableColumn7.setWidth(100);
		tableColumn7.setText("状态"); 
				
		// tableviewer 内容提供者和标签提供者
		tableViewer.setContentProvider(new ExpRutMachineListContentProvider());
		tableViewer.setLabelProvider(new ExpRutMachineListLabelProvider());	
	}
	
	/**
	 * 路由设置 内容提供者内部类 
	 */
	public class ExpRutMachineListContentProvider implements IStructuredContentProvider {
		// 获得业务所需元素list
		public Object[] getElements(Object element) {
			// The viewer input must be a List. Any other input, null included, shows an empty
			// table.
			if (element instanceof List) {
				return ((List) element).toArray();
			} else {
				return new Object[0];
			}
		}

		public void dispose() {

		}

		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		}
	}
	
	// 路由机器列表 标签提供者内部类
	public class ExpRutMachineListLabelProvider extends ExpLabelProvider implements ITableLabelProvider {

		public Image getColumnImage(Object element, int columnIndex) {
			return null;
		}

		/**
		 * cnt++ compares and then advances, so each test matches the next column index. For
		 * example, columnIndex 3 fails the checks at 0, 1 and 2 and matches at the fourth. A new
		 * column needs a test inserted at the same position as its TableColumn.
		 */
		public String getColumnText(Object element, int columnIndex) {
			if (element instanceof DownMachineItem) {
				DownMachineItem item = (DownMachineItem) element;
				int cnt = 0;
				if (columnIndex == cnt++){	
					return item.getMacAddress();
				}
				if (columnIndex == cnt++){	
					return item.getMachineName();
				}
				if (columnIndex == cnt++){	
					return item.getUserId();
				}
				if (columnIndex == cnt++){
					// Only "1" shows the primary label. Every other value, null included, shows
					// the auxiliary one, and the status column below follows the same pattern.
					if("1".equals(item.getMachType())) {
						return "主机";
					}else {
						return "辅机";
					}
				}
				if (columnIndex == cnt++){	
					return item.getThreadCount().toString();
				}
				if (columnIndex == cnt++){	
					return String.valueOf(item.getDownCount());
				}
				if (columnIndex == cnt++){	
					if("1".equals(item.getEnabled())) {
						return "启用";
					}else {
						return "禁用";
					}
				}
			}
			// Elements that are not DownMachineItem, and indexes above 6, show no text.
			return null;
		}

		public void addListener(ILabelProviderListener listener) {
		}

		public void dispose() {
		}

		public boolean isLabelProperty(Object element, String property) {
			return false;
		}

		public void removeListener(ILabelProviderListener listener) {
		}

	}
	
	/**
	 * 初始化 路由机器监控 控制层类
	 */
	protected void initController() {
		// The controller is looked up by interface. setUI comes before init, so the controller
		// already holds this view when it initializes.
		controller = BeanHolder.getBean(IExpRutMachineController.class);
		controller.setUI(this);
		controller.init();
	}

	public IExpRutMachineController getController() {
		return controller;
	}
	
	/**
	 * 定义 view 中对应各种事件实现
	 */
	protected void addListener() {
    	// The constructor registers all listeners itself. The instance is not stored and stays
    	// reachable only through the listeners it attaches.
    	new ExpRutMachineListenr(this);
	}
	
	public void setFocus() {
	}
	
	/**
	 * 从UI界面获取Dto对象
	 * @return
	 */
	public DownMachineItem getItemInfo() {
		// A new record gets a random UUID, status "VALID" and the current time in epoch
		// milliseconds as its version, and then the inputs are copied in by the overload below.
		DownMachineItem downMachineItem = new DownMachineItem();
		downMachineItem.setId(UUID.randomUUID().toString());
		downMachineItem.setStatus("VALID");
		downMachineItem.setVersionNo(new Date().getTime());
		return this.getItemInfo(downMachineItem);
	}
	
	/**
	 * 设置UI 
	 * @param downMachineItem
	 */
	public void setItemInfo(DownMachineItem downMachineItem) {
		// Any exception stops the copy partway through and is swallowed. For example, a machine
		// type of "x" fails parseInt after the MAC is set, so the later fields keep their old
		// values.
		try {
			this.getTextMacAdress().setText(downMachineItem.getMacAddress());		
			// The stored code is used as the item index, so "0" selects the first entry and "1"
			// the second. The combo's item order must match the codes.
			this.getComboMachineType().select(Integer.parseInt(downMachineItem.getMachType()));
			this.getTextThreadCount().setText(String.valueOf(downMachineItem.getThreadCount()));
			this.getTextMachine().setText(downMachineItem.getMachineName());
			// The enabled flag is also used as an index, so the status combo's item order must
			// match its codes.
			this.getComboStatus().select(Integer.parseInt(downMachineItem.getEnabled()));
			this.getTextDownCount().setText(String.valueOf(downMachineItem.getDownCount()));
		}catch(Exception e) {
			
		}
	}
	
	/**
	 * 从UI界面拿输入
	 * @param downMachineItem
	 * @return
	 */
	public DownMachineItem getItemInfo(DownMachineItem downMachineItem) {
		try {
			downMachineItem.setMacAddress(this.getTextMacAdress().getText());
			String machTypeName = this.getComboMachineType().getText();
			// Widget.getData(key) returns the value stored under the displayed text. It returns
			// null when nothing is stored under that text, and then the type is set to null
			// without an error.
			String machType = (String) this.getComboMachineType().getData(machTypeName);
			downMachineItem.setMachType(machType);
			// A blank or non-numeric entry throws here, and no item is returned.
			downMachineItem.setThreadCount(Integer.parseInt(this.getTextThreadCount().getText()));
			downMachineItem.setMachineName(this.getTextMachine().getText());
			String machStatusName = this.getComboStatus().getText();
			String machStatus = (String) this.getComboStatus().getData(machStatusName);
			downMachineItem.setEnabled(machStatus);
			downMachineItem.setDownCount(Integer.parseInt(this.getTextDownCount().getText()));
			// The user and organization codes come from the session and client config, not from
			// the inputs.
			downMachineItem.setUserId(Session.getInstance().getClientUser().getUserCode());
			downMachineItem.setOrgCode(CommonConfig.getInstance().getOpOrgCode());
            }catch(Exception e) {
			// Any failure, including a NumberFormatException from either count, is rethrown with
			// the input-error message, so callers must handle IllegalArgumentException.
			throw new IllegalArgumentException("录入数据有误", e);
			
		}
		// The item is returned only when every field was filled.
		return downMachineItem;
	}
}
