/*
 * Adds one user row to the local account table on the worker thread, with column values taken from
 * UserInfo.fillValues. Any failure is printed and dropped, and the caller gets no result.
 */
package com.vivo.sdkplugin.account;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.vivo.sdkplugin.model.UserInfo;

final class InsertUserInfoTask implements Runnable
{
	final Context context;
	final UserInfo userInfo;

	InsertUserInfoTask(Context context, UserInfo userInfo)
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

			db.insert(AccountSqliteHelper.USERINFO_TABLE,
					null,
					values);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
