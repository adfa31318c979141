/*
 * Keeps container records and the item records inside them in two local stores: an object store
 * reached through the inherited *DB4O methods, and SQL tables reached through DAOs. With the
 * isRemote flag set, calls go to remote actions instead of the object store. Writes set an aux op
 * code, run the subclass validation hook, give the record a fresh UUID, write to the remote side
 * or the object store, then mirror the row into SQL. Reads try local SQL rows first and fall back
 * to the remote connection, wrapping each remote record in a new instance of dataClszz. initBiz
 * must run first, since most paths query or instantiate through that class. Op code 835 is routed
 * to the return table, and op code 310 also writes the taking-info table and, when enabled, a
 * sorting table.
 */
package com.talnelin.coresystem.module.expcommon.client.base.biz;

import cn.com.torbevik.coresystem.module.commons.exp.domain.AbstractExpOpRecord;
import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordBill;
import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordContainer;
import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordHandon;
import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordSignature;
import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordTaking;
import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordTakingPackage;
import cn.com.torbevik.coresystem.module.logic.expbasedata.domain.ExpTakingDownloadInfo;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.app.client.common.TerminalTool;
import com.ibm.gbs.ai.portal.framework.client.core.session.Session;
import com.ibm.gbs.ai.portal.framework.client.properties.SortingConfigProperties;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpTakingInfo;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpWayBillCheckItem;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpWayBillReturnItem;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpWayBillTakingSortingItem;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpWaybillTakingItem;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpWaybillWantedItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.common.CommonRecord;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Subclasses supply containerValidate and itemValidate and can override afterInsertItem and the
 * convertDataFromSQLServer overloads, whose bodies here are empty. getLocalContainerData and the
 * 311 and 310 lookups in getItem rely on those overloads.
 */
public abstract class BaseExpContainerBiz extends BaseExpBiz {
	/**
	 * 尝试从Location数据查询.
	 */
	private static final boolean QUERY_DATA_FROM_LOCATION = true;

	/**
	 * Concrete ExpBaseAux type used as the query class for the object store and instantiated with
	 * newInstance for every remote record. It stays null until initBiz is called, so initBiz must
	 * run before any lookup, delete or remote load.
	 */
	protected Class<? extends ExpBaseAux> dataClszz;
	/**
	 * Built from getClass(), so log lines carry the concrete subclass name rather than this base
	 * class.
	 */
	protected final Log logger = LogFactory.getLog(this.getClass());
	
	//数据验证，需要子类实现
	protected abstract void containerValidate(ExpBaseAux container) throws ExpException;
	//数据验证，需要子类实现
	protected abstract void itemValidate(ExpBaseAux container, ExpBaseAux item) throws ExpException;
	//初始化数据类型，需要子类生命
	public void initBiz(Class<? extends ExpBaseAux> dataClszz){
		// Only setter for dataClszz. The class needs a public no-argument constructor, because the
		// remote loaders create instances reflectively.
		this.dataClszz = dataClszz;
	}

	/**
	 * 判断一个容器是否存在.
	 * isRemote:是否联机模式.
	 */
	public boolean isContainerExist(String containerID, boolean isRemote) throws ExpException {
		if (!isRemote) {
			// Matches a stored object of dataClszz whose field named by the subclass's
			// getDB4OContainerKey() equals containerID.
			ExpBaseAux container = getOneByKeyDB4O(this.dataClszz, getDB4OContainerKey(), containerID);
			if (container != null) {
				return true;
			}
		}
		return false;//TODO: 联机模式
	}

	/**
	 * 取容器内的运单(优化后).
	 */
	public List<ExpBaseAux> getContainers(ExpBaseAux containerItem, boolean isRemote) throws ExpException {
		// A null argument yields null, while every other early exit yields a list, possibly empty,
		// so callers must handle both.
		if (containerItem == null) {
			return null;
		}
		List<ExpBaseAux> items = new ArrayList<ExpBaseAux>();
		if (isRemote) {
			List<AbstractExpOpRecord> remoteItems = null;
			// Local SQL is tried first. Its first entry is the container header and any further
			// entries are its items.
			remoteItems = getLocalContainerData(containerItem);
			// Fewer than two local records means the header was found with no items, or nothing
			// was found, so the whole set is reloaded remotely. For example, one local record
			// leads to the remote CONTAINER_LOAD_ALL_DATA_ACTION call.
			if (remoteItems == null || remoteItems.size()<2) {
				remoteItems = connectRemoteList(containerItem, CONTAINER_LOAD_ALL_DATA_ACTION);
			}
			// The first remote record becomes the container wrapper and the rest become item
			// wrappers, so list index 0 is always the container when the list is non-empty.
			if (remoteItems != null && remoteItems.size() > 0) {
				//虚拟容器
				ExpBaseAux fakeContainer;
				try {
					// If reflective creation fails, the list built so far is returned with no
					// exception. At this point that list is still empty.
					fakeContainer = this.dataClszz.newInstance();
				} catch (InstantiationException e) {
					return items;
				} catch (IllegalAccessException e) {
					return items;
				}
				fakeContainer.setExpOpRecord(remoteItems.get(0));
				// Wrappers are keyed by waybill number, the same key the object store lookups use
				// for containers.
				fakeContainer.setKey(remoteItems.get(0).getWaybillNo());
				items.add(fakeContainer);
				if(remoteItems.size() > 1){
					// subList is a view that skips the header record already wrapped as the
					// container.
					remoteItems = remoteItems.subList(1, remoteItems.size());
					//虚拟运单
					for (AbstractExpOpRecord remoteItem:remoteItems ) {
						ExpBaseAux fakeItem;
						try {
							// If creation fails part way through the loop, the caller gets a
							// partial list: the container plus the items wrapped before the
							// failure.
							fakeItem = this.dataClszz.newInstance();
						} catch (InstantiationException e) {
							return items;
						} catch (IllegalAccessException e) {
							return items;
						}
						fakeItem.setExpOpRecord(remoteItem);
						fakeItem.setKey(remoteItem.getWaybillNo());
						// Status 1 and location 1 mark item wrappers built from loaded records.
						// The container wrapper above is not given these values.
						fakeItem.setStatus(1);
						fakeItem.setLocation(1);
						items.add(fakeItem);
					}
				}	
			}
		} else {
			// Local mode delegates to the String overload using the container's key.
			items = getContainers(containerItem.getKey(), false);
		}
		return items;
	}

	/**
	 * 取容器内的运单 
	 * isRemote:是否联机模式).
	 */
	public List<ExpBaseAux> getContainers(String containerID, boolean isRemote) throws ExpException {
		List<ExpBaseAux> items = new ArrayList<ExpBaseAux>();
		if (!isRemote) {
			// When the container is absent the result stays empty, even if stored items still
			// carry this container number.
			ExpBaseAux container = getOneByKeyDB4O(this.dataClszz, getDB4OContainerKey(), containerID);
			if (container != null) {
				items.add(container);
				// Items are every stored dataClszz object whose itemContainerNo equals
				// containerID. The container is added first, so it always sits at index 0.
				items.addAll(getAllByKeyDB4O(this.dataClszz, "itemContainerNo", containerID));//TODO: 优化
			}
		}
		return items;//TODO: 联机模式
	}

	/**
	 * 取一个容器信息(优化后).
	 */
	public ExpBaseAux getContainer(ExpBaseAux containerItem, boolean isRemote) throws ExpException {
		// Remote mode mutates and returns the argument itself. Local mode returns the stored
		// object instead, a different instance from the argument.
		if (containerItem == null) {
			return null;
		}
		if (isRemote) {
			ExpWayBillCheckItem	record = null;
			AbstractExpOpRecord remoteItem = null;
			// The SQL lookup uses the waybill number and op code from the argument's record, not
			// its key.
			record = selectSQLServer(containerItem.getExpOpRecord().getWaybillNo(), containerItem.getExpOpRecord().getOpCode());
			if (record != null) {
				// Copies the header fields of the SQL row into containerItem's existing record.
				// The key then comes from the row's waybill number.
				convertDataFromSQLServer(record, containerItem);
				containerItem.setKey(record.getWaybillno());
				return containerItem;
			}
			if (record == null) {
				// Reached only when no SQL row exists. The returned record replaces
				// containerItem's record entirely.
				remoteItem = (AbstractExpOpRecord) connectRemote(containerItem);

				if (remoteItem != null) {
					containerItem.setExpOpRecord(remoteItem);
					containerItem.setKey(remoteItem.getWaybillNo());
					return containerItem;
				}
			}
			// Null here means neither SQL nor the remote side knew this waybill and op code.
			return null;
		} else {
			// Local lookup matches the container key field against containerItem.getKey().
			return getOneByKeyDB4O(this.dataClszz, getDB4OContainerKey(), containerItem.getKey());
		}
	}

	/**
	 * 取一个容器信息(优化后)<br>
	 *  isRemote:是否联机模式.
	 */
	public ExpBaseAux getContainer(String containerID, boolean isRemote) throws ExpException {
		if (containerID == null) {
			return null;
		}
		if (!isRemote) {
			// Same lookup as the local branch of the object overload, keyed directly by
			// containerID.
			return getOneByKeyDB4O(this.dataClszz, getDB4OContainerKey(), containerID);
		} else {
			return null;//TODO: 联机模式
		}
	}

	
	/**
	 * 创建一个容器(优化后).
	 */
	public void insertContainer(ExpBaseAux container, boolean isRemote) throws ExpException {
		if (container == null) {
			return;
		}
		if (container.getExpOpRecord() != null) {
			// "NEW" is set before validation so containerValidate sees the aux op code of an
			// insert.
			container.getExpOpRecord().setAuxOpCode("NEW");	
		}
		// Validation runs before the id is assigned, so it sees the record's previous id, if any.
		containerValidate(container);
		
		if (container.getExpOpRecord() != null) {
			// Each insert gets a new random id, replacing whatever id the record carried.
			container.getExpOpRecord().setId(UUID.randomUUID().toString());
		}
		if (isRemote) {
			connectRemote(container, SAVE_DATA_ACTION);//TODO: 联机模式
		} else {
			insertDB4O(container, getDB4OContainerKey());
		}
		// The SQL row is inserted only when none exists yet for this key and op code. The object
		// store or remote write above happens regardless, so repeating an insert leaves one SQL
		// row.
		if (selectSQLServer(container.getKey(), container.getExpOpRecord().getOpCode()) == null) {
			insertSQLServer(container);
		} else {
			logger.debug("do insertContainer, but exist");
		}
	}

