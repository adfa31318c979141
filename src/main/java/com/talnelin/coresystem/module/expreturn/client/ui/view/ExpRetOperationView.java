/*
 * Builds an SWT input pad for an outgoing return operation and moves its field values to and from
 * an ExpRetOperationItem. The pad has a waybill-number field, a pickup-point code field with a
 * search button and a read-only name field, a read-only new-three-code field, a print button, and
 * a query field with a query button. The class fills the pad by overriding the createChildLeft11
 * hooks and init methods of ExpRetOperationBaseView. getItemInfo copies field text and fixed codes
 * into an item. setItemInfo does the reverse, and uses the item's operation record when an item
 * field is blank.
 */
package com.talnelin.coresystem.module.expreturn.client.ui.view;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordReturn;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.framework.client.core.control.label.MustInputLabel;
import com.ibm.gbs.ai.portal.framework.client.core.control.text.CheckText;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.common.ResourceConstants;
import com.talnelin.coresystem.module.expreturn.client.BeanHolder;
import com.talnelin.coresystem.module.expreturn.client.controller.IExpRetOperationController;
import com.talnelin.coresystem.module.expreturn.client.domain.ExpRetOperationItem;
import com.talnelin.coresystem.module.expreturn.client.ui.manager.ExpRetOperationListenrManager;
import com.talnelin.coresystem.module.expreturn.client.ui.manager.ExpTableViewerRetOperationManager;

import java.util.HashMap;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.layout.RowData;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

/**
 * 
 * 送件操作Pad页面
 * 
 * 
 */
public class ExpRetOperationView extends ExpRetOperationBaseView {

	/**
	 * viewID
	 */
	public static final String ID = "com.talnelin.coresystem.module.expreturn.client.ui.view.ExpRetOperationView";
	/**
	 * 生效运输代码
	 */
	public static final String EFFECT_TYPE_INNER_TRUCK_TRANS = "T004";
	protected final Log logger = LogFactory.getLog(getClass());

	/**
	 * 进出港标志, 02出港
	 */
	public static final String IOTYPE = "02";

	// 左1区域
	/**
	 * 运单号码输入框
	 */
	private Text textWayBillNo;
	/**
	 * 运单号码提示标签
	 */
	private MustInputLabel lblWayBillNo;
	/**
	 * 查询运单输入框
	 */
	private Text textCheckWayBillNo;
	
	/**
     * 当前网点提示标签
     */
    private MustInputLabel tableOrgCode;
	
	/**
	 * 当前网点编码
	 * */
	private MustInputLabel lbOrgCode;
	
	/**
	 * 当前网点编码输入框
	 * */
	private Text textToPointID;
	
	/**
	 * 当前网点名称输入框
	 * */
	private Text textToPointName;
	
    /**
     * 揽收网点查询按钮
     */
    private Button toPointSearch;
    /**
     * 新生成的标签提示标签
     */
    private MustInputLabel tableNewThreeCode;
    
    /**
     * 新生成的标签
     * */
    private MustInputLabel lbNewThreeCode;
    
    /**
     * 新生成的标签显示
     * */
    private Text textNewThreeCode;
    
    /**
     * Set by createLeftprintArea and createLeftcheckArea; getPrintBtn and getCheckBtn return null
     * until those areas are built.
     */
    private Button printBtn;
    private Button checkBtn;
    private Combo comboTimeType;

	/**
	 * 第一个信息区域
	 * 
	 * @param parent
	 */
	private void createInfo1Area(final Composite parent) {
		// A single-column grid stacks the three child composites vertically in call order: the
		// waybill row, then the pickup-point row, then the new-three-code row.
		GridLayout gl_info1Area = new GridLayout();
		gl_info1Area.numColumns = 1;
		gl_info1Area.horizontalSpacing = 0;

		parent.setLayout(gl_info1Area);

		Composite left1Area = new Composite(parent, SWT.NONE);
		// Only the first row fills vertically; the two rows below fill horizontally so their text
		// fields can stretch with the pad width.
		GridData left1GridData = new GridData(GridData.FILL_VERTICAL);
		left1Area.setLayoutData(left1GridData);
		createLeft1Area(left1Area);
		
		Composite left2Area = new Composite(parent, SWT.NONE);
        GridData left2GridData = new GridData(GridData.FILL_HORIZONTAL);
        left2Area.setLayoutData(left2GridData);
        createLeft2Area(left2Area); 
        
        Composite left3Area = new Composite(parent, SWT.NONE);
        GridData left3GridData = new GridData(GridData.FILL_HORIZONTAL);
        left3Area.setLayoutData(left3GridData);
        createLeft3Area(left3Area); 
	}
	
