/*
 * Builds an SWT form for signing in exception orders and moves its values to and from an
 * ExpSigninItem. The form stacks four rows top to bottom: a success/failure radio pair, a courier
 * row with a search button, a stacked panel that shows either the success fields or the failure
 * fields, and a waybill number row. getItemInfo reads the widgets into an item, branching on the
 * success radio. setItemInfo writes an item back, choosing the panel from the record's op code.
 * For failure records it uses the big and small problem lists, which only their setters fill, so
 * they must be set before setItemInfo runs.
 */
package com.talnelin.coresystem.module.expsignin.client.ui.view;

import cn.com.torbevik.coresystem.module.logic.mdmbasedata.domain.BigPrioblemInfo;
import cn.com.torbevik.coresystem.module.logic.mdmbasedata.domain.SmallProblemInfo;

import com.ibm.gbs.ai.portal.framework.client.core.control.label.MustInputLabel;
import com.ibm.gbs.ai.portal.framework.client.core.control.text.CheckText;
import com.ibm.gbs.ai.portal.framework.client.core.control.text.MoneyText;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.common.ResourceConstants;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpComboCommonUtils;
import com.talnelin.coresystem.module.expsignin.client.BeanHolder;
import com.talnelin.coresystem.module.expsignin.client.controller.IExpSigninController;
import com.talnelin.coresystem.module.expsignin.client.controller.impl.ExpSigninControllerImpl;
import com.talnelin.coresystem.module.expsignin.client.domain.ExpSigninItem;
import com.talnelin.coresystem.module.expsignin.client.ui.manager.ExpSigninListenrManager;
import com.talnelin.coresystem.module.expsignin.client.ui.manager.ExpTableViewerManager;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.nebula.widgets.calendarcombo.CalendarCombo;
import org.eclipse.nebula.widgets.calendarcombo.DefaultSettings;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.DateTime;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

//异常单签收
public class ExpSigninView extends ExpSigninBaseView {

    public static final String ID = "com.talnelin.coresystem.module.expsignin.client.ui.view.ExpSigninView";

    protected final Log logger = LogFactory.getLog(this.getClass());
    //文本框和按钮
    private Button btnSearch;
    private Text textEmpCode;
    private Text textEmpName;
    private Text textWayBillNo;

    /**
     * Lookup lists that setItemInfo uses to map a stored small reason code to its big category;
     * they start null and are filled only through the setters below.
     */
    private List<BigPrioblemInfo> BigPrioblemlist;
    private List<SmallProblemInfo> SmallPrioblemlist;

    public List<BigPrioblemInfo> getBigPrioblemlist() {
        return BigPrioblemlist;
    }

    public void setBigPrioblemlist(List<BigPrioblemInfo> bigPrioblemlist) {
        BigPrioblemlist = bigPrioblemlist;
    }

    public List<SmallProblemInfo> getSmallPrioblemlist() {
        return SmallPrioblemlist;
    }

    public void setSmallPrioblemlist(List<SmallProblemInfo> smallPrioblemlist) {
        SmallPrioblemlist = smallPrioblemlist;
    }
    //单选框
    private Button btnSuccess;
    private Button btnFailure;

    /**
     * Shows exactly one of sucessArea or failureArea; switching needs both a new topControl and a
     * layout() call on left2AreaParent, as setItemInfo does.
     */
    private StackLayout left2AreaLayout;

    private Composite failureArea;

    @Override
    protected boolean createChildLeft11Area(Composite parent) {
        createInfo1Area(parent);
        return true;
    }

    /**
     * 创建1区域
     */
    private void createInfo1Area(Composite parent) {
        // One column, so the four child composites below sit in creation order: radio row, courier
        // row, result panel, waybill row.
        GridLayout gl_info1Area = new GridLayout();
        gl_info1Area.numColumns = 1;
        gl_info1Area.horizontalSpacing = 0;
        parent.setLayout(gl_info1Area);

        Composite radioArea = new Composite(parent, SWT.NONE);
        GridData radioGridData = new GridData(GridData.FILL_HORIZONTAL);
        radioArea.setLayoutData(radioGridData);
        createRadioArea(radioArea);

        Composite left1Area = new Composite(parent, SWT.NONE);
        GridData left1GridData = new GridData(GridData.FILL_HORIZONTAL);
        left1Area.setLayoutData(left1GridData);
        createLeft1Area(left1Area);

        // SWT.BORDER frames only the switchable result panel, setting it apart from the fixed
        // rows.
        Composite left2Area = new Composite(parent, SWT.BORDER);
        GridData left2GridData = new GridData(GridData.FILL_HORIZONTAL);
        left2Area.setLayoutData(left2GridData);
        createLeft2Area(left2Area);
        
        Composite left3Area = new Composite(parent, SWT.NONE);
        GridData left3GridData = new GridData(GridData.FILL_HORIZONTAL);
        left3Area.setLayoutData(left3GridData);
        createLeft3Area(left3Area);
    }

