/*
 * Background sync thread that pushes queued container records from the local database to the
 * server on a fixed interval. At start it looks up a machine entry through reflection by MAC
 * address and user ID, and ends at once if neither of two MAC sources matches. Otherwise it loops
 * while isStop is false: it sleeps the configured number of minutes, then, if both the server link
 * and the local SQL Server answer, reads the sync queue from the DAO and calls upload. upload
 * turns each queued item into an operation record and groups the records by op code. connectRemote
 * sends each group and writes failures back through updateSynStatus.
 */
package com.talnelin.coresystem.module.expcontainer.client.thread;

import cn.com.torbevik.coresystem.module.commons.exp.domain.AbstractExpOpRecord;
import cn.com.torbevik.coresystem.module.commons.exp.dto.ExpOpRecordResponse;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.app.client.common.SigarTool;
import com.ibm.gbs.ai.portal.app.client.common.TerminalTool;
import com.ibm.gbs.ai.portal.app.client.common.other.service.IEmployeeService;
import com.ibm.gbs.ai.portal.framework.client.core.service.Toolkit;
import com.ibm.gbs.ai.portal.framework.client.core.session.Session;
import com.ibm.gbs.ai.portal.framework.client.core.transport.Client;
import com.ibm.gbs.ai.portal.framework.client.properties.SQLServerConfigProperties;
import com.ibm.gbs.ai.portal.framework.share.metadata.DataBundle;
import com.talnelin.coresystem.module.expcommon.client.BeanHolder;
import com.talnelin.coresystem.module.expcommon.client.base.dao.IExpWayBillCheckItemQueryDao;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpWayBillCheckItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcontainer.client.utils.ExpBaseAuxItemConvertUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ExpContainerSynThread extends Thread {

	private final Log logger = LogFactory.getLog(this.getClass());
	/**
	 * Starts true, so the loop in run is skipped unless setStop(false) is called before start.
	 */
	private boolean isStop = true;

	/**
	 * successList and failList are cleared at the start of each sync cycle, so they only hold the
	 * responses from the latest upload.
	 */
	private List<ExpOpRecordResponse> successList = new ArrayList<ExpOpRecordResponse>();
	private List<ExpOpRecordResponse> failList = new ArrayList<ExpOpRecordResponse>();

	/**
	 * Interval in minutes between sync cycles; run replaces it with the configured value.
	 */
	private Integer waittime = 30;

	protected IEmployeeService emp;

	public boolean isStop() {
		return isStop;
	}

	public void setStop(boolean isStop) {
		this.isStop = isStop;
	}

	@Override
	public void run() {
		// 计算机物理MAC地址

		String macAddress = SigarTool.macAddress;
		String userId = Session.getInstance().getClientUser().getUserId();
		logger.info("macAddress: " + macAddress + " userId" + userId);
		try {
			@SuppressWarnings("rawtypes")
			Class daoClass = Class.forName("com.talnelin.coresystem.module.expcommon.client.rutmonitor.dao.impl.DownMachineItemDaoImpl");
			Object daoObject = daoClass.newInstance();
			Method SelectMethod = daoClass.getDeclaredMethod("selectByMacAndUserId", new Class[] { String.class, String.class });
 			Object item = SelectMethod.invoke(daoObject, new Object[] { macAddress, userId });

			// A miss on the Sigar MAC is retried with the MAC from TerminalTool, and a second miss
			// ends the thread before any sync runs.
			if (item == null) {
				logger.info("other  macAddress: " + TerminalTool.getMacAddress()
						+ " userId" + userId);
				item = SelectMethod.invoke(daoObject, new Object[] { TerminalTool.getMacAddress(), userId });
			
				if (item == null) {
					logger.info("DownMachineItem still is null return");

					return;
				}
			}
		} catch (Exception e) {
			// A reflection failure is only printed, so the thread goes on to sync even though the
			// lookup did not complete.
			e.printStackTrace();
		}

		// A configured value of 0 falls back to the 30 minute default.
		this.waittime = CommonConfig.getInstance()
				.getSynPackageWeightWaitTime() == 0 ? 30 : CommonConfig
				.getInstance().getSynPackageWeightWaitTime();

		logger.debug("开始启动包笼重量，件数同步器........................");

		while (!isStop) {

			// The sleep comes before the first sync, so the first upload happens one full interval
			// after start; with 30 minutes that is 1,800,000 ms. An interrupt is printed and the
			// cycle continues.
			try {
				/**
				 * 休眠时间--对应配置时间
				 */
				Thread.sleep(1 * 60 * 1000 * this.waittime);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			// If either connection is down, this cycle is skipped and the thread sleeps again.
			if (canSyncDataFromServer() && checkLocalDbConn()) {
				try {
					// 获取件数
					List<ExpWayBillCheckItem> list =this
						.getWayBillCheckItemQueryDao()
						.getSynContainerQueue();
					successList.clear();
					failList.clear();
					// 获取包笼的件数等
					upload(list); 					
					
				} catch (ExpException e) {

					e.printStackTrace();
				}
			}

		}

		logger.debug("停止包笼重量，件数同步器............................");

	}

	/**
	 * Reports the transport connection monitor's current state and does no probe of its own.
	 */
	private static boolean canSyncDataFromServer() {
		boolean isConnected = false;
		isConnected = Client.getConnectionMonitor().isConnection();
		return isConnected;
	}

	/**
	 * Reads host, port, database, user, password and driver from the SQL Server config and tries a
	 * test connection; any exception counts as no connection.
	 */
	private boolean checkLocalDbConn() {
		boolean isSqlServerConn = false;
		try {
			String port = SQLServerConfigProperties.getInstance().getProperty(
					"port");
			String userName = SQLServerConfigProperties.getInstance()
					.getProperty("username");
			String host = SQLServerConfigProperties.getInstance().getProperty(
					"host");
			String passWord = SQLServerConfigProperties.getInstance()
					.getProperty("password");
			String dbName = SQLServerConfigProperties.getInstance()
					.getProperty("databaseName");
			String driver = SQLServerConfigProperties.getInstance()
					.getProperty("driver");

			if (!SQLServerConfigProperties.testConnection(host, port, dbName,
					userName, passWord, driver)) {
				isSqlServerConn = false;
			} else {
				isSqlServerConn = true;
			}
		} catch (Exception e) {
			isSqlServerConn = false;
			e.printStackTrace();
		}
		return isSqlServerConn;
	}

	private IExpWayBillCheckItemQueryDao waybillCheckItemQueryDao = null;

	/**
	 * Looks the DAO up once and caches it in the field for later calls.
	 */
	protected IExpWayBillCheckItemQueryDao getWayBillCheckItemQueryDao() {
		if (waybillCheckItemQueryDao == null) {
			waybillCheckItemQueryDao = BeanHolder
					.getBean(IExpWayBillCheckItemQueryDao.class);
		}
		return waybillCheckItemQueryDao;
	}

	/**
	 * A null queue is ignored. Each item is converted, filled with creator, terminal, device and
	 * upload data, and put in a group by op code. Op code 110 and 120 groups are each sent in
	 * their own call to the same action. Records with any other op code are built but never sent.
	 */
	private void upload(List<ExpWayBillCheckItem> list) {

		if (list == null) {
			return;
		}

		List<AbstractExpOpRecord> recordsRemote_110 = new ArrayList<AbstractExpOpRecord>();
		List<AbstractExpOpRecord> recordsRemote_120 = new ArrayList<AbstractExpOpRecord>();
		ExpBaseAux aux = null;
		int no = 0;
		for (ExpWayBillCheckItem item : list) {
			aux = ExpBaseAuxItemConvertUtils
					.executeExpBizConvertDataFromSQLServerMethod(item, item
							.getOpCode());
			int opCode = item.getOpCode();
			// Op code 350 is skipped only after conversion has already run for it.
			if (350 == opCode) {
				continue;
			}
			aux.setKey(item.getWaybillno());
			AbstractExpOpRecord record = aux.getExpOpRecord();
			no++;
			record.setCreateTime(item.getCreateTime());
			record.setId(item.getId());
			record.setPkgQty(item.getPkgQty());
			// This marks the queued item's status in memory; nothing in this method saves it.
			item.setStatus("1");
			record.setModifyOrgCode("000000");
			// The version number is read again for each item and is appended after the terminal
			// code, as "terminal/version".
			String vesionNumber = Toolkit.getConfigs("__system.config__").getProperty("version.number");
			record.setModifyTerminal(CommonConfig.getInstance().getTerminalCode()+"/"+vesionNumber);
			String extend10 = item.getExtend10();
			// The device type is the third slash-separated part of extend10, for example "a/b/c/d"
			// gives "c". It is used only when there are at least four parts and the record has no
			// device type yet.
			String[] pcInfo = StringUtils.split(extend10, "/");
			if (pcInfo != null && pcInfo.length > 3
					&& StringUtils.isEmpty(record.getDeviceType())) {
				record.setDeviceType(pcInfo[2]);
			}
			record.setPkgQty(item.getPkgQty());
			record.setCreateOrgCode(item.getCreateOrgCode());
			record.setCreateTerminal(item.getCreateTerminal());
			record.setCreateUserCode(item.getCreateUserCode());
			if (item.getCreateUserCode() != null) {
				record
						.setCreateUserName(this.getEmployeeName(item.getCreateUserCode()));
			}
			record.setUploadTime(new Date());
			record.setAuxOpCode("NEW");
			if (110 == opCode) {
				recordsRemote_110.add(record);
			} else if (120 == opCode) {
				recordsRemote_120.add(record);
			}
		}

		if (recordsRemote_110 != null && !recordsRemote_110.isEmpty()) {
			connectRemote(recordsRemote_110, "exptransfer/synContainer", 110);
		}

		if (recordsRemote_120 != null && !recordsRemote_120.isEmpty()) {
			connectRemote(recordsRemote_120, "exptransfer/synContainer", 120);
		}

	}

	/**
	 * Fills blank aux op codes with "NEW", then sends the whole list in one bundle. Each
	 * response's type is checked for SUCCESS and then overwritten with the op code, so the lists
	 * show which group it came from. Failed items get their MEMO set to the server's message.
	 */
	private void connectRemote(List<? extends AbstractExpOpRecord> list,
			String actionUrl, int opCode) {
		if (list != null && list.size() > 0) {
			DataBundle dataBundle = new DataBundle();

			for (AbstractExpOpRecord record : list) {
				if (StringUtils.isBlank(record.getAuxOpCode())) {
					record.setAuxOpCode("NEW");
				}
			}
			dataBundle.setObject(list);
			List<ExpOpRecordResponse> expOpRecordResponses = null;
			try {
				DataBundle resultDataBundle = (DataBundle) Client
						.getTransporter().sendData(actionUrl, dataBundle);
				// The server's reply is cast to a list of responses without a check; a wrong type
				// lands in the Throwable handler below.
				expOpRecordResponses = (List<ExpOpRecordResponse>) resultDataBundle
						.getObject();
				if (expOpRecordResponses != null
						&& expOpRecordResponses.size() > 0) {
					int len = expOpRecordResponses.size();
					for (int i = 0; i < len; i++) {
						ExpOpRecordResponse expOpRecordResponse = expOpRecordResponses
								.get(i);
						if ("SUCCESS".equals(expOpRecordResponse.getType())) {
							logger.debug("处理成功:"
									+ expOpRecordResponse.getWaybillNo());
							expOpRecordResponses.get(i).setType(
									String.valueOf(opCode));
							successList.add(expOpRecordResponses.get(i));
						} else {
							logger.error("处理失败:"
									+ expOpRecordResponse.getWaybillNo() + "  "
									+ expOpRecordResponse.getMessage());
							expOpRecordResponses.get(i).setType(
									String.valueOf(opCode));
							failList.add(expOpRecordResponses.get(i));
							Map<String, Object> args = new HashMap<String, Object>();
							args.put("EXTEND12", null);
							args.put("MEMO", expOpRecordResponses.get(i).getMessage());
							args.put("ID", expOpRecordResponses.get(i).getId());
							try {
								this.getWayBillCheckItemQueryDao()
										.updateSynStatus(args);
							} catch (Exception e) {

								e.printStackTrace();
							}
						}
					}
				}
			} catch (Throwable t) {
				for (AbstractExpOpRecord record : list) {
					Map<String, Object> args = new HashMap<String, Object>();
					args.put("EXTEND12", null);
					args.put("MEMO", null);
					args.put("ID", record.getId());
					try {
						this.getWayBillCheckItemQueryDao().updateSynStatus(
								args);

					} catch (ExpException e) {

						e.printStackTrace();
					}
				}
				logger.error("网络故障", t);
			}
		}

	}

	/**
	 * <p>
	 * <strong>empService:</strong> 员工服务
	 */
	public IEmployeeService getEmp() {
		// The employee service is looked up once and then cached in emp.
		if (this.emp == null) {
			this.emp = BeanHolder
					.getBean(IEmployeeService.class);
		}
		return emp;
	}

	/**
	 * A blank ID gives "" with no lookup, and a null name from the service is stripped to "".
	 */
	public String getEmployeeName(String employessId) {
		if (StringUtils.isBlank(employessId)) {
			return "";
		}
		return StringUtils.stripToEmpty(getEmp().getEmployeeName(null,
				employessId));
	}
}