	/**
     * 第一个信息的打印区域
     * 
     * @param parent
     */
    private void createInfo1printArea(final Composite parent) {
        // A single-column grid that holds one child composite, which in turn holds only the print
        // button.
        GridLayout gl_info1Area = new GridLayout();
        gl_info1Area.numColumns = 1;
        gl_info1Area.horizontalSpacing = 0;

        parent.setLayout(gl_info1Area);

        Composite left21Area = new Composite(parent, SWT.NONE);
        GridData left21GridData = new GridData(GridData.FILL_VERTICAL);
        left21Area.setLayoutData(left21GridData);
        createLeftprintArea(left21Area);  
       }
    
    /**
     * 第一个信息的查询区域
     * 
     * @param parent
     */
    private void createInfo1checkArea(final Composite parent) {
        // This layout replaces any layout already set on parent; when called after
        // createCheckTextArea, the query text field and the button composite share one four-column
        // row.
        GridLayout gl_info1Area = new GridLayout();
        gl_info1Area.numColumns = 4;
        gl_info1Area.horizontalSpacing = 0;

        parent.setLayout(gl_info1Area);

        Composite left31Area = new Composite(parent, SWT.NONE);
        GridData left31GridData = new GridData(GridData.FILL_VERTICAL);
        left31Area.setLayoutData(left31GridData);
        createLeftcheckArea(left31Area);  
       }
	
	/**
	 * 运单号码编辑
	 * 
	 * @param parent
	 */
	private void createLeft1Area(final Composite parent) {

		// Four columns but only two controls, so the label and the text field sit side by side on
		// one row.
		GridLayout middlearealayout = new GridLayout();
		middlearealayout.numColumns = 4;
		middlearealayout.verticalSpacing = 0;
		parent.setLayout(middlearealayout);

		// 运单号码标签
		lblWayBillNo = new MustInputLabel(parent, SWT.NONE);
		lblWayBillNo.setText("运单号码");

		// 运单号码编辑框
		textWayBillNo = new CheckText(parent, SWT.BORDER);
		textWayBillNo.setText("");
		GridData textWayBillNoData = new GridData();
		textWayBillNoData.widthHint = 150;
		textWayBillNoData.horizontalIndent = 5;
		textWayBillNo.setLayoutData(textWayBillNoData);
		// Caps typed input at 25 characters; the same limit is used for the pickup-point code, the
		// new three code and the query field.
		textWayBillNo.setTextLimit(25);
	}
	
