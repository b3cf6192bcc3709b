/*
 * Holds app-wide identity data for the app, the device and the user in one shared instance. Call
 * initData at startup: it fills most fields from the context through AppUtil and from
 * android.os.Build. The getters then read these values, and the setters can replace them.
 */
package com.jalnedex.util;

import android.content.Context;
import android.util.Log;

/**
 * 存储项目统一信息数据，app 启动时调用初始化
 */
public class AppData {

	/**
	 * Created when the class loads, so getInstance never returns null. Until initData runs, each
	 * field keeps its default of 0 or "".
	 */
	private static AppData instance = new AppData();

	private int aid = 0; // 	应用ID
	private int ch = 0; // 渠道
	private int ver = 0; // 版本号
	private String verName = ""; // 版本名
	private String did = ""; // 设备ID
	private String appName = ""; // 应用名称
	/**
	 * initData never assigns uid or uName, so they stay "" until setUid or setuName is called.
	 */
	private String uid = ""; // 用户ID
	private String uName = ""; // 用户名
	private String model = ""; // 手机型号
	private String mac = ""; // Mac地址
	private String imsi = ""; // IMSI 国际移动用户识别码
	private int aver = 0; // 系统版本
	private String avername = ""; // 系统版本名
	private String brand = ""; // 手机品牌

	/**
	 * Private so the only instance is the static one above.
	 */
	private AppData() {
	}

	public static AppData getInstance() {
		return instance;
	}

	/**
	 * app 启动时调用，初始化数据
	 * 
	 * @param _aid
	 *            应用ID
	 * @param _ch
	 *            渠道
	 * @param con
	 *            activity 或 context 上下文
	 */
	public void initData(int _aid, int _ch, Context con) {
		// Every field except uid and uName is overwritten here. Calling initData again discards
		// values that were set through the setters for those fields.
		this.aid = _aid;
		this.ch = _ch;
		this.ver = AppUtil.getVersionCode(con);
		this.verName = AppUtil.getVersion(con);
		this.did = AppUtil.getImei(con);
		this.appName = AppUtil.getAppName(con);
		this.model = android.os.Build.MODEL; // 设备型号
		this.mac = AppUtil.getMAC(con);
		this.brand = android.os.Build.BRAND;// 手机品牌
		this.imsi = AppUtil.getImsi(con);
		this.aver = android.os.Build.VERSION.SDK_INT; // 获取到 sdk 版本号
		this.avername = android.os.Build.VERSION.RELEASE; // 获取到 sdk 版本名

		// Writes every collected value to the debug log under the tag AppData, including the
		// device, MAC and IMSI identifiers.
		Log.d(
				"AppData",
				"aid:" + aid + ",ch:" + ch + ",ver:" + ver + ",verName:" + verName + ",did:" + did + ",appName:"
						+ appName + ",model:" + model + ",mac:" + mac + ",brand:" + brand + ",imsi:" + imsi + ",aver:"
						+ aver + ",avername:" + avername);

	}

	public String getMac() {
		return mac;
	}

	/**
	 * Each setter replaces the value that initData gathered; a later initData call overwrites it
	 * again.
	 */
	public void setMac(String mac) {
		this.mac = mac;
	}

	public int getAid() {
		return aid;
	}

	public void setAid(int aid) {
		this.aid = aid;
	}

	public int getCh() {
		return ch;
	}

	public void setCh(int ch) {
		this.ch = ch;
	}

	public int getVer() {
		return ver;
	}

	public void setVer(int ver) {
		this.ver = ver;
	}

	public String getVerName() {
		return verName;
	}

	public void setVerName(String verName) {
		this.verName = verName;
	}

	public String getDid() {
		return did;
	}

	public void setDid(String did) {
		this.did = did;
	}

	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getuName() {
		return uName;
	}

	public void setuName(String uName) {
		this.uName = uName;
	}

	public String getModel() {
		return model;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public String getImsi() {
		return imsi;
	}

	public void setImsi(String imsi) {
		this.imsi = imsi;
	}

	public int getAver() {
		return aver;
	}

	public void setAver(int aver) {
		this.aver = aver;
	}

	public String getAvername() {
		return avername;
	}

	public void setAvername(String avername) {
		this.avername = avername;
	}

	public String getBrand() {
		return brand;
	}

	public void setBrand(String brand) {
		this.brand = brand;
	}

}
