/*
 * Reverses Compress: each method reads gzip data through GZIPInputStream, deserializes one object
 * with ObjectInputStream and casts it to the declared return type. The byte-array methods take the
 * output of the compress*ToByte methods. unCompressObjToList and unCompressObject take the
 * ByteArrayOutputStream returned by compressListToObj or compressObjToObj. Any failure, from
 * non-gzip input to a class that cannot be loaded or a wrong cast, comes out as a new Exception
 * with a fixed message.
 */
package cn.com.torbevik.coresystem.module.core.rar.impl;

import cn.com.torbevik.coresystem.module.core.rar.IUnCompressApi;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

/**
 *
 * @desc 解压 实现
 *
 */
public class UnCompress implements IUnCompressApi {
	/**
	 * Shared instance that getInstance creates lazily; the methods keep no state.
	 */
	private static UnCompress instance;

	/**
	 * Creates the instance on the first call and returns that same one on later calls.
	 */
	public static UnCompress getInstance() {
		if(instance == null){
			instance = new UnCompress();
		}
		return instance;
	}


	/**
	 * 解压
	 * @param data_
	 * @return
	 */
	public List unCompressByteToList(byte[] data_) throws Exception {
		List<?> result = null;
		try {
			ByteArrayInputStream idata;
			idata = new ByteArrayInputStream(data_);

			// The constructor reads the gzip header at once, so input that is not gzip fails here
			// with an IOException.
			GZIPInputStream gzin =new GZIPInputStream(idata);

			ObjectInputStream in =new ObjectInputStream(gzin);
			// If the stored object is not a List, this cast throws ClassCastException, which the
			// general catch below handles.
			result =(List<?>)in.readObject();

			idata.close();
			gzin.close();
			in.close();
		} catch (IOException e) {
			throw new Exception("ioerror compress failed");
		} catch (Exception e) {
			throw new Exception("error uncompress failed");
		}
		return result;
	}

	/**
	 * unCompressByteToObject
	 * @param data_ byte[]
	 * @return Object
	 */
	public Object unCompressByteToObj(byte[] data_) throws Exception {
		Object result = null;
		try {
			ByteArrayInputStream idata;
			// A null data_ makes the ByteArrayInputStream constructor throw, which ends in the
			// general catch.
			idata = new ByteArrayInputStream(data_);

			GZIPInputStream gzin =new GZIPInputStream(idata);

			ObjectInputStream in =new ObjectInputStream(gzin);
			result =in.readObject();

			idata.close();
			gzin.close();
			in.close();
		} catch (IOException e) {
			throw new Exception("ioerror compress failed");
		} catch (Exception e) {
			throw new Exception("error uncompress failed");
		}
		return result;
	}

	/**
	 * 解压
	 * @param obj
	 * @return
	 */
	public List<?> unCompressObjToList( Object obj) throws Exception {
		List<?> result = null;
		try {
			// obj must be the ByteArrayOutputStream from Compress; any other type fails the cast
			// and ends in the general catch.
			ByteArrayInputStream idata = new ByteArrayInputStream(((ByteArrayOutputStream) obj).toByteArray());

			GZIPInputStream gzin =new GZIPInputStream(idata);

			ObjectInputStream in =new ObjectInputStream(gzin);
			result =(List<?>)in.readObject();

			idata.close();
			gzin.close();
			in.close();
		} catch (IOException e) {
			throw new Exception("ioerror compress failed");
		} catch (Exception e) {
			throw new Exception("error uncompress failed");
		}
		return result;
	}

	/**
	 * 解压
	 * @param obj
	 * @return
	 */
	public Object unCompressObject( Object obj ) throws Exception {
		Object result = null;
		try {
			// toByteArray copies the stream's current contents, so the same obj can be decoded
			// more than once.
			ByteArrayInputStream idata = new ByteArrayInputStream(((ByteArrayOutputStream) obj).toByteArray());

			GZIPInputStream gzin =new GZIPInputStream(idata);

			ObjectInputStream in =new ObjectInputStream(gzin);
			result =in.readObject();

			idata.close();
			gzin.close();
			in.close();
		} catch (IOException e) {
			throw new Exception("ioerror compress failed");
		} catch (Exception e) {
			throw new Exception("error uncompress failed");
		}
		return result;
	}
	
	/**
	 * 解压
	 * @param data_
	 * @return Map
	 */
	public Map unCompressByteToMap(byte[] data_) throws Exception {
		Map result = null;
		try {
			ByteArrayInputStream idata = new ByteArrayInputStream(data_);

			GZIPInputStream gzin =new GZIPInputStream(idata);

			ObjectInputStream in =new ObjectInputStream(gzin);
			// The map comes back as a raw type; the caller casts it to its key and value types.
			result =(Map)in.readObject();

			idata.close();
			gzin.close();
			in.close();
		} catch (IOException e) {
			throw new Exception("ioerror compress failed");
		} catch (Exception e) {
			throw new Exception("error uncompress failed");
		}
		return result;
	}
	
	

}
