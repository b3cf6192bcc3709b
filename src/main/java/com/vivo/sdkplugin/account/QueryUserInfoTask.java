/*
 * Runs a selection against the local user table on the worker thread, builds one UserInfo per row
 * through AccountShareModel.readUserInfo, and posts the list to the main thread for the callback.
 */
package com.vivo.sdkplugin.account;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;

import com.vivo.sdkplugin.model.UserInfo;
import com.vivo.unionsdk.LogUtil;

import java.util.ArrayList;

final class QueryUserInfoTask implements Runnable
{
	final Context context;
	final String whereClause;
	final String[] whereArgs;
	final UserInfoStore.ResultCallback callback;

	QueryUserInfoTask(Context context,
					  String whereClause,
					  String[] whereArgs,
					  UserInfoStore.ResultCallback callback)
	{
		this.context = context;
		this.whereClause = whereClause;
		this.whereArgs = whereArgs;
		this.callback = callback;
	}



	public void run()
	{
		Cursor cursor = null;
		// Bound to the main looper, so the callback always runs on the main thread, whatever
		// thread this task runs on.
		Handler mainHandler = new Handler(context.getMainLooper());

		ArrayList<UserInfo> result = new ArrayList<UserInfo>();
		try
		{
			SQLiteDatabase db = AccountSqliteHelper.getInstance(context)
					.getReadableDatabase();

			// A null whereClause selects every row.
			cursor = db.query(AccountSqliteHelper.USERINFO_TABLE,
					null,
					whereClause,
					whereArgs,
					null,
					null,
					null);

			if (cursor != null && cursor.getCount() > 0)
			{
				while (cursor.moveToNext())
				{
					result.add(AccountShareModel.readUserInfo(cursor));
				}
			}

		}
		catch (Exception e)
		{
			// Errors are logged and swallowed. The callback then gets whatever rows were read so
			// far, possibly an empty list, but never null.
			LogUtil.i("AccountModel", "queryUserInfoAsync err." + e);
		}
		finally
		{
			if (cursor != null)
			{
				cursor.close();
			}
		}

		if (callback != null)
		{
			DispatchUserInfoTask dispatch = new DispatchUserInfoTask(this, result);
			mainHandler.post(dispatch);
		}
	}
}
