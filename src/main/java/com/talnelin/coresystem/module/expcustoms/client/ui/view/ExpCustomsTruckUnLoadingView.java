/*
 * Builds the unloading screen on top of ExpCustomsDownView: a one-row container area with the
 * container number, read-only piece count and accumulated weight, and a frequency combo, plus an
 * arrival checkbox whose state comes from CommonConfig. Widget contents travel in both directions
 * through ExpCustomsTruckUnLoadingItem. getContainerInfo and getItemInfo read the widgets into an
 * item with operation code 570 or 571, and setContainerInfo and setItemInfo write an item back
 * into them. Shared state links these calls: lockContainerInfo sets countListening, which decides
 * whether the next container item is locked, and setContainerInfo caches the item under
 * "CONTAINER_INFO". A controller from BeanHolder is bound to this view and supplies organisation
 * names.
 */
package com.talnelin.coresystem.module.expcustoms.client.ui.view;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordContainer;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.framework.client.core.control.label.MustInputLabel;
import com.ibm.gbs.ai.portal.framework.client.core.control.text.CheckText;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpComboCommonUtils;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;
import com.talnelin.coresystem.module.expcustoms.client.BeanHolder;
import com.talnelin.coresystem.module.expcustoms.client.controller.IExpCustomsTruckUnLoadingController;
import com.talnelin.coresystem.module.expcustoms.client.domain.ExpCustomsTruckUnLoadingItem;
import com.talnelin.coresystem.module.expcustoms.client.ui.manager.ExpCustomsTruckUnLoadingListenrManager;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * 快件接发管理-解车支持主界面
 */
public class ExpCustomsTruckUnLoadingView extends ExpCustomsDownView {

    /**
     * Equals the fully qualified class name of this view.
     */
    public static final String ID = "com.talnelin.coresystem.module.expcustoms.client.ui.view.ExpCustomsTruckUnLoadingView";

    /**
     * Created per instance from getClass(), so a subclass logs under its own runtime class name.
     */
    protected final Log logger = LogFactory.getLog(getClass());

    /**
     * Static, so one value is shared by every instance of this view.
     */
    public static int secondaryId = -1;

    private int viewType = 0;

    public static int VIEW_TYPE_CUSTOMS_TRUCKUNLOADING = 0;

    private MustInputLabel lblContainerNumber;

    private Label lblContainerInCount;

    private Label lblContainerWeight;

    private Label lblFrequency;


    /**
     * Declared in this class, so code here reads this field, and the overridden
     * getTextContainerNumber returns it.
     */
    private Text textContainerNumber;

    /**
     * Read-only display of the piece count, written only through setContainerInCount.
     */
    private Text textContainerInCount;

    /**
     * Read-only display of the accumulated weight, written by setContainerInWeight and cleared by
     * resetContainerInfo.
     */
    private Text textContainerWeight;
    
    //解车次数
    private Combo cmbFrequency;


    /* (non-Javadoc)
     * @see com.talnelin.coresystem.module.expcustoms.client.ui.view.ExpCustomsView#getLeft1TabLabel()
     */
    @Override
    protected String getLeft1TabLabel() {
        return "车签信息";
    }

    /* (non-Javadoc)
     * @see com.talnelin.coresystem.module.expcustoms.client.ui.view.ExpCustomsView#getLeft2TabLabel()
     */
    @Override
    protected String getLeft2TabLabel() {
        return "包/快件信息";
    }

    @Override
    protected void createChildLeft1Area(Composite parent) {
        createContainerInfoArea(parent);
    }   

    /**
     * getContainerInfo, lockContainerInfo and setContainerInfo all reach the frequency combo
     * through this getter.
     */
    public Combo getCmbFrequency() {
        return cmbFrequency;
    }

