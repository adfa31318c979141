/*
 * Uploads local files or named input streams to an FTP server, and downloads one remote file and
 * deserializes it into an object. Each operation gets a connection from FTPManager, changes into a
 * target directory, switches to binary mode and runs its transfers. It then passes the client to
 * FTPManager.disconnect in a finally block, which runs even when a transfer throws. Before each
 * store or retrieve, a remote name is turned into UTF-8 bytes and read back as an ISO-8859-1
 * string. If no directory is given, the path comes from the FTPConfigManager property
 * exp_basedata_download_ftp_store_path.
 */
package com.ibm.gbs.ai.portal.framework.client.util;

import com.ibm.gbs.ai.portal.framework.share.metadata.DataBundle;
import com.ibm.gbs.ai.portal.framework.share.util.Toolkit;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;

public class FTPUtil {
	private final static Log logger = LogFactory.getLog(FTPUtil.class);
	
	/**
	 * Charset used to get the bytes of remote file names before they are reinterpreted as
	 * ISO-8859-1, so each byte becomes one char on the wire.
	 */
	private static String encoding="UTF-8";
	
	/**
	 * Last-resort directory, used only by downloadFile2Object when neither the argument nor the
	 * configured property gives a path.
	 */
	public static final String FTP_PUBLIC_DATA_PATH="subsystem/download/public/";

	public static boolean upload(File file) throws IOException{
		return upload(file,null);
	}
	
	/**
	 * Wraps the single file in a list; a null path means the configured default directory.
	 */
	public static boolean upload(File file,String path) throws IOException{
		List<File> files=new ArrayList<File>();
		files.add(file);
		return upload(files,path);
	}
	
	public static boolean upload(List<File> files) throws IOException{
		return upload(files,null);
	}
	
	/**
	 * Logs each file name and returns true without opening a connection; a null list throws
	 * NullPointerException in the for-each.
	 */
	public static boolean uploadTest(List<File> files,String path) throws IOException{
		for(File file:files){
			logger.info("测试上传成功--fileName:"+file.getName());
		}
		return true;
	}
	
	/**
	 * Returns false for a null or empty list without connecting. result is reassigned on every
	 * successful storeFile call, so the return value is that of the last file stored. If B throws
	 * after A succeeds, B is logged and skipped, result keeps A's true, and the method returns
	 * true.
	 */
	public static boolean upload(List<File> files,String path) throws IOException{
		boolean result=false;
		FTPClient ftpClient=null;
		if(files==null||files.isEmpty()){
			return result;
		}
		try{
			ftpClient =FTPManager.getInstance().getConnect();
			// isBlank treats null, empty and whitespace-only paths alike, so all of them fall back
			// to the configured directory.
			if(StringUtils.isBlank(path)){
				
				path=FTPConfigManager.getInstance().getProperty("exp_basedata_download_ftp_store_path");
			}

			// If the directory change fails, no file is sent and false is returned.
			boolean change = ftpClient.changeWorkingDirectory(path); 
			ftpClient.setFileType(FTP.BINARY_FILE_TYPE);
			// Passive mode has the client open each data connection to the server; it is set
			// before the first storeFile.
			ftpClient.enterLocalPassiveMode();
			if(change){
				for(File file:files){
					// A FileNotFoundException here is outside the inner try, so it leaves the
					// method (after the outer finally disconnects) instead of skipping the file.
					InputStream inputStream=new FileInputStream(file);
					try{
						// the FTP server expects file names re-encoded as ISO-8859-1
						result = ftpClient.storeFile(new String(file.getName().getBytes(encoding),"iso-8859-1"), inputStream);
					}catch (Exception e) {
						logger.error("上传失败--skip the file....fileName:"+file.getName(),e);
						e.printStackTrace();
					}finally{
						try {
							if(inputStream!=null){
								inputStream.close();
							}
						} catch (IOException e) {
							logger.error("upload file inputstream close error...",e);
							// A close failure is rethrown, which stops the loop, so the remaining
							// files are not uploaded.
							throw new IOException(e);
						}
					}
					if(result){
						logger.debug("上传成功--fileName:"+file.getName());
					}
				}
			}
		}finally{
			FTPManager.getInstance().disconnect(ftpClient);
		}
		return result;
	}
	
	
	public static boolean upload(String path,String fileName,InputStream inputStream) throws IOException{
		List<String> fileNames=new ArrayList<String>();
		fileNames.add(fileName);
		List<InputStream> inputStreams=new ArrayList<InputStream>();
		inputStreams.add(inputStream);
		return upload(path,fileNames,inputStreams);
	}
	