    /**
     * 创建派送结果单选区域
     */
    private void createRadioArea(Composite parent) {
        GridLayout middlearealayout = new GridLayout();
        middlearealayout.numColumns = 4;
        middlearealayout.verticalSpacing = 0;
        parent.setLayout(middlearealayout);
        // Both radios share this parent, so a user click on one clears the other; neither is
        // selected at start, and getItemInfo treats "success not selected" as failure.
        btnSuccess = new Button(parent,SWT.RADIO);
        btnSuccess.setText("派送成功");
        btnSuccess.setBounds(30, 30, 120, 16);
        btnFailure = new Button(parent,SWT.RADIO);
        btnFailure.setText("派送失败");
        btnFailure.setBounds(30, 30, 120, 16);
    }
    /**
     * 创建收派员区域
     */
    private void createLeft1Area(Composite parent) {
     

        // Four columns hold label, code text, search button and the name text, which takes up the
        // remaining width.
        GridLayout middlearealayout = new GridLayout();
        middlearealayout.numColumns = 4;
        middlearealayout.verticalSpacing = 0;
        middlearealayout.horizontalSpacing = 0;
        parent.setLayout(middlearealayout);

        MustInputLabel lblEmpCode = new MustInputLabel(parent, SWT.NONE);
        lblEmpCode.setText("收派员");

        textEmpCode = new Text(parent, SWT.BORDER);
        textEmpCode.setText("");
        GridData textEmpCodeData = new GridData();
        textEmpCodeData.widthHint = 152;
        textEmpCodeData.horizontalIndent = 5;
        textEmpCode.setLayoutData(textEmpCodeData);
        // 添加文本框校验：员工编码最多25个字符
        textEmpCode.setTextLimit(25);

        // The button carries only an icon (text is empty) and is sized 21 by 21.
        btnSearch = new Button(parent, SWT.NONE);
        GridData gd_gotSearch = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
        gd_gotSearch.horizontalAlignment = GridData.FILL_HORIZONTAL;
        gd_gotSearch.widthHint = 21;
        gd_gotSearch.heightHint = 21;
        btnSearch.setLayoutData(gd_gotSearch);
        btnSearch.setText("");
        btnSearch.setImage(ResourceConstants.getSearchButtonIconImage());

        // textEmpName
        textEmpName = new Text(parent, SWT.BORDER);
        textEmpName.setText("");
        // Read-only: the name is not typed by the user, and getItemInfo copies it untrimmed.
        textEmpName.setEditable(false);
        GridData itemEmpNameData = new GridData(GridData.FILL_HORIZONTAL);
        textEmpName.setLayoutData(itemEmpNameData);
    }
    //2区域
    private Composite left2AreaParent = null;
    private Composite sucessArea;

    //签收类型
    private Combo cmbSignoffType;
    //签收人姓名文本框
    private Text txtReceiverSignoff;
    //实收到付款
    private MoneyText txtAmountCollected; 
    //实收代收款
    private MoneyText txtAmountAgency; 

    Button btnLockCustomerInfo;
    //异常原因
    private Combo cmbDeliveryFailReasonCode;
    //异常小类
    private Combo cmbDeliveryFailReasonCodeChild;
    //失败原因描述
    private Text txtDeliveryFailReason;
    private Text txtContact;
    private Text txtContactResult;
    private DateTime dateContactTime;
    private CalendarCombo calenderCombo;
    
    public StackLayout getLeft2AreaLayout() {
        return left2AreaLayout;
    }

    public Composite getSucessArea() {
    	return sucessArea;
    }

    public Composite getFailureArea() {
    	return failureArea;
    }

   

    public Composite getLeft2AreaParent() {
        return left2AreaParent;
    }

