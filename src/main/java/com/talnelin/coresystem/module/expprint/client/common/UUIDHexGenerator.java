/*
 * Makes 32-character hex keys: a random UUID's string with its four hyphens removed.
 */
package com.talnelin.coresystem.module.expprint.client.common;

import java.util.UUID;

/**
 * 生成主键: 32位十六进制字符串(随机UUID去掉"-").
 */
public class UUIDHexGenerator {

	private UUIDHexGenerator() {
	}

	public static String getUUID() {
		return UUID.randomUUID().toString().replace("-", "");
	}
}
