/*
 * Package-private helpers that gzip a Java-serialized list in three shapes: the
 * ByteArrayOutputStream itself, its bytes, or those bytes as an ISO-8859-1 string. Each one prints
 * the result size. An IOException is printed rather than thrown.
 */
package cn.com.torbevik.coresystem.module.core.rar.impl;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.List;
import java.util.zip.GZIPOutputStream;

//最后读取出来后要转成原来的

class writeCompressObject {
	/**
	 * On an IOException the stream is still returned, holding whatever was written before the
	 * failure.
	 */
	public Object writeCompressObjectObj( List<?> result) {

		ByteArrayOutputStream o = new ByteArrayOutputStream();
		try {
			GZIPOutputStream gzout =new GZIPOutputStream(o);
			ObjectOutputStream out =new ObjectOutputStream(gzout);
			out.writeObject(result);

			out.flush();
			out.close();
			gzout.close();
			System.out.println(o.toByteArray().length+"---------------------压缩-writeCompressObjectObj--changdu");
			o.close();
		} catch (IOException e) {
			System.out.println(e);
		}
		return o;

	}

	public byte[] writeCompressObject( List<?> result) {
		byte[] data_ = null;
		try {
			ByteArrayOutputStream o = new ByteArrayOutputStream();
			GZIPOutputStream gzout =new GZIPOutputStream(o);
			ObjectOutputStream out =new ObjectOutputStream(gzout);
			out.writeObject(result);

			out.flush();
			out.close();
			gzout.close();
			data_ = o.toByteArray();
			System.out.println(data_.length+"----------压缩-------writeCompressObject-------changdu");
			o.close();
		} catch (IOException e) {
			System.out.println(e);
		}
		// Stays null when serialization or compression fails.
		return data_;
	}
	//最后读取出来后要转成原来的

	public String writeCompressObjectStr( List<?> result) {
			byte[] data_ = null;
			String data1 = null;
			try {
				ByteArrayOutputStream o = new ByteArrayOutputStream();
				GZIPOutputStream gzout =new GZIPOutputStream(o);
				ObjectOutputStream out =new ObjectOutputStream(gzout);
				out.writeObject(result);

				out.flush();
				out.close();
				gzout.close();
				data_ = o.toByteArray();
				// ISO-8859-1 maps each byte to one char, so the string has as many chars as data_
				// has bytes, and getBytes("ISO-8859-1") turns it back into the same bytes.
				data1 = o.toString("ISO-8859-1");
				System.out.println(data1.length()+"----------压缩-------writeCompressObject-------changdu");
				System.out.println(data1+"----------压缩-------writeCompressObject-------changdu");
				o.close();
			} catch (IOException e) {
				System.out.println(e);
			}
			return data1;
	}
}