	/**
	 * Pairs names and streams by index over fileNames.size(), so inputStreams needs at least that
	 * many entries. Each stream is closed after its store, so callers must not reuse them. Unlike
	 * the file variant, this one neither defaults a blank path nor sets passive mode. A storeFile
	 * exception is not caught: it propagates after the stream is closed and the connection
	 * released.
	 */
	public static boolean upload(String path,List<String> fileNames,List<InputStream> inputStreams) throws IOException{
		boolean result=false;
		FTPClient ftpClient=null;
		if(fileNames==null||fileNames.isEmpty()||inputStreams==null||inputStreams.isEmpty()){
			return result;
		}
		try{
			ftpClient =FTPManager.getInstance().getConnect();
			boolean change = ftpClient.changeWorkingDirectory(path); 
			ftpClient.setFileType(FTP.BINARY_FILE_TYPE);
			if(change){
				for(int i=0;i<fileNames.size();i++){
					try{
						result = ftpClient.storeFile(new String(fileNames.get(i).getBytes(encoding),"iso-8859-1"), inputStreams.get(i));
					}finally{
						try {
							if(inputStreams.get(i)!=null){
								inputStreams.get(i).close();
							}
						} catch (IOException e) {
							logger.debug("upload file inputstream close error...");
							throw new IOException(e);
						}
					}
					if(result){
						logger.info("上传成功--fileName:"+fileNames.get(i));
					}
				}
			}
		}finally{
			FTPManager.getInstance().disconnect(ftpClient);
			
		}
		return result;
	}
	
	/**
	 * Path resolution only replaces null (not blank): argument, then config property, then
	 * FTP_PUBLIC_DATA_PATH. The whole file is buffered in memory and then deserialized as a
	 * DataBundle, whose wrapped object is returned. The result is null when the directory change
	 * fails or no bytes arrive. Every failure reaches the caller wrapped in Exception, twice when
	 * it comes from the inner block.
	 */
	public static Object downloadFile2Object(String downloadFileName, String path) throws Exception {
		FTPClient ftpClient = null;
		ByteArrayOutputStream outputStream = null;
		Object resultObj = null;
		try {
			if (path == null) {
				path = FTPConfigManager.getInstance().getProperty("exp_basedata_download_ftp_store_path");
			}
			if (path == null) path = FTP_PUBLIC_DATA_PATH;
			ftpClient = FTPManager.getInstance().getConnect();
			
			boolean change = ftpClient.changeWorkingDirectory(path);
			ftpClient.setFileType(FTP.BINARY_FILE_TYPE);

			boolean result = false;
			if (change) {
				try {
					ftpClient.enterLocalPassiveMode();
					outputStream = new ByteArrayOutputStream();
					logger.info("开始下载--fileName:" + downloadFileName);
					result = ftpClient.retrieveFile(new String(
							downloadFileName.getBytes(encoding),
							"iso-8859-1"), outputStream);

					logger.info("下载结束--fileName:" + downloadFileName);
					ByteArrayInputStream is = new ByteArrayInputStream(outputStream.toByteArray());
					// For a ByteArrayInputStream, available() is the number of unread bytes, so
					// this is zero exactly when retrieveFile wrote nothing.
					if (is.available() > 0) {
						logger.info("开始解析--fileName:" + downloadFileName);
						// Content that is not a serialized DataBundle fails here with a
						// ClassCastException, which is rethrown wrapped.
						DataBundle db = (DataBundle) Toolkit.getSerializer().deserialize(is);
						resultObj = db.getObject();
						logger.info("解析结束--fileName:" + downloadFileName);
					}
				} catch (Exception e) {
					e.printStackTrace();
					throw new Exception(e);
				} finally {
					try {
						if (outputStream != null) {
							outputStream.close();
						}
					} catch (IOException e) {
						logger.debug("upload file inputstream close error...");
						throw new IOException(e);
					}
				}
				if (result) {
					logger.info("下载成功--fileName:" + downloadFileName);  
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception(e);
		} finally {
			FTPManager.getInstance().disconnect(ftpClient);
		}
		return resultObj;
	}

	public static Object downloadFile2Object(String downloadFileName) throws Exception {
		return downloadFile2Object(downloadFileName, null);
	}
}
