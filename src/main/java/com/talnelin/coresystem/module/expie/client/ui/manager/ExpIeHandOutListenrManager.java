/*
 * Wires the input behaviour of the hand-out record screen. It sets the focus and arrow-key order,
 * attaches text listeners that keep the carrier name, volume weight, delivery type and fee fields
 * in step, and attaches buttons that read a scale weight, open an agent lookup and close the view.
 * Edits cascade. Any change to one of the three weight fields calls changeDeliveryTypeByWeight,
 * which selects a delivery type and then calls setPrice. setPrice fills the pay and receive
 * reference, oil and cert amounts from controller prices. When length, width or height loses
 * focus, the volume weight is recalculated into weight field 3, and its setText fires that same
 * chain.
 */
package com.talnelin.coresystem.module.expie.client.ui.manager;

import cn.com.torbevik.coresystem.module.commons.mdm.constants.FeeType;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.framework.client.core.control.text.CheckText;
import com.talnelin.coresystem.module.expcommon.client.base.ui.view.IExpRecordView;
import com.talnelin.coresystem.module.expcommon.client.service.IExpScaleService;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpComboCommonUtils;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpDialogOpenUtils;
import com.talnelin.coresystem.module.expie.client.BeanHolder;
import com.talnelin.coresystem.module.expie.client.controller.IExpIeHandOutController;
import com.talnelin.coresystem.module.expie.client.domain.ExpIeHandOutItem;
import com.talnelin.coresystem.module.expie.client.ui.view.ExpIeHandOutView;

import org.apache.commons.lang.StringUtils;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IViewReference;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;

public class ExpIeHandOutListenrManager extends ExpIeListenrBaseManager {

	public ExpIeHandOutListenrManager(IExpRecordView view) {
		super(view);
	}

	@Override
	protected void initListenerManager() {
		// Only the focus and key-order setup is done here; the listeners are attached in the two
		// overrides below.
		initKeyFocus();
	}

	/**
	 * 焦点跳转
	 */
	private void initKeyFocus() {
		//监听
		Object[][] allControlList = {
				{getUI().getTextItemNumber(),true,true},
				{getUI().getCmbFrequency(),true,true},
				{getUI().getTxtCarrierNo(),true,true},
				{getUI().getTxtReceCertAmt(),true,true},
				{getUI().getTxtPayCertAmt(),true,true},
				{getUI().getTextLength(),true,true},
				{getUI().getTextWeight2(),true,true},
				{getUI().getTextWidth(),true,true},
				{getUI().getTextHeight(),true,true},
				{getUI().getTextScanDo(),true,false},
				};
		// Ten rows, each a control plus two flags; all are true,true except the scan field, whose
		// second flag is false.
		setControlAllList(allControlList);

		//键盘
		Control[][] directionList = {
				{getUI().getTextItemNumber(),getUI().getCmbFrequency()},
				{null,null,getUI().getTxtCarrierNo()},
				{null,null,null,getUI().getTextLength()},
				{getUI().getTxtReceCertAmt(),getUI().getTxtPayCertAmt(),getUI().getTextWeight2(),getUI().getTextWidth()},
				{null,null,null,getUI().getTextHeight()},
				{getUI().getTextScanDo()},
		};
		// Rows differ in length: nulls put carrier number third and length fourth. The fourth row
		// lines up receive cert, pay cert, weight 2 and width, with length above width and height
		// below it.
		setControlSortDirectionKey(directionList);

		((CheckText)getUI().getTextItemNumber()).setScanNumberRule(new Object[]{"CODE0001","运单号码输入不合法"});

	}


	@Override
	protected ExpIeHandOutView getUI() {
		// Throws ClassCastException if the view is not an ExpIeHandOutView.
		return (ExpIeHandOutView) opRecordView;
	}

