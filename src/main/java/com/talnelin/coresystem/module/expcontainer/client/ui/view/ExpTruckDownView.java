/*
 * Builds the SWT screen for unloading a whole truck, and converts between its widgets and
 * ExpTruckDownItem objects. The header row holds the truck tag number, a read-only count and
 * accumulated weight, and a frequency combo. A second row takes an item barcode, a weighed weight
 * and a typed weight, and a seven-column table lists scanned rows. getContainerInfo builds a
 * container record with op code 161 and getItemInfo builds an item record with op code 162.
 * setContainerInfo and setItemInfo push data back into the fields. setContainerInfo stores its
 * item under "CONTAINER_INFO" in the inherited hash map for getContainerInfo to read later, and
 * lockContainerInfo drives the inherited countListening flag that getContainerInfo turns into the
 * item's lock state.
 */
package com.talnelin.coresystem.module.expcontainer.client.ui.view;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.framework.client.core.control.label.MustInputLabel;
import com.ibm.gbs.ai.portal.framework.client.core.control.text.CheckText;
import com.ibm.gbs.ai.portal.framework.client.core.control.text.NumberText;
import com.ibm.gbs.ai.portal.framework.client.ioc.BeanHolder;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.common.ResourceConstants;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpComboCommonUtils;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;
import com.talnelin.coresystem.module.expcontainer.client.controller.IExpContainerController;
import com.talnelin.coresystem.module.expcontainer.client.controller.IExpTruckDownController;
import com.talnelin.coresystem.module.expcontainer.client.domain.ExpTruckDownItem;
import com.talnelin.coresystem.module.expcontainer.client.ui.manager.ExpTruckDownListenrManager;
import com.talnelin.coresystem.module.expcontainer.client.ui.provider.ExpContainerListContentProvider;
import com.talnelin.coresystem.module.expcontainer.client.ui.provider.ExpContainerListLabelProvider;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.Text;

/**
 * 快递整车下装视图.
 */
public class ExpTruckDownView extends ExpContainerDownView {

    /**
     * View identifier, equal to this class's fully qualified name.
     */
    public static final String ID = "com.talnelin.coresystem.module.expcontainer.client.ui.view.ExpTruckDownView";
    
    protected final Log logger = LogFactory.getLog(getClass());
    
    public static int secondaryId = -1;
    
    /**
     * Header-row widgets. They stay null until createContainerInfoArea runs from
     * createChildLeft1Area.
     */
    private MustInputLabel lblContainerNumber;
    private Label lblContainerInCount;
    private Label lblContainerWeight;
    private Label lblFrequency;
    private Text textContainerNumber;
    private Text textContainerInCount;
    private Text textContainerWeight;
    private Combo cmbFrequency;
    
    /**
     * Scan-row widgets. They are created in createLeft2Area, and getItemInfo and setItemInfo read
     * and write them.
     */
    private MustInputLabel lblWaybillNo;
    private CheckText txtWaybillNo;   

    private Label lblWeighWeight;
    private NumberText txtWeighWeight;

    private Label lblInputWeight;
    private NumberText txtInputWeight;

    @Override
    protected String getLeft1TabLabel() {
        return "车签信息";
    }
    
