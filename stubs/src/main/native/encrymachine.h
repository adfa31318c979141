/*
 * Stand-in for the encryption machines (hardware security modules) that
 * com.framework.security.jniprovince / jnicity JniSecurityInterface reach through JNI: the shared
 * part of libProvinceEncryMachine.so.so and libCityEncryMachine.so.so (stubs/src/main/native,
 * built by the Maven build with gcc into <build dir>/native).
 *
 * The machine keeps, in the file <ENCRY_MACHINE_DIR or .>/<name>.keys: its master key (made at
 * first use), the working keys (PIK, MAK) stored for each branch/application id, and the PIN
 * verification keys by index (made at first use of an index). Working keys leave the machine
 * encrypted under the master key (16 hex digits) with a check value (the key's encryption of
 * eight zero bytes, 16 hex digits). The key work is single DES / two-key triple DES from
 * OpenSSL's libcrypto: ANSI X9.9 CBC MAC, ISO 9564 format 0 PIN blocks, IBM 3624 PIN offsets.
 * Return codes are those of com.framework.security.EsbSecurityException.
 */
#ifndef ENCRYMACHINE_H
#define ENCRYMACHINE_H

#define OPENSSL_SUPPRESS_DEPRECATED
#include <jni.h>
#include <openssl/des.h>
#include <openssl/rand.h>
#include <ctype.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

#define EM_OK 0
#define EM_NO_BRANCH_KEY 2   /* 无银行主密钥: no keys stored for the id */
#define EM_PIN_VERIFY 10     /* PIN验证失败 */
#define EM_PIN_CHECK 11      /* PIN校验失败 */
#define EM_PAN_LEN 15
#define EM_PIK_CHECK 18
#define EM_KEY_LEN 20
#define EM_MAC_LEN 22
#define EM_PIN_LEN 25
#define EM_MAK_CHECK 26
#define EM_PASSWORD_LEN 29
#define EM_FORMAT 60
#define EM_NO_RIGHT 92
#define EM_PASSWORD 94

typedef struct { char id[64]; unsigned char pik[8]; unsigned char mak[8]; int has_pik, has_mak; } em_branch;
typedef struct { char index[64]; unsigned char key[16]; } em_pvk;

static const char *em_name = EM_NAME;
static unsigned char em_master[8];
static em_branch em_branches[256];
static int em_nbranches;
static em_pvk em_pvks[64];
static int em_npvks;

static void em_path(char *buf, size_t n) {
	const char *dir = getenv("ENCRY_MACHINE_DIR");
	snprintf(buf, n, "%s/%s.keys", dir && *dir ? dir : ".", em_name);
}

static void em_hex(const unsigned char *b, int n, char *out) {
	for (int i = 0; i < n; i++) sprintf(out + 2 * i, "%02X", b[i]);
	out[2 * n] = 0;
}

static int em_unhex(const char *s, unsigned char *b, int n) {
	if (s == NULL || (int) strlen(s) != 2 * n) return 0;
	for (int i = 0; i < 2 * n; i++) if (!isxdigit((unsigned char) s[i])) return 0;
	for (int i = 0; i < n; i++) { unsigned int v; sscanf(s + 2 * i, "%2x", &v); b[i] = (unsigned char) v; }
	return 1;
}

static void em_save(void) {
	char path[512], h[33], h2[33];
	em_path(path, sizeof path);
	FILE *f = fopen(path, "w");
	if (!f) return;
	em_hex(em_master, 8, h);
	fprintf(f, "MASTER %s\n", h);
	for (int i = 0; i < em_nbranches; i++) {
		em_hex(em_branches[i].pik, 8, h);
		em_hex(em_branches[i].mak, 8, h2);
		fprintf(f, "BRANCH %s %s %s %d %d\n", em_branches[i].id, h, h2, em_branches[i].has_pik, em_branches[i].has_mak);
	}
	for (int i = 0; i < em_npvks; i++) {
		em_hex(em_pvks[i].key, 16, h);
		fprintf(f, "PVK %s %s\n", em_pvks[i].index, h);
	}
	fclose(f);
}

static void em_random_key(unsigned char *k) {
	RAND_bytes(k, 8);
	DES_set_odd_parity((DES_cblock *) k);
}