	/**
	 * 更新容器(优化后).
	 */
	public void updateContainer(ExpBaseAux container, boolean isRemote) throws ExpException {
		if (container == null) {
			return;
		}
		if (container.getExpOpRecord() != null) {
			// Validation sees "UPDATE". Local mode then rewrites the value to "NEW" before
			// storing, so locally stored containers carry "NEW" while remote updates send
			// "UPDATE".
			container.getExpOpRecord().setAuxOpCode("UPDATE");
		}
		containerValidate(container);

		if (container.getExpOpRecord() != null && !isRemote) {
			container.getExpOpRecord().setAuxOpCode("NEW");
		}
		//只更新容器的相关的信息
		
		if (isRemote) {
			// Remote mode sends only the container record. Items are not touched by this method.
			connectRemote(container, UPDATE_DATA_ACTION);
		} else {
			this.updateDB4O(container, getDB4OContainerKey());
		}
		// The SQL row is updated in both modes, after the remote or object store write.
		updateSQLServer(container);//TODO: 联机模式
	}
	
	/**
	 * 删除容器.
	 */
	public void deleteContainer(String containerID, boolean isRemote) throws ExpException {
		if (!isRemote) {
			// Removes only the object store entry. No SQL row is touched by this overload.
			deleteDB4O(this.dataClszz, getDB4OContainerKey(), containerID);
		} else {
			//TODO: 联机模式
		}
	}
	

	/**
	 * 删除容器.
	 */
	public void deleteContainer(ExpBaseAux container, boolean isRemote) throws ExpException {
		if (container.getExpOpRecord() != null) {
			// The aux op code is set before the remote call so the remote side receives "DELETE".
			container.getExpOpRecord().setAuxOpCode("DELETE");
		}
		if (isRemote) {
			connectRemote(container, DELETE_DATA_ACTION);
		} else {
			this.deleteDB4O(this.dataClszz, getDB4OContainerKey(), container.getKey());
		}
		if (!isRemote) {
			//容器件数为0时，需要删除
			ExpWayBillCheckItem sqlContainer = selectSQLServer(container.getKey(), container.getExpOpRecord().getOpCode());
			if (sqlContainer.getPkgQty() == 0) {
				logger.debug("容器件数为0,删除SQLserver容器数据！");
				deleteSQLServer(container);
			}
		}
	}

	/**
	 * 获得容器内的运单.
	 */
	public ExpBaseAux getItem(ExpBaseAux item, boolean isRemote) throws ExpException {
		// Remote mode picks a local source by op code: 114 merges rows for 310 and 111, 311 reads
		// the taking item table, 835 the return table, 310 the check table and then the download
		// table, and any other code reads a single check row. Remote is the fallback. Local mode
		// reads the object store.
		if (isRemote) {
			AbstractExpOpRecord remoteItem = null;
			ExpWayBillCheckItem record = null;
			boolean row310Dropped = false;
			boolean flag = false;
			if (item.getExpOpRecord().getOpCode() == 114) {
				// For op code 114 the item's record must be an ExpOpRecordTakingPackage, since it
				// is cast below without a type check.
				ExpWayBillCheckItem record1 = selectSQLServer(item.getExpOpRecord().getWaybillNo(), 310);
				AbstractExpOpRecord abstractExpOpRecord=item.getExpOpRecord();
				ExpOpRecordTakingPackage tak = (ExpOpRecordTakingPackage) abstractExpOpRecord;
				// When the package record's view type is "1" and the 310 row has an empty
				// extend19, that row is discarded and row310Dropped is set. Later, row310Dropped is only checked
				// together with op code 310, so for a 114 item it does not stop the remote lookup.
				if("1".equals(tak.getViewType())){
					if(record1 != null && (StringUtils.isEmpty(record1.getExtend19()) || record1.getExtend19() == null)){
						record1 = null;
						row310Dropped = true;
					}
				}
				// The merged record is produced only when both the 310 row and the 111 row exist.
				// Otherwise record stays null and control reaches the remote fallback below.
				ExpWayBillCheckItem record2 = selectSQLServer(item.getExpOpRecord().getWaybillNo(), 111);
				if (record1 != null &&record2 != null) {
					record = convertDataForTakingPackage(record1, record2);	
				}	
			} else if (311 == item.getExpOpRecord().getOpCode()) {
				ExpWaybillTakingItem takingItem = null;
				try {
					// A failed query is treated like a missing row because the exception is
					// swallowed here.
					takingItem = this.getExpWaybillTakingItemDao().selectByWaybillNoOpCode(item.getExpOpRecord().getWaybillNo(), 311);
				} catch (ExpException e) {
					
				}
				if (takingItem != null) {
					// The taking-item overload of convertDataFromSQLServer is empty in this class,
					// so unless a subclass overrides it only the key below changes.
					convertDataFromSQLServer(takingItem,item);
					item.setKey(item.getExpOpRecord().getWaybillNo());
					return item;
				}
				if (record == null) {
					remoteItem = (AbstractExpOpRecord) connectRemote(item);
					if (remoteItem != null) {
						item.setExpOpRecord(remoteItem);
						item.setStatus(1);
						item.setLocation(1);
						return item;
					}
				}
				// The 311 branch returns the item even when neither source found anything, so for
				// op code 311 this method does not return null.
				return item;
			} else if (835 == item.getExpOpRecord().getOpCode()) {
				ExpWayBillReturnItem returnItem = null;
				// Only the first return row for the waybill is used. When there is none, flag
				// marks that the remote lookup must be skipped.
				List<ExpWayBillReturnItem> expwaybillReturnList = this.getWayBillReturnItemDao().selectByWayBillNo(item.getExpOpRecord().getWaybillNo());
				if (expwaybillReturnList != null && !expwaybillReturnList.isEmpty()) {
					returnItem = expwaybillReturnList.get(0);
				}
				if (returnItem != null) {
					convertDataFromSQLServer(returnItem, item);
					item.setKey(item.getExpOpRecord().getWaybillNo());
					return item;
				}
				flag = true;
			} else if (310 == item.getExpOpRecord().getOpCode()) {
				ExpTakingDownloadInfo downloadInfo = null;
				// The check row is preferred over the download info. Both lookups run before
				// either is tested.
				record = selectSQLServer(item.getExpOpRecord().getWaybillNo(), item.getExpOpRecord().getOpCode());
				downloadInfo = this.getTakingDownloadInfoItemDao().selectById(item.getExpOpRecord().getWaybillNo());
				if (record != null) {
					// Copies the same header fields as the check-row overload of
					// convertDataFromSQLServer, with the key then taken from the row.
					getloadDataSQLServer(record,item);
					item.setKey(record.getWaybillno());
					return item;
				}
				if (downloadInfo != null) {
					// convertdownloadDataSQLServer is empty in this class, so by default only the
					// key is set from the item's own waybill number.
					convertdownloadDataSQLServer(downloadInfo,item);
					item.setKey(item.getExpOpRecord().getWaybillNo());
					return item;
				}
			} else {
				// Any op code not named above needs a single check row matching the waybill number
				// and op code.
				record = selectSQLServer(item.getExpOpRecord().getWaybillNo(), item.getExpOpRecord().getOpCode());
			}
			
			if (record != null) {
				// Shared exit for the 114 merge, the 310 branch and the default branch when a row
				// was found.
				convertDataFromSQLServer(record, item);
				item.setKey(record.getWaybillno());
				return item;
			}
			if (record == null) {
				if (item.getExpOpRecord().getOpCode() == 310 && row310Dropped) {
					return null;
				} 
				// A 835 item with no return row returns null here and never reaches the remote
				// call.
				if (item.getExpOpRecord().getOpCode() == 835 && flag) {
					return null;
				} 
				if (item.getExpOpRecord().getOpCode() == 114) {
					// A 114 item is looked up remotely as 111. The change is made on the item's
					// own record and stays there even when the remote call returns null.
					item.getExpOpRecord().setOpCode(111);
					remoteItem = (AbstractExpOpRecord) connectRemote(item);
				} else {
					remoteItem = (AbstractExpOpRecord) connectRemote(item);
				}

				if (remoteItem != null) {
					// The remote record replaces the item's record. Unlike the SQL paths, the key
					// is not reset here.
					item.setExpOpRecord(remoteItem);
					item.setStatus(1);
					item.setLocation(1);
					return item;
				}
			}
			return null;//TODO: 优化
		} else {
			String key = getDB4OItemKey();
			// A key definition containing a comma is treated as a multi-field key and handed to
			// the overload that takes the whole item. Otherwise only the single field is matched
			// against item.getKey().
			if (key.indexOf(",") < 0) {
				return getOneByKeyDB4O(this.dataClszz, getDB4OItemKey(), item.getKey());
			} else {
				return getOneByKeyDB4O(item, getDB4OItemKey());
			}
		}
	}
	//获取dataclassz放在sQLServer的某张表里面【限制一个流程号，如T_EXP_WAYBILL_CHECK】
	public void getloadDataSQLServer(ExpWayBillCheckItem fromItem,ExpBaseAux toItem){
		// Copies twenty header fields from a check row into the existing record of toItem. It
		// returns without change when either side or the record is null.
		if (toItem == null || fromItem == null) {
			return;
		}
		AbstractExpOpRecord record = toItem.getExpOpRecord();
		if (record == null) {
			return;
		}
		record.setId(fromItem.getId());
		record.setWaybillNo(fromItem.getWaybillno());
		record.setExpType(fromItem.getExpType());
		record.setOpCode(fromItem.getOpCode());
		record.setCreateTime(fromItem.getCreateTime());
		record.setModifyTime(fromItem.getModifyTime());
		record.setAuxOpCode(fromItem.getAuxOpCode());
		record.setCreateOrgCode(fromItem.getCreateOrgCode());
		record.setCreateTerminal(fromItem.getCreateTerminal());
		record.setCreateUserCode(fromItem.getCreateUserCode());
		record.setCreateUserName(fromItem.getCreateUserName());
		record.setDeviceType(fromItem.getDeviceType());
		record.setFeeFlag(fromItem.getFeeFlag());
		record.setFrequencyNo(fromItem.getFrequencyNo());
		record.setModifyOrgCode(fromItem.getModifyOrgCode());
		record.setModifyUserCode(fromItem.getModifyUserCode());
		record.setModifyUserName(fromItem.getModifyUserName());
		record.setModifyTerminal(fromItem.getModifyTerminal());
		record.setOrgCode(fromItem.getOrgCode());
		record.setRemark(fromItem.getRemark());
	}
	//获取dataclassz放在T_EXP_WAYBILL_TRANSFER_RESULT表的数据
	protected void convertDataFromSQLServer(ExpWaybillTakingItem fromItem,ExpBaseAux toItem){
		
	}
	//取二个表转化后的结果
	public ExpWayBillCheckItem convertDataForTakingPackage(ExpWayBillCheckItem record1, ExpWayBillCheckItem record2) {
		// record1 is the 310 row and record2 the 111 row from getItem. Most fields come from
		// record1, while containerNo, nextOrgCode, ioType, refId and one fee code come from
		// record2, and the op code is forced to 114.
		ExpWayBillCheckItem record=new ExpWayBillCheckItem();
		record.setAuxOpCode(record1.getAuxOpCode());
		record.setAuxRouteCode(record1.getAuxRouteCode());
		record.setBillSourceOrgCode(record1.getBillSourceOrgCode());
		record.setContainerNo(record2.getContainerNo());
		record.setCreateOrgCode(record1.getCreateOrgCode());
		record.setCreateTerminal(record1.getCreateTerminal());
		record.setCreateTime(record1.getCreateTime());
		record.setCreateUserCode(record1.getCreateUserCode());
		record.setCreateUserName(record1.getCreateUserName());
		record.setDesc1(record1.getDesc1());
		record.setDesc2(record1.getDesc2());
		record.setDesOrgCode(record1.getDesOrgCode());
		record.setDeviceType(record1.getDeviceType());
		record.setDiffStatus(record1.getDiffStatus());
		record.setEffectiveTypeCode(record1.getEffectiveTypeCode());
		// record2's effective type code is stored as the merged row's effective fee code, so the
		// merge carries both rows' codes.
		record.setEffectiveFeeCode(record2.getEffectiveTypeCode());
		record.setExpressContentCode(record1.getExpressContentCode());
		record.setExpType(record1.getExpType());
		record.setExtend1(record1.getExtend1());
		record.setExtend10(record1.getExtend10());
		
		record.setExtend11(record1.getExtend11());
		record.setExtend12(record1.getExtend12());
		record.setExtend13(record1.getExtend13());
		record.setExtend14(record1.getExtend14());
		record.setExtend15(record1.getExtend15());
		record.setExtend16(record1.getExtend16());
		record.setExtend17(record1.getExtend17());	
		record.setExtend18(record1.getExtend18());
		record.setExtend19(record1.getExtend19());
		record.setExtend2(record1.getExtend2());
		record.setExtend20(record1.getExtend20());
		record.setExtend3(record1.getExtend3());
		record.setExtend4(record1.getExtend4());
		record.setExtend5(record1.getExtend5());
		record.setExtend6(record1.getExtend6());
		record.setExtend7(record1.getExtend7());
		record.setExtend8(record1.getExtend8());
		record.setExtend9(record1.getExtend9());

		record.setFeeAmt(record1.getFeeAmt());
		record.setFeeFlag(record1.getFeeFlag());
		record.setFeeWeight(record1.getFeeWeight());
		record.setFrequencyNo(record1.getFrequencyNo());
		record.setId(record1.getId());
		// refId links the merged row to the 111 row, while id stays that of the 310 row.
		record.setRefId(record2.getId());
		record.setInOutFlag(record1.getInOutFlag());
		record.setIoType(record2.getIoType());
		record.setMemo(record1.getMemo());
		record.setModifyOrgCode(record1.getModifyOrgCode());
		record.setModifyTerminal(record1.getModifyTerminal());
		record.setModifyTime(record1.getModifyTime());
		record.setModifyUserCode(record1.getModifyUserCode());
		record.setModifyUserName(record1.getModifyUserName());
		record.setNextOrgCode(record2.getNextOrgCode());
		record.setNumber1(record1.getNumber1());
		record.setNumber2(record1.getNumber2());
		// The merged row always reports op code 114 whatever the source rows held.
		record.setOpCode(114);
		record.setOrgCode(record1.getOrgCode());
		record.setPkgQty(record1.getPkgQty());
		record.setPreviousOrgCode(record1.getPreviousOrgCode());
		record.setRemark(record1.getRemark());
		record.setRouteCode(record1.getRouteCode());
		record.setSourceOrgCode(record1.getSourceOrgCode());
		record.setStatus(record1.getStatus());
		record.setTransFee(record1.getTransFee());
		record.setTransportTypeCode(record1.getTransportTypeCode());
		record.setWaybillno(record1.getWaybillno());
		record.setWeight(record1.getWeight());
		return record;
	}

