/*
 * Wires the SWT listeners for the unloading-scan screen on top of the shared container listener
 * setup inherited from the base class. Each override calls the parent version first and then adds
 * screen-specific handlers: organisation lookup by F4 and by focus loss, the toggle for the
 * cost-control checkbox, weight-driven item-type selection, and the upload of difference rows. The
 * view instance passed to the constructor is shared state for every handler, reached through
 * getUI(), and its hash map carries the difference records and the container header between
 * screens. getSearchCondition turns the date and time widgets into a parameter map for queries.
 */
package com.talnelin.coresystem.module.expcontainer.client.ui.manager;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordContainer;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.ui.view.IExpRecordView;
import com.talnelin.coresystem.module.expcommon.client.service.IExpScaleService;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpComboCommonUtils;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpDialogOpenUtils;
import com.talnelin.coresystem.module.expcontainer.client.BeanHolder;
import com.talnelin.coresystem.module.expcontainer.client.controller.IExpContainerDownController;
import com.talnelin.coresystem.module.expcontainer.client.domain.ExpContainerBaseItem;
import com.talnelin.coresystem.module.expcontainer.client.domain.ExpInternationalImportItem;
import com.talnelin.coresystem.module.expcontainer.client.ui.listener.TableViewerDoubleClickListener;
import com.talnelin.coresystem.module.expcontainer.client.ui.view.ExpContainerDownView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Shell;

/**
 * 下车扫描界面事件兼容管理类
 *
 */
public abstract class ExpContainerDownListenrBaseManager extends ExpContainerListenrBaseManager {
    public ExpContainerDownListenrBaseManager(IExpRecordView opRecordView) {
        super(opRecordView);
    }

    @Override
    protected ExpContainerDownView getUI() {
        // The view passed to the constructor must be an ExpContainerDownView, or this cast throws
        // ClassCastException on the first listener call.
        return (ExpContainerDownView) opRecordView;
    }