    /*
     * (non-Javadoc)
     * @see com.talnelin.coresystem.module.expcustoms.client.ui.view.ExpCustomsView#
     * createControlInfoArea(org.eclipse.swt.widgets.Composite)
     */
    @Override
    protected void createControlInfoArea(Composite parent) {
        // The superclass builds its controls first, and the arrival checkbox is appended after
        // them in the same parent.
        super.createControlInfoArea(parent);
        // 需要到车
        btnNeedUnTrunk = new Button(parent, SWT.CHECK);
        // When the configuration requires arrival, the box is checked and disabled so it cannot be
        // unchecked; otherwise it starts unchecked and stays editable.
        if (CommonConfig.getInstance().shouldUnloadingNeedUnTrunk()) {
            btnNeedUnTrunk.setSelection(true);
            btnNeedUnTrunk.setEnabled(false);
        }else{
            btnNeedUnTrunk.setSelection(false);
        }
        btnNeedUnTrunk.setText("需要到车");
    }

    private void createContainerInfoArea(Composite parent) {
        // Nine columns hold exactly the nine controls created below (four labels, three text
        // fields, the KG label and the combo), so everything sits on one row.
        GridLayout gridLayout = new GridLayout();
        gridLayout.numColumns = 9;
        gridLayout.horizontalSpacing = 5;
        parent.setLayout(gridLayout);

        // 车签号码
        lblContainerNumber = new MustInputLabel(parent, SWT.NONE);
        lblContainerNumber.setText("车签号码");
        textContainerNumber = new CheckText(parent, SWT.BORDER);
        
        
        textContainerNumber.setText("");
        GridData textContainerNumberGD = new GridData();
        textContainerNumberGD.widthHint = 88;
        textContainerNumber.setLayoutData(textContainerNumberGD);
        // Container numbers are capped at 25 characters.
        textContainerNumber.setTextLimit(25);

        // 到件总数
        lblContainerInCount = new Label(parent, SWT.NONE);
        lblContainerInCount.setText("车内件数");
        textContainerInCount = new Text(parent, SWT.BORDER);
        textContainerInCount.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        textContainerInCount.setText("");
        // Count and weight are not editable; they only show values pushed in from container data.
        textContainerInCount.setEditable(false);

        // 重量
        lblContainerWeight = new Label(parent, SWT.NONE);
        lblContainerWeight.setText("车累计重");
        textContainerWeight = new Text(parent, SWT.BORDER);
        textContainerWeight.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        textContainerWeight.setText("");
        textContainerWeight.setEditable(false);
        final Label textContainerWeight_1 = new Label(parent, SWT.NONE);
        GridData textContainerWeight_1GD = new GridData();
        textContainerWeight_1GD.horizontalIndent = 5;
        textContainerWeight_1.setLayoutData(textContainerWeight_1GD);
        textContainerWeight_1.setText("KG");
        
        
        //解车次数
        lblFrequency = new Label(parent, SWT.NONE);
        lblFrequency.setText("频次");
        // A read-only combo, so only listed frequencies can be chosen; the selection is read and
        // written through ExpComboCommonUtils.
        cmbFrequency = new Combo(parent, SWT.BORDER | SWT.READ_ONLY);
        GridData gd_cmbFrequency = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
        gd_cmbFrequency.widthHint = 70;
        cmbFrequency.setLayoutData(gd_cmbFrequency);
        cmbFrequency.setText("");
    }

    /* (non-Javadoc)
     * @see com.talnelin.coresystem.module.expcustoms.client.ui.view.ExpCustomsDownView#createtypeArea(org.eclipse.swt.widgets.Composite)
     */
    @Override
    protected void createtypeArea(Composite parent) {
        // The inherited item label is renamed only after the superclass has created it.
        super.createtypeArea(parent);
        super.lblItemNumber.setText("实物条码");

    }

    /*
     * (non-Javadoc)
     * @see
     * com.talnelin.coresystem.module.expcustoms.client.ui.view.ExpCustomsView#getContainerInfo
     * ()
     */
    @Override
    public ExpBaseAux getContainerInfo() {
        // Creates a fresh item and fills it through the overload below.
        ExpCustomsTruckUnLoadingItem item = new ExpCustomsTruckUnLoadingItem();
        return getContainerInfo(item);
    }