	@Override
	protected void textListener() {
		// super first keeps the base listeners attached.
		super.textListener();
		// 运单号变化重新设置价格
		getUI().getTextItemNumber().addModifyListener(new ModifyListener() {
			
			@Override
			public void modifyText(ModifyEvent e) {
				// Being a modify listener, this reprices on every keystroke in the waybill field.
				setPrice();
			}
		});
		getUI().getTxtCarrierNo().addModifyListener(new ModifyListener(){
			@Override
			public void modifyText(ModifyEvent e) {
				// This runs on every keystroke, not on focus loss. A non-blank name from
				// getForwarderName overwrites the name field and a blank code clears it. Prices
				// are recalculated in both cases.
				String forwarderNo = getUI().getTxtCarrierNo().getText();
				if(!StringUtils.isBlank(forwarderNo)){
					String forwarderName = getForwarderName(forwarderNo);
					if(!StringUtils.isBlank(forwarderName)){
						getUI().getTxtCarrierName().setText(forwarderName);
					}
				} else {
					getUI().getTxtCarrierName().setText("");
				}
				setPrice();
			}
		});
		// 计算体积重量
		getUI().getTextWidth().addFocusListener(new FocusListener(){

			@Override
			public void focusLost(FocusEvent e) {
				// calVolumeWeight returns null unless all three sides parse. Example: length "12",
				// width "", height "5" gives null, so weight 3 shows "0"; that change still fires
				// the weight-3 modify listener.
				Double volumeWeight = calVolumeWeight();
				if(volumeWeight == null){
					getUI().getTextWeight3().setText("0");
				} else {
					getUI().getTextWeight3().setText(ExpCommonUtils.formatWeight(volumeWeight));
				}
			}

			@Override
			public void focusGained(FocusEvent e) {
				
			}
			
		});
		
		// 计算体积重量
		getUI().getTextLength().addFocusListener(new FocusListener(){

			@Override
			public void focusLost(FocusEvent e) {
				// Same recalculation as for width, so leaving any of the three sides refreshes
				// weight 3.
				Double volumeWeight = calVolumeWeight();
				if(volumeWeight == null){
					getUI().getTextWeight3().setText("0");
				} else {
					getUI().getTextWeight3().setText(ExpCommonUtils.formatWeight(volumeWeight));
				}
			}

			@Override
			public void focusGained(FocusEvent e) {
				
			}
			
		});
		
		// 计算体积重量
		getUI().getTextHeight().addFocusListener(new FocusListener(){

			@Override
			public void focusLost(FocusEvent e) {
				// Same recalculation for height.
				Double volumeWeight = calVolumeWeight();
				if(volumeWeight == null){
					getUI().getTextWeight3().setText("0");
				} else {
					getUI().getTextWeight3().setText(ExpCommonUtils.formatWeight(volumeWeight));
				}
			}

			@Override
			public void focusGained(FocusEvent e) {
				
			}
			
		});
		// 重量变化引起的配送类型变化
		getUI().getTextWeight1().addModifyListener(new ModifyListener() {
			
			@Override
			public void modifyText(ModifyEvent e) {
				// Scale weight changes re-derive the delivery type and prices.
				changeDeliveryTypeByWeight();
			}
		});
		// 重量变化引起的配送类型变化
		getUI().getTextWeight2().addModifyListener(new ModifyListener() {
			
			@Override
			public void modifyText(ModifyEvent e) {
				// Same cascade for weight field 2, which the user types.
				changeDeliveryTypeByWeight();
			}
		});
		// 重量变化引起的配送类型变化
		getUI().getTextWeight3().addModifyListener(new ModifyListener() {
			
			@Override
			public void modifyText(ModifyEvent e) {
				// Same cascade for weight field 3, including when it is set by the volume
				// calculation.
				changeDeliveryTypeByWeight();
			}
		});
		//接货证件
		getUI().getTxtReceCertAmt().addFocusListener(new FocusListener(){

			@Override
			public void focusGained(FocusEvent e) {
				
			}

			@Override
			public void focusLost(FocusEvent e) {
				// Only a non-blank receive cert amount recalculates the oil fee. Non-numeric text
				// makes parseDouble throw NumberFormatException out of this listener.
				if(!StringUtils.isBlank(getUI().getTxtReceCertAmt().getText())){
					Double chargeFee = Double.parseDouble(getUI().getTxtReceCertAmt().getText());
					if(!ExpCommonUtils.isDoubleNull(chargeFee)){
						IExpIeHandOutController expIeHandOutController = (IExpIeHandOutController)getUI().getController();
						//接货油费
						Double chargeOilFee = expIeHandOutController.getPrice(FeeType.INT_OIL_FEE.getCode(),chargeFee);
						// The receive oil fee is priced with the INT_OIL_FEE code, using the typed
						// cert amount as the base.
						getUI().getTxtReceOilAmt().setText(chargeOilFee.toString());
					}
				}	
			}
			
		});
		//派货证件
		getUI().getTxtPayCertAmt().addFocusListener(new FocusListener(){

			@Override
			public void focusGained(FocusEvent e) {
				
			}

			@Override
			public void focusLost(FocusEvent e) {
				// Mirrors the receive side: a typed pay cert amount reprices the pay oil fee from
				// that amount.
				if(!StringUtils.isBlank(getUI().getTxtPayCertAmt().getText())){
					Double payFee = Double.parseDouble(getUI().getTxtPayCertAmt().getText());
					if(!ExpCommonUtils.isDoubleNull(payFee)){
						IExpIeHandOutController expIeHandOutController = (IExpIeHandOutController)getUI().getController();
						//派货油费
						Double payOilFee = expIeHandOutController.getPrice(FeeType.INT_OIL_FEE.getCode(),payFee);
						getUI().getTxtPayOilAmt().setText(payOilFee.toString());
					}
				}	
			}
			
		});
	}

