/*
 * Holds one shared static flag, false at start, that login can set.
 */
package com.jalnedex;

public class AppHandler {
	public static boolean needSetLocal = false;
}
