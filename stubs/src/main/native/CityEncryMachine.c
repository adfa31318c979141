/*
 * Stand-in for the city encryption machine's JNI library (System.loadLibrary of
 * "CityEncryMachine.so", i.e. libCityEncryMachine.so.so): the natives of
 * com.framework.security.jnicity.JniSecurityInterface. Working keys travel under the machine's
 * master key (getWkKey hands them out, computeMac/computePin take them back); PIN verification
 * keys are named by index pairs (pvka, pvkb). See encrymachine.h.
 */
#define EM_NAME "CityEncryMachine"
#include "encrymachine.h"

#define VORETURN "com/framework/security/jnicity/VoReturn"
#define JNI(name) JNIEXPORT jobject JNICALL Java_com_framework_security_jnicity_JniSecurityInterface_##name

static int card_right;

static jobject keys(JNIEnv *env, int rc, const unsigned char *pik, const unsigned char *mak) {
	char h[17];
	jobject r = em_new(env, VORETURN, rc);
	if (rc != EM_OK) return r;
	if (pik) { em_export(pik, h); em_set(env, r, "dPik", h); em_check_value(pik, h); em_set(env, r, "pikCkv", h); }
	if (mak) { em_export(mak, h); em_set(env, r, "dMak", h); em_check_value(mak, h); em_set(env, r, "makCkv", h); }
	return r;
}

JNI(generateWkKey)(JNIEnv *env, jobject self, jobject o) {
	unsigned char pik[8], mak[8];
	em_load();
	em_random_key(pik);
	em_random_key(mak);
	return keys(env, EM_OK, pik, mak);
}

static jobject store(JNIEnv *env, jobject o, int pik, int mak) {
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
	return em_new(env, VORETURN, rc);
}

JNI(storeWkkey)(JNIEnv *env, jobject self, jobject o) { return store(env, o, 1, 1); }

JNI(storePik)(JNIEnv *env, jobject self, jobject o) { return store(env, o, 1, 0); }

JNI(storemak)(JNIEnv *env, jobject self, jobject o) { return store(env, o, 0, 1); }

static jobject get(JNIEnv *env, jobject o, int pik, int mak) {
	char *id = em_get(env, o, "brhID");
	em_branch *br = em_branch_of(id, 0);
	free(id);
	if (br == NULL || (pik && !br->has_pik) || (mak && !br->has_mak)) return em_new(env, VORETURN, EM_NO_BRANCH_KEY);
	return keys(env, EM_OK, pik ? br->pik : NULL, mak ? br->mak : NULL);
}

JNI(getWkKey)(JNIEnv *env, jobject self, jobject o) { return get(env, o, 1, 1); }

JNI(getPik)(JNIEnv *env, jobject self, jobject o) { return get(env, o, 1, 0); }

JNI(getMak)(JNIEnv *env, jobject self, jobject o) { return get(env, o, 0, 1); }

static jobject result(JNIEnv *env, int rc, const char *field, const char *value) {
	jobject r = em_new(env, VORETURN, rc);
	if (rc == EM_OK && value) em_set(env, r, field, value);
	return r;
}

JNI(computeMac)(JNIEnv *env, jobject self, jobject o) {
	char *key = em_get(env, o, "mac_key"), *data = em_get(env, o, "mac_data");
	unsigned char k[8];
	char out[17];
	int rc = !em_import(key, k) ? EM_KEY_LEN : data == NULL || strlen(data) == 0 ? EM_MAC_LEN : EM_OK;
	if (rc == EM_OK) em_mac(k, data, strlen(data), out);
	free(key); free(data);
	return result(env, rc, "retStr", out);
}

JNI(computePin)(JNIEnv *env, jobject self, jobject o) {
	char *key = em_get(env, o, "pik"), *pin = em_get(env, o, "pin"), *acct = em_get(env, o, "acct_num");
	unsigned char k[8];
	char out[17];
	int rc = em_import(key, k) ? em_pin_block(k, pin, acct, out) : EM_KEY_LEN;
	free(key); free(pin); free(acct);
	return result(env, rc, "retStr", out);
}

static void field_of(const char *digits, char *field) {
	snprintf(field, 32, "0%X%sFFFFFFFFFFFF", (unsigned) strlen(digits), digits);
	field[16] = 0;
}

JNI(transPinWithPan)(JNIEnv *env, jobject self, jobject o) {
	char *p1 = em_get(env, o, "pik1"), *p2 = em_get(env, o, "pik2"), *pin = em_get(env, o, "pin");
	char *a1 = em_get(env, o, "acct_num1"), *a2 = em_get(env, o, "acct_num2");
	unsigned char k1[8], k2[8];
	char digits[13], field[32], out[17];
	int rc = !em_import(p1, k1) || !em_import(p2, k2) ? EM_KEY_LEN : em_pin_of_block(k1, pin, a1, digits);
	if (rc == EM_OK) {
		field_of(digits, field);
		rc = em_pin_block(k2, field, a2, out);
	}
	free(p1); free(p2); free(pin); free(a1); free(a2);
	return result(env, rc, "retStr", out);
}