/* Loads the machine's store once; a machine without one makes its master key. */
static void em_load(void) {
	static int loaded;
	if (loaded) return;
	loaded = 1;
	char path[512], line[512], a[64], b[64], c[64];
	int p, m;
	em_path(path, sizeof path);
	FILE *f = fopen(path, "r");
	int have_master = 0;
	while (f && fgets(line, sizeof line, f)) {
		if (sscanf(line, "MASTER %63s", a) == 1) have_master = em_unhex(a, em_master, 8);
		else if (sscanf(line, "BRANCH %63s %63s %63s %d %d", a, b, c, &p, &m) == 5 && em_nbranches < 256) {
			em_branch *br = &em_branches[em_nbranches++];
			snprintf(br->id, sizeof br->id, "%s", a);
			em_unhex(b, br->pik, 8);
			em_unhex(c, br->mak, 8);
			br->has_pik = p;
			br->has_mak = m;
		} else if (sscanf(line, "PVK %63s %63s", a, b) == 2 && em_npvks < 64) {
			snprintf(em_pvks[em_npvks].index, sizeof em_pvks[em_npvks].index, "%s", a);
			em_unhex(b, em_pvks[em_npvks++].key, 16);
		}
	}
	if (f) fclose(f);
	if (!have_master) {
		em_random_key(em_master);
		em_save();
	}
}

static em_branch *em_branch_of(const char *id, int create) {
	em_load();
	if (id == NULL) return NULL;
	for (int i = 0; i < em_nbranches; i++) if (strcmp(em_branches[i].id, id) == 0) return &em_branches[i];
	if (!create || em_nbranches >= 256) return NULL;
	em_branch *br = &em_branches[em_nbranches++];
	memset(br, 0, sizeof *br);
	snprintf(br->id, sizeof br->id, "%s", id);
	return br;
}

static void em_des(const unsigned char *key, const unsigned char *in, unsigned char *out, int enc) {
	DES_key_schedule ks;
	DES_set_key_unchecked((const_DES_cblock *) key, &ks);
	DES_ecb_encrypt((const_DES_cblock *) in, (DES_cblock *) out, &ks, enc);
}

/* Check value: the key's encryption of eight zero bytes. */
static void em_check_value(const unsigned char *key, char *out) {
	unsigned char zero[8] = {0}, c[8];
	em_des(key, zero, c, DES_ENCRYPT);
	em_hex(c, 8, out);
}

/* A key as it leaves the machine: under the master key, hex. */
static void em_export(const unsigned char *key, char *out) {
	unsigned char c[8];
	em_load();
	em_des(em_master, key, c, DES_ENCRYPT);
	em_hex(c, 8, out);
}

/* A key handed in under the master key; 0 when it is not 16 hex digits. */
static int em_import(const char *hex, unsigned char *key) {
	unsigned char c[8];
	em_load();
	if (!em_unhex(hex, c, 8)) return 0;
	em_des(em_master, c, key, DES_DECRYPT);
	return 1;
}

/* Imports a key and checks it against its check value (16 hex digits, or a prefix of it). */
static int em_import_checked(const char *hex, const char *ckv, unsigned char *key, int check_error) {
	char cv[17];
	if (!em_import(hex, key)) return EM_KEY_LEN;
	em_check_value(key, cv);
	if (ckv == NULL || strlen(ckv) == 0 || strlen(ckv) > 16 || strncasecmp(cv, ckv, strlen(ckv)) != 0) return check_error;
	return EM_OK;
}

/* ANSI X9.9: DES CBC over the data padded with zero bytes, the last block as 16 hex digits. */
static void em_mac(const unsigned char *key, const char *data, size_t len, char *out) {
	unsigned char block[8] = {0}, x[8];
	for (size_t i = 0; i < len; i += 8) {
		for (int j = 0; j < 8; j++) x[j] = block[j] ^ (i + j < len ? (unsigned char) data[i + j] : 0);
		em_des(key, x, block, DES_ENCRYPT);
	}
	em_hex(block, 8, out);
}

/* The PAN field of an ISO format 0 PIN block: 0000 + the account's 12 digits before the check digit
 * (or the 16-digit field as the city callers hand it in). */
static int em_pan_field(const char *acct, unsigned char *pan) {
	char digits[17];
	size_t n = acct ? strlen(acct) : 0;
	if (n < 12) return EM_PAN_LEN;
	if (n == 16 && strncmp(acct, "0000", 4) == 0) snprintf(digits, sizeof digits, "%s", acct); /* a PAN field already */
	else snprintf(digits, sizeof digits, "0000%.12s", n >= 13 ? acct + n - 13 : acct + n - 12);
	for (int i = 0; i < 16; i++) if (!isdigit((unsigned char) digits[i])) return EM_PAN_LEN;
	em_unhex(digits, pan, 8);
	return EM_OK;
}

/* The PIN field "0" + length + PIN + F padding (16 hex digits) as the callers build it. */
static int em_pin_field(const char *pin, unsigned char *field) {
	if (!em_unhex(pin, field, 8)) return EM_PIN_LEN;
	int len = field[0] & 0x0F;
	if ((field[0] >> 4) != 0 || len < 4 || len > 12) return EM_PIN_LEN;
	return EM_OK;
}