	/**
	 * 获取一组日志记录.
	 */
	public List<? extends ExpBaseAux> getItems(ExpBaseAux item, boolean isRemote) throws ExpException {
		// The result is empty when isRemote is false.
		List<ExpBaseAux> items = new ArrayList<ExpBaseAux>();
		if (isRemote) {
			List<AbstractExpOpRecord> remoteItems = null;
			// getContainerData mutates item and returns its record when a latest local row exists,
			// so a local hit yields a one-element list.
			remoteItems = getContainerData(item);
			if (remoteItems == null || remoteItems.size()<1) {
				// Only an empty local result triggers the remote CONTAINER_LOAD_ITEMS_ACTION call.
				remoteItems = connectRemoteList(item, CONTAINER_LOAD_ITEMS_ACTION);
			} 
			if (remoteItems != null && remoteItems.size() > 0) {
				for (AbstractExpOpRecord remoteItem:remoteItems ) {
					ExpBaseAux fakeItem;
					try {
						fakeItem = this.dataClszz.newInstance();
					} catch (InstantiationException e) {
						return items;
					} catch (IllegalAccessException e) {
						return items;
					}
					// Unlike getContainers, these wrappers get no key, only the record, status 1
					// and location 1.
					fakeItem.setExpOpRecord(remoteItem);
					fakeItem.setStatus(1);
					fakeItem.setLocation(1);
					items.add(fakeItem);
				}
			}
			return items;
		} else {
			//TODO: 联机模式取容器内的items
		}
		return items;
	}

	//重量
	/**
	 * 	根据重量信息保存
	 * item 运单信息
	 */
	public void insertItemWithWeight(ExpBaseAux item) throws ExpException{
		if (item.getExpOpRecord() != null) {
			// Unlike insertItem, this path sets no aux op code, runs no validation and does not
			// touch the container. It only replaces the id.
			item.getExpOpRecord().setId(UUID.randomUUID().toString());
		}
		if (!isComeFormPDA(item)) {
			//PDA业务不需要保存DB4O
			ExpCommonUtils.getSystemTime("插入DB4O");
			// Items for which isComeFormPDA is true skip the object store and go to SQL only.
			this.insertDB4O(item, getDB4OItemKey());
			ExpCommonUtils.getSystemTime("插入DB4O结束");
		} 
		ExpCommonUtils.getSystemTime("insertSQLServer");
		this.insertSQLServer(item);
		ExpCommonUtils.getSystemTime("insertSQLServer结束");
		//业务的插入后操作
		ExpCommonUtils.getSystemTime("afterInsertItem");
		// The hook runs after the SQL insert, so an override sees the row already stored.
		afterInsertItem(item);
		ExpCommonUtils.getSystemTime("afterInsertItem结束");
	} 