	@Override
	protected void buttonListener() {
		super.buttonListener();
		
		// 设置重量
		getUI().getBtnWeight().addSelectionListener(new SelectionListener(){

			@Override
			public void widgetDefaultSelected(SelectionEvent e) {
			}

			@Override
			public void widgetSelected(SelectionEvent e) {
				// A null weight from the controller leaves weight 1 unchanged. A value is
				// formatted and written, and that setText fires the delivery type and price
				// cascade.
				Double digitalWeight = getUI().getController().getWeight();
				if(digitalWeight != null) {
					getUI().getTextWeight1().setText(ExpCommonUtils.formatWeight(digitalWeight));
				}
			}
			
		});
		
		getUI().getBtnCarrier().addSelectionListener(new SelectionListener(){

			@Override
			public void widgetSelected(SelectionEvent e) {
				// Unlike the exchange screen, this button opens the agent lookup, writing into the
				// carrier code and name fields.
				ExpDialogOpenUtils.popAgentHelpSearch(new Shell(), getUI().getTxtCarrierNo(), getUI().getTxtCarrierName(), getUI().getTextScanDo());
			}

			@Override
			public void widgetDefaultSelected(SelectionEvent e) {
				
			}
			
		});
		getUI().getBtnClose().addSelectionListener(new SelectionListener(){

			@Override
			public void widgetDefaultSelected(SelectionEvent e) {
			}

			@Override
			public void widgetSelected(SelectionEvent e) {
				// Finds this view by its class-name ID in the active page and hides it.
				IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
				IViewReference f = page.findViewReference("com.talnelin.coresystem.module.expie.client.ui.view.ExpIeHandOutView");
				PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().hideView(f);
			}
			
		});
	}

	/**
	 * 重量变化配送类型变化
	 */
	public void changeDeliveryTypeByWeight(){
		// The item's max weight and the configured file-package threshold go to the scale service.
		// The returned type id is selected in the delivery type combo, then prices are
		// recalculated for the new type.
		ExpIeHandOutItem item = (ExpIeHandOutItem)getUI().getItemInfo();
		String deliverytypeid =  BeanHolder.getBean(IExpScaleService.class).getExpContentTypeByWeight(item.getItemMaxWeight(), CommonConfig.getInstance().getFilePackagethreshold());
		ExpComboCommonUtils.selectCombo(getUI().getComboItemDeliveryType(),deliverytypeid);
		// 设置价格
		setPrice();
	}
	/**
	 * 计算体积重量,长宽高不全时返回null
	 */
	private Double calVolumeWeight() {
		//设置体积重量
		Double length = null;
		Double width = null;
		Double height = null;
		Double volumeWeight = null;
		try {
			// Double.valueOf throws NumberFormatException for blank or non-numeric text, and
			// NullPointerException for null. Both are RuntimeExceptions, so any of them makes that
			// side null.
			length = Double.valueOf(getUI().getTextLength().getText());	
		} catch (RuntimeException e) {
			length = null;
		}
		try {
			width = Double.valueOf(getUI().getTextWidth().getText());
		} catch (RuntimeException e) {
			width = null;
		}
		try {
			height = Double.valueOf(getUI().getTextHeight().getText());
		} catch (RuntimeException e) {
			height = null;
		}
		if(length != null && width != null && height != null){
			// The volume ratio comes from CommonConfig; it is computed only when all three sides
			// parsed, otherwise the result stays null.
			volumeWeight = BeanHolder.getBean(IExpScaleService.class).calVolumeWeight(length, width, height, CommonConfig.getInstance().getVolumeRatio());
		}
		return volumeWeight;
	}
	/**
	 * 设置派货及接货的参考价、油费和证件金额
	 */
	private void setPrice() {
		// The pay freight is priced with the INT_AGENT_FEE code and no base value. If isDoubleNull
		// rejects it, the three pay fields keep their old text. Otherwise the oil fee is priced
		// from it, and the reference, oil and cert fields are written, with the cert starting
		// equal to the reference amount.
		IExpIeHandOutController expIeHandOutController = (IExpIeHandOutController)getUI().getController();
		//派件运费
		Double payFee = expIeHandOutController.getPrice(FeeType.INT_AGENT_FEE.getCode(),null);
		if(!ExpCommonUtils.isDoubleNull(payFee)){
			//派货油费
			Double payOilFee = expIeHandOutController.getPrice(FeeType.INT_OIL_FEE.getCode(),payFee);
			getUI().getTxtPayReferAmt().setText(payFee.toString());
			getUI().getTxtPayOilAmt().setText(payOilFee.toString());
			getUI().getTxtPayCertAmt().setText(payFee.toString());
		}
		//接货运费
		Double chargeFee = expIeHandOutController.getPrice(FeeType.INT_ORG_FEE.getCode(),null);
		if(!ExpCommonUtils.isDoubleNull(chargeFee)){
			//接货油费
			Double chargeOilFee = expIeHandOutController.getPrice(FeeType.INT_OIL_FEE.getCode(),chargeFee);
			getUI().getTxtReceReferAmt().setText(chargeFee.toString());
			getUI().getTxtReceOilAmt().setText(chargeOilFee.toString());
			getUI().getTxtReceCertAmt().setText(chargeFee.toString());
		}
	}

}
