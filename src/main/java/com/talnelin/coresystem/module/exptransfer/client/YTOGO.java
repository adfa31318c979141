/*
 * Starts the framework with the first command-line argument, which must be present.
 */
package com.talnelin.coresystem.module.exptransfer.client;

import com.framework.config.ConfigManager;

public class YTOGO{
	
	public static void main(String[] args){
		ConfigManager.initFramework(args[0]);
	}
}