	/**
	 * 插入一个业务记录(优化后),带有验证，如果子类没有重新validate方法，
	 * 则验证方法之间返回 true.
	 * container:当前记录的容器，如果为空则表示不在容器内.
	 * item:当前记录
	 * isRemote:是否联机模式.
	 */
	public void insertItem(ExpBaseAux container, ExpBaseAux item, boolean isRemote) throws ExpException {
		if (item.getExpOpRecord() != null) {
			// "NEW" is set before validation so itemValidate sees the aux op code of an insert.
			item.getExpOpRecord().setAuxOpCode("NEW");
		}
		// For a waybill number that contains "R02T", the first four characters are dropped from
		// both the record and the key before validation. Example: "R02T12345" becomes "12345".
		// Items without an operation record (waybill entry) have none to strip.
		if (item.getExpOpRecord() != null && item.getExpOpRecord().getWaybillNo().contains("R02T")) {//含R02T的单号去掉前四位
			String waybillNo = item.getExpOpRecord().getWaybillNo().substring(4,item.getExpOpRecord().getWaybillNo().length());
			item.getExpOpRecord().setWaybillNo(waybillNo);
			item.setKey(waybillNo);
		}
		ExpCommonUtils.getSystemTime("数据验证");
		long start = System.currentTimeMillis();
		logger.debug("BaseExpContainerBiz数据验证开始，当前时间："+start);
		// Validation runs after the waybill prefix is stripped, so itemValidate and every later
		// lookup use the shortened number.
		itemValidate(container, item);
		ExpCommonUtils.getSystemTime("数据验证结束");
		long end = System.currentTimeMillis();
		logger.debug("BaseExpContainerBiz数据验证结束，耗时："+(end-start));
		// This check applies only to items for which isComeFormPDA is true.
		if(isComeFormPDA(item)){
			//预约单物流控制
			if((CommonRecord.getInstance().getIsFirstTransfer().equals("1") 
				|| CommonRecord.getInstance().getIsFirstTransfer().equals("3"))
				&& CommonRecord.getInstance().getFeedBack().equals("COMFIRM")){
				// An item passes only when selectById finds no row and selectByWaybill does find
				// one. A row from selectById, or no row from selectByWaybill, rejects the insert
				// with code "120" and the shared message.
				ExpWaybillWantedItem expWaybillWantedItem = super.getWaybillWantedItemDao().selectById(item.getExpOpRecord().getWaybillNo());
				ExpWaybillWantedItem expWaybillWantedItemLimit = super.getWaybillWantedItemDao().selectByWaybill(item.getExpOpRecord().getWaybillNo());
				if(expWaybillWantedItem!=null){
					throw new ExpException("120",null,CommonRecord.getInstance().getMessage());
				}else if(expWaybillWantedItemLimit == null){
					throw new ExpException("120",null,CommonRecord.getInstance().getMessage());
				}else if("3".equals(expWaybillWantedItemLimit.getStatus()) && 
						(item.getExpOpRecord().getOpCode()== 710 
						|| item.getExpOpRecord().getOpCode()== 171)
						&& CommonConfig.getInstance().shouldCheckLimitUpTo()){
					// Even when it passes, a row with status "3" rejects op codes 710 and 171 with
					// code "123" if the configuration's limit check is on.
					throw new ExpException("123",null,"该件为预约派送件！"+expWaybillWantedItemLimit.getRemark());
				}
			}
			
		
		}
		// 只更新容器信息,TODO:如果不在容器内,如何处理.
		//动态秤，进行新的逻辑，即取得重量后再保存到本地，仅先更新容器数据 
		if (CommonConfig.getInstance().getBalanceType().equals("DYN")  &&  
				171 == item.getExpOpRecord().getOpCode()
				&& !isComeFormPDA(item)) {
			// With balance type "DYN", op code 171 and a non-PDA item, only the container is
			// refreshed. The item itself gets no id and is not written to the object store or SQL
			// by this call, and afterInsertItem does not run. insertItemWithWeight is the method
			// here that stores an item without validating it again.
			logger.debug("动态称，进行新的逻辑，即取得重量后再保存到本地，仅先更新容器数据");
			// A container that is null or locked is left unchanged.
			if (!isComeFormPDA(item) && container != null && !container.isLocked()) {
				ExpCommonUtils.getSystemTime("更新容器信息");
				this.updateContainer(container, false);
				ExpCommonUtils.getSystemTime("更新容器信息结束");
			}
		} else {
			if (item.getExpOpRecord() != null) {
				// A new id is assigned after validation, so a duplicate check in itemValidate sees
				// the incoming id.
				item.getExpOpRecord().setId(UUID.randomUUID().toString());
			}
			if (item.getExpOpRecord() != null && item.getExpOpRecord().getOpCode() == 114) {
				// Op code 114 items also get a fresh random refId, independent of any id used
				// elsewhere.
				item.getExpOpRecord().setRefId(UUID.randomUUID().toString());
			}
			
			if (isRemote) {
				// The outcome is read from the item's status after the call. Any value other than
				// 1 throws "100" with the item's memo, so the SQL insert and the hook below are
				// skipped.
				connectRemote(item, SAVE_DATA_ACTION);
				//TODO:平台使用方面的处理
				if (1 != item.getStatus()) {
					throw new ExpException("100", null,item.getMemo());
				}
			} else {
				// 只更新容器信息,TODO:如果不在容器内,如何处理.
				if (!isComeFormPDA(item) && container != null && !container.isLocked()) {
					// The container is updated before the item is stored, and updateContainer runs
					// containerValidate again. Containers with op code 230 or 235 are skipped.
					ExpCommonUtils.getSystemTime("更新容器信息");
					//容器流程号为230、235时不更新容器
					if (container.getExpOpRecord().getOpCode() != 230
						&& container.getExpOpRecord().getOpCode() != 235) {
						this.updateContainer(container, false);
					}
					ExpCommonUtils.getSystemTime("更新容器信息结束");
				}
				if (!isComeFormPDA(item)) {
					//POS，PDA业务不需要保存DB4O
					ExpCommonUtils.getSystemTime("插入DB4O");
					
					// The item is stored under the subclass's item key, after the container
					// update.
					this.insertDB4O(item, getDB4OItemKey());
					ExpCommonUtils.getSystemTime("插入DB4O结束");
				}
			}
			ExpCommonUtils.getSystemTime("insertSQLServer");
			long start1 = System.currentTimeMillis();
			logger.debug("当前单号"+item.getKey()+"******************************BaseExpContainerBiz插入本地SQL开始*当前时间"+start1);
			// The SQL insert runs in both modes, after a successful remote save or after the local
			// writes.
			this.insertSQLServer(item);
			long end1 = System.currentTimeMillis();
			logger.debug("当前单号"+item.getKey()+"******************************BaseExpContainerBiz插入本地SQL结束，当前时间"+end1+",插入耗时"+(end1-start1));
			ExpCommonUtils.getSystemTime("insertSQLServer结束");
			//业务的插入后操作
			ExpCommonUtils.getSystemTime("afterInsertItem");
			// The hook runs only on this path, never in the dynamic-scale branch above.
			afterInsertItem(item);
			ExpCommonUtils.getSystemTime("afterInsertItem结束");
		}
		 
	}
	
	/**
	 * Empty by default. Subclasses override it for work after an insert.
	 */
	public void afterInsertItem(ExpBaseAux item){};
	
	/**
	 * 修改一个业务记录(优化后).
	 * container:当前记录的容器，如果为空则表示不在容器内.
	 * item:当前记录.
	 * isRemote:是否联机模式.
	 */
	public void updateItem(ExpBaseAux container, ExpBaseAux item, boolean isRemote) throws ExpException {
		if (item.getExpOpRecord() != null) {
			// Same pattern as updateContainer: validation sees "UPDATE", and local mode stores
			// "NEW".
			item.getExpOpRecord().setAuxOpCode("UPDATE");
		}
		itemValidate(container, item);
		
		if (item.getExpOpRecord() != null && !isRemote) {
			item.getExpOpRecord().setAuxOpCode("NEW");	
		}
		if (isRemote) {
			connectRemote(item, UPDATE_DATA_ACTION);
		} else {
			// 只更新容器信息,TODO:如果不在容器内,如何处理.
			if (container != null && !container.isLocked()) {
				// The container is refreshed before the item, unless it is null or locked. In
				// remote mode the container is not touched.
				this.updateContainer(container, false);
			}
			this.updateDB4O(item, getDB4OItemKey());
		}
		// The SQL update runs in both modes.
		updateSQLServer(item);
	}
	
	/**
	 * 删除一个业务记录.
	 */
	public void deleteItem(ExpBaseAux item, boolean isRemote) throws ExpException {
		if (item.getExpOpRecord() != null) {
			// The aux op code is set before the remote call so the remote side receives "DELETE".
			item.getExpOpRecord().setAuxOpCode("DELETE");
		}
		if (item.getExpOpRecord() != null && (item.getExpOpRecord().getOpCode()==140 || item.getExpOpRecord().getOpCode()==160)) {
			// For op codes 140 and 160 the fee flag is cleared to "0" before the deletion is sent.
			item.getExpOpRecord().setFeeFlag("0");	
		}
		if (isRemote) {
			connectRemote(item, DELETE_DATA_ACTION);
			// A status other than 1 after the remote call aborts with an exception, so the SQL row
			// is kept. PDA items get code "100", others a plain message with the memo.
			if (1 != item.getStatus()) {
				if(isComeFormPDA(item))
				{
					throw new ExpException("100", null,item.getMemo());
				}
				else
				throw new ExpException("远程删除失败： " + item.getMemo());
			}
			
			// The SQL row is removed only after the remote delete succeeded.
			deleteSQLServer(item);
		} else {
			// Local mode removes the object store entry first, then the SQL row.
			this.deleteDB4O(item, getDB4OItemKey());
			deleteSQLServer(item);
		}
	}
	
	/**
	 * 删除一个业务记录.
	 * 需要指定批次ID,读取所有运单比较慢,增加参数,如果批次号为空,遍历所有.
	 */
	public int deleteErrorUpLoadingItem(String contianerID) throws ExpException {
		List<ExpBaseAux> list = null;
		// A blank container number makes the method scan every stored object of dataClszz, which
		// the Javadoc notes is slower than giving a container number.
		if (StringUtils.isBlank(contianerID)) {
			list = (List<ExpBaseAux>) getAllDB4O(this.dataClszz);
		} else {
			list = getAllByKeyDB4O(this.dataClszz, "itemContainerNo", contianerID);
		}
		int deleteCount = 0;
		if (list != null && list.size() > 0) {
			for (ExpBaseAux item:list) {
				// Only items with status 2 are removed, and each removal adds one to the returned
				// count.
				if (item.getStatus() == 2) {
					this.deleteDB4O(item, getDB4OItemKey());					
					
					//SQLServer的状态置为0 、1  --上传status为1和0 重叠的关系
					if (!StringUtils.isBlank(item.getMemo()) &&
						(!item.getMemo().contains("未知异常") && !item.getMemo().contains("未知错误"))) {
						// The SQL status becomes "0" when the memo is non-blank and contains
						// neither "未知异常" nor "未知错误". Otherwise it becomes "1". For example, an
						// empty memo gives "1".
						updateSQLServerStatus(item, "0");
					}else {
						updateSQLServerStatus(item, "1");
					}
					deleteCount++;
				}
			}
			// Both returns give the same count. An empty or null list gives 0.
			return deleteCount;
		}
		return deleteCount;
	}
	
