/*
 * Manual driver that round-trips sample data through Compress and UnCompress and prints sizes and
 * fields to the console. It first serializes one RutIssuedInfo without gzip to get an uncompressed
 * size. It then compresses that record both as a returned stream object and as a byte array, and
 * reads each one back. It repeats this for a list of 499 records, passing the byte form through a
 * DataBundle. Finally it compresses a map of 1000 entries, compares the plain and gzip sizes, and
 * prints the elapsed time.
 */
package cn.com.torbevik.coresystem.module.core.rar.impl;

import com.ibm.gbs.ai.portal.framework.share.metadata.DataBundle;
import com.ibm.gbs.ai.portal.framework.util.StringUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TestCompress {

	public static void main(String[] args) throws IOException {
		List<RutIssuedInfo> result = new ArrayList<RutIssuedInfo>();
		// These are built directly rather than through getInstance; neither class keeps state, so
		// both ways give the same results.
		Compress comp = new Compress();
		UnCompress uncomp = new UnCompress();

		//单个对象压缩
		RutIssuedInfo rutInfo = new RutIssuedInfo();
		rutInfo.setArriveTime(new Date());
		rutInfo.setCreateTime(new Date());
		rutInfo.setDepartureTime(new Date());
		rutInfo.setInterfaceId("sssssssssssssssser");
		rutInfo.setIsAirEmbargo("dfdfdfdfdfdfdfdfdfdfd");
		rutInfo.setKey("ssssssssssssssssssssssssssssssssssssssssssssssssssssssssssss");
		rutInfo.setNextOrgs("infor2infosssssssr2infor2");
		rutInfo.setOpOrgCode("infor2infsssssssor2infor2");
		rutInfo.setWaybillNo("ssssssssssssss");
		rutInfo.setId("222ssssssssssssssssssssssssssss2");

		byte[] bytes = null;
		// Plain Java serialization with no gzip, used only to print the size before compression.
		ByteArrayOutputStream bo = new ByteArrayOutputStream();
		ObjectOutputStream oo = null;
		try {
			oo = new ObjectOutputStream(bo);
			oo.writeObject(rutInfo);
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		bytes = bo.toByteArray();
		bo.flush();
		oo.flush();
		bo.close();
		oo.close();
		
		System.out.println("开始压缩单个对象");
		
		try {
	//用对象转
				System.out.println("用对象转开始--未能序列化");
				System.out.println("compressObject");
				System.out.println("转前的大小"+bytes.length);
				// Returns the ByteArrayOutputStream that holds the gzip data; unCompressObject
				// below casts it back and deserializes it.
				Object o =	comp.compressObjToObj(rutInfo);
				
				System.out.println("unCompressObject");
				RutIssuedInfo infor3 = (RutIssuedInfo) uncomp.unCompressObject(o);
				
				System.out.println("infor3"+infor3.toString());
				System.out.println("infor3 id "+infor3.getId());
				
				System.out.println("用对象转结束");

	//用数组转
				System.out.println("用数组转开始--可序列化");
				System.out.println("CompressObject");
				// Byte-array path: the same gzip-over-serialization format, decoded by
				// unCompressByteToObj.
				byte[] byteArray = comp.compressObjToByte(rutInfo);
				System.out.println("转后的大小"+byteArray.length);
				RutIssuedInfo infor4 = (RutIssuedInfo) uncomp.unCompressByteToObj(byteArray);
				System.out.println("infor4"+infor4.toString());
				System.out.println("infor4 id "+infor4.getId());
				System.out.println("用数组转结束");
				
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		System.out.println("结束压缩单个对象");
		
			
		System.out.println("压缩list开始");

		// Runs for i from 1 to 499, so the list holds 499 records with identical field values.
		for(int i =1;i<500;i++){
			RutIssuedInfo rutInfo4 = new RutIssuedInfo();
			rutInfo4.setArriveTime(new Date());
			rutInfo4.setCreateTime(new Date());
			rutInfo4.setDepartureTime(new Date());
			rutInfo4.setInterfaceId("sssssssssssssssser");
			rutInfo4.setIsAirEmbargo("dfdfdfdfdfdfdfdfdfdfd");
			rutInfo4.setKey("ssssssssssssssssssssssssssssssssssssssssssssssssssssssssssss");
			rutInfo4.setNextOrgs("infor2infosssssssr2infor2");
			rutInfo4.setOpOrgCode("infor2infsssssssor2infor2");
			rutInfo4.setWaybillNo("ssssssssssssss");
			rutInfo4.setId("222ssssssssssssssssssssssssssss2");
			result.add(rutInfo4);
		}

		System.out.println("使用object压缩开始");

		try {
			Object o = comp.compressListToObj(result);

			List<RutIssuedInfo> result1 = (List<RutIssuedInfo>)uncomp.unCompressObject(o);
			for (RutIssuedInfo infor:result1) {
				// lastIndexOf finds each element by equals and prints its position in the decoded
				// list.
				System.out.println("infor id "+infor.getId() +"result1 index" +result1.lastIndexOf(infor));

			}

		} catch (Exception e) {
			e.printStackTrace();
		}	
		
			System.out.println("使用object压缩结束");
				

			//用数组转
			byte[] byteArray = null;
			try {
				System.out.println("用数组转开始");
				System.out.println("CompressObject");

				// The list goes through compressObjToByte, not compressListToByte; both write the
				// same format, so unCompressByteToList below can read it.
				byteArray = comp.compressObjToByte(result);

			} catch (Exception e) {
				e.printStackTrace();
			}
			System.out.println("转后的大小"+byteArray.length);
			
			
		DataBundle dataBundle = new DataBundle();
		// The array is stored in a DataBundle and read back with a cast before it is decoded.
		dataBundle.setObject(byteArray);
		
		byteArray = (byte[]) dataBundle.getObject();
		
		List<RutIssuedInfo> result2 = null;
		try {
			
			result2 = (List<RutIssuedInfo>)uncomp.unCompressByteToList(byteArray);
		} catch (Exception e) {
			e.printStackTrace();
		}
		for (RutIssuedInfo infor:result2) {
			System.out.println("infor id "+infor.getId() +"result2 index" +result2.lastIndexOf(infor));
		}
		
		System.out.println("用数组转结束");
		
			System.out.println("压缩list结束");


			System.out.println("压缩MAP开始");
			// The timing covers building the map, the plain serialization, the compression and the
			// decompression.
			long time_start = System.currentTimeMillis();
			Map<String,Date> feedback_before = new HashMap<String,Date>();
			
				for(int i = 0;i<1000;i++){
					// 1000 inserts; an equal key would replace the earlier entry and make the map
					// smaller.
					feedback_before.put(StringUtils.getUUID(), new Date());
				}
				
			 bytes = null;
				 bo = new ByteArrayOutputStream();
				 oo = null;
				try {
					oo = new ObjectOutputStream(bo);
					oo.writeObject(feedback_before);
				} catch (IOException e1) {
					e1.printStackTrace();
				}
				bytes = bo.toByteArray();
				bo.flush();
				oo.flush();
				bo.close();
				oo.close();
				
				// Size of the map serialized without gzip, printed next to the compressed size
				// below.
				System.out.println("MAP压缩前大小： "+bytes.length);
				
			byte[] feedback_cp = null;
			try {
				feedback_cp = comp.compressMapToByte(feedback_before);
			} catch (Exception e) {
				e.printStackTrace();
			}
			System.out.println("MAP压缩后大小： "+feedback_cp.length);
			
			Map<String,Date> feedback_after = new HashMap<String,Date>();
			try {
				 // The map is read back from the gzip bytes; the cast to Map<String,Date> is
				 // unchecked.
				 feedback_after = (Map<String,Date>)uncomp.unCompressByteToMap(feedback_cp);
			} catch (Exception e) {
				e.printStackTrace();
			}

			if(!feedback_after.isEmpty()){
			for (Map.Entry<String,Date> entry : feedback_after.entrySet()) {
			} 
			}
				 System.out.println("压缩MAP结束 ，耗时："+(System.currentTimeMillis()-time_start));
	}

}