    /*
     * (non-Javadoc)
     * @see
     * com.talnelin.coresystem.module.expcustoms.client.ui.view.ExpCustomsView#getContainerInfo
     * (com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux)
     */
    @Override
    public ExpBaseAux getContainerInfo(ExpBaseAux info) {
        // Casts without a check, so any other ExpBaseAux subtype throws ClassCastException.
        ExpCustomsTruckUnLoadingItem item = (ExpCustomsTruckUnLoadingItem) info;
        item.setContainerNumber(textContainerNumber.getText());
        // The count comes from the inherited getContainerInCount value, not from the text field,
        // and is stored as a decimal string.
        item.setCount(String.valueOf(getContainerInCount()));
        item.setTotalWeight(textContainerWeight.getText());
        item.setExptype(getExpType(textContainerNumber.getText()));
        
        String frequencyNo = ExpComboCommonUtils.getComboValue(getCmbFrequency());
        item.getRecord().setFrequencyNo(frequencyNo);
        // The fee flag is "1" when the cost checkbox manager reports true, otherwise "0".
        item.setItemFeeFlag(getCheckBoxMgr().needCalCost() ? "1" : "0");
        item.setOpCode(570);
        // countListening is true while lockContainerInfo(false) holds the container fields
        // read-only, so the item is locked exactly in that state and unlocked otherwise.
        if (countListening) {
            item.lock();
        } else {
            item.unlock();
        }
        // Vehicle identification "MOT" and device type "PC" are fixed values set on every
        // container item.
        item.setVehicleIdentificationNumber("MOT");
        // 设备类型
        item.getRecord().setDeviceType("PC");
        item.setNeedUnTrunk(checkBoxMgr.needUnTrunk());
        return item;
    }

    /*
     * (non-Javadoc)
     * @see
     * com.talnelin.coresystem.module.expcustoms.client.ui.view.ExpCustomsView#resetContainerInfo
     * (java.lang.String)
     */
    @Override
    public void resetContainerInfo(String newContainerNumber) {
        // Clears the organisation fields and the displayed count and weight, but leaves the
        // container number text as it is.
        getTextLastOrgID().setText("");
        getTextLastOrgName().setText("");
        getTextToOrgID().setText("");
        getTextToOrgName().setText("");
        textContainerInCount.setText("");
        textContainerWeight.setText("");

        // 恢复容器信息可编辑
        lockContainerInfo(true);
    }

    /*
     * (non-Javadoc)
     * @see
     * com.talnelin.coresystem.module.expcustoms.client.ui.view.ExpCustomsView#lockContainerInfo
     * (boolean)
     */
    @Override
    public void lockContainerInfo(boolean editable) {
        // The flag means editable: true unlocks the number field and frequency combo and clears
        // countListening, false makes them read-only and sets countListening, so the next
        // getContainerInfo locks its item.
        textContainerNumber.setEditable(editable);
        getCmbFrequency().setEnabled(editable);
        if (editable) {
            countListening = false;
        } else {
            countListening = true;
        }
    }

    /*
     * (non-Javadoc)
     * @see com.talnelin.coresystem.module.expcustoms.client.ui.view.ExpCustomsView#
     * getItemInfo()
     */
    @Override
    public ExpBaseAux getItemInfo() {
        ExpCustomsTruckUnLoadingItem item = new ExpCustomsTruckUnLoadingItem();
        return getItemInfo(item);
    }

