/*
 * Builds the form and list for entering export taking items, with the table wired to
 * ExpTakingLabelProvider. The base view calls the area hooks to fill its composites, and those
 * hooks create the widgets kept in the private fields. getItemInfo copies those widgets into an
 * ExpInternationalExportTakingItem, and setItemInfo copies an item back into them. The table built
 * in createlistViewArea defines column positions that the label provider's export branch reads by
 * index. The controller comes from BeanHolder in initController, and setItemInfo uses it to look
 * up organisation names.
 */
package com.talnelin.coresystem.module.exptaking.client.ui.view;

import com.ibm.gbs.ai.portal.framework.client.core.control.label.MustInputLabel;
import com.ibm.gbs.ai.portal.framework.client.core.control.text.CheckText;
import com.ibm.gbs.ai.portal.framework.client.core.control.text.NumberText;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.common.ResourceConstants;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpComboCommonUtils;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;
import com.talnelin.coresystem.module.exptaking.client.BeanHolder;
import com.talnelin.coresystem.module.exptaking.client.controller.IExpInternationalExportTakingController;
import com.talnelin.coresystem.module.exptaking.client.domain.ExpInternationalExportTakingItem;
import com.talnelin.coresystem.module.exptaking.client.ui.manager.ExpInterExportTakingListenrManager;
import com.talnelin.coresystem.module.exptaking.client.ui.manager.ExpTableViewerManager;
import com.talnelin.coresystem.module.exptaking.client.ui.provider.ExpTakingContentProvider;
import com.talnelin.coresystem.module.exptaking.client.ui.provider.ExpTakingLabelProvider;

import org.apache.commons.lang.StringUtils;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.Text;

/**
 * 国际件录入视图界面
 */
public class ExpInternationalExportTakingView extends ExpTakingBaseView {

    /**
     * The two literals join at compile time into this class's fully qualified name, so the
     * constant must be changed if the class is moved or renamed.
     */
    public static final String ID = "com.talnelin.coresystem.module.exptaking.client.ui.view."
            + "ExpInternationalExportTakingView";
    
    /**
     * Each area hook returns whether it filled the given composite; false leaves that area unused
     * in this view.
     */
    @Override
    protected boolean createChildLeft11Area(Composite compost) {
        // The organisation and waybill widgets are created here, so their fields stay null until
        // the base view runs this hook.
        createInfo1Area(compost);
        return true;
    }

    @Override
    protected boolean createChildLeft12Area(Composite compost) {
        // Returning false tells the base view nothing was placed in this composite.
        return false;
    }

    @Override
    protected boolean createChildLeft21Area(Composite compost) {
        // The time type, delivery type, goods and count widgets go into this area.
        createtypeArea(compost);
        return true;
    }

    @Override
    protected boolean createChildLeft23Area(Composite compost) {
        // createCostArea casts the composite to Group, so the base view must pass a Group to this
        // hook.
        createCostArea(compost);
        return true;
    }

    @Override
    protected boolean createChildLeft3Area(Composite compost) {
        // Area 3 stays unused in this view, like area 12.
        return false;
    }

