/*
 * Exposes key, PIN and MAC operations as native methods, mirroring the methods of
 * SocketSecurityInterface, backed by a library loaded when the class is initialized; main runs
 * them in order. Each call takes one public-field value object and returns either
 * VoRtnGenerateWkKey or VoReturn, where retInt carries a status and retStr any result text. The
 * main run chains results: the keys from generateWkKey feed the store calls, the PIN ciphertext
 * from computePin feeds transPinWithPan, and the MAC from computeMac feeds checkCUPMac.
 */
package com.framework.security.jniprovince;

public class JniSecurityInterface {
	static {
		// Printed before the load, so the directories the JVM searched are visible if the load
		// below fails.
		System.out.println(System.getProperty("java.library.path"));
		// Runs once at class initialization; if the library cannot be found or linked, the error
		// propagates, the class fails to initialize and no native method can be called.
		System.loadLibrary("ProvinceEncryMachine.so");
	}
	/**
	 * Implemented in the loaded native library; the Java side passes the value objects through
	 * without checking or converting any field.
	 */
	public native VoRtnGenerateWkKey generateWkKey(VoGenerateWkKey obj);

	public native VoReturn storeWkkey(VoStoreWkKey obj);

	public native VoReturn storePik(VoStorePik obj);

	public native VoReturn storemak(VoStoreMak obj);

	public native VoReturn transPinWithPan(VoTransPin obj);

	public native VoReturn computeMac(VoCalculateMac obj);

	public native VoReturn computeCUPMacWithKey(VoCalculateCUPMacWithKey obj);

	public native VoReturn checkCUPMac(VoCheckCUPMac obj);

	public native VoReturn computePin(VoCalculatePin obj);

	public static void main(String[] agrs) {
		JniSecurityInterface jni = new JniSecurityInterface();

		System.out.println("---- generateWkKey -----");
		VoGenerateWkKey vo = new VoGenerateWkKey();
		vo.brhID = new String("X801CG03");
		// The branch id set here is reused by every later call, and the returned PIK and MAK
		// ciphertexts and check values feed the three store calls below.
		VoRtnGenerateWkKey wk1 = jni.generateWkKey(vo);

		System.out.println("---- generateWkKey -----" + "ret="+wk1.retInt+" PIK:"+wk1.dPik+" PIKCKV:"+wk1.pikCkv+" MAK:"+wk1.dMak+" MAKCKV:"+wk1.makCkv);

		System.out.println("---- storeWkkey -----");
		VoStoreWkKey vo1 = new VoStoreWkKey();
		vo1.brhID = vo.brhID;
		vo1.dPik = wk1.dPik;
		vo1.pikCkv = wk1.pikCkv;
		vo1.dMak = wk1.dMak;
		vo1.makCkv = wk1.makCkv;
		// Stores both keys in one call; storePik and storemak below then store the same keys again
		// one at a time.
		VoReturn vr1 = jni.storeWkkey(vo1);
		System.out.println("---- storeWkkey -----" + "ret="+vr1.retInt+" retStr:"+vr1.retStr);

		System.out.println("---- storePik -----");
		VoStorePik vo2 = new VoStorePik();
		vo2.brhID = vo.brhID;
		vo2.dPik = wk1.dPik;
		vo2.pikCkv = wk1.pikCkv;
		VoReturn vr2 = jni.storePik(vo2);
		System.out.println("---- storePik -----" + "ret="+vr2.retInt+" retStr:"+vr2.retStr);

		System.out.println("---- storemak -----");
		VoStoreMak vo3 = new VoStoreMak();
		vo3.brhID = vo.brhID;
		vo3.dMak = wk1.dMak;
		vo3.makCkv = wk1.makCkv;
		VoReturn vr3 = jni.storemak(vo3);
		System.out.println("---- storemak -----" + "ret="+vr3.retInt+" retStr:"+vr3.retStr);

		System.out.println("---- computePin -----");
		VoCalculatePin vo6 = new VoCalculatePin();
		vo6.brhid = vo.brhID;
		vo6.pin = new String("06000000FFFFFFFF");
		vo6.acct_num = new String("888888888888888");
		VoReturn vr6 = jni.computePin(vo6);
		System.out.println("---- computePin -----" + "ret="+vr6.retInt+" retStr:"+vr6.retStr);

		System.out.println("---- transPinWithPan -----");
		VoTransPin vo4 = new VoTransPin();
		vo4.brhid2 = new String("X801CG04");
		vo4.brhid1 = vo.brhID;
		vo4.acct_num1 = new String("888888888888888");
		vo4.acct_num2 = new String("888888888888888");
		// The source ciphertext is the encrypted PIN returned by computePin, translated from
		// branch brhid1 to brhid2.
		vo4.pin = vr6.retStr;
		VoReturn vr4 = jni.transPinWithPan(vo4);
		System.out.println("---- transPinWithPan -----" + "ret="+vr4.retInt+" retStr:"+vr4.retStr);

		System.out.println("---- computeMac -----");
		VoCalculateMac vo5 = new VoCalculateMac();
		vo5.brhid = vo.brhID;
		vo5.macdatalen = new String("16");
		vo5.mac_data = new String("888888888888888");
		VoReturn vr5 = jni.computeMac(vo5);
		System.out.println("---- computeMac -----" + "ret="+vr5.retInt+" retStr:"+vr5.retStr);

		VoCalculateCUPMacWithKey vo8 = new VoCalculateCUPMacWithKey();
		vo8.brhid = vo.brhID;
		vo8.mac_key = vo1.dPik;
		vo8.macdatalen = new String("16");
		vo8.mac_data = new String("888888888888888");
		VoReturn vr8 = jni.computeCUPMacWithKey(vo8);
		System.out.println("---- computeCUPMacWithKey -----" + "ret="+vr8.retInt+" retStr:"+vr8.retStr);

		VoCheckCUPMac vo7 = new VoCheckCUPMac();
		vo7.brhid = vo.brhID;
		vo7.macdatalen = new String("16");
		vo7.mac_data = new String("888888888888888");
		// Verifies against the MAC returned by computeMac (vr5), not the one from
		// computeCUPMacWithKey.
		vo7.mac = vr5.retStr;
		VoReturn vr7 = jni.checkCUPMac(vo7);
		System.out.println("---- checkCUPMac -----" + "ret="+vr7.retInt+" retStr:"+vr7.retStr);

	}

}