    /*
     * (non-Javadoc)
     * @see com.talnelin.coresystem.module.expcustoms.client.ui.view.ExpCustomsView#
     * getItemInfo(com.talnelin.coresystem.module.expcommon.client.base.domain
     * .ExpBaseAux)
     */
    @Override
    public ExpBaseAux getItemInfo(ExpBaseAux info) {
        // Same unchecked cast as getContainerInfo; each scanned item counts as exactly "1" and
        // carries operation code 571.
        ExpCustomsTruckUnLoadingItem item = (ExpCustomsTruckUnLoadingItem) info;
        item.setItemNumber(textItemNumber.getText());
        item.setItemContainerNo(textContainerNumber.getText());
        item.setExptype(getExpType(textItemNumber.getText()));
        item.setOpCode(571);
        item.setCount("1");
        // Weights and dimensions are copied as raw text; setItemInfo formats them on the way back.
        item.setItemWeight1(getTextWeight1().getText());
        item.setItemWeight2(getTextWeight2().getText());
        item.setItemWeight3(getTextWeight3().getText());
        item.setItemLength(getTextLength().getText());
        item.setItemWidth(getTextWidth().getText());
        item.setItemHeight(getTextHeight().getText());
        // Organisation IDs are trimmed, while the names are stored as typed.
        item.setItemPreOrgId(getTextLastOrgID().getText().trim());
        item.setItemPreOrgName(getTextLastOrgName().getText());
        
        // The record's source organisation is set only when the last organisation ID holds
        // something other than whitespace, and then from the untrimmed text.
        if (!StringUtils.isBlank(getTextLastOrgID().getText())) {
            item.getExpOpRecord().setSourceOrgCode(getTextLastOrgID().getText());
        }

        item.setItemToOrgId(getTextToOrgID().getText().trim());
        item.setItemToOrgName(getTextToOrgName().getText());

        final String timetypename = getComboItemTimeType()
                .getText();
        // The code is looked up with the combo's display text as the data key, so a name with no
        // stored entry gives a null code.
        final String timetypeid = (String) getComboItemTimeType().getData(
                timetypename);
        item.setItemTimeTypeCode(timetypeid);
        item.setItemTimeTypeName(timetypename);

        final String deliverytypename = getComboItemDeliveryType().getText();
        final String deliverytypeid = (String) getComboItemDeliveryType()
                .getData(deliverytypename);
        item.setItemDeliveryTypeCode(deliverytypeid);
        item.setItemDeliveryTypeName(deliverytypename);

        item.setItemFeeFlag(getCheckBoxMgr().needCalCost() ? "1" : "0");
        item.setItemInOutDiff(getCheckBoxMgr().needDiff());

        // The IO type is stored as the value of the selected combo entry.
        item.setItemIoType(ExpComboCommonUtils.getComboValue(getComboIoType()));
        
        // 设置需要称重
        item.setNeeWeight(getCheckBoxMgr().needWeight());
        // 设置需要扫描体积
        item.setNeedVolume(getCheckBoxMgr().needVolume());
        item.setVehicleIdentificationNumber("MOT");
        item.setNeedUnTrunk(getCheckBoxMgr().needUnTrunk());
        return item;
    }

    /*
     * (non-Javadoc)
     * @see
     * com.talnelin.coresystem.module.expcustoms.client.ui.view.ExpCustomsView#setContainerInfo
     * (com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux)
     */
    @Override
    public void setContainerInfo(ExpBaseAux info) {

        // Same unchecked cast as the other item methods.
        ExpCustomsTruckUnLoadingItem item = (ExpCustomsTruckUnLoadingItem) info;

        // 保存车签信息到缓存中
        getHashMap().put("CONTAINER_INFO", item);

        // 更新UI车签信息
        textContainerNumber.setText(item.getContainerNumber());

        // 设置显示运单数
        setContainerInCount(Integer.parseInt(item.getCount()));
        setContainerInWeight(item.getTotalWeight());
        
        ExpComboCommonUtils.selectCombo(getCmbFrequency(), item.getRecord().getFrequencyNo());
        
        // 根据车签锁定状态，设置UI是否可编辑
        if (item.isLocked()) {
            // A locked container makes the fields read-only, and an unlocked one makes them
            // editable, through the inverted flag of lockContainerInfo.
            lockContainerInfo(false);
        } else {
            lockContainerInfo(true);
        }
    }

