/*
 * Stand-in for the province encryption machine's JNI library (System.loadLibrary of
 * "ProvinceEncryMachine.so", i.e. libProvinceEncryMachine.so.so): the natives of
 * com.framework.security.jniprovince.JniSecurityInterface, keys by branch id. See encrymachine.h.
 */
#define EM_NAME "ProvinceEncryMachine"
#include "encrymachine.h"

#define VO(name) "com/framework/security/jniprovince/" name
#define JNI(name) JNIEXPORT jobject JNICALL Java_com_framework_security_jniprovince_JniSecurityInterface_##name

static int store(JNIEnv *env, jobject o, int pik, int mak) {
	char *id = em_get(env, o, "brhID"), *dPik = em_get(env, o, "dPik"), *pikCkv = em_get(env, o, "pikCkv");
	char *dMak = em_get(env, o, "dMak"), *makCkv = em_get(env, o, "makCkv");
	unsigned char kp[8], km[8];
	int rc = EM_OK;
	if (pik) rc = em_import_checked(dPik, pikCkv, kp, EM_PIK_CHECK);
	if (rc == EM_OK && mak) rc = em_import_checked(dMak, makCkv, km, EM_MAK_CHECK);
	em_branch *br = rc == EM_OK ? em_branch_of(id, 1) : NULL;
	if (rc == EM_OK && br == NULL) rc = EM_FORMAT;
	if (rc == EM_OK) {
		if (pik) { memcpy(br->pik, kp, 8); br->has_pik = 1; }
		if (mak) { memcpy(br->mak, km, 8); br->has_mak = 1; }
		em_save();
	}
	free(id); free(dPik); free(pikCkv); free(dMak); free(makCkv);
	return rc;
}

JNI(generateWkKey)(JNIEnv *env, jobject self, jobject o) {
	unsigned char pik[8], mak[8];
	char h[17];
	em_load();
	em_random_key(pik);
	em_random_key(mak);
	jobject r = em_new(env, VO("VoRtnGenerateWkKey"), EM_OK);
	em_export(pik, h); em_set(env, r, "dPik", h);
	em_check_value(pik, h); em_set(env, r, "pikCkv", h);
	em_export(mak, h); em_set(env, r, "dMak", h);
	em_check_value(mak, h); em_set(env, r, "makCkv", h);
	return r;
}

JNI(storeWkkey)(JNIEnv *env, jobject self, jobject o) { return em_new(env, VO("VoReturn"), store(env, o, 1, 1)); }

JNI(storePik)(JNIEnv *env, jobject self, jobject o) { return em_new(env, VO("VoReturn"), store(env, o, 1, 0)); }

JNI(storemak)(JNIEnv *env, jobject self, jobject o) { return em_new(env, VO("VoReturn"), store(env, o, 0, 1)); }

/* MAC of mac_data (macdatalen characters) with the key given, or the branch's MAK. */
static jobject mac(JNIEnv *env, jobject o, const unsigned char *key, const char *expected) {
	char *id = em_get(env, o, "brhid"), *len = em_get(env, o, "macdatalen"), *data = em_get(env, o, "mac_data");
	char out[17] = "";
	unsigned char k[8];
	int rc = EM_OK;
	em_branch *br = em_branch_of(id, 0);
	if (key == NULL && (br == NULL || !br->has_mak)) rc = EM_NO_BRANCH_KEY;
	else if (data == NULL || len == NULL || atoi(len) != (int) strlen(data) || strlen(data) == 0) rc = EM_MAC_LEN;
	if (rc == EM_OK) {
		memcpy(k, key ? key : br->mak, 8);
		em_mac(k, data, strlen(data), out);
		if (expected != NULL && (strlen(expected) == 0 || strlen(expected) > 16 || strncasecmp(out, expected, strlen(expected)) != 0)) rc = EM_PIN_CHECK;
	}
	jobject r = em_new(env, VO("VoReturn"), rc);
	if (rc == EM_OK) em_set(env, r, "retStr", out);
	free(id); free(len); free(data);
	return r;
}

JNI(computeMac)(JNIEnv *env, jobject self, jobject o) { return mac(env, o, NULL, NULL); }

JNI(computeCUPMacWithKey)(JNIEnv *env, jobject self, jobject o) {
	char *hex = em_get(env, o, "mac_key");
	unsigned char k[8];
	int ok = em_import(hex, k);
	free(hex);
	if (!ok) return em_new(env, VO("VoReturn"), EM_KEY_LEN);
	return mac(env, o, k, NULL);
}

JNI(checkCUPMac)(JNIEnv *env, jobject self, jobject o) {
	char *expected = em_get(env, o, "mac");
	jobject r = mac(env, o, NULL, expected ? expected : "");
	free(expected);
	return r;
}

/* PIN block of the PIN field under the branch's PIK. */
JNI(computePin)(JNIEnv *env, jobject self, jobject o) {
	char *id = em_get(env, o, "brhid"), *pin = em_get(env, o, "pin"), *acct = em_get(env, o, "acct_num");
	char out[17];
	em_branch *br = em_branch_of(id, 0);
	int rc = br == NULL || !br->has_pik ? EM_NO_BRANCH_KEY : em_pin_block(br->pik, pin, acct, out);
	jobject r = em_new(env, VO("VoReturn"), rc);
	if (rc == EM_OK) em_set(env, r, "retStr", out);
	free(id); free(pin); free(acct);
	return r;
}

/* A PIN block under branch 1's PIK and account 1 turned into one under branch 2's PIK and account 2. */
JNI(transPinWithPan)(JNIEnv *env, jobject self, jobject o) {
	char *id1 = em_get(env, o, "brhid1"), *id2 = em_get(env, o, "brhid2"), *a1 = em_get(env, o, "acct_num1");
	char *a2 = em_get(env, o, "acct_num2"), *pin = em_get(env, o, "pin");
	char digits[13], field[32], out[17];
	em_branch *b1 = em_branch_of(id1, 0), *b2 = em_branch_of(id2, 0);
	int rc = b1 == NULL || b2 == NULL || !b1->has_pik || !b2->has_pik ? EM_NO_BRANCH_KEY
			: em_pin_of_block(b1->pik, pin, a1, digits);
	if (rc == EM_OK) {
		snprintf(field, sizeof field, "0%X%sFFFFFFFFFFFF", (unsigned) strlen(digits), digits);
		field[16] = 0;
		rc = em_pin_block(b2->pik, field, a2, out);
	}
	jobject r = em_new(env, VO("VoReturn"), rc);
	if (rc == EM_OK) em_set(env, r, "retStr", out);
	free(id1); free(id2); free(a1); free(a2); free(pin);
	return r;
}
