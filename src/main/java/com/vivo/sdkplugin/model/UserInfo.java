/*
 * Carries one account's values, set through setters, and writes each one encrypted into
 * ContentValues for the account table; only the open id and name are readable back through
 * getters.
 */
package com.vivo.sdkplugin.model;

import android.content.ContentValues;

import com.vivo.sdkplugin.account2.AccountHelpers;

public class UserInfo
{
	private String name;
	private String vivoToken;
	private String uuid;
	private boolean visitor;
	private String id;
	private String openId;
	private String pwd;
	private String time;

	public void setName(String name)
	{
		this.name = name;
	}

	public void setVivoToken(String vivoToken)
	{
		this.vivoToken = vivoToken;
	}

	public void setUuid(String uuid)
	{
		this.uuid = uuid;
	}

	public void setVisitor(boolean visitor)
	{
		this.visitor = visitor;
	}

	public void setId(String id)
	{
		this.id = id;
	}

	public void setOpenId(String openId)
	{
		this.openId = openId;
	}

	public void setPwd(String pwd)
	{
		this.pwd = pwd;
	}

	public void setTime(String time)
	{
		this.time = time;
	}

	public String getOpenId()
	{
		return openId;
	}

	/**
	 * Returns the name field; the tests key account lists and maps by it.
	 */
	public String getAccountName()
	{
		return name;
	}



	// Writes the fields into the userinfo columns, encrypted as AccountShareModel.readUserInfo reads them
	public void fillValues(ContentValues values)
	{
		values.put("name", AccountHelpers.encryptAccount(name));
		values.put("vivoToken", AccountHelpers.encryptAccount(vivoToken));
		values.put("uuid", AccountHelpers.encryptAccount(uuid));
		// The flag becomes the text 1 or 0 so it is encrypted like the string columns.
		values.put("visitor", AccountHelpers.encryptAccount(visitor ? "1" : "0"));
		values.put("id", AccountHelpers.encryptAccount(id));
		// The key is lowercase openid, the same one the test helper writes and the tests read back
		// through getOpenId.
		values.put("openid", AccountHelpers.encryptAccount(openId));
		values.put("pwd", AccountHelpers.encryptAccount(pwd));
		values.put("time", AccountHelpers.encryptAccount(time));
	}
}
