package cn.com.torbevik.coresystem.module.core.rar;

import cn.com.torbevik.coresystem.module.core.rar.impl.UnCompress;

import com.google.inject.ImplementedBy;

import java.util.List;
import java.util.Map;

/**
 *
 * @desc 序列化接口
 *
 */
@ImplementedBy(value=UnCompress.class)
public interface IUnCompressApi {

	/**
	 * 解压
	 *
	 * @param data_
	 * @return List<?>
	 * @exception Exception 解压失败 exception
	 */
	public List unCompressByteToList(byte[] data_) throws Exception;

	/**
	 * 解压
	 *
	 * @param data_
	 * @return Object
	 * @exception Exception 解压失败 exception
	 */
	public Object unCompressByteToObj(byte[] data_) throws Exception;

	/**
	 * 解压
	 *
	 * @param result
	 * @return List<?>
	 * @exception Exception 解压失败 exception
	 */
	public List<?> unCompressObjToList(Object result) throws Exception;

	/**
	 * 解压
	 *
	 * @param obj
	 * @return Object
	 * @exception Exception 解压失败 exception
	 */
	public Object unCompressObject(Object obj) throws Exception;

	/**
	 * 解压
	 *
	 * @param data_
	 * @return Map
	 * @exception Exception 解压失败 exception
	 */
	public Map unCompressByteToMap(byte[] data_) throws Exception;
}