    private void createLeft2Area(Composite parent) {
        left2AreaParent = parent;
        left2AreaLayout = new StackLayout();
        parent.setLayout(left2AreaLayout);

        // Both panels are created up front in the same parent; the StackLayout hides whichever is
        // not topControl, so their widgets always exist and keep their values when hidden.
        sucessArea = new Composite(parent, SWT.NONE);
        GridData sucessAreaGridData = new GridData(GridData.FILL_HORIZONTAL);
        sucessArea.setLayoutData(sucessAreaGridData);
        createSucessArea(sucessArea);
        
        failureArea = new Composite(parent, SWT.NONE);
        GridData failureAreaGridData = new GridData(GridData.FILL_HORIZONTAL);
        failureArea.setLayoutData(failureAreaGridData);
        createErrorArea(failureArea);    

        

        // 默认显示签收成功区域
        left2AreaLayout.topControl = sucessArea;
        // Without this layout() call the StackLayout would not apply the topControl just set.
        parent.layout();
   }

    /**
     * 创建2.1区域（派送成功）
     */
    private void createSucessArea(Composite parent) {
        // Five columns: row one is type label, type combo, receiver label, receiver text, lock
        // checkbox; row two is collected label and text, agency label, and agency text spanning 2,
        // which also totals 5.
        GridLayout middlearealayout = new GridLayout();
        middlearealayout.numColumns = 5;
        parent.setLayout(middlearealayout);
        Label lblSignoffType = new Label(parent, SWT.NONE);
        lblSignoffType.setText("签收类型");
        GridData gdLblSignoffType = new GridData(GridData.VERTICAL_ALIGN_CENTER);
        lblSignoffType.setLayoutData(gdLblSignoffType);

        // Read-only combo; getItemInfo finds the code with getData(displayText), so whatever fills
        // it must store each code under its display text.
        cmbSignoffType = new Combo(parent, SWT.READ_ONLY);
        GridData gdCmbSignoffType = new GridData(GridData.FILL_HORIZONTAL);
        gdCmbSignoffType.widthHint = 143;
        cmbSignoffType.setLayoutData(gdCmbSignoffType);

       MustInputLabel lblReceiverSignoff = new MustInputLabel(parent, SWT.NONE);
        lblReceiverSignoff.setText("签收人姓名");
        GridData gdReceiverSignoff = new GridData(GridData.VERTICAL_ALIGN_CENTER);
        lblReceiverSignoff.setLayoutData(gdReceiverSignoff);

        txtReceiverSignoff = new Text(parent, SWT.BORDER);
        GridData gdTxtDataReceiverSignoff = new GridData(GridData.FILL_HORIZONTAL);
        gdTxtDataReceiverSignoff.widthHint = 160;
        txtReceiverSignoff.setLayoutData(gdTxtDataReceiverSignoff);
        // Receiver names are capped at 20 characters.
        txtReceiverSignoff.setTextLimit(20);
        
        // Starts unchecked; its selection is copied to the item's block-customer flag on success.
        btnLockCustomerInfo = new Button(parent, SWT.CHECK);
        
        
        btnLockCustomerInfo.setSelection(false);
        btnLockCustomerInfo.setText("锁定");
        GridData lblGD420 = new GridData();
        lblGD420.horizontalIndent = 5;
        btnLockCustomerInfo.setLayoutData(lblGD420);
         
        // 实收到付款
        Label lblAmountCollected = new Label(parent, SWT.NONE);
        lblAmountCollected.setText("实收到付款");      
        GridData gdLblAmountCollected = new GridData(GridData.VERTICAL_ALIGN_CENTER);
        lblAmountCollected.setLayoutData(gdLblAmountCollected);

        // Starts at "0" and is capped at 25 characters; getItemInfo passes its text through as a
        // string without parsing.
        txtAmountCollected = new MoneyText(parent, SWT.BORDER, true);
        txtAmountCollected.setText("0");
        GridData gdAmountCollected = new GridData(GridData.FILL_HORIZONTAL);
        gdAmountCollected.widthHint = 160;
        txtAmountCollected.setLayoutData(gdAmountCollected);
        txtAmountCollected.setTextLimit(25);
        
        // 实收代收款
        Label lblAmountAgency = new Label(parent, SWT.NONE);
        lblAmountAgency.setText("实收代收款");
        GridData gdAmountAgency = new GridData(GridData.VERTICAL_ALIGN_CENTER);
        lblAmountAgency.setLayoutData(gdAmountAgency);
        lblAmountAgency.setVisible(true);

        txtAmountAgency = new MoneyText(parent, SWT.BORDER, true);
        txtAmountAgency.setText("0");
        GridData gdTxtAmountAgency = new GridData(GridData.FILL_HORIZONTAL);
        gdTxtAmountAgency.widthHint = 160;
        gdTxtAmountAgency.horizontalSpan = 2;
        txtAmountAgency.setLayoutData(gdTxtAmountAgency);
        txtAmountAgency.setTextLimit(25);
        txtAmountAgency.setVisible(true);
    }
    public CalendarCombo getCalenderCombo(){
        return calenderCombo;
    }