    @Override
    protected void buttonListener() {
        // The parent buttons are registered first, so the handlers below are added after them and
        // run after them.
        super.buttonListener();
        // 到达网点的F4
        getUI().getBtnToOrg().addSelectionListener(new SelectionListener() {

            @Override
            public void widgetSelected(SelectionEvent arg0) {
                // Opens the organisation help search on a new Shell, which fills the
                // to-organisation ID and name fields; the scan input field is passed as well.
                ExpDialogOpenUtils.popOrgHelpSearch(new Shell(), getUI().getTextToOrgID(), getUI().getTextToOrgName(), getUI().getTextScanDo(), null);
            }

            @Override
            public void widgetDefaultSelected(SelectionEvent arg0) {
            }
        });

        // The cost-control checkbox may be absent from this view, so its handler is attached only
        // when the getter returns a widget.
        if (getUI().getBtnControlCost() != null) {
            // 是否控制计费
            getUI().getBtnControlCost().addSelectionListener(new SelectionListener() {

                @Override
                public void widgetDefaultSelected(SelectionEvent arg0) {
                }

                @Override
                public void widgetSelected(SelectionEvent arg0) {
                    // When checked, the last-org and to-org inputs and the delivery-type combo
                    // become editable and the three labels get disableMustInput(true). When
                    // unchecked, the same inputs are disabled and the org ID and name texts are
                    // cleared, so earlier org values are not kept.
                    if (getUI().getBtnControlCost().getSelection()) {
                        getUI().getTextLastOrgID().setEnabled(true);
                        getUI().getBtnLastOrg().setEnabled(true);
                        getUI().getTextToOrgID().setEnabled(true);
                        getUI().getBtnToOrg().setEnabled(true);
                        getUI().getComboItemDeliveryType().setEnabled(true);
                        getUI().getLblItemDeliveryType().disableMustInput(true);
                        getUI().getLblLastOrg().disableMustInput(true);
                        getUI().getLblToOrg().disableMustInput(true);
                    } else {
                        getUI().getTextLastOrgID().setEnabled(false);
                        getUI().getTextLastOrgID().setText("");
                        getUI().getBtnLastOrg().setEnabled(false);
                        getUI().getTextLastOrgName().setText("");
                        getUI().getTextToOrgID().setEnabled(false);
                        getUI().getTextToOrgID().setText("");
                        getUI().getBtnToOrg().setEnabled(false);
                        getUI().getTextToOrgName().setText("");
                        getUI().getComboItemDeliveryType().setEnabled(false);
                        getUI().getLblItemDeliveryType().disableMustInput(false);
                        getUI().getLblLastOrg().disableMustInput(false);
                        getUI().getLblToOrg().disableMustInput(false);
                    }
                }
            });
        }
        // 上传快件事故（有发未到，有到未发）tab
        getUI().getBtnDiffUpload().addSelectionListener(new SelectionListener() {
            @Override
            public void widgetSelected(SelectionEvent arg0) {
                // Each element of the diff data is a String array: index 0 holds a waybill that
                // was sent but has not arrived, and index 1 holds a waybill that arrived but was
                // not sent.
                Object[] list = getUI().getTableViewerMgr().getDiffData();
                IExpContainerDownController cotroller = (IExpContainerDownController) getUI().getController();

                // Both values come from the view's shared map under the keys DIFF_DATA and
                // CONTAINER_INFO; the list cast is unchecked.
                List<ExpOpRecordContainer> items = (List<ExpOpRecordContainer>) getUI().getHashMap().get("DIFF_DATA");
                ExpContainerBaseItem container = (ExpContainerBaseItem) getUI().getHashMap().get("CONTAINER_INFO");

                // Nothing is uploaded unless there are diff rows and also local records to match
                // them against.
                if (list == null || list.length <= 0 || items == null || items.size() <= 0) {
                    return;
                }
                String orgCode = null;
                // For op codes 130, 120 and 110 the container record's org code is used; otherwise
                // the source org code is used if it is not blank. If neither applies, orgCode
                // stays null and unmatched waybills are skipped.
                if (container != null && (container.getOpCode() == 130 || container.getOpCode() == 120 || container.getOpCode() == 110)) {
                    orgCode = container.getRecord().getOrgCode();
                } else if (container != null && !StringUtils.isBlank(container.getRecord().getSourceOrgCode())) {
                    orgCode = container.getRecord().getSourceOrgCode();
                }

                for (int i = 0; i < list.length; i++) {
                    String strs[] = (String[]) list[i];
                    // 有发未到
                    ExpOpRecordContainer item = findItems(items, strs[0]);
                    if (item != null) {
                        cotroller.uploadIssueItem(item, "有发未到", "PR110");
                    } else if (!StringUtils.isBlank(strs[0]) && !StringUtils.isBlank(orgCode)) {
                        // 本地找不到快件以运单号为条件组快件上传
                        ExpOpRecordContainer temp = new ExpOpRecordContainer();
                        temp.setWaybillNo(strs[0]);
                        temp.setCreateOrgCode(orgCode);
                        cotroller.uploadIssueItem(temp, "有发未到", "PR110");
                    }
                    // 有到未发
                    item = findItems(items, strs[1]);
                    if (item != null) {
                        cotroller.uploadIssueItem(item, "有到未发", "PR100");
                    } else if (!StringUtils.isBlank(strs[1]) && !StringUtils.isBlank(orgCode)) {
                        ExpOpRecordContainer temp = new ExpOpRecordContainer();
                        temp.setWaybillNo(strs[1]);
                        temp.setCreateOrgCode(orgCode);
                        cotroller.uploadIssueItem(temp, "有到未发", "PR100");
                    }
                }
            }

            @Override
            public void widgetDefaultSelected(SelectionEvent arg0) {
            }
        });
    }

    public void setlblScaned() {
        // Shows scanned count over total, e.g. 3 scanned of 10 gives "3/10".
        String scan = String.valueOf(getUI().getScaned()) + "/" + String.valueOf(getUI().getScanAll());
        getUI().getLblScaned().setText(scan);
    }