    /*
     * (non-Javadoc)
     * @see
     * com.talnelin.coresystem.module.expcustoms.client.ui.view.ExpCustomsView#setItemInfo
     * (com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux)
     */
    @Override
    public void setItemInfo(ExpBaseAux info) {
        ExpCustomsTruckUnLoadingItem item = (ExpCustomsTruckUnLoadingItem) info;
        textContainerNumber.setText(item.getItemContainerNo());
        textItemNumber.setText(item.getItemNumber());
        // Weights and the three dimensions are all passed through ExpCommonUtils.formatWeight
        // before display.
        getTextWeight1().setText(
                ExpCommonUtils.formatWeight(item.getItemWeight1()));
        getTextWeight2().setText(
                ExpCommonUtils.formatWeight(item.getItemWeight2()));
        getTextWeight3().setText(
                ExpCommonUtils.formatWeight(item.getItemWeight3()));

        getTextLength().setText(
                ExpCommonUtils.formatWeight(item.getItemLength()));
        getTextWidth().setText(
                ExpCommonUtils.formatWeight(item.getItemWidth()));
        getTextHeight().setText(
                ExpCommonUtils.formatWeight(item.getItemHeight()));

        getTextLastOrgID().setText(item.getItemPreOrgId());
        // Names are fetched from the controller by organisation ID, not taken from the item.
        getTextLastOrgName().setText(controller.getOrgName(item.getItemPreOrgId()));
        getTextToOrgID().setText(item.getItemToOrgId());
        getTextToOrgName().setText(controller.getOrgName(item.getItemToOrgId()));

        final String timetypeid = item.getItemTimeTypeCode();
        ExpComboCommonUtils.selectCombo(getComboItemTimeType(), timetypeid);

        final String deliverytypeid = item.getItemDeliveryTypeCode();
        ExpComboCommonUtils.selectCombo(getComboItemDeliveryType(), deliverytypeid);

        if(this.getBtnControlCost()!=null){
        getBtnControlCost().setSelection(
                "1".equals(item.getItemFeeFlag()) ? true : false);
        }
        // The two organisation ID fields are enabled only while the cost checkbox is selected.
        if (this.getBtnControlCost().getSelection() == true) {
            this.getTextLastOrgID().setEnabled(true);
            this.getTextToOrgID().setEnabled(true);
        } else {
            this.getTextLastOrgID().setEnabled(false);
            this.getTextToOrgID().setEnabled(false);
        }

        if(this.getBtnControlDiff()!=null){
        this.getBtnControlDiff().setSelection(item.getItemInOutDiff());
        }
        
        // Selects the IO type entry matching the item's stored value.
        ExpComboCommonUtils.selectCombo(getComboIoType(), item.getItemIoType());

    }

    /* (non-Javadoc)
     * @see com.talnelin.coresystem.module.expcustoms.client.ui.view.ExpCustomsView#initController()
     */
    @Override
    protected void initController() {
        // setUI is called before init, so init runs with this view already attached to the
        // controller.
        this.controller = BeanHolder.getBean(IExpCustomsTruckUnLoadingController.class);
        this.controller.setUI(this);
        this.controller.init();
    }

    /* (non-Javadoc)
     * @see com.talnelin.coresystem.module.expcustoms.client.ui.view.ExpCustomsView#addListener()
     */
    @Override
    protected void addListener() {
        // The manager is created with this view and not stored; this method keeps no reference to
        // it.
        new ExpCustomsTruckUnLoadingListenrManager(this);
    }

    @Override
    public Text getTextContainerNumber() {
        return textContainerNumber;
    }

    public Text getTextContainerWeight() {
        return textContainerWeight;
    }

    @Override 
    public void setContainerInCount(int containerInCount) {
        // The superclass value is updated first, then shown as decimal text; 12 displays as "12".
        super.setContainerInCount(containerInCount);
        textContainerInCount.setText(String.valueOf(containerInCount));
    }

    @Override
    public void setContainerInWeight(Double weight) {
        // The superclass value is updated first, then the text shows the value formatted by
        // ExpCommonUtils.formatWeight.
        super.setContainerInWeight(weight);
        textContainerWeight.setText(ExpCommonUtils.formatWeight(weight));
    }
 


}
