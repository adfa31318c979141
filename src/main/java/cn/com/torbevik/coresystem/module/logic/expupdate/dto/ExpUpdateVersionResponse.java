package cn.com.torbevik.coresystem.module.logic.expupdate.dto;

import java.io.Serializable;
import java.util.List;

public class ExpUpdateVersionResponse implements Serializable {

	/**
	 * Fixed serialization id. Altering it makes previously serialized responses unreadable.
	 */
	private static final long serialVersionUID = 20120801094756L;

	/**
	 * 版本信息列表
	 */
	private List<ExpUpdateVersionDto> expVersionList;

	/**
	 * 是否进行更新。
	 */
	private boolean isUpdate;

	/**
	 * @return the expVersionList
	 */
	public List<ExpUpdateVersionDto> getExpVersionList() {
		return expVersionList;
	}

	/**
	 * @param expVersionList
	 *            the expVersionList to set
	 */
	public void setExpVersionList(List<ExpUpdateVersionDto> expVersionList) {
		this.expVersionList = expVersionList;
	}

	/**
	 * 返回是否进行更新。
	 *
	 * @return <br>
	 *         是否进行更新。
	 */
	public boolean isUpdate() {
		return isUpdate;
	}

	/**
	 * 设置是否进行更新。
	 *
	 * @param isUpdate
	 *            <br>
	 *            是否进行更新。
	 */
	public void setUpdate(boolean isUpdate) {
		this.isUpdate = isUpdate;
	}
}