    @Override
    protected void textListener() {
        super.textListener();
        // 计费上一网点文本框修改
        getUI().getTextLastOrgID().addFocusListener(new FocusListener() {

            @Override
            public void focusLost(FocusEvent arg0) {
                // On focus loss the name field is replaced by whatever the controller returns for
                // the typed ID, and an empty ID is looked up too.
                getUI().getTextLastOrgName().setText(getUI().getController().getOrgName(getUI().getTextLastOrgID().getText()));
            }

            @Override
            public void focusGained(FocusEvent arg0) {
            }
        });

        // 计费下一网点文本框修改
        getUI().getTextToOrgID().addFocusListener(new FocusListener() {

            @Override
            public void focusLost(FocusEvent arg0) {
                // Same lookup as above, for the to-organisation field.
                getUI().getTextToOrgName().setText(getUI().getController().getOrgName(getUI().getTextToOrgID().getText()));
            }

            @Override
            public void focusGained(FocusEvent arg0) {
            }
        });
        // 三个文本框的输入监听
        getUI().getTextWeight1().addModifyListener(new ModifyListener() {

            @Override
            public void modifyText(ModifyEvent arg0) {
                // Any change in one of the three weight fields reruns the type selection. That
                // method reads the maximum weight from the view's item info, not from the field
                // that changed.
                changeDeliveryTypeByWeight();
            }
        });
        getUI().getTextWeight2().addModifyListener(new ModifyListener() {

            @Override
            public void modifyText(ModifyEvent arg0) {
                changeDeliveryTypeByWeight();
            }
        });
        getUI().getTextWeight3().addModifyListener(new ModifyListener() {

            @Override
            public void modifyText(ModifyEvent arg0) {
                changeDeliveryTypeByWeight();
            }
        });

        getUI().getTextLastOrgID().addKeyListener(new KeyListener() {

            @Override
            public void keyReleased(KeyEvent arg0) {
            }

            @Override
            public void keyPressed(KeyEvent arg0) {
                int keyCode = arg0.keyCode;
                if (ExpCommonUtils.isEnterKeyCode(keyCode)) {
                    String key = getUI().getTextLastOrgID().getText();
                    // An empty ID passes the check. An unknown ID cancels the Enter key event via
                    // doit, clears the name and shows error level 3 in the error label.
                    if (StringUtils.isNotEmpty(key) && !isOrgExists(key)) {
                        arg0.doit = false;
                        getUI().getTextLastOrgName().setText("");
                        showErrorMessage(3, "计费上一网点", "不存在该计费上一网点", getUI().getLblErrorMessage());
                    }
                } else if (ExpCommonUtils.isF4KeyCode(keyCode)) {
                    // F4 opens the same help search as the to-org button, targeting the last-org
                    // fields.
                    ExpDialogOpenUtils.popOrgHelpSearch(new Shell(), getUI().getTextLastOrgID(), getUI().getTextLastOrgName(), getUI().getTextScanDo(), null);
                }
            }
        });

        getUI().getTextToOrgID().addKeyListener(new KeyListener() {

            @Override
            public void keyReleased(KeyEvent arg0) {
            }

            @Override
            public void keyPressed(KeyEvent arg0) {
                int keyCode = arg0.keyCode;
                if (ExpCommonUtils.isEnterKeyCode(keyCode)) {
                    // 检验是否存在网点
                    String key = getUI().getTextToOrgID().getText();
                    // Same rule as the last-org field: only a non-empty unknown ID is rejected.
                    if (StringUtils.isNotEmpty(key) && !isOrgExists(key)) {
                        arg0.doit = false;
                        getUI().getTextToOrgName().setText("");
                        showErrorMessage(3, "计费下一网点", "不存在该计费下一网点", getUI().getLblErrorMessage());
                    }
                } else if (ExpCommonUtils.isF4KeyCode(keyCode)) {
                    ExpDialogOpenUtils.popOrgHelpSearch(new Shell(), getUI().getTextToOrgID(), getUI().getTextToOrgName(), getUI().getTextScanDo(), null);
                }
            }
        });
    }

    /**
     * The empty override does not call super, so no combo listeners from the parent are registered
     * for this screen.
     */
    @Override
    protected void comboListener() {
    }

    @Override
    protected void tableviewerListener() {
        // Double-clicking a table row is handled by a listener that holds the view's controller.
        getUI().getTableViewer().addDoubleClickListener(new TableViewerDoubleClickListener(getUI().getController()));
        getUI().getBottomTabFolder().addSelectionListener(new SelectionListener() {

            @Override
            public void widgetDefaultSelected(SelectionEvent arg0) {
            }

            @Override
            public void widgetSelected(SelectionEvent arg0) {
                // Switching the bottom tab refreshes the table manager, so the newly visible tab
                // shows current data.
                getUI().getTableViewerMgr().refresh();
            }

        });
    }

