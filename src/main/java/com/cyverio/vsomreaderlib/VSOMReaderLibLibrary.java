/*
 * Binds Java to the native VSOMReaderLib library through JNA, loading it once when the interface
 * is initialized and exposing its functions as methods on INSTANCE. A caller gets an int handle
 * written into pHandle by VSOMReaderCreateHandle and passes that handle to SetUser,
 * GetMeasurementResult3, GetCurrentStatus and DestroyHandle. Most functions return an int matching
 * a VSOM_RET_CODE constant, and VSOMGetErrorString turns such a code into a wide native string.
 * Measurement and status calls write their outputs through pointer arguments as VSOM_STATUS_CODE
 * and VSOM_RESULT_FLAG values. Most functions have two overloads, a deprecated by-reference one
 * and a WString or NIO buffer one, and both reach the same native symbol.
 */
package com.cyverio.vsomreaderlib;

import com.ochafik.lang.jnaerator.runtime.CharByReference;
import com.ochafik.lang.jnaerator.runtime.LibraryExtractor;
import com.ochafik.lang.jnaerator.runtime.MangledFunctionMapper;
import com.sun.jna.Library;
import com.sun.jna.Native;
import com.sun.jna.NativeLibrary;
import com.sun.jna.Pointer;
import com.sun.jna.PointerType;
import com.sun.jna.WString;
import com.sun.jna.ptr.DoubleByReference;
import com.sun.jna.ptr.IntByReference;

import java.nio.DoubleBuffer;
import java.nio.IntBuffer;

/**
 * JNA Wrapper for library <b>VSOMReaderLib</b>
 */
