package com.gg.util.info;

/**
 * 类描述：动态版本
 * 
 */
public class Version {
	/** 内部版本号 */
	public static final int VERSION_CODE = 2;
}