	/**
     * 揽收网点区域
     * 
     * @param parent
     */
    private void createLeft2Area(final Composite parent) {
        GridLayout middlearealayout = new GridLayout();
        middlearealayout.numColumns = 4;
        middlearealayout.verticalSpacing = 0;
        parent.setLayout(middlearealayout);

        // 揽收网点文字标签
        lbOrgCode = new MustInputLabel(parent, SWT.NONE);
        lbOrgCode.setText("揽收网点");

        // 揽收网点编码输入框
        textToPointID = new Text(parent, SWT.BORDER);
        textToPointID.setText("");
        GridData textToPointIDData = new GridData();
        textToPointIDData.widthHint = 150;
        textToPointIDData.horizontalIndent = 5;
        textToPointID.setLayoutData(textToPointIDData);
        textToPointID.setTextLimit(25);

        // 揽收网点查询按钮
        toPointSearch = new Button(parent, SWT.NONE);
        // A fixed 21 by 21 cell sized for the search icon alone, since the button text is set
        // empty.
        GridData gd_toPointSearch = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
        gd_toPointSearch.widthHint = 21;
        gd_toPointSearch.heightHint = 21;
        toPointSearch.setLayoutData(gd_toPointSearch);
        toPointSearch.setText("");
        toPointSearch.setImage(ResourceConstants.getSearchButtonIconImage());

        // When this config flag is on, the code field is read-only and search is disabled, so the
        // pickup point can only be filled by code, for example through setItemInfo.
        if (CommonConfig.getInstance().shouldCheckPDATaking()) {
           
            textToPointID.setEditable(false);
            toPointSearch.setEnabled(false);
        }

        // 揽收网点名称输入框
        textToPointName = new Text(parent, SWT.BORDER);
        GridData textToPointNameData = new GridData(GridData.FILL_HORIZONTAL);
        textToPointNameData.widthHint = 160;
        textToPointName.setLayoutData(textToPointNameData);
        textToPointName.setText("");
        // The name field is always read-only; setItemInfo fills it from the item or from
        // controller.getOrgName.
        textToPointName.setEditable(false);
        // The tooltip is set on the whole row composite, not on one control, so it appears when
        // hovering the row's background.
        parent.setToolTipText(
                "提示：\n" + "目的网点会自动根据订单目的城市计算并自动修改;\n" + "界面上会保持选择的目的地！");

    }
    
    
    /**
     * 新三段码区域
     * 
     * @param parent
     */
    private void createLeft3Area(final Composite parent) {
        GridLayout middlearealayout = new GridLayout();
        middlearealayout.numColumns = 4;
        middlearealayout.verticalSpacing = 0;
        parent.setLayout(middlearealayout);


        lbNewThreeCode = new MustInputLabel(parent, SWT.NONE);
        lbNewThreeCode.setText("新三段码");

        // 新三段码显示框
        textNewThreeCode = new CheckText(parent, SWT.BORDER);
        textNewThreeCode.setText("");
        GridData textNewThreeCodeData = new GridData();
        textNewThreeCodeData.widthHint = 150;
        textNewThreeCodeData.horizontalIndent = 5;
        textNewThreeCode.setLayoutData(textNewThreeCodeData);
        textNewThreeCode.setTextLimit(25);
        // Read-only; its text comes only from setItemInfo via the item's getNewThreeYards value.
        textNewThreeCode.setEditable(false);
    }
    
    /**
     * 打印区域
     * 
     * @param parent
     */
    private void createLeftprintArea(final Composite parent) {
        // Button width and height come from shared ResourceConstants values so the print and query
        // buttons match in size.
        final int h = ResourceConstants.buttonHeight;
        final int w = ResourceConstants.buttonWidth;
        RowLayout rl_buttonArea = new RowLayout();
        // fill with wrap off keeps all buttons on one row at equal height instead of moving them
        // to a new line.
        rl_buttonArea.fill = true;
        rl_buttonArea.wrap = false;
        rl_buttonArea.type = SWT.HORIZONTAL;
        rl_buttonArea.marginLeft = 10;
        rl_buttonArea.marginTop = 10;
        rl_buttonArea.marginRight = 20;
        rl_buttonArea.marginBottom = 5;
        rl_buttonArea.spacing = 10;

        parent.setLayout(rl_buttonArea);


        printBtn = new Button(parent, SWT.NONE);
        printBtn.setImage(ResourceConstants.getPrintButtonIconImage());
        printBtn.setLayoutData(new RowData(w, h));
        printBtn.setText("打印");

    }
    
    /**
     * 查询区域
     * 
     * @param parent
     */
    private void createLeftcheckArea(final Composite parent) {
        final int h = ResourceConstants.buttonHeight;
        final int w = ResourceConstants.buttonWidth;
        RowLayout rl_buttonArea = new RowLayout();
        rl_buttonArea.fill = true;
        rl_buttonArea.wrap = false;
        rl_buttonArea.type = 131072;
        rl_buttonArea.marginLeft = 5;
        rl_buttonArea.marginTop = 10;
        rl_buttonArea.marginRight = 10;
        rl_buttonArea.marginBottom = 5;
        rl_buttonArea.spacing = 5;
        parent.setLayout(rl_buttonArea);

        checkBtn = new Button(parent, SWT.NONE);
        checkBtn.setImage(ResourceConstants.getIssueButtonIconImage());
        checkBtn.setLayoutData(new RowData(w, h));
        checkBtn.setText("运单查询");

    }
    
    
    /**
     * 查询运单号码编辑
     * 
     * @param parent
     */
    private void createCheckTextArea(final Composite parent) {

        // Sets a four-column grid on parent and adds the query field; createInfo1checkArea later
        // sets its own layout on the same parent and adds the button beside it.
        GridLayout gridLayout = new GridLayout();
        gridLayout.numColumns = 4;
        gridLayout.horizontalSpacing = 0;
        parent.setLayout(gridLayout);

        // 运单号码编辑框
        textCheckWayBillNo = new CheckText(parent, SWT.BORDER);
        textCheckWayBillNo.setText("");
        GridData textWayBillNoData = new GridData();
        textWayBillNoData.widthHint = 150;
        textWayBillNoData.horizontalIndent = 5;
        textCheckWayBillNo.setLayoutData(textWayBillNoData);
        textCheckWayBillNo.setTextLimit(25);
    }
    