static int em_pin_block(const unsigned char *pik, const char *pin, const char *acct, char *out) {
	unsigned char field[8], pan[8], x[8], c[8];
	int rc = em_pin_field(pin, field);
	if (rc == EM_OK) rc = em_pan_field(acct, pan);
	if (rc != EM_OK) return rc;
	for (int i = 0; i < 8; i++) x[i] = field[i] ^ pan[i];
	em_des(pik, x, c, DES_ENCRYPT);
	em_hex(c, 8, out);
	return EM_OK;
}

/* The clear PIN digits of an encrypted PIN block. */
static int em_pin_of_block(const unsigned char *pik, const char *block, const char *acct, char *digits) {
	unsigned char c[8], x[8], pan[8];
	char h[17];
	if (!em_unhex(block, c, 8)) return EM_PIN_LEN;
	int rc = em_pan_field(acct, pan);
	if (rc != EM_OK) return rc;
	em_des(pik, c, x, DES_DECRYPT);
	for (int i = 0; i < 8; i++) x[i] ^= pan[i];
	em_hex(x, 8, h);
	int len = x[0] & 0x0F;
	if ((x[0] >> 4) != 0 || len < 4 || len > 12) return EM_PIN_CHECK;
	memcpy(digits, h + 2, len);
	digits[len] = 0;
	for (int i = 0; i < len; i++) if (!isdigit((unsigned char) digits[i])) return EM_PIN_CHECK;
	return EM_OK;
}

/* The PIN verification key of the index pair (made by the machine at its first use). */
static inline const unsigned char *em_pvk_of(const char *a, const char *b) {
	char index[64];
	em_load();
	snprintf(index, sizeof index, "%s+%s", a ? a : "", b ? b : "");
	for (int i = 0; i < em_npvks; i++) if (strcmp(em_pvks[i].index, index) == 0) return em_pvks[i].key;
	if (em_npvks >= 64) return NULL;
	em_pvk *p = &em_pvks[em_npvks++];
	snprintf(p->index, sizeof p->index, "%s", index);
	em_random_key(p->key);
	em_random_key(p->key + 8);
	em_save();
	return p->key;
}

/* IBM 3624 natural PIN: the PAN's validation data under the two-key PVK, decimalized. */
static inline void em_natural_pin(const unsigned char *pvk, const char *pan, int len, char *out) {
	unsigned char v[8], t[8], c[8];
	char h[17], data[17];
	size_t n = strlen(pan);
	snprintf(data, sizeof data, "%s", n > 16 ? pan + n - 16 : pan);
	while (strlen(data) < 16) strcat(data, "F");
	for (int i = 0; i < 16; i++) if (!isxdigit((unsigned char) data[i])) data[i] = 'F';
	em_unhex(data, v, 8);
	em_des(pvk, v, t, DES_ENCRYPT);
	em_des(pvk + 8, t, c, DES_DECRYPT);
	em_des(pvk, c, t, DES_ENCRYPT);
	em_hex(t, 8, h);
	for (int i = 0; i < len; i++) out[i] = isdigit((unsigned char) h[i]) ? h[i] : (char) ('0' + (h[i] - 'A'));
	out[len] = 0;
}

/* Offset = PIN - natural PIN, digit by digit mod 10. */
static inline void em_offset(const unsigned char *pvk, const char *pan, const char *pin, char *out) {
	char natural[13];
	int len = (int) strlen(pin);
	em_natural_pin(pvk, pan, len, natural);
	for (int i = 0; i < len; i++) out[i] = (char) ('0' + ((pin[i] - natural[i] + 10) % 10));
	out[len] = 0;
}

/* ------------------------------------------------------------------ JNI helpers */

static char *em_get(JNIEnv *env, jobject o, const char *field) {
	jfieldID id = (*env)->GetFieldID(env, (*env)->GetObjectClass(env, o), field, "Ljava/lang/String;");
	if (id == NULL) { (*env)->ExceptionClear(env); return NULL; }
	jstring s = (jstring) (*env)->GetObjectField(env, o, id);
	if (s == NULL) return NULL;
	const char *c = (*env)->GetStringUTFChars(env, s, NULL);
	char *copy = strdup(c);
	(*env)->ReleaseStringUTFChars(env, s, c);
	return copy;
}

static void em_set(JNIEnv *env, jobject o, const char *field, const char *value) {
	jfieldID id = (*env)->GetFieldID(env, (*env)->GetObjectClass(env, o), field, "Ljava/lang/String;");
	if (id == NULL) { (*env)->ExceptionClear(env); return; }
	(*env)->SetObjectField(env, o, id, (*env)->NewStringUTF(env, value));
}

static jobject em_new(JNIEnv *env, const char *cls, int ret) {
	jclass c = (*env)->FindClass(env, cls);
	jobject o = (*env)->NewObject(env, c, (*env)->GetMethodID(env, c, "<init>", "()V"));
	(*env)->SetIntField(env, o, (*env)->GetFieldID(env, c, "retInt", "I"), ret);
	return o;
}

#endif