    /**
     * Six grid columns hold one row per organisation: label, code text, search button, name text,
     * and the waybill label and text between them; the order of widget creation sets their places
     * in the grid.
     */
    private void createInfo1Area(final Composite parent) {
        GridLayout gridLayout = new GridLayout();
        // Widgets fill the six cells left to right. The first row is sender label, code, search
        // button, name, waybill label and waybill text. The destination label therefore starts the
        // second row, whose last two cells stay empty.
        gridLayout.numColumns = 6;
        // With zero spacing between cells, the gaps come from the horizontalIndent of 5 set on the
        // individual widgets.
        gridLayout.horizontalSpacing = 0;
        parent.setLayout(gridLayout);
        lblSendPoint = new MustInputLabel(parent, SWT.NONE);
        lblSendPoint.setText("发件网点"); // 发件网点
        textSenderPointID = new Text(parent, SWT.BORDER);
        textSenderPointID.setText("");
        // 发件网点
        GridData textSenderIDData = new GridData();
        textSenderIDData.widthHint = 88;
        textSenderIDData.horizontalIndent = 5;
        textSenderPointID.setLayoutData(textSenderIDData);
        // Organisation codes are capped at 25 characters, the same cap as the waybill and
        // destination fields.
        textSenderPointID.setTextLimit(25);
        sendSearch = new Button(parent, SWT.NONE);
        // The button is fixed at 21 by 21 pixels so that it fits the search icon.
        GridData gd_sendSearch = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
        gd_sendSearch.widthHint = 21;
        gd_sendSearch.heightHint = 21;
        sendSearch.setLayoutData(gd_sendSearch);
        // With empty text, only the image set on the next line appears on the button.
        sendSearch.setText("");
        sendSearch.setImage(ResourceConstants.getSearchButtonIconImage());
        textSenderPointName = new Text(parent, SWT.BORDER);
        // FILL_HORIZONTAL lets the name text take whatever width the fixed-width cells leave over.
        textSenderPointName.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        textSenderPointName.setText("");
        // The name is filled from the code lookup, so the user cannot type it.
        textSenderPointName.setEditable(false);
        lblWayBillNumber = new MustInputLabel(parent, SWT.NONE);
        lblWayBillNumber.setText("运单号码"); // 运单号码
        GridData lblWayBillNumberGridData = new GridData();
        lblWayBillNumberGridData.horizontalIndent = 5;
        lblWayBillNumber.setLayoutData(lblWayBillNumberGridData);
        textWayBillNumber = new CheckText(parent, SWT.BORDER);
        GridData gd_textWayBillNumber = new GridData();
        gd_textWayBillNumber.widthHint = 150;
        gd_textWayBillNumber.horizontalIndent = 5;
        textWayBillNumber.setLayoutData(gd_textWayBillNumber);
        textWayBillNumber.setText("");
        textWayBillNumber.setTextLimit(25);
        // The six cells of the first row are full at this point, so these destination widgets wrap
        // onto the second row.
        lblToPoint = new MustInputLabel(parent, SWT.NONE);
        lblToPoint.setText("目的网点"); // 目的网点
        textToPointID = new Text(parent, SWT.BORDER);
        textToPointID.setText("");
        GridData textToPointIDData = new GridData();
        textToPointIDData.widthHint = 88;
        textToPointIDData.horizontalIndent = 5;
        textToPointID.setLayoutData(textToPointIDData);
        textToPointID.setTextLimit(25);
        toPointSearch = new Button(parent, SWT.NONE);
        GridData gd_toPointSearch = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
        gd_toPointSearch.widthHint = 21;
        gd_toPointSearch.heightHint = 21;
        toPointSearch.setLayoutData(gd_toPointSearch);
        toPointSearch.setText("");
        toPointSearch.setImage(ResourceConstants.getSearchButtonIconImage());
        textToPointName = new Text(parent, SWT.BORDER);
        textToPointName.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        textToPointName.setText("");
        textToPointName.setEditable(false);
    }

    private void createtypeArea(final Composite parent) {
        GridLayout gridLayout = new GridLayout();
        // Labels and fields alternate across the two columns, one pair per row.
        gridLayout.numColumns = 2;
        parent.setLayout(gridLayout);
        // The combos use this width of 80, while the goods and count fields use w + 15, which is
        // 95.
        int w = 80;
        lblTimeType = new Label(parent, SWT.NONE);
        lblTimeType.setText("派送时效");
        // READ_ONLY limits the choice to the listed names, so getItemInfo's lookup of a code by
        // the shown name finds stored data.
        comboTimeType = new Combo(parent, SWT.BORDER | SWT.READ_ONLY);
        GridData gd_comboTimeType = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
        gd_comboTimeType.widthHint = w;
        comboTimeType.setLayoutData(gd_comboTimeType);
        comboTimeType.setText("");
        lblDeliveryType = new Label(parent, SWT.NONE);
        lblDeliveryType.setText("快件内容");
        comboDeliveryType = new Combo(parent, SWT.BORDER | SWT.READ_ONLY);
        GridData gd_comboDeliveryType = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
        gd_comboDeliveryType.widthHint = w;
        comboDeliveryType.setLayoutData(gd_comboDeliveryType);
        comboDeliveryType.setText("");
        lblGoods = new MustInputLabel(parent, SWT.NONE);
        lblGoods.setText("托寄物");
        textGoods = new Text(parent, SWT.BORDER);
        GridData gd_textGood = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
        gd_textGood.widthHint = w + 15;
        textGoods.setLayoutData(gd_textGood);
        textGoods.setText("");
        textGoods.setTextLimit(25);
        lblCount = new Label(parent, SWT.NONE);
        lblCount.setText("件数");
        textCount = new NumberText(parent, SWT.BORDER, false);
        GridData gd_textCount = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
        gd_textCount.widthHint = w + 15;
        textCount.setLayoutData(gd_textCount);
        textCount.setText("");
        // Three characters cap the count text at 999.
        textCount.setTextLimit(3);
    }