	/**
	 * 获取运单信息
	 * 
	 * @return 运单Bean
	 */
	@Override
	public ExpBaseAux getItemInfo() {
		// Starts from a new empty item, so every field written by the overload below comes from
		// the current widgets.
		ExpRetOperationItem item = new ExpRetOperationItem();
		return getItemInfo(item);
	}

	/**
	 * 获取运单信息
	 * 
	 * @param info
	 * @return 运单Bean
	 */
	@Override
	public ExpBaseAux getItemInfo(ExpBaseAux info) {
		// The caller must pass an ExpRetOperationItem; any other ExpBaseAux makes this cast throw
		// ClassCastException.
		ExpRetOperationItem item = (ExpRetOperationItem) info;
		item.setItemNumber(this.getTextWayBillNo().getText()); // 运单号码
		// The in/out flag "02" and the effective-type code "T004" are written on every call,
		// whatever the user typed.
		item.setIoType(IOTYPE);
		item.setEffectiveTypeCode(EFFECT_TYPE_INNER_TRUCK_TRANS);
		// The contact result is stored as the text form of the same number used as the op code
		// below, so the string is "835" and the int is 835.
		item.getExpOpRecord()
		.setContactResult(String.valueOf(835));
		item.getExpOpRecord().setOpCode(835);
		// Code and name text are copied as they are, with no trimming or checks; an empty field
		// gives "".
		item.setDesOrgCode(getTextToPointID().getText());  //揽收网点
		item.setDesOrgCodeName(getTextToPointName().getText());
		item.setNewThreeYards(this.getTextNewThreeCode().getText());
		// The flag is "1" when the base class's taking-check manager reports the org check as on,
		// and "0" otherwise, so it is never left unset.
		if (getReturnTakingCheckBoxMgr().checkReturnTakingOrg()) {
            item.setCheckReturnTaking("1");
        } else {
            item.setCheckReturnTaking("0");
        }
		return item;
	}

	/**
	 * 设置运单信息
	 * 
	 * @param info
	 */
	@Override
	public void setItemInfo(ExpBaseAux info) {
		// The same cast precondition as in getItemInfo applies here.
		ExpRetOperationItem item = (ExpRetOperationItem) info;
		// 运单号码
		if (StringUtils.isBlank(item.getItemNumber())) {
			this.getTextWayBillNo().setText(item.getExpOpRecord().getWaybillNo());
		} else {
			this.getTextWayBillNo().setText(item.getItemNumber());
		}
		// Filling the view also writes the contact result onto the passed item's operation record,
		// so this method changes its argument.
		item.getExpOpRecord()
		.setContactResult(String.valueOf(835));
		// 揽收网点编码
		if(StringUtils.isBlank(item.getDesOrgCode())) {
			this.getTextToPointID().setText(item.getExpOpRecord().getDesOrgCode());
		} else {
			this.getTextToPointID().setText(item.getDesOrgCode());
		}
		// 揽收网点名称
		if (StringUtils.isNotBlank(item.getDesOrgCodeName())) {
			this.getTextToPointName().setText(item.getDesOrgCodeName());
		} 
		else {
			this.getTextToPointName().setText(controller.getOrgName(item.getExpOpRecord().getDesOrgCode()));
		}
		// defaultString turns a null new code into "", because SWT Text.setText rejects null with
		// IllegalArgumentException.
		this.getTextNewThreeCode().setText(StringUtils.defaultString(item.getNewThreeYards()));
	}

	/**
	 * 初始化controller
	 */
	@Override
	protected void initController() {
		// The controller is fetched by interface type from BeanHolder and given this view through
		// setUI before init runs.
		controller = BeanHolder
				.getBean(IExpRetOperationController.class);
		controller.setUI(this);
		controller.init();
	}

