// Stand-in for the WIBU-KEY Java API (com.wibu.WkJavaApi, a native licence-dongle library not served by any
// registry). It finds no dongle: access gives no handle and every call fails, so the caller's licence check
// (WibuKeyTool) never passes.
package com.wibu;

public class WkJavaApi {

	/** The error reported by WkbGetLastError: no WIBU box / subsystem found (value chosen by this stand-in). */
	public static final int ERROR_NO_KEY_FOUND = 1;

	private static volatile int lastError = ERROR_NO_KEY_FOUND;

	private WkJavaApi() {
	}

	/** Access parameters (firm code, user code, ...). */
	public static class WKBACCESS {
		public long lFirmCode;
		public long lUserCode;
		public byte bVersionHigh;
		public byte bVersionLow;
		public long flStdCtrl;
		public long flCtrl;
		public int idNetUser;
		public StringBuffer pszAppName;
	}

	/** Serial of one box on a port. */
	public static class WKBSERIAL {
		public int sBoxMask;
		public long ulBoxSerial;
	}

	/** The boxes found on a port (none here). */
	public static class WKBBOXLIST {
		public WKBSERIAL[] awkbsr = new WKBSERIAL[0];
	}

	/** A memory page of a box. */
	public static class WKBEXTMEM {
		public int fsCtrl;
		public int iPage;
		public byte[] abSignature = new byte[8];
		public byte[] abData = new byte[0];
	}

	/** Opens the subsystem; 0 = no handle (no dongle). */
	public static long WkbAccess2(long flCtrl, WKBACCESS access) {
		lastError = ERROR_NO_KEY_FOUND;
		return 0L;
	}

	public static int WkbGetLastError() {
		return lastError;
	}

	/** Lists the boxes on a port; 0 = failure. */
	public static int WkbListPort2(long hwkbsys, long flCtrl, String pszPort, WKBBOXLIST boxList, int cbBoxList) {
		lastError = ERROR_NO_KEY_FOUND;
		return 0;
	}

	/** Reads a page of a box; 0 = failure. */
	public static long WkbListBox2(long hwkbsys, long flCtrl, String pszPort, WKBSERIAL box, WKBEXTMEM mem) {
		lastError = ERROR_NO_KEY_FOUND;
		return 0L;
	}

	/** Writes a page of a box; false = failure. */
	public static boolean WkbProgram2(long hwkbsys, long flCtrl, String pszPort, WKBSERIAL box, WKBEXTMEM mem) {
		lastError = ERROR_NO_KEY_FOUND;
		return false;
	}

	/** Releases a handle; false = failure (there is no valid handle). */
	public static boolean WkbRelease2(long hwkbsys) {
		lastError = ERROR_NO_KEY_FOUND;
		return false;
	}
}