    /**
     *
     * 按照快件重量，通过将快件最大重量与设置的信函物品阈值比较，改变物品类型
     *
     */
    public void changeDeliveryTypeByWeight() {
        // International import items and container items each expose getItemMaxWeight, so the
        // branch only picks the cast. Any other item type fails the second cast.
        ExpBaseAux item = getUI().getItemInfo();
        String deliverytypeid = null;
        if (getUI().getItemInfo() instanceof ExpInternationalImportItem) {
            // The scale service compares the maximum weight with the configured file/package
            // threshold and returns a delivery-type id.
            deliverytypeid = BeanHolder.getBean(IExpScaleService.class).getExpContentTypeByWeight(((ExpInternationalImportItem) item).getItemMaxWeight(),
                    CommonConfig.getInstance().getFilePackagethreshold());
        } else {

            deliverytypeid = BeanHolder.getBean(IExpScaleService.class).getExpContentTypeByWeight(((ExpContainerBaseItem) item).getItemMaxWeight(),
                    CommonConfig.getInstance().getFilePackagethreshold());
        }

        // The combo entry matching the returned id is selected.
        ExpComboCommonUtils.selectCombo(getUI().getComboItemDeliveryType(), deliverytypeid);
    }

    /** 遍历快件项 **/
    private ExpOpRecordContainer findItems(List<ExpOpRecordContainer> list, String waybillNo) {
        // Linear scan that returns the first record whose waybill equals the given one, or null
        // for a null or empty list. StringUtils.equals treats two nulls as equal, so a null
        // waybill matches a record whose waybill is null.
        if (list != null && list.size() > 0) {
            Iterator iterator = list.iterator();
            ExpOpRecordContainer item = null;
            while (iterator.hasNext()) {
                item = (ExpOpRecordContainer) iterator.next();
                if (StringUtils.equals(item.getWaybillNo(), waybillNo)) {
                    return item;
                }
            }
        }
        return null;
    }

    public HashMap<String, Object> getSearchCondition() {

        HashMap<String, Object> params = new HashMap<String, Object>();
        int pageCout = 0;
        int count = 0;

        // The date widgets give only yyyy-MM-dd, so the hour, minute and second come from separate
        // time widgets. For example, a start date plus a start time of 08:30:15 gives that day at
        // 08:30:15.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // 录入时间
        // 格式化日期时间
        Calendar cStart = Calendar.getInstance();
        Calendar cEnd = Calendar.getInstance();
        try {
            if (getUI().getCalendarComboFrom().getDateAsString() != null && StringUtils.isNotEmpty(getUI().getCalendarComboFrom().getDateAsString())) {
                cStart.setTime(sdf.parse(getUI().getCalendarComboFrom().getDateAsString()));
                cStart.set(Calendar.HOUR_OF_DAY, getUI().getSartDateTime().getHours());
                cStart.set(Calendar.MINUTE, getUI().getSartDateTime().getMinutes());
                cStart.set(Calendar.SECOND, getUI().getSartDateTime().getSeconds());
            } else {
                // A blank start date sets the calendar to null, so no startTime key is added
                // later.
                cStart = null;
            }

            if (getUI().getCalendarComboEnd().getDateAsString() != null && StringUtils.isNotEmpty(getUI().getCalendarComboEnd().getDateAsString())) {
                cEnd.setTime(sdf.parse(getUI().getCalendarComboEnd().getDateAsString()));
                cEnd.set(Calendar.HOUR_OF_DAY, getUI().getEndDateTime().getHours());
                cEnd.set(Calendar.MINUTE, getUI().getEndDateTime().getMinutes());
                cEnd.set(Calendar.SECOND, getUI().getEndDateTime().getSeconds());
            } else {
                // Likewise, a blank end date leaves out endTime.
                cEnd = null;
            }

            // An end before the start only adds key = "false"; both times are still put in the
            // map, so callers must check this flag.
            if (cEnd != null && cStart != null && cEnd.before(cStart)) {
                params.put("key", "false");
            }
        } catch (ParseException e) {
            // A parse failure shows an error dialog. Any calendar not yet set keeps the current
            // time from getInstance and is still added to the map.
            MessageDialog.openError(null, "错误", e.getMessage());
        }

        if (count > 0) {
            params.put("pageSize", count);
            if (pageCout > 1 && count > 0) {
                params.put("total", ((pageCout - 1) * count));
            }
        }

        if (cStart != null) {
            // Calendar values are stored as java.util.Date objects.
            params.put("startTime", cStart.getTime());
        }
        if (cEnd != null) {
            params.put("endTime", cEnd.getTime());
        }

        // The computed times and the stored map values are written to standard output.
        System.out.println("------------------" + (cStart != null ? cStart.getTime() : null));
        System.out.println("------------------" + (cEnd != null ? cEnd.getTime() : null));
        System.out.println("------------------" + params.get("startTime"));
        System.out.println("------------------" + params.get("endTime"));
        return params;
    }
}