public interface VSOMReaderLibLibrary extends Library {
	/**
	 * Resolved during static initialization of the interface, so a failure to locate the native
	 * library surfaces on first use of any member rather than at a call site.
	 */
	public static final String JNA_LIBRARY_NAME = LibraryExtractor.getLibraryPath("VSOMReaderLib", true, VSOMReaderLibLibrary.class);
	/**
	 * Raw handle on the same library with the same name-mapping options as INSTANCE, which allows
	 * looking up symbols by name outside the typed methods.
	 */
	public static final NativeLibrary JNA_NATIVE_LIB = NativeLibrary.getInstance(VSOMReaderLibLibrary.JNA_LIBRARY_NAME, MangledFunctionMapper.DEFAULT_OPTIONS);
	/**
	 * JNA builds a proxy whose methods forward to native symbols chosen by the mangled function
	 * mapper, converting WString to wchar_t* and IntBuffer or DoubleBuffer to pointers the native
	 * code writes into.
	 */
	public static final VSOMReaderLibLibrary INSTANCE = (VSOMReaderLibLibrary)Native.loadLibrary(VSOMReaderLibLibrary.JNA_LIBRARY_NAME, VSOMReaderLibLibrary.class, MangledFunctionMapper.DEFAULT_OPTIONS);
	/**
	 * Handle value that denotes no valid handle, comparable with what VSOMReaderCreateHandle
	 * writes into pHandle.
	 */
	public final static int VSOM_INVALID_HANDLE_VALUE = 0;
	/**
	 * Return codes of the int-returning functions: zero is success and every other value is an
	 * error. The numbers are grouped in ranges (1 to 6, 10 to 16, 20 to 23, 30 to 32, 40 to 41,
	 * 50, 60 to 62, 1025 to 1026), so gaps between them are expected.
	 */
	public static interface VSOM_RET_CODE {
		public final static int VSOM_OK = 0;
		public final static int VSOM_ERR_INVALID_ARGUMENT = 1;
		public final static int VSOM_ERR_UNKNOWN_HANDLE = 2;
		public final static int VSOM_ERR_UNKNOWN_THREAD = 3;
		public final static int VSOM_ERR_PERMISSION = 4;
		public final static int VSOM_ERR_NOT_ENOUGH_MEMORY = 5;
		public final static int VSOM_ERR_INVALID_ADDRESS = 6;
		public final static int VSOM_ERR_NOT_READY = 10;
		public final static int VSOM_ERR_NOT_CONNECTED = 11;
		public final static int VSOM_ERR_OPERATION_ABORTED = 12;
		public final static int VSOM_ERR_SHUTDOWN = 13;
		public final static int VSOM_ERR_IN_PROGRESS = 14;
		public final static int VSOM_ERR_TIMEDOUT = 15;
		public final static int VSOM_ERR_INVALID_OPERATION = 16;
		public final static int VSOM_ERR_ADDR_IN_USE = 20;
		public final static int VSOM_ERR_ADDR_NOT_AVAILABLE = 21;
		public final static int VSOM_ERR_NO_BUFFER = 22;
		public final static int VSOM_ERR_TOO_MANY = 23;
		public final static int VSOM_ERR_CONNECTION_REFUSED = 30;
		public final static int VSOM_ERR_CONNECTION_ABORTED = 31;
		public final static int VSOM_ERR_CONNECTION_RESET = 32;
		public final static int VSOM_ERR_HOST_NOT_FOUND = 40;
		public final static int VSOM_ERR_NETWORK_UNREACHABLE = 41;
		public final static int VSOM_ERR_SYSTEM_DOWN = 50;
		public final static int VSOM_ERR_UNKNOWN_SOCKET_ERROR = 60;
		public final static int VSOM_ERR_NOT_SUPPORTED = 61;
		public final static int VSOM_ERR_INVALID_PROTOCOL = 62;
		public final static int VSOM_ERR_INIT_FAILED = 1025;
		public final static int VSOM_ERR_LOGIN_FAILED = 1026;
	};
	/**
	 * Values written through pVSOMStatusCode or pStatusCode: -1 is invalid, 0 is success, and 1000
	 * and above report a measurement condition.
	 */
	public static interface VSOM_STATUS_CODE {
		public final static int VSOM_STATUS_INVALID = -1;
		public final static int VSOM_STATUS_SUCCESS = 0;
		public final static int VSOM_STATUS_FG_NOT_READY = 1000;
		public final static int VSOM_STATUS_MORE_THAN_ONE_OBJECT = 1001;
		public final static int VSOM_STATUS_MOTION = 1002;
		public final static int VSOM_STATUS_WRONG_ANGLE = 1003;
		public final static int VSOM_STATUS_OBJECT_TOUCHED_ROI = 1004;
		public final static int VSOM_STATUS_SIZE_ESTIMATE_FAIL = 1005;
		public final static int VSOM_STATUS_CAMERA_WRONG_ANGLE = 1020;
	}
	/**
	 * Values written through pnResultFlag. The two constants are distinct bits (256 and 512), so
	 * each can be tested with a bitwise AND.
	 */
	public static interface VSOM_RESULT_FLAG {
		public static final int VSOM_RESULT_FLAG_REGULAR = 0x100;
		public static final int VSOM_RESULT_FLAG_IRREGULAR = 0x200;
	}
	/**
	 * Typed pointer for the constant wide string returned by VSOMGetErrorString; its text is read
	 * with getPointer().getWideString(0) after checking the pointer is not null.
	 */
	public static class LPCWSTR extends PointerType {
		/**
		 * Wraps an existing native address.
		 */
		public LPCWSTR(Pointer address) {
			super(address);
		}
		/**
		 * JNA needs this no-argument constructor to instantiate the return value reflectively
		 * before setting its pointer.
		 */
		public LPCWSTR() {
			super();
		}
	};
	/**
	 * Original signature : <code>void VSOMReaderGetLibraryVersion(int*, int*, int*, int*)</code>
	 */
	@java.lang.Deprecated()
	void VSOMReaderGetLibraryVersion(IntByReference keyVersion, IntByReference majorVersion, IntByReference subVersion, IntByReference buildVersion);
	/**
	 * Original signature : <code>void VSOMReaderGetLibraryVersion(int*, int*, int*, int*)</code>
	 */
	void VSOMReaderGetLibraryVersion(IntBuffer keyVersion, IntBuffer majorVersion, IntBuffer subVersion, IntBuffer buildVersion);
	/**
	 * Original signature : <code>VSOM_RET_CODE VSOMReaderCreateHandle(wchar_t*, int, int*)</code>
	 */
	@java.lang.Deprecated()
	int VSOMReaderCreateHandle(CharByReference urlAddress, int flags, IntByReference pHandle);
	/**
	 * Original signature : <code>VSOM_RET_CODE VSOMReaderCreateHandle(wchar_t*, int, int*)</code>
	 */
	int VSOMReaderCreateHandle(WString urlAddress, int flags, IntBuffer pHandle);
	/**
	 * Original signature : <code>VSOM_RET_CODE VSOMReaderDestroyHandle(int)</code>
	 */
	int VSOMReaderDestroyHandle(int handle);
	/**
	 * Original signature : <code>VSOM_RET_CODE VSOMReaderSetUser(int, wchar_t*, wchar_t*)</code>
	 */
	@java.lang.Deprecated()
	int VSOMReaderSetUser(int handle, CharByReference user, CharByReference password);
	/**
	 * Original signature : <code>VSOM_RET_CODE VSOMReaderSetUser(int, wchar_t*, wchar_t*)</code>
	 */
	int VSOMReaderSetUser(int handle, WString user, WString password);
	/**
	 * Original signature : <code>VSOM_RET_CODE VSOMReaderGetMeasurementResult3(int, int, int, double*, int*, int*)</code>
	 */
	@java.lang.Deprecated()
	int VSOMReaderGetMeasurementResult3(int handle, int nMeasurementType, int nLevel, DoubleByReference pdblResult, IntByReference pnResultFlag, IntByReference pVSOMStatusCode);
	/**
	 * Original signature : <code>VSOM_RET_CODE VSOMReaderGetMeasurementResult3(int, int, int, double*, int*, int*)</code>
	 */
	int VSOMReaderGetMeasurementResult3(int handle, int nMeasurementType, int nLevel, DoubleBuffer pdblResult, IntBuffer pnResultFlag, IntBuffer pVSOMStatusCode);
	/**
	 * Original signature : <code>VSOM_RET_CODE VSOMReaderGetCurrentStatus(int, int*)</code>
	 */
	@java.lang.Deprecated()
	int VSOMReaderGetCurrentStatus(int handle, IntByReference pStatusCode);
	/**
	 * Original signature : <code>VSOM_RET_CODE VSOMReaderGetCurrentStatus(int, int*)</code>
	 */
	int VSOMReaderGetCurrentStatus(int handle, IntBuffer pStatusCode);
	/**
	 * Original signature : <code>LPCWSTR VSOMGetErrorString(int)</code>
	 */
	VSOMReaderLibLibrary.LPCWSTR VSOMGetErrorString(int VSOM_RET_CODE);
}
