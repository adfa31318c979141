/*
 * Pairs a selection key with the nio parameters that apply to it, both held in public mutable
 * fields.
 */
package com.framework.connection.server.niosocket;

import java.nio.channels.SelectionKey;

public class ReaderKey {
	/**
	 * 底层Socket链接
	 */
	public SelectionKey key;
	
	/**
	 * 底层Socket链接请求
	 */
	public INioParameter nioPara;
	
	public ReaderKey(SelectionKey key, INioParameter nioPara){
		this.key = key;
		this.nioPara = nioPara;
	}
}