    private void createCostArea(final Composite parent) {
        GridLayout gridLayout = new GridLayout();
        gridLayout.numColumns = 2;
        parent.setLayout(gridLayout);
        ((Group) parent).setText("资费");
        // Both price fields end up 85 pixels wide (70 + 15).
        int w = 70;
        lblReferValue = new Label(parent, SWT.NONE);
        lblReferValue.setText("参考价");
        textReferValue = new NumberText(parent, SWT.BORDER, true);
        GridData gd_textReferValue = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
        gd_textReferValue.widthHint = w + 15;
        textReferValue.setLayoutData(gd_textReferValue);
        textReferValue.setText("");
        textReferValue.setTextLimit(25);

        lblValue = new MustInputLabel(parent, SWT.NONE);
        lblValue.setText("实际价");
        textValue = new NumberText(parent, SWT.BORDER, true);
        GridData gd_textValue = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
        gd_textValue.widthHint = w + 15;
        textValue.setLayoutData(gd_textValue);
        textValue.setText("");
        textValue.setTextLimit(25);
    }

    @Override
    protected void createlistViewArea(final Composite parent) {
        GridLayout gridLayout = new GridLayout();
        gridLayout.numColumns = 1;
        parent.setLayout(gridLayout);
        parent.setLayoutData(new GridData(GridData.FILL_BOTH));
        // FULL_SELECTION highlights the whole row rather than only the first cell.
        tableViewer = new TableViewer(parent, SWT.FULL_SELECTION | SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL);
        Table table = tableViewer.getTable();
        table.setLayoutData(new GridData(GridData.FILL_BOTH));
        table.setHeaderVisible(true); // 显示列头
        table.setLinesVisible(true); // 显示表格线
        // 设置行高 固定为18px
        table.addListener(SWT.MeasureItem, new Listener() {
            public void handleEvent(Event event) {
                // The client width is read on each measure event, so the reported width follows
                // the table's current size.
                int clientWidth = table.getClientArea().width;

                // Every row gets the same 18-pixel height whatever the font.
                event.height = 18;
                // The reported item width is twice the visible width. A client area of 600 pixels
                // reports 1200.
                event.width = clientWidth * 2;
            }
        });

        // 运单号码
        TableColumn tableColumn1 = new TableColumn(table, SWT.CENTER);
        // Columns get their indexes from creation order, not from the variable numbers. The
        // waybill is 0, time type 1, delivery type 2, destination 3, the three weights 4 to 6,
        // reference price 7, actual price 8, status 9 and warning 10.
        tableColumn1.setWidth(100);
        tableColumn1.setText("运单号码");
        // 派送时效
        TableColumn tableColumn3 = new TableColumn(table, SWT.CENTER);
        tableColumn3.setWidth(70);
        tableColumn3.setText("派送时效");
        // 快件类型
        TableColumn tableColumn4 = new TableColumn(table, SWT.CENTER);
        tableColumn4.setWidth(70);
        tableColumn4.setText("快件类型");
        // 目的地
        TableColumn tableColumn5 = new TableColumn(table, SWT.CENTER);
        tableColumn5.setWidth(150);
        tableColumn5.setText("目的地");
        // 称入重
        TableColumn tableColumn6 = new TableColumn(table, SWT.CENTER);
        tableColumn6.setWidth(60);
        tableColumn6.setText("称入重");
        // 输入重
        TableColumn tableColumn7 = new TableColumn(table, SWT.CENTER);
        tableColumn7.setWidth(60);
        tableColumn7.setText("输入重");
        // 体积重
        TableColumn tableColumn8 = new TableColumn(table, SWT.CENTER);
        tableColumn8.setWidth(60);
        tableColumn8.setText("体积重");
        // 参考价
        TableColumn tableColumn10 = new TableColumn(table, SWT.CENTER);
        tableColumn10.setWidth(70);
        tableColumn10.setText("参考价");
        // 实际价
        TableColumn tableColumn14 = new TableColumn(table, SWT.CENTER);
        tableColumn14.setWidth(80);
        tableColumn14.setText("实际价");
        // 状态
        TableColumn tableColumn11 = new TableColumn(table, SWT.CENTER);
        tableColumn11.setWidth(70);
        tableColumn11.setText("状态");
        // 警告信息
        TableColumn tableColumn15 = new TableColumn(table, SWT.CENTER);
        tableColumn15.setWidth(150);
        tableColumn15.setText("警告信息");
        // The content provider decides which elements become rows; each row is then drawn by the
        // label provider below.
        tableViewer.setContentProvider(new ExpTakingContentProvider());
        // The label provider picks its branch with instanceof on ExpInternationalExportTakingItem.
        // Its eleven branches must stay in the same order as the eleven columns above, or cells
        // show the wrong fields.
        tableViewer.setLabelProvider(new ExpTakingLabelProvider());
    }