    /**
     * 创建2.2区域（派送失败）
     */
    private void createErrorArea(Composite parent) {
        class Settings extends DefaultSettings {
            @Override
            public boolean keyboardNavigatesCalendar() {
                return true;
            }
        }
        // Five columns: each label takes one cell and its field spans the other four, giving one
        // field per row.
        GridLayout middlearealayout = new GridLayout();
        middlearealayout.numColumns = 5;
        parent.setLayout(middlearealayout);
        Label lblDeliveryFailReasonCode = new Label(parent, SWT.NONE);
        lblDeliveryFailReasonCode.setText("异常原因");
        GridData gridDeliveryFailReasonCode = new GridData(GridData.VERTICAL_ALIGN_CENTER);
        lblDeliveryFailReasonCode.setLayoutData(gridDeliveryFailReasonCode);
        // Big-category combo; getItemInfo never reads it, while setItemInfo selects it by the big
        // code found for the item's small code.
        cmbDeliveryFailReasonCode = new Combo(parent, SWT.READ_ONLY);
        GridData gridDataDeliveryFailReasonCode =  new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
        gridDataDeliveryFailReasonCode.horizontalAlignment = SWT.LEFT; 
        gridDataDeliveryFailReasonCode.widthHint = 200;
        gridDataDeliveryFailReasonCode.horizontalSpan = 4;
        cmbDeliveryFailReasonCode.setLayoutData(gridDataDeliveryFailReasonCode); 

        Label lblDeliveryFailReasonCodeChild = new Label(parent, SWT.NONE);
        lblDeliveryFailReasonCodeChild.setText("异常小类");
        GridData gridDeliveryFailReasonCodeChild = new GridData(GridData.VERTICAL_ALIGN_CENTER);
        lblDeliveryFailReasonCodeChild.setLayoutData(gridDeliveryFailReasonCodeChild);

        // Small-reason combo, 600 wide; setItemInfo refills it per big category, and getItemInfo
        // gets the reason code from getData(selectedText).
        cmbDeliveryFailReasonCodeChild = new Combo(parent, SWT.READ_ONLY);
        GridData gridDataDeliveryFailReasonCodeChild =  new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
        gridDataDeliveryFailReasonCodeChild.horizontalAlignment = SWT.LEFT; 
        gridDataDeliveryFailReasonCodeChild.horizontalSpan = 4;
        gridDataDeliveryFailReasonCodeChild.widthHint = 600;
        cmbDeliveryFailReasonCodeChild.setLayoutData(gridDataDeliveryFailReasonCodeChild);   

        Label lblDeliveryFailReason = new Label(parent, SWT.NONE);
        lblDeliveryFailReason.setText("失败原因描述");
        GridData gridDeliveryFailReason = new GridData(GridData.VERTICAL_ALIGN_CENTER);
        lblDeliveryFailReason.setLayoutData(gridDeliveryFailReason);
        // Multi-line and FILL_BOTH so the description can grow vertically; capped at 512
        // characters.
        txtDeliveryFailReason = new Text(parent, SWT.MULTI | SWT.BORDER);
        GridData gridDataDeliveryFailReason = new GridData(GridData.FILL_BOTH);
        gridDataDeliveryFailReason.horizontalSpan = 4;
        txtDeliveryFailReason.setLayoutData(gridDataDeliveryFailReason);
        txtDeliveryFailReason.setTextLimit(512);
        txtDeliveryFailReason.setText("");
    }    
    
