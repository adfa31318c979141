/*
 * Stand-in for the HaiKang (Hikvision) all-in-one scanner/camera/volume device's native library
 * HaiKangApi, as the client's JNI classes declare it (expcontainer and exptaking
 * client.thread.NativeMethod_HK). It exports only those functions and does the device's part
 * from a control file ($HAIKANG_CONTROL, default /tmp/haikang-control.txt): each line appended is
 * one package the device saw, "<waybill no>" for GetPackageInfo, or "vol <waybill,weight,volume
 * text>" for GetPackageVolInfo. Without the control file the device is absent: InitHaiKangCamera
 * answers -1. What the client hands back (TranWaybillWeightToDll, ControlTransporter) is logged on
 * stderr. Built by the Maven build with gcc into target/native/libHaiKangApi.so.
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

static long package_offset, volume_offset;

static const char *control(void)
{
	const char *path = getenv("HAIKANG_CONTROL");
	return path != NULL ? path : "/tmp/haikang-control.txt";
}

/* The next line of the control file after *offset that is (vol != 0) or is not a "vol " line. */
static jstring next_line(JNIEnv *env, long *offset, int vol)
{
	char line[1024];
	FILE *f = fopen(control(), "r");
	if (f == NULL || fseek(f, *offset, SEEK_SET) != 0) {
		if (f != NULL)
			fclose(f);
		return (*env)->NewStringUTF(env, "");
	}
	while (fgets(line, sizeof line, f) != NULL) {
		size_t n = strlen(line);
		if (n == 0 || line[n - 1] != '\n')
			break; /* a line still being written */
		*offset = ftell(f);
		line[n - 1] = '\0';
		if (n > 1 && line[n - 2] == '\r')
			line[n - 2] = '\0';
		if (line[0] == '\0' || (strncmp(line, "vol ", 4) == 0) != (vol != 0))
			continue;
		fclose(f);
		return (*env)->NewStringUTF(env, vol ? line + 4 : line);
	}
	fclose(f);
	return (*env)->NewStringUTF(env, "");
}

static jint init_camera(void)
{
	FILE *f = fopen(control(), "r");
	if (f == NULL)
		return -1;
	/* only what the device sees from now on */
	fseek(f, 0, SEEK_END);
	package_offset = volume_offset = ftell(f);
	fclose(f);
	return 0;
}

static jint handed(JNIEnv *env, const char *what, jstring value)
{
	const char *text = value != NULL ? (*env)->GetStringUTFChars(env, value, NULL) : NULL;
	fprintf(stderr, "HaiKangApi stand-in: %s %s\n", what, text != NULL ? text : "");
	if (text != NULL)
		(*env)->ReleaseStringUTFChars(env, value, text);
	return 0;
}

#define HAIKANG_API(P) \
JNIEXPORT jint JNICALL Java_##P##_InitHaiKangCamera(JNIEnv *env, jclass c) { return init_camera(); } \
JNIEXPORT jint JNICALL Java_##P##_HKStartMonitoring(JNIEnv *env, jclass c) { return 0; } \
JNIEXPORT void JNICALL Java_##P##_ReleaseHaiKang(JNIEnv *env, jclass c) { } \
JNIEXPORT jstring JNICALL Java_##P##_GetPackageInfo(JNIEnv *env, jclass c) { return next_line(env, &package_offset, 0); } \
JNIEXPORT void JNICALL Java_##P##_SetVarIsNull(JNIEnv *env, jclass c) { } \
JNIEXPORT jint JNICALL Java_##P##_ControlTransporter(JNIEnv *env, jclass c) { return handed(env, "transport", NULL); } \
JNIEXPORT jint JNICALL Java_##P##_TranWaybillWeightToDll(JNIEnv *env, jclass c, jstring s) { return handed(env, "waybill,weight", s); } \
JNIEXPORT jstring JNICALL Java_##P##_GetPackageVolInfo(JNIEnv *env, jclass c) { return next_line(env, &volume_offset, 1); } \
JNIEXPORT void JNICALL Java_##P##_SetVolVarIsNull(JNIEnv *env, jclass c) { } \
JNIEXPORT jstring JNICALL Java_##P##_sayHello(JNIEnv *env, jclass c) { return (*env)->NewStringUTF(env, "HaiKangApi stand-in"); }

HAIKANG_API(com_talnelin_coresystem_module_expcontainer_client_thread_NativeMethod_1HK)
HAIKANG_API(com_talnelin_coresystem_module_exptaking_client_thread_NativeMethod_1HK)