	/**
	 * 初始化TableViewerManager
	 */
	@Override
	protected void initTableViewerManager() {
        // 送件操作Viewer Manager
        tableViewerMgr = new ExpTableViewerRetOperationManager(this, tableViewer);
	}

	
	/**
	 * Fills the first left area with the three stacked input rows and returns true.
	 */
	@Override
	protected boolean createChildLeft11Area(final Composite parent) {
		// 第一个信息区域
		this.createInfo1Area(parent);
		return true;
	}
	 
	/**
	 * Fills the print area with the single print button and returns true.
	 */
	@Override
	protected boolean createChildLeft11printArea(final Composite parent){
	    this.createInfo1printArea(parent);
	    return true;
	}
	@Override
	protected boolean createChildLeft11checkArea(final Composite parent){
	    this.createCheckTextArea(parent);
	    // Order matters: the query text field is added first, then the button composite, so the
	    // field sits to the left of the button in the shared row.
	    this.createInfo1checkArea(parent);
	    return true;
	}

	/**
	 * 消息显示窗口 code=1 warning dialog; code=0 error dialog;
	 * 
	 * @param code
	 * @param title
	 * @param message
	 */
	public void showMessageDialog(int code, String title, String message) {
		// Code 0 opens an error dialog and code 1 opens a warning; any other code shows nothing.
		// The parent shell passed is null.
		if (code == 0) {
			MessageDialog.openError(null, title, message);
		} else if (code == 1) {
			MessageDialog.openWarning(null, title, message);
		}
	}

	/**
	 * 获取组件值参数
	 * 
	 * @return 返回参数
	 */
	public HashMap<String, Object> getItemValue() {
		HashMap<String, Object> params = new HashMap<>();
		return params;
	}

	
	/**
	 * 添加监听器
	 */
	@Override
	protected void addListener() {
		// The manager instance is not stored; it is only constructed with this view.
		new ExpRetOperationListenrManager(this);
	}

	/**
	 * The widget getters below return fields set by the create methods, so each returns null until
	 * its area has been built.
	 */
	public Text getTextWayBillNo() {
		return textWayBillNo;
	}

	public void setTextWayBillNo(Text textWayBillNo) {
		this.textWayBillNo = textWayBillNo;
	}

	public Text getTextCheckWayBillNo() {
        return textCheckWayBillNo;
    }

    public void setTextCheckWayBillNo(Text textCheckWayBillNo) {
        this.textCheckWayBillNo = textCheckWayBillNo;
    }

	public MustInputLabel getTableOrgCode() {
		return tableOrgCode;
	}

	public void setTableOrgCode(MustInputLabel tableOrgCode) {
		this.tableOrgCode = tableOrgCode;
	}

	public Button getToPointSearch() {
		return toPointSearch;
	}

	public void setToPointSearch(Button toPointSearch) {
		this.toPointSearch = toPointSearch;
	}

	public Text getTextToPointName() {
		return textToPointName;
	}

	public void setTextToPointName(Text textToPointName) {
		this.textToPointName = textToPointName;
	}

	public Text getTextToPointID() {
		return textToPointID;
	}

	/**
	 * Despite the parameter name, this replaces the pickup-point code field that getItemInfo and
	 * setItemInfo read and write.
	 */
	public void setTextToPointID(Text textOrgCode) {
		this.textToPointID = textOrgCode;
	}

	public MustInputLabel getTableNewThreeCode() {
		return tableNewThreeCode;
	}

	public void setTableNewThreeCode(MustInputLabel tableNewThreeCode) {
		this.tableNewThreeCode = tableNewThreeCode;
	}
	
	public Text getTextNewThreeCode() {
		return textNewThreeCode;
	}

	public void setTextNewThreeCode(Text textNewThreeCode) {
		this.textNewThreeCode = textNewThreeCode;
	}

	public Combo getComboTimeType() {
		return comboTimeType;
	}

	public void setComboTimeType(Combo comboTimeType) {
		this.comboTimeType = comboTimeType;
	}

    /**
     * The print button created in createLeftprintArea.
     */
    public Button getPrintBtn() {
        return printBtn;
    }

    public Button getCheckBtn() {
        return checkBtn;
    }  
    /**
     * @return Returns the returnTakingCheckBox.
     */
    public  Button  getCheckReturnTakingBox() {
        // Returns the checkbox control held by the base class through its own accessor.
        return getBtnTakingChkeckBox();
    }

}