	/**
	 * 取回容器内的数据(优化).
	 * @throws ExpException 
	 */
	protected List<AbstractExpOpRecord> getContainerData(ExpBaseAux data) throws ExpException {
		List<AbstractExpOpRecord> records = new ArrayList<AbstractExpOpRecord>();
		
		// Only the first row returned by selectLatestDelivery is used, so the result holds at most
		// one record.
		List<ExpWayBillCheckItem> listcheckitem = this.getWayBillCheckItemDao().selectLatestDelivery(data.getExpOpRecord().getWaybillNo(), data.getExpOpRecord().getOpCode());
		if (listcheckitem != null && listcheckitem.size()>0) {
			ExpWayBillCheckItem expWayBillCheckItem = listcheckitem.get(0);;
			// data is mutated in place and its own record is what gets returned.
			convertDataFromSQLServer(expWayBillCheckItem, data);
			data.setKey(data.getExpOpRecord().getWaybillNo());
			records.add(data.getExpOpRecord());	
		}
		return records;
	}

	/**
	 * 取回单号下的所有的增值服务,途中收件,派件合并为派送(优化).
	 * @throws ExpException 
	 */
	protected List<AbstractExpOpRecord> getLocalContainerData(ExpBaseAux data) throws ExpException {
		logger.debug("容器修改从本地读取数据selectSQLServer :" + data.getKey() + "/" + data.getExpOpRecord().getOpCode());
		List<AbstractExpOpRecord> records = new ArrayList<AbstractExpOpRecord>();
		
		List<ExpWayBillCheckItem> list = null;
		// Looks up the container header row by the container's key and op code.
		ExpWayBillCheckItem checkitem = this.getWayBillCheckItemDao().selectById(data.getKey(), data.getExpOpRecord().getOpCode());
		if (checkitem!=null) {
			// The query template matches rows whose container number is the header's waybill
			// number, at the header's org code, with an op code derived from the header's exp
			// type.
			ExpWayBillCheckItem record = new ExpWayBillCheckItem();
			record.setContainerNo(checkitem.getWaybillno());
			record.setOpCode(checkitem.getOpCode());
			record.setOrgCode(checkitem.getOrgCode());
			//通过业务流程进行转化为增值
			if ("20".equals(checkitem.getExpType())) {
				if(110==record.getOpCode()) {
					record.setOpCode(111);	
				}
				else if (180==record.getOpCode()) {
					record.setOpCode(181);
				}
				else {
					record.setOpCode(-1);
				}
			} else if ("30".equals(checkitem.getExpType())) {
				if (120==record.getOpCode()) {
					record.setOpCode(121);
				}
				else if(190==record.getOpCode()) {
					record.setOpCode(191);
				}
				else {
					record.setOpCode(-1);
				}
			} else if ("40".equals(checkitem.getExpType())) {
				if (130==record.getOpCode()) {
					record.setOpCode(131);
				}
				else if(170==record.getOpCode()) {
					record.setOpCode(171);
				}
				else {
					record.setOpCode(-1);
				}
			} else {
				record.setOpCode(-1);
			}
			list = new ArrayList<ExpWayBillCheckItem>();
			// The header goes first, so after conversion index 0 is the container, which
			// getContainers relies on.
			list.add(checkitem);
			
			List<ExpWayBillCheckItem> listcheckitem = this.getWayBillCheckItemDao().selects(record);
			if (listcheckitem!=null) {
				list.addAll(listcheckitem);
			}
			if (listcheckitem != null) {
				// In this class the list overload is empty, so records stays empty unless a
				// subclass overrides it, and getContainers then always goes remote.
				convertDataFromSQLServer(list, records);
			}
		}else {
			logger.debug("本地没有该容器数据，去核心库取数据");
		}
		
		// An empty list is returned when no header row exists.
		return records;
	}
	
	/**
	 * 更新SQLServer中业务记录的状态.
	 */
	protected void updateSQLServerStatus(ExpBaseAux data, String status) throws ExpException {
		// A full check row is built only to carry the key fields and the new status into
		// updateStatus.
		ExpWayBillCheckItem updateItem = convertDataForSQLServer(data);
		if (updateItem != null) {
			logger.debug("updateSQLServerStatus :" + data.getKey() + "/" + data.getExpOpRecord().getOpCode());
			updateItem.setStatus(status);
			this.getWayBillCheckItemDao().updateStatus(updateItem);
		}else {
			logger.error("updateSQLServerStatus error!");
		}
		logger.debug("updateSQLServerStatus End!");
	}
	
	/**
	 * 读取一个业务记录,如果返回空,表示没找到,
	 * 如果返回对象,里面的status表示此业务的状态(优化)
	 * 	 */
	protected ExpWayBillCheckItem selectSQLServer(String wayBillNo, int opCode) throws ExpException {
		logger.debug("访问本地selectSQLServer :" + wayBillNo + "/" + opCode);
		// Returns null when no row matches the waybill number and op code.
		return this.getWayBillCheckItemDao().selectById(wayBillNo, opCode);
	}
	
	/**
	 * 根据传入的ExpWayBillCheckItem里的属性查询数据,TODO:优化,.
	 */
	protected ExpWayBillCheckItem selectSQLServer(ExpWayBillCheckItem item) throws ExpException {
		logger.debug("selectSQLServer :" + item.getWaybillno() + "/" + item.getOpCode());
		// The DAO's select is driven by whichever fields are set on item.
		return this.getWayBillCheckItemDao().select(item);
	}

	/**
	 * 保存一个SQL业务记录,BaseExpContainerBiz.
	 */
	protected void insertSQLServer(ExpBaseAux data) throws ExpException {
		//对于理赔，退货等事件更新  ExpWayBillReturnItem
		if ("835".equals(String.valueOf(data.getExpOpRecord().getOpCode()))) {
			// The op code is compared as text, so 835 becomes "835". That code goes to the return
			// table instead of the check table.
			ExpWayBillReturnItem insertItem = convertDataForSQLServerReturn(data);
			if (insertItem != null) {
				logger.debug("insertSQLServer :" + data.getKey() + "/" + data.getExpOpRecord().getOpCode());
				this.getWayBillReturnItemDao().insert(insertItem);
			} else {
				logger.error("insertSQLServer error!");
			}
			logger.debug("insertSQLServer End!");
		}
		//电子面单补号校验
		else if ("365".equals(String.valueOf(data.getExpOpRecord().getOpCode()))) {
			// Op code 365 gets the plain check-table insert with none of the taking or sorting
			// extras below.
			ExpWayBillCheckItem insertItem = convertDataForSQLServer(data);
			if (insertItem != null) {
				logger.debug("insertSQLServer :" + data.getKey() + "/" + data.getExpOpRecord().getOpCode());
				this.getWayBillCheckItemDao().insert(insertItem);
			} else {
				logger.error("insertSQLServer error!");
			}
			logger.debug("insertSQLServer End!");
		}
		else{
			ExpWayBillCheckItem insertItem = convertDataForSQLServer(data);
			if (insertItem != null) {
				logger.debug("insertSQLServer :" + data.getKey() + "/" + data.getExpOpRecord().getOpCode());
				this.getWayBillCheckItemDao().insert(insertItem);
				// Op code 310 rows are also written to the taking-info table.
				if (insertItem.getOpCode() == 310) {
					insertSQLServerTaking(data);
				}
				 
				//判断是否存在自动分拣揽收是否开启
				try{
					// The sorting insert also requires op code 310 and the SORTING_TAKING switch
					// being open.
					if(SortingConfigProperties.getInstance().checkIsOpen("SORTING_TAKING") && insertItem.getOpCode()==310){
						ExpWayBillTakingSortingItem insertItemSorting = convertDataForSQLServerSorting(data);
						if (insertItemSorting != null) {
							int tabextis = 0;//表是否存在
							Map<String,Object> param = new HashMap<String,Object>();
							param.put("tableName", "T_EXP_WAYBILL_CHECK_SORTING");
							
							// tableExist returning 0 means the sorting table is missing. It is
							// created before the first insert.
							tabextis = super.getWayBillTakingSortingItemDao().tableExist(param);
							//不存在则建表
							if(tabextis==0){
								super.getWayBillTakingSortingItemDao().createTable(param);
							}
							
							super.getWayBillTakingSortingItemDao().insert(insertItemSorting);
						}
						
					}
					
				}catch(Exception e){
					// Any failure in the sorting step is logged and swallowed, so the check-table
					// insert above stands.
					logger.error("插入自动分拣揽收表失败!");
					
				}
				
					
			} else {
				logger.error("insertSQLServer error!");
			}
			logger.debug("insertSQLServer End!");
		}
		
	}
	
	/**
	 * 更新一个业务记录BaseExpContainerBiz.
	 */
	protected void updateSQLServer(ExpBaseAux data) throws ExpException {
		// If the item has no record, the conversion returns null and only an error is logged.
		ExpWayBillCheckItem updateItem = convertDataForSQLServer(data);
		if (updateItem != null) {
			logger.debug("updateSQLServer :" + data.getKey() + "/" + data.getExpOpRecord().getOpCode());
			this.getWayBillCheckItemDao().update(updateItem);
			//更新电子打包物流补分拣，一单一拣的时候
			if(310 == updateItem.getOpCode()){
				// For op code 310 the taking-info row is updated too, then the download info row
				// is checked.
				updateSQLServerTaking(data);
				ExpTakingDownloadInfo downloadInfo = null;
				downloadInfo = this.getTakingDownloadInfoItemDao().selectById(updateItem.getWaybillno());
				if(downloadInfo !=null){
					// The download info row is rewritten only when its destination differs from
					// the converted row's destination.
					if(!updateItem.getDesOrgCode().equals(downloadInfo.getDesOrgCode())){
						this.getTakingDownloadInfoItemDao().updateById(updateItem.getWaybillno(), updateItem.getDesOrgCode());
					}
				}
			}
		} else {
			logger.error("updateSQLServer error!");
		}
		logger.debug("updateSQLServer End!");
	}
	