    @Override
    protected void initController() {
        // setUI runs before init so that the controller can already reach this view while it
        // initialises.
        controller = BeanHolder.getBean(IExpInternationalExportTakingController.class);
        controller.setUI(this);
        controller.init();
    }
    
    @Override
    protected void initTableViewerManager() {
        // The manager is given this view and the viewer created in createlistViewArea, so that
        // method has to run first.
        tableViewerMgr = new ExpTableViewerManager(this, tableViewer);
    }

    @Override
    public ExpBaseAux getItemInfo() {
        // A fresh item is filled from the current form fields.
        ExpInternationalExportTakingItem item = new ExpInternationalExportTakingItem();
        // Delegates to the overload so that new and existing items are filled by the same code.
        return getItemInfo(item);
    }

    @Override
    public ExpBaseAux getItemInfo(ExpBaseAux info) {
        // The cast requires an export item; the base type passed in must be one.
        ExpInternationalExportTakingItem item = (ExpInternationalExportTakingItem) info;

        // Only the waybill comes from a CheckText; the other identifying fields are plain Text.
        item.setItemNumber(getTextWayBillNumber().getText());
        // Export items always get type "10" and op code 910, whatever the form shows.
        item.setExptype("10");
        item.setOpCode(910);
        
        // 机构
        item.setItemSourceOrgCode(getTextSenderPointID().getText());
        item.setItemSourceOrgName(getTextSenderPointName().getText());
        item.setItemDesOrgCode(getTextToPointID().getText());
        item.setItemDesOrgName(getTextToPointName().getText());
        
        // 派送时效
        String timetypename = getComboTimeType().getText();
        // A combo's code is stored as widget data keyed by its shown name, so a name without
        // stored data gives a null code.
        String timetypeid = (String) getComboTimeType().getData(timetypename);
        // Combo.getData(key) returns the value stored under that key with setData, so the code and
        // name stay paired only if the combo was filled that way.
        item.setItemTimeTypeCode(timetypeid);
        item.setItemTimeTypeName(timetypename);
        // 快件内容
        String deliverytypename = getComboDeliveryType().getText();
        String deliverytypeid = (String) getComboDeliveryType().getData(deliverytypename);
        item.setItemDeliveryTypeCode(deliverytypeid);
        item.setItemDeliveryTypeName(deliverytypename);
        // Goods are copied as typed, with no trimming, up to the 25-character limit.
        item.setItemGoods(getTextGoods().getText());
        // Count, weights, sizes and prices are kept as the raw field text, not parsed numbers.
        item.setItemCount(getTextCount().getText());
        // 重量体积信息
        item.setItemWeight1(getTextWeight1().getText());
        // The weight, length, width and height fields are read through getters inherited from the
        // base view, since this class creates no such widgets.
        item.setItemWeight2(getTextWeight2().getText());
        item.setItemWeight3(getTextWeight3().getText());
        item.setItemLength(getTextLength().getText());
        item.setItemWidth(getTextWidth().getText());
        item.setItemHeight(getTextHeight().getText());
        // 费用
        item.setItemReferValue(getTextReferValue().getText());
        item.setItemValue(getTextValue().getText());
        
        // The need-weight flag comes from the checkbox manager's state at the moment of the call,
        // not from a widget in this view.
        item.setNeeWeight(getCheckBoxMgr().needWeight());
        
        // The same object that was passed in is returned after it is changed, so callers holding
        // it see the new values.
        return item;
    }

