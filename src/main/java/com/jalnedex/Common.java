/*
 * Holds app-wide settings in mutable static fields that login answers and tests overwrite at run
 * time.
 */
package com.jalnedex;

public class Common {
	public static int APP_ID = 1; // 应用ID
	public static int CHANNEL = 1; // 渠道

	public static int AD_FLAG = 0;
	public static int MODULE_FLAG = 0;

	// 登录服务器地址
	public static String LOGIN_ADDR = "http://localhost:8080/login";

	public static String getLoginAddr() {
		return LOGIN_ADDR;
	}
}
