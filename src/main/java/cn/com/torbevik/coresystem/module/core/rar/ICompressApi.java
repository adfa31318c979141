package cn.com.torbevik.coresystem.module.core.rar;

import cn.com.torbevik.coresystem.module.core.rar.impl.Compress;

import com.google.inject.ImplementedBy;

import java.util.List;
import java.util.Map;

/**
 *
 * @desc 序列化接口
 *
 */
@ImplementedBy(value=Compress.class)
public interface ICompressApi {

	/**
	 * 压缩 result
	 *
	 * @param result
	 * @return Object
	 * @exception Exception 压缩失败 exception
	 */
	public Object compressListToObj(List<?> result) throws Exception;

	/**
	 * 压缩 data
	 *
	 * @param data
	 * @return Object
	 * @exception Exception 压缩失败 exception
	 */
	public Object compressObjToObj(Object data) throws Exception;


	/**
	 * 压缩 data
	 *
	 * @param data
	 * @return byte[]
	 * @exception Exception 压缩失败 exception
	 */
	public byte[] compressObjToByte(Object data) throws Exception;

	/**
	 * 压缩 result
	 *
	 * @param result
	 * @return byte[]
	 * @exception Exception 压缩失败 exception
	 */
	public byte[] compressListToByte(List<?> result) throws Exception;

	/**
	 * 压缩
	 *
	 * @param data
	 * @return byte[]
	 * @exception Exception 压缩失败 exception
	 */
	public byte[] compressMapToByte(Map data) throws Exception;
}
