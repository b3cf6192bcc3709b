/*
 * Rewrites the local user rows whose stored openid equals the encrypted form of the given user's
 * openid, using the values from UserInfo.fillValues. When no row matches, nothing changes; errors
 * are printed and dropped.
 */
package com.vivo.sdkplugin.account;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.vivo.sdkplugin.account2.AccountHelpers;
import com.vivo.sdkplugin.model.UserInfo;

final class UpdateUserInfoTask implements Runnable
{
	final Context context;
	final UserInfo userInfo;

	UpdateUserInfoTask(Context context, UserInfo userInfo)
	{
		this.context = context;
		this.userInfo = userInfo;
	}



	public void run()
	{
		try
		{
			SQLiteDatabase db = AccountSqliteHelper.getInstance(context)
					.getWritableDatabase();

			ContentValues values = new ContentValues();
			userInfo.fillValues(values);

			// The openid column holds the encrypted text that readUserInfo decrypts, so the plain
			// openid is encrypted before comparing.
			db.update(AccountSqliteHelper.USERINFO_TABLE,
					values,
					"openid=?",
					new String[]
							{ AccountHelpers.encryptAccount(userInfo.getOpenId()) });
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