    private void createLeft3Area(Composite parent) {
        GridLayout middlearealayout = new GridLayout();
        middlearealayout.numColumns = 4;
        middlearealayout.verticalSpacing = 0;
        parent.setLayout(middlearealayout);

        MustInputLabel lblWayBillNo = new MustInputLabel(parent, SWT.NONE);
        lblWayBillNo.setText("运单号码");

        // CheckText is stored in a Text field, so only Text methods are used on it here.
        textWayBillNo = new CheckText(parent, SWT.BORDER);
        textWayBillNo.setText("");
        GridData textWayBillNoData = new GridData();
        textWayBillNoData.widthHint = 152;
        textWayBillNoData.horizontalIndent = 5;
        textWayBillNo.setLayoutData(textWayBillNoData);
        // 添加文本框校验：运单号码最多25个字符
        textWayBillNo.setTextLimit(25);

    }
   
    @Override
    protected void initController() {
        // The controller comes from BeanHolder by interface; setUI is called before init so the
        // controller already holds this view when init runs.
        controller = BeanHolder.getBean(IExpSigninController.class);
        controller.setUI(this);

        controller.init();
    }

    @Override
    protected void initTableViewerManager() {
        // Passes super.tableViewer, so the base view must have created the table viewer before
        // this method is called.
        tableViewerMgr = new ExpTableViewerManager(this, super.tableViewer);
    }

    @Override
    public ExpBaseAux getItemInfo() {
        // A new item on every call, so results from earlier calls are never overwritten.
        ExpSigninItem item = new ExpSigninItem();
        
        return getItemInfo(item);
    }

    @Override
    public ExpBaseAux getItemInfo(ExpBaseAux info) {
        // The cast means any ExpBaseAux other than an ExpSigninItem throws ClassCastException.
        ExpSigninItem item = (ExpSigninItem) info;

        item.setItemNumber(getTextWayBillNo().getText());
        // Only the employee code is trimmed; the waybill number and name are stored exactly as
        // shown.
        item.setItemEmpCode(getTextEmpCode().getText().trim());
        item.setItemEmpName(getTextEmpName().getText());
        
        //成功
        if (btnSuccess.getSelection()) {
            item.setSignoffResult(true);
            item.setSignoffTypeName(getCmbSignoffType().getText());
            // The code is the data stored on the combo under its current text; if nothing was
            // stored under that text, the code is null.
            item.setSignoffTypeCode((String) getCmbSignoffType().getData(item.getSignoffTypeName()));
            item.setReceiverSignoff(getTxtReceiverSignoff().getText());
            item.setBlockCustomerInfo(getBtnLockCustomerInfo().getSelection());
            
            // Amounts are copied as raw text from the MoneyText fields.
            item.setAmountCollected(getTxtAmountCollected().getText());
            item.setAmountAgency(getTxtAmountAgency().getText());
            
            
        } else {
        	//失败
            item.setSignoffResult(false);
            // Only the small-reason combo is read; the big-category choice is not stored on the
            // item.
            item.setDeliveryFailReasonName(getCmbDeliveryFailReasonCodeChild().getText());
            item.setDeliveryFailReasonCode((String) getCmbDeliveryFailReasonCodeChild().getData(item.getDeliveryFailReasonName()));
            item.setDeliveryFailReason(getTxtDeliveryFailReason().getText());
        }

        return item;
    }

