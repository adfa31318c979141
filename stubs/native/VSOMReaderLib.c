/*
 * Stand-in for the VSOM volume reader's native library VSOMReaderLib, as the client's JNA
 * interface declares it (com.cyverio.vsomreaderlib.VSOMReaderLibLibrary, used by VOSMUtils).
 * It exports only those functions and does the reader's part from a control file
 * ($VSOM_CONTROL, default /tmp/vsom-control.txt) holding the measurement: "width height length"
 * (cm) and optionally a VSOM status code. Without the control file the reader is not connected
 * (VSOM_ERR_NOT_CONNECTED). Built by the Maven build with gcc into target/native/libVSOMReaderLib.so.
 */
#include <stdio.h>
#include <stdlib.h>
#include <wchar.h>

#define VSOM_OK 0
#define VSOM_ERR_INVALID_ARGUMENT 1
#define VSOM_ERR_UNKNOWN_HANDLE 2
#define VSOM_ERR_NOT_CONNECTED 11
#define VSOM_RESULT_FLAG_REGULAR 0x100
#define HANDLE 1

static const char *control(void)
{
	const char *path = getenv("VSOM_CONTROL");
	return path != NULL ? path : "/tmp/vsom-control.txt";
}

void VSOMReaderGetLibraryVersion(int *keyVersion, int *majorVersion, int *subVersion, int *buildVersion)
{
	*keyVersion = 1;
	*majorVersion = 0;
	*subVersion = 0;
	*buildVersion = 0;
}

int VSOMReaderCreateHandle(const wchar_t *urlAddress, int flags, int *pHandle)
{
	FILE *f;
	if (urlAddress == NULL || pHandle == NULL)
		return VSOM_ERR_INVALID_ARGUMENT;
	f = fopen(control(), "r");
	if (f == NULL)
		return VSOM_ERR_NOT_CONNECTED;
	fclose(f);
	*pHandle = HANDLE;
	return VSOM_OK;
}

int VSOMReaderDestroyHandle(int handle)
{
	return handle == HANDLE ? VSOM_OK : VSOM_ERR_UNKNOWN_HANDLE;
}

int VSOMReaderSetUser(int handle, const wchar_t *user, const wchar_t *password)
{
	return handle == HANDLE ? VSOM_OK : VSOM_ERR_UNKNOWN_HANDLE;
}

int VSOMReaderGetCurrentStatus(int handle, int *pStatusCode)
{
	if (handle != HANDLE)
		return VSOM_ERR_UNKNOWN_HANDLE;
	*pStatusCode = 0;
	return VSOM_OK;
}

int VSOMReaderGetMeasurementResult3(int handle, int nMeasurementType, int nLevel, double *pdblResult,
		int *pnResultFlag, int *pVSOMStatusCode)
{
	FILE *f;
	int status = 0;
	if (handle != HANDLE)
		return VSOM_ERR_UNKNOWN_HANDLE;
	f = fopen(control(), "r");
	if (f == NULL)
		return VSOM_ERR_NOT_CONNECTED;
	if (fscanf(f, "%lf %lf %lf %d", &pdblResult[0], &pdblResult[1], &pdblResult[2], &status) < 3)
		status = -1; /* VSOM_STATUS_INVALID: nothing measured */
	fclose(f);
	*pnResultFlag = VSOM_RESULT_FLAG_REGULAR;
	*pVSOMStatusCode = status;
	return VSOM_OK;
}

const wchar_t *VSOMGetErrorString(int code)
{
	switch (code) {
	case VSOM_OK: return L"OK";
	case VSOM_ERR_INVALID_ARGUMENT: return L"invalid argument";
	case VSOM_ERR_UNKNOWN_HANDLE: return L"unknown handle";
	case VSOM_ERR_NOT_CONNECTED: return L"not connected";
	default: return L"error";
	}
}