/* The clear PIN of a block under the PIK, checked against the offset under the PVK (0 or EM_PIN_VERIFY). */
static int verify(const char *pik, const char *block, const char *pan, const unsigned char *pvk, const char *offset, char *digits) {
	unsigned char k[8];
	char expected[13];
	if (!em_import(pik, k)) return EM_KEY_LEN;
	int rc = em_pin_of_block(k, block, pan, digits);
	if (rc != EM_OK) return rc;
	if (pvk == NULL) return EM_OK;
	em_offset(pvk, pan, digits, expected);
	return offset != NULL && strcmp(offset, expected) == 0 ? EM_OK : EM_PIN_VERIFY;
}

JNI(verifyPin)(JNIEnv *env, jobject self, jobject o) {
	char *pin = em_get(env, o, "pin"), *pik = em_get(env, o, "pik"), *a = em_get(env, o, "pvka");
	char *b = em_get(env, o, "pvkb"), *pan = em_get(env, o, "pan"), *offset = em_get(env, o, "offset");
	char digits[13];
	int rc = verify(pik, pin, pan, em_pvk_of(a, b), offset, digits);
	free(pin); free(pik); free(a); free(b); free(pan); free(offset);
	return em_new(env, VORETURN, rc);
}

/* The old PIN is verified against offset1; the answer carries the new PIN's offset. */
JNI(updatePin)(JNIEnv *env, jobject self, jobject o) {
	char *pin1 = em_get(env, o, "pin1"), *pin2 = em_get(env, o, "pin2"), *pik = em_get(env, o, "pik");
	char *pan = em_get(env, o, "pan"), *a = em_get(env, o, "pvka"), *b = em_get(env, o, "pvkb");
	char *offset1 = em_get(env, o, "offset1");
	char digits[13], fresh[13], offset[13];
	const unsigned char *pvk = em_pvk_of(a, b);
	int rc = verify(pik, pin1, pan, pvk, offset1, digits);
	if (rc == EM_OK) rc = verify(pik, pin2, pan, NULL, NULL, fresh);
	if (rc == EM_OK) em_offset(pvk, pan, fresh, offset);
	free(pin1); free(pin2); free(pik); free(pan); free(a); free(b); free(offset1);
	return result(env, rc, "offset", offset);
}

/* The PIN is verified under the old PVK pair; the answer carries its offset under the new pair. */
JNI(updatePvk)(JNIEnv *env, jobject self, jobject o) {
	char *pik = em_get(env, o, "pik"), *pin = em_get(env, o, "pin"), *pan = em_get(env, o, "pan");
	char *a1 = em_get(env, o, "pvka1"), *b1 = em_get(env, o, "pvkb1"), *a2 = em_get(env, o, "pvka2");
	char *b2 = em_get(env, o, "pvkb2"), *offset1 = em_get(env, o, "offset1");
	char digits[13], offset[13];
	int rc = verify(pik, pin, pan, em_pvk_of(a1, b1), offset1, digits);
	if (rc == EM_OK) em_offset(em_pvk_of(a2, b2), pan, digits, offset);
	free(pik); free(pin); free(pan); free(a1); free(b1); free(a2); free(b2); free(offset1);
	return result(env, rc, "offset", offset);
}

/* A new six-digit PIN for the PAN (retStr, as a PIN mailer gets it) and its offset. */
JNI(generatepinoffset)(JNIEnv *env, jobject self, jobject o) {
	char *pan = em_get(env, o, "pan"), *a = em_get(env, o, "pvka"), *b = em_get(env, o, "pvkb");
	unsigned char r[6];
	char pin[7], offset[13];
	int rc = pan == NULL || strlen(pan) < 12 ? EM_PAN_LEN : EM_OK;
	if (rc == EM_OK) {
		RAND_bytes(r, 6);
		for (int i = 0; i < 6; i++) pin[i] = (char) ('0' + r[i] % 10);
		pin[6] = 0;
		em_offset(em_pvk_of(a, b), pan, pin, offset);
	}
	jobject ret = result(env, rc, "offset", offset);
	if (rc == EM_OK) em_set(env, ret, "retStr", pin);
	free(pan); free(a); free(b);
	return ret;
}

/* The card-making right: granted for the machine's password (ENCRY_MACHINE_CARD_PASSWORD). */
JNI(getmadecardright)(JNIEnv *env, jobject self, jobject o) {
	char *password = em_get(env, o, "password");
	const char *set = getenv("ENCRY_MACHINE_CARD_PASSWORD");
	int rc = password == NULL || strlen(password) < 6 || strlen(password) > 16 ? EM_PASSWORD_LEN
			: set == NULL || *set == 0 ? EM_NO_RIGHT : strcmp(set, password) != 0 ? EM_PASSWORD : EM_OK;
	if (rc == EM_OK) card_right = 1;
	free(password);
	return em_new(env, VORETURN, rc);
}

JNIEXPORT jobject JNICALL Java_com_framework_security_jnicity_JniSecurityInterface_cancelmadecardright(JNIEnv *env, jobject self) {
	int rc = card_right ? EM_OK : EM_NO_RIGHT;
	card_right = 0;
	return em_new(env, VORETURN, rc);
}