    @Override
    public void setItemInfo(ExpBaseAux info) {
        ExpInternationalExportTakingItem item = (ExpInternationalExportTakingItem) info;

        getTextWayBillNumber().setText(item.getItemNumber());
        // SWT Text.setText rejects null with IllegalArgumentException, so the item's organisation
        // codes must not be null.
        getTextSenderPointID().setText(item.getItemSourceOrgCode());
        // A blank stored name is looked up from the org code through the controller, so rows saved
        // without a name still show one.
        if (StringUtils.isNotBlank(item.getItemSourceOrgName())) {
            getTextSenderPointName().setText(item.getItemSourceOrgName());
        } else {
            // The controller's lookup result is shown as is. What it returns for an unknown code
            // decides what appears in the name field.
            getTextSenderPointName().setText(controller.getOrgName(item.getItemSourceOrgCode()));
        }
        
        // The destination uses the same rule as the sender: a stored name wins, and otherwise the
        // name is looked up by code.
        getTextToPointID().setText(item.getItemDesOrgCode());
        if (StringUtils.isNotBlank(item.getItemDesOrgName())) {
            getTextToPointName().setText(item.getItemDesOrgName());
        } else {
            getTextToPointName().setText(controller.getOrgName(item.getItemDesOrgCode()));
        }
        
        // 派送时效
        String timetypeid = item.getItemTimeTypeCode();
        // Combos are selected by code, the reverse of the name-to-code lookup in getItemInfo.
        ExpComboCommonUtils.selectCombo(getComboTimeType(), timetypeid);
        
        String deliverytypeid = item.getItemDeliveryTypeCode();
        // The delivery type combo is selected by its stored code, in the same way as the time
        // type.
        ExpComboCommonUtils.selectCombo(getComboDeliveryType(), deliverytypeid);
        
        getTextGoods().setText(item.getItemGoods());
        // Count and prices are set as stored, while weights and sizes go through formatWeight,
        // matching how the table shows weights.
        getTextCount().setText(item.getItemCount());
        // 重量体积
        getTextWeight1().setText(ExpCommonUtils.formatWeight(item.getItemWeight1()));
        getTextWeight2().setText(ExpCommonUtils.formatWeight(item.getItemWeight2()));
        getTextWeight3().setText(ExpCommonUtils.formatWeight(item.getItemWeight3()));
        getTextLength().setText(ExpCommonUtils.formatWeight(item.getItemLength()));
        getTextWidth().setText(ExpCommonUtils.formatWeight(item.getItemWidth()));
        getTextHeight().setText(ExpCommonUtils.formatWeight(item.getItemHeight()));
        // 费用
        getTextReferValue().setText(item.getItemReferValue());
        // The actual price is restored without formatting, exactly as getItemInfo saved its raw
        // text.
        getTextValue().setText(item.getItemValue());
    }

    @Override
    protected void addListener() {
        // The manager is built only for its side effect of hooking listeners onto this view; the
        // instance is not kept.
        new ExpInterExportTakingListenrManager(this);
    }
    
    /**
     * These getters return the widgets made by the area hooks and return null until those hooks
     * have run.
     */
    public Text getTextSenderPointID() {
        return textSenderPointID;
    }

    public Text getTextSenderPointName() {
        return textSenderPointName;
    }

    public Text getTextToPointID() {
        return textToPointID;
    }

    public Text getTextToPointName() {
        return textToPointName;
    }

    public Text getTextWayBillNumber() {
        return textWayBillNumber;
    }

    public Text getTextGoods() {
        return textGoods;
    }

    public Combo getComboTimeType() {
        return comboTimeType;
    }

    public Combo getComboDeliveryType() {
        return comboDeliveryType;
    }

    public NumberText getTextCount() {
        return textCount;
    }

    public NumberText getTextReferValue() {
        return textReferValue;
    }

    public NumberText getTextValue() {
        return textValue;
    }

    public Button getSendSearch() {
        return sendSearch;
    }

    public Button getToPointSearch() {
        return toPointSearch;
    }
    
    /**
     * This view has no PDA taking or auto destination button, so these return null; callers must
     * check for null.
     */
    public Button getCheckPdaTaking() {
        return null;
    }
    
    public Button getBtnAutoDest() {
        return null;
    }
    
    /**
     * The sound toggle comes from the base view's getBtnAutoSoundsCheck rather than from a button
     * created here.
     */
    public Button getBtnAutoSounds() {
        return this.getBtnAutoSoundsCheck();
    }

    /**
     * Each widget field is assigned once, in the area method that creates it, and is then read
     * through its getter.
     */
    private MustInputLabel lblSendPoint;
    private MustInputLabel lblToPoint;

    private Button sendSearch;
    private Button toPointSearch;
    private Text textSenderPointID;
    private Text textSenderPointName;
    private Text textToPointID;
    private Text textToPointName;

    // 运单号码
    private MustInputLabel lblWayBillNumber;
    /**
     * The field is declared as Text, but createInfo1Area assigns it a CheckText.
     */
    private Text textWayBillNumber;

    // 派送时效
    private Label lblTimeType;
    private Label lblDeliveryType;
    private Label lblCount;
    private MustInputLabel lblGoods;
    private Text textGoods;

    private Combo comboTimeType;
    private Combo comboDeliveryType;
    /**
     * Count is a NumberText but is still read and written as text by getItemInfo and setItemInfo.
     */
    private NumberText textCount;

    // 费用
    private Label lblReferValue;
    private MustInputLabel lblValue;
    /**
     * Both price fields are built as NumberText with the third constructor argument true, while
     * the count field passes false.
     */
    private NumberText textReferValue;
    private NumberText textValue;
}