	/**
	 * 删除SQL中的业务记录.
	 */
	protected void deleteSQLServer(ExpBaseAux data) throws ExpException {
		logger.debug("deleteSQLServer :" + data.getKey() + "/" + data.getExpOpRecord().getOpCode() + "/" + data.getUid());
		//直接删除
		if ("1".equals(data.getStatus())) {
			this.getWayBillCheckItemDao().delete(data.getKey(), data.getExpOpRecord().getOpCode());
		} else {
			//如果是待上传记录,根据本地ID删除
			int	deleteCount = this.getWayBillCheckItemDao().deleteByLocalId(data.getUid());
			if( deleteCount <= 0 )//如果按 本地ID删除不成功，可能是重装后的记录，还是按 根据RunNo和Opcode删除
				this.getWayBillCheckItemDao().delete(data.getKey(), data.getExpOpRecord().getOpCode());
		}
		if (310 == data.getExpOpRecord().getOpCode()) {
			// Op code 310 also removes the taking-info rows for the waybill.
			deleteSQLServerTaking(data);
		}
		logger.debug("deleteSQLServer End!");
	}
	/**
	 * 删除程序中的业务记录.
	 */
	protected void deleteSQLServer(String dataKey)	
	{
	}

	/**
	 * 将DB4O中的对象转换为SQL的实体.
	 */
	protected ExpWayBillCheckItem convertDataForSQLServer(ExpBaseAux data) {
		// Returns null when the item has no record. Callers log an error and skip the write.
		AbstractExpOpRecord record = data.getExpOpRecord();
		if (record == null) {
			return null;
		}
		ExpWayBillCheckItem item = new ExpWayBillCheckItem();
		String id = record.getId();
		if(StringUtils.isEmpty(id)){
			logger.error("从record里面未取得id,自己生成Id！"); 
			// An empty id is replaced by a new UUID, so the SQL row always has an id.
			id = UUID.randomUUID().toString();
		} 
		item.setId(id);
		item.setWaybillno(record.getWaybillNo());
		item.setExpType(record.getExpType());
		item.setOpCode(record.getOpCode());
		// Rows produced here always get status "1", whatever the item's own status is.
		item.setStatus("1");
		item.setFeeFlag(record.getFeeFlag());
		if (!StringUtils.isBlank(record.getFrequencyNo())) {
			item.setFrequencyNo(record.getFrequencyNo());
		}
		item.setAuxRouteCode(record.getAuxRouteCode());
		item.setAuxOpCode(record.getAuxOpCode());
		if (110!=record.getOpCode() 
			&& 130!=record.getOpCode()
			&& 120!=record.getOpCode()) {
			// Op codes 110, 130 and 120 leave the package quantity at the row's default instead of
			// copying it.
			item.setPkgQty(record.getPkgQty());
		}
		if(record.getCreateTime() == null)
		{
			// Missing create time, org code, create org and create user are filled from the clock,
			// the configuration and the session user.
			item.setCreateTime(ExpCommonUtils.getCurrentTime());
		}
		else
		{
			item.setCreateTime(record.getCreateTime());
		}
		if( record.getOrgCode()==null )//处理点
		{
			item.setOrgCode(CommonConfig.getInstance().getOpOrgCode());
		}
		else
		{
			item.setOrgCode(record.getOrgCode());
		}
		if(record.getCreateOrgCode()==null)//创建机构
		{
			item.setCreateOrgCode(Session.getInstance().getClientUser().getBelongToOrgCode());
		}
		else
		{
			item.setCreateOrgCode(record.getCreateOrgCode());
		}
		
		if(record.getCreateUserCode()==null)
		{
			item.setCreateUserCode(Session.getInstance().getClientUser().getUserCode());//创建人
			item.setCreateUserName(Session.getInstance().getClientUser().getEmployeeName());//创建人姓名
		}
		else
		{
			item.setCreateUserCode(record.getCreateUserCode());//创建人
			item.setCreateUserName(record.getCreateUserName());//创建人姓名
		}
		// For device type "PDA" the modify fields copy the create fields and both terminals come
		// from the record. Otherwise the modify fields come from the session, both terminals
		// become the configured terminal code, and orgCode is reset to the configured op org even
		// if the record had one.
		if("PDA".equals(data.getExpOpRecord().getDeviceType())){
			item.setModifyTime(item.getCreateTime());//修改时间
			item.setOrgCode(item.getOrgCode());//处理点
			item.setModifyOrgCode(item.getCreateOrgCode());//修改机构
			
			item.setModifyUserCode(item.getCreateUserCode());//修改人
			item.setModifyUserName(item.getCreateUserName());//修改人姓名
			
			item.setModifyTerminal(record.getModifyTerminal());//修改终端
			item.setCreateTerminal(record.getCreateTerminal());//创建终端
		}else{
			item.setModifyTime(ExpCommonUtils.getCurrentTime());//修改时间 
			item.setOrgCode(CommonConfig.getInstance().getOpOrgCode());//处理点
			item.setModifyOrgCode(Session.getInstance().getClientUser().getBelongToOrgCode());//修改机构
			
			item.setModifyUserCode(Session.getInstance().getClientUser().getUserCode());//修改人
			item.setModifyUserName(Session.getInstance().getClientUser().getEmployeeName());//修改人姓名
			
			item.setModifyTerminal(CommonConfig.getInstance().getTerminalCode());//修改终端
			item.setCreateTerminal(CommonConfig.getInstance().getTerminalCode());//创建终端
		}
		item.setDeviceType(data.getExpOpRecord().getDeviceType());//设备类型
		item.setRemark(data.getExpOpRecord().getRemark());//备注
		
		return item;
	}

	/**
	 * 将DB4O中的对象转换为SQL的实体.实体T_EXP_WAYBILL_TAKING_SORTING  表
	 */
	protected ExpWayBillTakingSortingItem convertDataForSQLServerSorting(ExpBaseAux data) {
		AbstractExpOpRecord record = data.getExpOpRecord();
		if (record == null) {
			return null;
		}
		
		ExpWayBillTakingSortingItem item = new ExpWayBillTakingSortingItem();
		// An empty id is replaced by a new UUID, as in the check-row conversion.
		String id = record.getId();
		if(StringUtils.isEmpty(id)){
			logger.error("从record里面未取得id,自己生成Id！"); 
			id = UUID.randomUUID().toString();
		} 
		item.setId(id);
		item.setWaybillno(record.getWaybillNo());
		item.setOpCode(record.getOpCode());
		item.setAuxOpCode(record.getAuxOpCode());
		if (record.getCreateTime() == null) {
			item.setCreateTime(ExpCommonUtils.getCurrentTime());
		} else {
			item.setCreateTime(record.getCreateTime());
		}  
		item.setRemark(record.getRemark());
		//揽收
		if(record instanceof ExpOpRecordTaking){
			item.setExtend1(((ExpOpRecordTaking)record).getEmpCode());
			item.setEffectiveTypeCode(((ExpOpRecordTaking)record).getEffectiveTypeCode());
			item.setWeight(((ExpOpRecordTaking)record).getWeighWeight());
			item.setDesOrgCode(((ExpOpRecordTaking)record).getDesOrgCode());
			
		//电子打包揽收领件
		} else if(record instanceof ExpOpRecordTakingPackage){
			item.setExtend1(((ExpOpRecordTakingPackage)record).getEmpCode());
		//签收
		} else if(record instanceof ExpOpRecordSignature){
			item.setExtend1(((ExpOpRecordSignature)record).getEmpCode());
		//交接装车
		} else if(record instanceof ExpOpRecordHandon){
			item.setExtend1(((ExpOpRecordHandon)record).getEmpCode());
		//代打单
		} else if(record instanceof ExpOpRecordBill){
			item.setExtend1(((ExpOpRecordBill)record).getEmpCode());
		}
		
		return item;
	}
	
	
	/**
	 * <pre>
	 * @功能:将DB4O中的对象转换为SQL的实体.仅仅针对ExpWayBillReturnItem
	 * @注意:只转换 T_EXP_WAYBILL_RETURN 表中所需数据
	 * </pre>
	 */
	protected ExpWayBillReturnItem convertDataForSQLServerReturn(ExpBaseAux data) {
		AbstractExpOpRecord record = data.getExpOpRecord();
		if (record == null) {
			return null;
		}
		ExpWayBillReturnItem item = new ExpWayBillReturnItem();
		// An empty id is replaced by a new UUID, as in the check-row conversion.
		String id = record.getId();
		if(StringUtils.isEmpty(id)){
			logger.error("从record里面未取得id,自己生成Id！"); 
			id = UUID.randomUUID().toString();
		} 
		item.setId(id);
		item.setWaybillno(record.getWaybillNo());
		item.setExpType(record.getExpType());
		item.setOpCode(record.getOpCode());
		// Applies the same defaults and PDA rules as convertDataForSQLServer, but builds a
		// return-table row.
		item.setStatus("1");
		item.setFeeFlag(record.getFeeFlag());
		if (!StringUtils.isBlank(record.getFrequencyNo())) {
			item.setFrequencyNo(record.getFrequencyNo());
		}
		item.setAuxRouteCode(record.getAuxRouteCode());
		item.setAuxOpCode(record.getAuxOpCode());
		if (110!=record.getOpCode() 
			&& 130!=record.getOpCode()
			&& 120!=record.getOpCode()) {
			item.setPkgQty(record.getPkgQty());
		}
		if(record.getCreateTime() == null)
		{
			item.setCreateTime(ExpCommonUtils.getCurrentTime());
		}
		else
		{
			item.setCreateTime(record.getCreateTime());
		}
		if( record.getOrgCode()==null )//处理点
		{
			item.setOrgCode(CommonConfig.getInstance().getOpOrgCode());
		}
		else
		{
			item.setOrgCode(record.getOrgCode());
		}
		if(record.getCreateOrgCode()==null)//创建机构
		{
			item.setCreateOrgCode(Session.getInstance().getClientUser().getBelongToOrgCode());
		}
		else
		{
			item.setCreateOrgCode(record.getCreateOrgCode());
		}
		
		if(record.getCreateUserCode()==null)
		{
			item.setCreateUserCode(Session.getInstance().getClientUser().getUserCode());//创建人
			item.setCreateUserName(Session.getInstance().getClientUser().getEmployeeName());//创建人姓名
		}
		else
		{
			item.setCreateUserCode(record.getCreateUserCode());//创建人
			item.setCreateUserName(record.getCreateUserName());//创建人姓名
		}
		if("PDA".equals(data.getExpOpRecord().getDeviceType())){
			item.setModifyTime(item.getCreateTime());//修改时间
			item.setOrgCode(item.getOrgCode());//处理点
			item.setModifyOrgCode(item.getCreateOrgCode());//修改机构
			
			item.setModifyUserCode(item.getCreateUserCode());//修改人
			item.setModifyUserName(item.getCreateUserName());//修改人姓名
			
			item.setModifyTerminal(record.getModifyTerminal());//修改终端
			item.setCreateTerminal(record.getCreateTerminal());//创建终端
		}else{
			item.setModifyTime(ExpCommonUtils.getCurrentTime());//修改时间 
			item.setOrgCode(CommonConfig.getInstance().getOpOrgCode());//处理点
			item.setModifyOrgCode(Session.getInstance().getClientUser().getBelongToOrgCode());//修改机构
			
			item.setModifyUserCode(Session.getInstance().getClientUser().getUserCode());//修改人
			item.setModifyUserName(Session.getInstance().getClientUser().getEmployeeName());//修改人姓名
			
			item.setModifyTerminal(CommonConfig.getInstance().getTerminalCode());//修改终端
			item.setCreateTerminal(CommonConfig.getInstance().getTerminalCode());//创建终端
		}
		item.setDeviceType(data.getExpOpRecord().getDeviceType());//设备类型
		item.setRemark(data.getExpOpRecord().getRemark());//备注
		return item;
	}
	