    @Override
    public void setItemInfo(ExpBaseAux info) {
        ExpSigninItem item = (ExpSigninItem) info;
        
        // SWT Text.setText rejects null with IllegalArgumentException, so these item fields must
        // be non-null.
        getTextWayBillNo().setText(item.getItemNumber());
        getTextEmpCode().setText(item.getItemEmpCode());
        getTextEmpName().setText(item.getItemEmpName());
       // 成功
        if (740 == item.getRecord().getOpCode().intValue()) {
            // SWT does not clear sibling radios when selection is set in code, so both buttons are
            // set explicitly here and in the failure branch.
            getBtnSuccess().setSelection(true);
            left2AreaLayout.topControl = sucessArea;
            left2AreaParent.layout();
            getBtnFailure().setSelection(false);

            ExpComboCommonUtils.selectCombo(getCmbSignoffType(), item.getSignoffTypeCode());
            getTxtReceiverSignoff().setText(item.getReceiverSignoff());
            getTxtAmountCollected().setText(item.getAmountCollected());
            getTxtAmountAgency().setText(item.getAmountAgency());
          
           // 失败
        } else if (741 == item.getRecord().getOpCode().intValue()) {
            getBtnFailure().setSelection(true);
            left2AreaLayout.topControl = failureArea;
            left2AreaParent.layout();
            getBtnSuccess().setSelection(false);

            // Example: with reason code "S1" and a small entry whose small code is "S1" and big
            // code "B1", bigProCode becomes "B1", the matching big entry is found, the big combo
            // selects "B1", and the small combo is refilled with B1's list before "S1" is
            // selected.
            String bigProCode = null;
            BigPrioblemInfo bigPrioblemInfo = null;
            // Throws NullPointerException if setSmallPrioblemlist was never called; the first
            // match wins if small codes repeat.
            for (SmallProblemInfo Sp : SmallPrioblemlist) {
                // Each small entry's code must be non-null because equals is called on it.
                if (Sp.getSmallCode().equals(item.getDeliveryFailReasonCode())) {
                    bigProCode =  Sp.getBigCode();
                    break;
                }
            }
            // When no small entry matched, bigProCode is null, no big entry matches, and
            // bigPrioblemInfo stays null.
            for (BigPrioblemInfo bp : BigPrioblemlist) {
                if(bp.getBigCode().equals(bigProCode)){
                    bigPrioblemInfo = bp;
                    break;
                }
            }
            // Runs even when bigProCode is null, and leaves the rest of the failure panel to the
            // guarded block below.
            ExpComboCommonUtils.selectCombo(getCmbDeliveryFailReasonCode(), bigProCode);         
            if(bigPrioblemInfo != null){
                // The small combo is refilled before selection so that it holds the item's reason
                // code; selecting first would search the previous category's list.
                ExpSigninControllerImpl.fillSmallProCombo(getCmbDeliveryFailReasonCodeChild(),bigPrioblemInfo.getSmallProblenInfoList());
                ExpComboCommonUtils.selectCombo(getCmbDeliveryFailReasonCodeChild(), item.getDeliveryFailReasonCode()); 
                // The description is set only when a big category was found; otherwise the text
                // from earlier stays in place.
                getTxtDeliveryFailReason().setText(item.getDeliveryFailReason());
            }
        }
    }

    @Override
    protected void createBottomArea(Composite parent) {
        super.createBottomArea(parent);
    }

    @Override
    protected void addListener() {
        // No reference to the manager is kept; only what its constructor does to this view has any
        // effect.
        new ExpSigninListenrManager(this);
    }


    public Text getTextEmpCode() {
        return textEmpCode;
    }

    public Text getTextEmpName() {
        return textEmpName;
    }

    public Text getTextWayBillNo() {
        return textWayBillNo;
    }

    public Button getBtnSearch() {
        return btnSearch;
    }

    public Button getBtnSuccess() {
        return btnSuccess;
    }

    public Button getBtnFailure() {
        return btnFailure;
    }

    public Combo getCmbSignoffType() {
        return cmbSignoffType;
    }

    public Text getTxtReceiverSignoff() {
        return txtReceiverSignoff;
    }
    
    public MoneyText getTxtAmountCollected() {
        return txtAmountCollected;
    }

    public MoneyText getTxtAmountAgency() {
        return txtAmountAgency;
    }

    public Combo getCmbDeliveryFailReasonCode() {
        return cmbDeliveryFailReasonCode;
    }

    public Text getTxtDeliveryFailReason() {
        return txtDeliveryFailReason;
    }

    public Text getTxtContact() {
        return txtContact;
    }

    public Text getTxtContactResult() {
        return txtContactResult;
    }

    public DateTime getDateContactTime() {
        return dateContactTime;
    }

    public Button getBtnLockCustomerInfo() {
        return btnLockCustomerInfo;
    }
    public Combo getCmbDeliveryFailReasonCodeChild() {
        return cmbDeliveryFailReasonCodeChild;
    }

    /**
     * Replaces only the field reference; the combo built in createErrorArea stays in the layout,
     * but getItemInfo and setItemInfo then use the new one.
     */
    public void setCmbDeliveryFailReasonCodeChild(Combo cmbDeliveryFailReasonCodeChild) {
        this.cmbDeliveryFailReasonCodeChild = cmbDeliveryFailReasonCodeChild;
    }
  
}