    @Override
    protected String getLeft2TabLabel() {
        // The second left tab gets an empty caption.
        return "";
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void createChildLeft1Area(final Composite parent) {
        // The first left tab holds only the header row.
        createContainerInfoArea(parent);
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    protected boolean createChildLeft21Area(final Composite parent) {
		// Adds nothing to parent and reports false to the base class.
		return false;
    }

    public Combo getCmbFrequency() {
		return cmbFrequency;
	}

    /**
     * {@inheritDoc}
     */
    @Override
    protected void createControlInfoArea(final Composite parent) {
        // A single column, because this area holds only the one checkbox.
        final GridLayout gridLayout = new GridLayout();
        gridLayout.numColumns = 1;
        parent.setLayout(gridLayout);
        
        this.btnNeedUnTrunk = new Button(parent, SWT.CHECK);
        // When the configuration demands it, the box is forced on and disabled so the user cannot
        // clear it. Otherwise it starts unchecked and stays editable.
        if (CommonConfig.getInstance().shouldUnloadingNeedUnTrunk()){
        	this.btnNeedUnTrunk.setSelection(true);
        	this.btnNeedUnTrunk.setEnabled(false);
        }else{
        	this.btnNeedUnTrunk.setSelection(false);
        }
        this.btnNeedUnTrunk.setText("需要到车");
    }

    private void createContainerInfoArea(final Composite parent) {
        final GridLayout gridLayout = new GridLayout();
        // Nine columns fit the nine widgets below on one row: three label/text pairs, the KG unit
        // label, the frequency label and the combo.
        gridLayout.numColumns = 9;
        gridLayout.horizontalSpacing = 5;
        parent.setLayout(gridLayout);

        lblContainerNumber = new MustInputLabel(parent, SWT.NONE);
        lblContainerNumber.setText("车签号码");

        // The field is declared as Text but holds a CheckText, and input is capped at 25
        // characters.
        textContainerNumber = new CheckText(parent, SWT.BORDER);
        textContainerNumber.setText("");
        GridData textContainerNumberGD = new GridData();
        textContainerNumberGD.widthHint = 88;
        textContainerNumber.setLayoutData(textContainerNumberGD);
        textContainerNumber.setTextLimit(25);

        lblContainerInCount = new Label(parent, SWT.NONE);
        lblContainerInCount.setText("车内件数");
        
        textContainerInCount = new Text(parent, SWT.BORDER);
        textContainerInCount.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        textContainerInCount.setText("");
        // Count and weight are display-only. They are filled through setContainerInCount and
        // setContainerInWeight.
        textContainerInCount.setEditable(false);

        lblContainerWeight = new Label(parent, SWT.NONE);
        lblContainerWeight.setText("车累计重");
        
        textContainerWeight = new Text(parent, SWT.BORDER);
        textContainerWeight.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        textContainerWeight.setText("");
        textContainerWeight.setEditable(false);
        final Label lblWeightUnit = new Label(parent, SWT.NONE);
        GridData lblWeightUnitGD = new GridData();
        lblWeightUnitGD.horizontalIndent = 5;
        lblWeightUnit.setLayoutData(lblWeightUnitGD);
        lblWeightUnit.setText("KG");

        lblFrequency= new Label(parent, SWT.NONE);
        lblFrequency.setText("频次");
        
        // The read-only combo is not populated here. setContainerInfo selects its entry, and
        // getContainerInfo reads its value, both through ExpComboCommonUtils.
        cmbFrequency = new Combo(parent, SWT.READ_ONLY | SWT.BORDER);
        GridData gd_cmbFrequency = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
        gd_cmbFrequency.widthHint = 70;
        cmbFrequency.setLayoutData(gd_cmbFrequency);
        cmbFrequency.setText("");
        
    }


    /**
     * {@inheritDoc}
     */
    @Override
    protected void createLeft2Area(final Composite parent) {
        final GridLayout gridLayout = new GridLayout();
        // The grid has nine columns, but this row places six widgets, so all of them share a
        // single row.
        gridLayout.numColumns = 9;
        gridLayout.horizontalSpacing = 5;
        parent.setLayout(gridLayout);
        
        lblWaybillNo = new MustInputLabel(parent, SWT.NONE);
        lblWaybillNo.setText("实物条码");

        txtWaybillNo = new CheckText(parent, SWT.BORDER);
        txtWaybillNo.setText("");
        GridData txtWaybillNoGD = new GridData();
        txtWaybillNoGD.widthHint = 88;
        txtWaybillNo.setLayoutData(txtWaybillNoGD);
        txtWaybillNo.setTextLimit(25);
        
        lblWeighWeight = new Label(parent, SWT.NONE);
        lblWeighWeight.setText("称入重量");

        txtWeighWeight = new NumberText(parent, SWT.BORDER);
        // Weighed weight starts at "0.00" and cannot be typed into; setItemInfo fills it. Input
        // weight below starts empty and stays editable.
        txtWeighWeight.setText("0.00");
        txtWeighWeight.setEditable(false);
        GridData txtWeighWeightGD = new GridData();
        txtWeighWeightGD.widthHint = 88;
        txtWeighWeight.setLayoutData(txtWeighWeightGD);
        txtWeighWeight.setTextLimit(25);

        lblInputWeight = new Label(parent, SWT.NONE);
        lblInputWeight.setText("手输重量");

        txtInputWeight = new NumberText(parent, SWT.BORDER);
        txtInputWeight.setText("");
        GridData txtInputWeightGD = new GridData();
        txtInputWeightGD.widthHint = 88;
        txtInputWeight.setLayoutData(txtInputWeightGD);
        txtInputWeight.setTextLimit(25);
    }
    
    @Override
	protected void createtypeArea(Composite parent) {
		// Keeps the base class's type area unchanged.
		super.createtypeArea(parent);
    }
    

    /**
     * {@inheritDoc}
     */
    @Override
    protected void createChildLeft22Area(final Composite parent) {
    }    
    
    /**
     * {@inheritDoc}
     */
    @Override
    protected void createlistViewArea(final Composite parent) {
        // The table fills all the space its parent gives it.
        final GridLayout gridLayout = new GridLayout();
        gridLayout.numColumns = 1;
        parent.setLayout(gridLayout);
        parent.setLayoutData(new GridData(GridData.FILL_BOTH));

        // Multi-selection behaviour comes from ResourceConstants.tableMultiSelect, combined with
        // full-row selection, a border and both scrollbars.
        tableViewer = new TableViewer(parent, SWT.FULL_SELECTION | SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL
                | ResourceConstants.tableMultiSelect);
        Table table = tableViewer.getTable();
        table.setLayoutData(new GridData(GridData.FILL_BOTH));
        table.setHeaderVisible(true);
        table.setLinesVisible(true);
        // Every row is measured at a fixed 18 pixels, whatever its content.
        table.addListener(SWT.MeasureItem, new Listener() {
            public void handleEvent(Event event) {
                event.height = 18;
            }
        });
        
        // 创建字段
        TableColumn column = new TableColumn(table, SWT.CENTER);
        // Seven centred columns in fixed order. Their widths add up to 100+100+60+60+150+70+150 =
        // 690 pixels.
        column.setWidth(100);
        column.setText("实物号码");
        
        column = new TableColumn(table, SWT.CENTER);
        column.setWidth(100);
        column.setText("容器号码");
        
        column = new TableColumn(table, SWT.CENTER);
        column.setWidth(60);
        column.setText("称入重");
        
        column = new TableColumn(table, SWT.CENTER);
        column.setWidth(60);
        column.setText("输入重");
        
        column = new TableColumn(table, SWT.CENTER);
        column.setWidth(150);
        column.setText("扫描时间");
        
        column = new TableColumn(table, SWT.CENTER);
        column.setWidth(70);
        column.setText("状态");

        column = new TableColumn(table, SWT.CENTER);
        column.setWidth(150);
        column.setText("提示/警告信息");
        
        // 注册内容显示接口
        tableViewer.setContentProvider(new ExpContainerListContentProvider());
        // Rows are supplied and rendered by the shared container list providers.
        tableViewer.setLabelProvider(new ExpContainerListLabelProvider());
        
        
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ExpBaseAux getContainerInfo() {
    	// Starts from a blank item so the overload fills every container field.
    	ExpTruckDownItem item = new ExpTruckDownItem();
    	return getContainerInfo(item);
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public ExpBaseAux getContainerInfo(final ExpBaseAux info) {
        // The argument must be an ExpTruckDownItem; any other ExpBaseAux throws ClassCastException
        // here.
        final ExpTruckDownItem item = (ExpTruckDownItem) info;
        item.setContainerNumber(textContainerNumber.getText());
        // Count comes from the inherited counter, while total weight is the formatted text shown
        // in the field.
        item.setCount(String.valueOf(getContainerInCount()));
        item.setTotalWeight(textContainerWeight.getText());
        item.setExptype(getExpType(textContainerNumber.getText()));
        // Reads back the item that setContainerInfo last stored. If it has a non-blank source org
        // code and op code 161, the new record's source org is set to the stored record's org
        // code, not its source org code.
        final ExpTruckDownItem  baseItem = (ExpTruckDownItem) this.getHashMap().get("CONTAINER_INFO");
        if(baseItem != null){
			if(!StringUtils.isBlank(baseItem.getRecord().getSourceOrgCode()) && baseItem.getOpCode() == 161){
				item.getRecord().setSourceOrgCode(baseItem.getRecord().getOrgCode());
			}
        }
        // The current operating org becomes the next org on the record.
        item.getRecord().setNextOrgCode(CommonConfig.getInstance().getOpOrgCode());
        String frequencyNo = ExpComboCommonUtils.getComboValue(this.getCmbFrequency());
        item.getRecord().setFrequencyNo(frequencyNo);
        // Fee flag "0" and op code 161 mark a container record. getItemInfo uses 162 for item
        // records.
        item.setItemFeeFlag("0");
        item.setOpCode(161);
        // A locked header (countListening true) yields a locked item. setContainerInfo turns
        // isLocked back into lockContainerInfo(false), so the lock state round-trips.
        if (countListening) {
            item.lock();
        } else {
            item.unlock();
        }
        item.getRecord().setDeviceType("PC");
 		// Copies the checkbox manager's unloading choice onto the item.
 		item.setNeedArrTrunk(checkBoxMgr.needUnTrunk());
        return item;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void resetContainerInfo(final String newContainerNumber) {
        // The newContainerNumber argument is not used. Only the count and weight fields are
        // cleared, and the header is unlocked.
        textContainerInCount.setText("");
        textContainerWeight.setText("");
        lockContainerInfo(true);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void lockContainerInfo(final boolean editable) {
        // Passing true makes the tag number and frequency editable and sets countListening false.
        // Passing false locks both fields and sets countListening true.
        this.textContainerNumber.setEditable(editable);
        this.getCmbFrequency().setEnabled(editable);
        if (editable) {
            countListening = false;
        } else {
            countListening = true;
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ExpBaseAux getItemInfo() {
        // Starts from a blank item so the overload fills every item field.
        final ExpTruckDownItem item = new ExpTruckDownItem();
        return getItemInfo(item);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ExpBaseAux getItemInfo(final ExpBaseAux info) {
        final ExpTruckDownItem item = (ExpTruckDownItem) info;
        // The scanned barcode becomes the item number. The header's tag number links the item to
        // the current truck.
        item.setItemNumber(txtWaybillNo.getText());
        item.setItemContainerNo(textContainerNumber.getText());
        // Express type is derived from the barcode here, whereas getContainerInfo derives it from
        // the tag number.
        item.setExptype(getExpType(txtWaybillNo.getText()));
        // Each scan is one piece under op code 162.
        item.setOpCode(162);
        item.setCount("1");
        // Both weights are copied as raw field text, without parsing.
        item.setItemWeight1(getTxtWeighWeight().getText());
        item.setItemWeight2(getTxtInputWeight().getText());
        item.setItemDeliveryTypeCode("PKG");
        // The destination org code and name are those of the current operating org.
        item.setItemToOrgId(CommonConfig.getInstance().getOpOrgCode());
        item.setItemToOrgName(CommonConfig.getInstance().getOpOrgName());
        item.setItemFeeFlag("0");
        // Difference checking and weighing follow the checkbox manager.
        item.setItemInOutDiff(this.getCheckBoxMgr().needDiff());
        item.setItemIoType("01");
        item.setNeeWeight(this.getCheckBoxMgr().needWeight());
        
        return item;
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public void setContainerInfo(final ExpBaseAux info) {
        final ExpTruckDownItem item = (ExpTruckDownItem) info;
        // Stores the item so a later getContainerInfo can copy its org code.
        getHashMap().put("CONTAINER_INFO", item);
        textContainerNumber.setText(item.getContainerNumber());
        // count must be a decimal integer string. An empty or null count makes Integer.parseInt
        // throw NumberFormatException.
        this.setContainerInCount(Integer.parseInt(item.getCount()));
        this.setContainerInWeight(item.getTotalWeight());
        // Selects the combo entry that matches the record's frequency number.
        ExpComboCommonUtils.selectCombo(this.getCmbFrequency(), item.getRecord().getFrequencyNo());
        // A locked item locks the header and turns counting on. An unlocked item reopens the
        // header for editing.
        if (item.isLocked()) {
            lockContainerInfo(false);
        } else {
            lockContainerInfo(true);
        }
    }
    
    @Override
    public void setItemInfo(final ExpBaseAux info) {
    	ExpTruckDownItem item = (ExpTruckDownItem) info;
    	// Overwrites the header tag number with the item's container number.
    	textContainerNumber.setText(item.getItemContainerNo());
        txtWaybillNo.setText(item.getItemNumber());
        // Both weights pass through formatWeight before display.
        this.getTxtWeighWeight().setText(ExpCommonUtils.formatWeight(item.getItemWeight1()));
        this.getTxtInputWeight().setText(ExpCommonUtils.formatWeight(item.getItemWeight2()));
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    protected void initController() {
        // Resolves the controller bean by the truck-down interface and hands it this view. setUI
        // runs before init, so init can already reach the view.
        this.controller = (IExpContainerController) BeanHolder.getBean(IExpTruckDownController.class);
        this.controller.setUI(this);
        this.controller.init();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void addListener() {
        // The manager instance is not stored. Any listeners it adds are attached while it is
        // constructed with this view.
        new ExpTruckDownListenrManager(this);
    }
    
    /**
     * Returns the header tag field as a plain Text, though it holds a CheckText.
     */
    public Text getTextContainerNumber() {
        return textContainerNumber;
    }

    public Text getTextContainerWeight() {
        return textContainerWeight;
    }

    @Override
    public void setContainerInCount(final int containerInCount) {
        // Updates the inherited count first, then shows the same number in the read-only field.
        super.setContainerInCount(containerInCount);
        textContainerInCount.setText(String.valueOf(containerInCount));
    }

    @Override
    public void setContainerInWeight(final Double weight) {
        super.setContainerInWeight(weight);
        // Updates the inherited weight, then shows it formatted through formatWeight.
        textContainerWeight.setText(ExpCommonUtils.formatWeight(weight));
    }


    

	/**
	 * The setters below only replace the field reference. They neither create nor dispose widgets,
	 * and the layout is not redone.
	 */
	public MustInputLabel getLblWaybillNo() {
		return lblWaybillNo;
	}

	public void setLblWaybillNo(MustInputLabel lblWaybillNo) {
		this.lblWaybillNo = lblWaybillNo;
	}

	public CheckText getTxtWaybillNo() {
		return txtWaybillNo;
	}

	public void setTxtWaybillNo(CheckText txtWaybillNo) {
		this.txtWaybillNo = txtWaybillNo;
	}

	public Label getLblWeighWeight() {
		return lblWeighWeight;
	}

	public void setLblWeighWeight(Label lblWeighWeight) {
		this.lblWeighWeight = lblWeighWeight;
	}

	public NumberText getTxtWeighWeight() {
		return txtWeighWeight;
	}

	public void setTxtWeighWeight(NumberText txtWeighWeight) {
		this.txtWeighWeight = txtWeighWeight;
	}

	public NumberText getTxtInputWeight() {
		return txtInputWeight;
	}

	public void setTxtInputWeight(NumberText txtInputWeight) {
		this.txtInputWeight = txtInputWeight;
	}

	public Label getLblInputWeight() {
		return lblInputWeight;
	}

	public void setLblInputWeight(Label lblInputWeight) {
		this.lblInputWeight = lblInputWeight;
	}
}