	/**
	 * 将DB4O中的对象转换为SQL的实体.
	 */
	public ExpWayBillCheckItem convertDataForSQLPackage(ExpBaseAux data) {
		// regular属性转
		ExpWayBillCheckItem item = this.convertDataForSQLServer(data);
		// 容器记录属性转换
		ExpOpRecordContainer record = (ExpOpRecordContainer) data
				.getExpOpRecord();
		// The record must be an ExpOpRecordContainer. A container whose aux op code is "NEW"
		// starts with package quantity 0.
		if ("NEW".equals(data
				.getExpOpRecord().getAuxOpCode())) {
			item.setPkgQty(0);
		}
		// The destination org is written both as next org and as destination.
		item.setNextOrgCode(record.getDesOrgCode());
		item.setDesOrgCode(record.getDesOrgCode());// 增加目的地机构代码
		item.setExtend1(record.getFrequencyNo());// 交接批次号
		item.setExtend5(record.getCreateUserCode());
		// extend10 joins four parts with "/": terminal IP, configured terminal code, device type
		// and getVersionNumber().
		item.setExtend10(TerminalTool.getIp() + "/"
				+ CommonConfig.getInstance().getTerminalCode() + "/"
				+ data.getExpOpRecord().getDeviceType() + "/"
				+ getVersionNumber());
		// The effective type code comes from the container record instead of the check-row
		// conversion.
		item.setEffectiveTypeCode(record.getEffectiveTypeCode());
		return item;
	}
	
	/**
	 * 将SQL的实体转换为DB4O中的对象，VIEW专用. 暂只配置了用于日志查看的字段.
	 */
	protected void convertDataFromSQLServer(ExpWayBillReturnItem returnItem, ExpBaseAux toItem) {
		// Copies the same twenty header fields as the check-row overload, from a return-table row.
		if (toItem == null || returnItem == null) {
			return;
		}
		AbstractExpOpRecord record = toItem.getExpOpRecord();
		record.setId(returnItem.getId());
		record.setWaybillNo(returnItem.getWaybillno());
		record.setExpType(returnItem.getExpType());
		record.setOpCode(returnItem.getOpCode());
		record.setCreateTime(returnItem.getCreateTime());
		record.setModifyTime(returnItem.getModifyTime());
		record.setAuxOpCode(returnItem.getAuxOpCode());
		record.setCreateOrgCode(returnItem.getCreateOrgCode());
		record.setCreateTerminal(returnItem.getCreateTerminal());
		record.setCreateUserCode(returnItem.getCreateUserCode());
		record.setCreateUserName(returnItem.getCreateUserName());
		record.setDeviceType(returnItem.getDeviceType());
		record.setFeeFlag(returnItem.getFeeFlag());
		record.setFrequencyNo(returnItem.getFrequencyNo());
		record.setModifyOrgCode(returnItem.getModifyOrgCode());
		record.setModifyUserCode(returnItem.getModifyUserCode());
		record.setModifyUserName(returnItem.getModifyUserName());
		record.setModifyTerminal(returnItem.getModifyTerminal());
		record.setOrgCode(returnItem.getOrgCode());
		record.setRemark(returnItem.getRemark());
	}
	
	/**
	 * 将SQL的实体转换为DB4O中的对象，VIEW专用. 暂只配置了用于日志查看的字段.
	 */
	protected void convertDataFromSQLServer(ExpWayBillCheckItem fromItem, ExpBaseAux toItem) {
		// Used by the remote reads to overwrite an item's header fields with a local row. Returns
		// without change when either side or the record is null.
		if (toItem == null || fromItem == null) {
			return;
		}
		AbstractExpOpRecord record = toItem.getExpOpRecord();
		if (record == null) {
			return;
		}
		record.setId(fromItem.getId());
		record.setWaybillNo(fromItem.getWaybillno());
		record.setExpType(fromItem.getExpType());
		record.setOpCode(fromItem.getOpCode());
		record.setCreateTime(fromItem.getCreateTime());
		record.setModifyTime(fromItem.getModifyTime());
		record.setAuxOpCode(fromItem.getAuxOpCode());
		record.setCreateOrgCode(fromItem.getCreateOrgCode());
		record.setCreateTerminal(fromItem.getCreateTerminal());
		record.setCreateUserCode(fromItem.getCreateUserCode());
		record.setCreateUserName(fromItem.getCreateUserName());
		record.setDeviceType(fromItem.getDeviceType());
		record.setFeeFlag(fromItem.getFeeFlag());
		record.setFrequencyNo(fromItem.getFrequencyNo());
		record.setModifyOrgCode(fromItem.getModifyOrgCode());
		record.setModifyUserCode(fromItem.getModifyUserCode());
		record.setModifyUserName(fromItem.getModifyUserName());
		record.setModifyTerminal(fromItem.getModifyTerminal());
		record.setOrgCode(fromItem.getOrgCode());
		record.setRemark(fromItem.getRemark());
	}

	/**
	 * Empty in this class, so getLocalContainerData returns no records unless a subclass fills
	 * toItems from fromItems.
	 */
	protected void convertDataFromSQLServer(List<ExpWayBillCheckItem> fromItems, List<AbstractExpOpRecord> toItems) {
	}
	
	/**
	 * 保存一个业务记录
	 */
	protected void insertSQLServerPackage(ExpBaseAux data) {
		// The row passes through convertDataForSQLPackage and then convertObjctToMap before the
		// package DAO insert.
		ExpWayBillCheckItem expWayBillCheckItem = this.convertDataForSQLPackage(data);
		if (data != null) {
			logger.debug("insertSQLServer :" + data.getKey() + "/" + data.getExpOpRecord().getOpCode());
			try {
				// A DAO failure is printed and swallowed, so callers continue as if the insert
				// succeeded.
				this.getExpPackageDao().insertExpPackageInfos(convertObjctToMap(expWayBillCheckItem));
			} catch (ExpException e) {
				e.printStackTrace();
			}
		} else {
			logger.error("insertSQLServer error!");
		}
		logger.debug("insertSQLServer End!");
	}
	
	/**
	 * 更新一个业务记录
	 */
	protected void updateSQLServerPackage(ExpBaseAux data) {
		ExpWayBillCheckItem expWayBillCheckItem = this.convertDataForSQLPackage(data);
		if (data != null) {
			logger.debug("insertSQLServer :" + data.getKey() + "/" + data.getExpOpRecord().getOpCode());
			try {
				// Update counterpart of the package insert, using the same conversions. DAO
				// failures are swallowed.
				this.getExpPackageDao().updateExpPackageInfos(convertObjctToMap(expWayBillCheckItem));
			} catch (ExpException e) {
				e.printStackTrace();
			}
		} else {
			logger.error("insertSQLServer error!");
		}
		logger.debug("insertSQLServer End!");
	}
	
	/**
	 * 删除一个业务记录
	 */
	protected void deleteSQLServerPackage(ExpBaseAux data) {
		// Package rows are deleted by the "waybillNo" parameter alone. When the waybill number is
		// null, the map goes to the DAO empty.
		HashMap<String, Object> params = new HashMap<String, Object>();
		if (data.getExpOpRecord().getWaybillNo() != null) {
			params.put("waybillNo", data.getExpOpRecord().getWaybillNo());
		}
		logger.debug("insertSQLServer :" + data.getKey() + "/" + data.getExpOpRecord().getOpCode());
		try {
			this.getExpPackageDao().deleteExpPackageInfos(params);
		} catch (ExpException e) {
			e.printStackTrace();
		}
		logger.debug("insertSQLServer End!");
	}
	
	/**
	 * 保存一个业务记录
	 */
	protected void insertSQLServerTaking(ExpBaseAux data) {
		// The check-row conversion is reused and then copied into an ExpTakingInfo for the
		// taking-info DAO.
		ExpWayBillCheckItem expWayBillCheckItem = this.convertDataForSQLServer(data);
		if (data != null) {
			logger.debug("insertSQLServer :" + data.getKey() + "/" + data.getExpOpRecord().getOpCode());
			try {
				// DAO failures are printed and swallowed, so insertSQLServer still completes.
				this.getExpTakingInfoDao().isertExpTakingInfo(convertObjctToObj(expWayBillCheckItem));
			} catch (ExpException e) {
				e.printStackTrace();
			}
		} else {
			logger.error("insertSQLServer error!");
		}
		logger.debug("insertSQLServer End!");
	}
	
