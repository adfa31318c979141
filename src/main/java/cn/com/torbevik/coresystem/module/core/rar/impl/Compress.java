/*
 * Serializes a list, map or any object with Java serialization through a GZIP stream held in
 * memory, and returns either the gzip bytes or the ByteArrayOutputStream that holds them. Every
 * method stacks the same three streams, ObjectOutputStream over GZIPOutputStream over
 * ByteArrayOutputStream, and reads the buffer only after the object stream is closed. The results
 * are meant for UnCompress: byte arrays go to its byte methods, and the returned stream objects go
 * to unCompressObject or unCompressObjToList.
 */
package cn.com.torbevik.coresystem.module.core.rar.impl;

import cn.com.torbevik.coresystem.module.core.rar.ICompressApi;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

/**
 *
 * @desc 压缩 实现
 *
 */
public class Compress implements ICompressApi{
	/**
	 * Shared instance that getInstance creates lazily; the methods keep no state, so new
	 * Compress() gives the same results.
	 */
	private static Compress instance;

	/**
	 * Creates the instance on the first call and returns that same one on later calls.
	 */
	public static Compress getInstance() {
		if(instance == null){
			instance = new Compress();
		}
		return instance;
	}

	/**
	 * 压缩
	 * @param data
	 * @return Object
	 */
	public Object compressListToObj(List<?> data) throws Exception {
		// The stream itself is returned, not its bytes, so the caller must hand it to an
		// UnCompress method that casts it back to ByteArrayOutputStream.
		ByteArrayOutputStream outdata= new ByteArrayOutputStream();
		try {
			GZIPOutputStream gzout =new GZIPOutputStream(outdata);
			ObjectOutputStream out =new ObjectOutputStream(gzout);
			// writeObject needs data and every object it reaches to implement Serializable.
			out.writeObject(data);

			out.flush();
			// Closing the object stream also finishes the GZIP stream and writes its trailer;
			// reading the buffer before this would give incomplete gzip data. Closing a
			// ByteArrayOutputStream has no effect, so its contents stay readable afterwards.
			out.close();
			gzout.close();
			outdata.close();
			System.out.println("转后大小"+outdata.toByteArray().length);
		} catch (IOException e) {
			// Any failure, such as a NotSerializableException from writeObject, reaches the caller
			// only as a new Exception with a fixed message.
			throw new Exception("ioerror compress failed");
		} catch (Exception e) {
			throw new Exception("error compress failed");
		}
		return outdata;
	}

	/**
	 * 压缩
	 * @param data
	 * @return Object
	 */
	public Object compressObjToObj(Object data) throws Exception {
		ByteArrayOutputStream outdata= new ByteArrayOutputStream();
		try {
			GZIPOutputStream gzout =new GZIPOutputStream(outdata);
			ObjectOutputStream out =new ObjectOutputStream(gzout);
			out.writeObject(data);

			out.flush();
			out.close();
			gzout.close();
			outdata.close();
		} catch (IOException e) {
			throw new Exception("compress failed");
		} catch (Exception e) {
			throw new Exception("error compress failed");
		}
		return outdata;
	}
	/**
	 * 压缩
	 * @param result
	 * @return byte[]
	 */
	public byte[] compressListToByte(List<?> result) throws Exception {
			byte[] data_ = null;
			try {
				ByteArrayOutputStream outdata= new ByteArrayOutputStream();
				GZIPOutputStream gzout =new GZIPOutputStream(outdata);
				ObjectOutputStream out =new ObjectOutputStream(gzout);
				out.writeObject(result);

				out.flush();
				out.close();
				gzout.close();
				// The bytes are copied out only after the closes above have written the gzip
				// trailer.
				data_ = outdata.toByteArray();
				System.out.println("转后大小"+outdata.toByteArray().length);
				outdata.close();
			} catch (IOException e) {
				throw new Exception("compress failed");
			} catch (Exception e) {
				throw new Exception("error compress failed");
			}
			return data_;
	}

	/**
	 * 压缩
	 * @param data
	 * @return byte[]
	 */
	public byte[] compressObjToByte(Object data) throws Exception {
			byte[] data_ = null;
			ByteArrayOutputStream outdata;
			try {
				outdata = new ByteArrayOutputStream();
				GZIPOutputStream gzout =new GZIPOutputStream(outdata);
				ObjectOutputStream out =new ObjectOutputStream(gzout);
				out.writeObject(data);

				out.flush();
				out.close();
				gzout.close();
				data_ = outdata.toByteArray();
				outdata.close();
				System.out.println("转后大小"+outdata.toByteArray().length);
			} catch (IOException e) {
				throw new Exception("compress failed");
			} catch (Exception e) {
				throw new Exception("error compress failed");
			}
			return data_;
	}

	/**
	 * compressMapToByte -- byte[] compressMapToByte(Map result)
	 * 
	 * @param result
	 * @return
	 */
	public byte[] compressMapToByte(Map result) throws Exception {
		byte[] data_ = null;
		try {
			ByteArrayOutputStream outdata = new ByteArrayOutputStream();
			GZIPOutputStream gzout = new GZIPOutputStream(outdata);
			ObjectOutputStream out = new ObjectOutputStream(gzout);

			out.writeObject(result);

			out.flush();
			out.close();
			gzout.close();
			data_ = outdata.toByteArray();
			System.out.println("转后大小" + outdata.toByteArray().length);
			outdata.close();
		} catch (IOException e) {
			throw new Exception("compress failed");
		} catch (Exception e) {
			throw new Exception("error compress failed");
		}
		return data_;
	}



}