	/**
	 * 更新一个业务记录
	 */
	protected void updateSQLServerTaking(ExpBaseAux data) {
		// Taking-info counterpart of updateSQLServer. Failures are swallowed as in the insert.
		ExpWayBillCheckItem expWayBillCheckItem = this.convertDataForSQLServer(data);
		if (data != null) {
			logger.debug("insertSQLServer :" + data.getKey() + "/" + data.getExpOpRecord().getOpCode());
			try {
				this.getExpTakingInfoDao().updateExpTakingInfo(convertObjctToObj(expWayBillCheckItem));
			} catch (ExpException e) {
				e.printStackTrace();
			}
		} else {
			logger.error("insertSQLServer error!");
		}
		logger.debug("insertSQLServer End!");
	}
	
	/**
	 * 删除一个业务记录
	 */
	protected void deleteSQLServerTaking(ExpBaseAux data) {
		// Taking-info rows are deleted by the "waybillNo" parameter alone.
		HashMap<String, Object> params = new HashMap<String, Object>();
		if (data.getExpOpRecord().getWaybillNo() != null) {
			params.put("waybillNo", data.getExpOpRecord().getWaybillNo());
		}
		logger.debug("insertSQLServer :" + data.getKey() + "/" + data.getExpOpRecord().getOpCode());
		try {
			this.getExpTakingInfoDao().deleteExpTakingInfo(params);
		} catch (ExpException e) {
			e.printStackTrace();
		}
		logger.debug("insertSQLServer End!");
	}
	
	/**
	 * 按运单号更新揽收记录
	 */
	protected void updateSQLServerTakingStatus(ExpBaseAux data) {
		// This map uses the key "waybillno" and passes only that key to updateExpTakingInfo.
		HashMap<String, Object> params = new HashMap<String, Object>();
		if (data.getExpOpRecord().getWaybillNo() != null) {
			params.put("waybillno", data.getExpOpRecord().getWaybillNo());
		}
		logger.debug("insertSQLServer :" + data.getKey() + "/" + data.getExpOpRecord().getOpCode());
		try {
			this.getExpTakingInfoDao().updateExpTakingInfo(params);
		} catch (ExpException e) {
			e.printStackTrace();
		}
		logger.debug("insertSQLServer End!");
	}
	/**
	 * Builds the package-table parameters. The op code is fixed at 110, the weights, dimensions
	 * and total are fixed at 0, and the container number is the waybill number. createUserCode is
	 * filled from the create user code.
	 */
	protected HashMap<String, Object> convertObjctToMap(ExpWayBillCheckItem o) {
		// An empty id is replaced by a new UUID. Some keys share one source: exType takes the exp
		// type, effectiveTypeCode takes the effective fee code, sourceOrgCode and orgCode both
		// take the org code, and uploadTime and createTime both take the create time.
		HashMap<String, Object> params = new HashMap<String, Object>();
		
		String id = o.getId();
		if (StringUtils.isEmpty(id)) {
			logger.error("从record里面未取得id,自己生成Id！");
			id = UUID.randomUUID().toString();
		}
		//ID
		params.put("id", id);
		//运单号 
		params.put("waybillNo",o.getWaybillno());
		//交接业务类型
		params.put("exType", o.getExpType());
		//实际揽收业务类型流程号
		params.put("effectiveTypeCode", o.getEffectiveFeeCode());
		//磅上重量
		params.put("weighWeight", 0.0);
		//手工重量
		params.put("inputWeight", 0.0);
		//外形长
		params.put("pkgLength", 0.0);
		//外形宽
		params.put("pkgWidth", 0.0);
		//外形高
		params.put("pkgHeight", 0.0);
		//体积
		params.put("volumeWeight", 0.0);
		//揽收机构
		params.put("sourceOrgCode", o.getOrgCode());
		//目的地机构
		params.put("desOrgCode", o.getDesOrgCode());
		//操作机构
		params.put("orgCode", o.getOrgCode());
		//容器号
		params.put("containerNo", o.getWaybillno());
		//包号
		params.put("frequencyNo", o.getFrequencyNo());
		//下一机构
		params.put("nextOrgCode", o.getNextOrgCode());
		//上传时间
		params.put("uploadTime", o.getCreateTime());
		//操作流程号
		params.put("opCode", 110);
		//操作流程细化的流程号
		params.put("auxOpCode", o.getAuxOpCode());
		//路由编码
		params.put("auxRouteCode", o.getAuxRouteCode());
		//上传标识位
		params.put("status", "1");
		//传输状态
		params.put("transferStatus", null);
		//创建人编码
		params.put("createUserCode", o.getCreateUserCode());
		//创建时间
		params.put("createTime", o.getCreateTime());
		//创建姓名
		params.put("createUserName", o.getCreateUserName());
		//创建机构编码
		params.put("createOrgCode", o.getCreateOrgCode());
		//创建终端
		params.put("createTerminal", o.getCreateTerminal());
		//设备类型
		params.put("deviceType", o.getDeviceType());
		//修改时间
		params.put("modifyTime", o.getModifyTime());
		//修改人编码
		params.put("modifyUserCode", o.getModifyUserCode());
		//修改人姓名
		params.put("modifyUserName", o.getModifyUserName());
		//修改机构编码
		params.put("modifyOrgCode", o.getModifyOrgCode());
		//修改终端
		params.put("modifyTerminal",o.getModifyTerminal());
		//运单跟踪状态
		params.put("traceStatus", null);
		//原始系统代码
		params.put("billSourceOrgCode", o.getBillSourceOrgCode());
		//预收款单据号
		params.put("dataId", null);
		//计费标识
		params.put("flag", o.getFeeFlag());
		//总数
		params.put("totalNum", 0);
		// Keys such as transferStatus, traceStatus and dataId are present with null values instead
		// of absent.
		return params;
	}
	
	/**
	 * The id is generated when it is empty, and the status is always "1". createTerminal is filled
	 * from the create terminal.
	 */
	protected ExpTakingInfo convertObjctToObj(ExpWayBillCheckItem o){
		// Copies the check row field by field into an ExpTakingInfo. extend2 is the only extend
		// field carried over.
		ExpTakingInfo info = new ExpTakingInfo();
		String id = o.getId();
		if (StringUtils.isEmpty(id)) {
			logger.error("从record里面未取得id,自己生成Id！");
			id = UUID.randomUUID().toString();
		}
		//副流程编码 
		info.setAuxOpCode( o.getAuxOpCode());
		//辅助流程编码
		info.setAuxRouteCode(o.getAuxRouteCode());
		//原始单据来源
		info.setBillSourceOrgCode(o.getBillSourceOrgCode());
		// 创建人机构
		info.setCreateOrgCode(o.getCreateOrgCode());
		//创建终端
		info.setCreateTerminal(o.getCreateTerminal());
		//创建时间
		info.setCreateTime(o.getCreateTime());
		//创建人
		info.setCreateUserCode(o.getCreateUserCode());
		//创建人姓名
		info.setCreateUserName(o.getCreateUserName());
		// 目标分拨
		info.setDesOrgCode(o.getDesOrgCode());
		//设备类型
		info.setDeviceType(o.getDeviceType());
		//状态
		info.setDiffStatus(o.getDiffStatus());
		//实际揽收折扣流程号
		info.setEffectiveFeeCode(o.getEffectiveFeeCode());
		//实际揽收业务类型流程号
		info.setEffectiveTypeCode(o.getEffectiveTypeCode());
		//快递内容品类编码
		info.setExpressContentCode(o.getExpressContentCode());
		//快递业务流程
		info.setExpType(o.getExpType());
		// 交易金额
		info.setFeeAmt(o.getFeeAmt());
		//计费标识
		info.setFeeFlag(o.getFeeFlag());
		// 计费重量
		info.setFeeWeight(o.getFeeWeight());
		// 批次号
		info.setFrequencyNo(o.getFrequencyNo());
		//ID
		info.setId(id);
		//出入库标识
		info.setInOutFlag(o.getInOutFlag());
		//入库类型
		info.setIoType(o.getIoType());
		//备注描述
		info.setMemo(o.getMemo());
		//修改机构
		info.setModifyOrgCode(o.getModifyOrgCode());
		//修改终端
		info.setModifyTerminal(o.getModifyTerminal());
		//修改时间
		info.setModifyTime(o.getModifyTime());
		// 修改人      
		info.setModifyUserCode(o.getModifyUserCode());
		//修改人姓名
		info.setModifyUserName(o.getModifyUserName());
		//下一机构
		info.setNextOrgCode(o.getNextOrgCode());
		//操作码
		info.setOpCode(o.getOpCode());
		//操作机构
		info.setOrgCode(o.getOrgCode());
		//包裹号数
		info.setPkgQty(o.getPkgQty());
		//上一机构
		info.setPreviousOrgCode(o.getPreviousOrgCode());
		//操作关系ID
		info.setRefId(o.getRefId());
		//备注
		info.setRemark(o.getRemark());
		//揽件机构
		info.setSourceOrgCode(o.getSourceOrgCode());
		//状态
		info.setStatus("1");
		//运费
		info.setTransFee(o.getTransFee());
		// 货物类别编码
		info.setTransportTypeCode(o.getTransportTypeCode());
		//运单号
		info.setWaybillno(o.getWaybillno());
		//重量
		info.setWeight(o.getWeight());
		
		// extend2 carries the insured amount shown on screen, as the inline comment notes.
		info.setExtend2(o.getExtend2());//屏显保价金
		return info;
		
	}
	
	/**
	 * Empty in this class. getItem sets the key itself after calling it.
	 */
	protected void convertdownloadDataSQLServer(ExpTakingDownloadInfo downloadInfo,ExpBaseAux item){
		
		
	}
}
